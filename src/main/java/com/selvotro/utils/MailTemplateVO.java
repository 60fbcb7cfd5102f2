/*
 * Loads one mail template by id, together with the parameter keys linked to it, and then fills
 * those keys into text supplied by the caller. The constructor does all the database work and
 * closes the given connection before it returns, so an instance never touches the database again.
 * Callers set values with setParameter for the keys the template declares, then run parseContent
 * on the template body. getTemplateFile gives the file name, with an extension picked from the
 * format.
 */
package com.selvotro.utils;

import com.selvotro.core.AmbientValueObject;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * <p>
 * Templates sent through mail.
 * </p>
 *
 */
public class MailTemplateVO {

	/** Content type 'Text'. Goes along with 'templateFormat'. **/
	public static final String CONTENT_TYPE_TEXT = "TEXT";
	/** Content type 'HTML'. Goes along with 'templateFormat'. **/
	public static final String CONTENT_TYPE_HTML = "HTML";

	/**
	 * getTemplateFile appends this to the stored base name, so a base of "welcome" with format
	 * "HTML" yields "welcome.html".
	 */
	public static final String CONTENT_TYPE_TEXT_EXTENSION = ".txt";
	public static final String CONTENT_TYPE_HTML_EXTENSION = ".html";

	private int emailTemplate;
	private String name;
	private String subject;
	private String templateFile;
	private String templateFormat;
	private String mailvoID;
	private MailAccountVO mailAccountVO;
	private String mailClass;
	/**
	 * Keys are the parameter keys found for the template, and each starts with an empty value, so
	 * parseContent removes any key that is never set from the text.
	 */
	private Hashtable<String,String> parameters = new Hashtable<String,String>();

	private Connection con = null;
	private Logger logger = null;

	/**
	 * Takes ownership of the connection, which the finally block closes whatever happens.
	 * Exceptions are logged rather than thrown, so for an unknown id the string fields stay null.
	 */
	public MailTemplateVO( Connection con , int emailTemplate ) {

		this.con = con;
		this.emailTemplate = emailTemplate;

		logger = AmbientValueObject.getLogger();

		Statement st = null;
		ResultSet rs = null;

		// One row per parameter key of the template, or one row with no key when it has none
		StringBuffer query = new StringBuffer();
		query.append( "SELECT " );
		query.append( "dot_email_templates.email_template, " );
		query.append( "name, " );
		query.append( "subject, " );
		query.append( "template_file, " );
		query.append( "template_format, " );
		query.append( "mail_vo_id, " );
		query.append( "class, " );
		query.append( "email_key, " );
		query.append( "description as key_description " );
		query.append( "FROM " );
		query.append( "dot_email_templates " );
		query.append( "LEFT JOIN dot_email_template_parameters " );
		query.append( "ON dot_email_templates.email_template = dot_email_template_parameters.email_template ");
		query.append( "LEFT JOIN dot_email_parameters " );
		query.append( "ON dot_email_template_parameters.email_parameter = dot_email_parameters.email_parameter ");
		query.append( "WHERE " );
		query.append( "dot_email_templates.email_template = " + this.emailTemplate );

		try {

			st = this.con.createStatement();
			rs = st.executeQuery( query.toString() );

			boolean firstRow = true;
			while ( rs.next() ) {

				if ( firstRow ) {

					this.emailTemplate = rs.getInt( 1 );
					name = rs.getString( 2 );
					subject = rs.getString( 3 );
					templateFile = rs.getString( 4 );
					templateFormat = rs.getString( 5 );
					mailvoID = rs.getString( 6 );
					mailClass = rs.getString( 7 );

				} else {
					firstRow = false;
				}

				// A template with no parameters still yields one row from the LEFT JOINs, with a
				// null key, and that key must not become a map entry.
				if ( rs.getString( 8 ) != null ) {
					parameters.put( rs.getString( 8 ) , "" );
				}


			}

			// This runs only after the loop, because it needs the mail_vo_id read from the rows.
			// If no template has this id, the query returns nothing and the id passed here is null.
			mailAccountVO = AmbientValueObject.getEmailAccount( mailvoID );

		} catch ( SQLException sqlE ) {

			logger.error( "Problem during database sentence execution!" , sqlE );

		} catch ( Exception e ) {

			logger.error( "Problem during database sentence execution!" , e );

		} finally {

			try {

				if ( rs!=null) {
					rs.close();
				}

				if ( st!=null ) {
					st.close();
				}

				if ( this.con!=null ) {
					// Because the connection is closed here, the caller must not reuse the one it
					// passed in.
					this.con.close();
					this.con = null;
				}

			} catch ( SQLException sqlE ) {
				logger.error( "Can't close connection objects properly!" , sqlE );
			}

		}
	}

	public String getName() {
		return name;
	}

	public String getSubject() {
		return subject;
	}

	public String getTemplateFile() {

		// This is used when the format is neither TEXT nor HTML. A null format instead throws
		// NullPointerException at the first comparison.
		String extension = ".unk";

		if ( templateFormat.equals( CONTENT_TYPE_TEXT ) ) {
			extension = CONTENT_TYPE_TEXT_EXTENSION;
		} else if ( templateFormat.equals( CONTENT_TYPE_HTML ) ) {
			extension = CONTENT_TYPE_HTML_EXTENSION;
		}

		return ( templateFile + extension );
	}

	public String getTemplateFormat() {
		return templateFormat;
	}

	public MailAccountVO getMailAccountVO() {
		return mailAccountVO;
	}

	public String getMailClass() {
		return mailClass;
	}

	/**
	 * Only keys loaded for the template are accepted; an unknown key leaves the map unchanged and
	 * returns false. A null key or value makes Hashtable throw NullPointerException.
	 */
	public boolean setParameter( String key , String value ) {

		if ( !parameters.containsKey( key ) ) {
			return false;
		}

		parameters.put( key , value );
		return true;

	}

	/**
	 * Replaces every literal occurrence of each key with its value, so with key "{user}" set to
	 * "7", "id={user}" becomes "id=7". Keys are visited in Hashtable order, so if one value
	 * contains another key, the result depends on that order.
	 */
	public String parseContent( String content ) {

		Iterator<String> it = parameters.keySet().iterator();

		while ( it.hasNext() ) {

			String entry = it.next();

			if ( parameters.get( entry ) != null ) {
				content = content.replace( entry , parameters.get( entry ) );
			}
		}

		return content;
	}

}
