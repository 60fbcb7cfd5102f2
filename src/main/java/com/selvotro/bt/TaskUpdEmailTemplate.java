/*
 * Updates an e-mail template through sp_dot_UPD_Email_Template, passing the template number,
 * subject, content type and mail account ID from the parameter map as its four positional
 * arguments.
 */
package com.selvotro.bt;

import com.selvotro.core.AbstractTaskSQL;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * Tarea: Actualiza un "template" de correo electrónico
 */

public class TaskUpdEmailTemplate extends AbstractTaskSQL
{
	private Integer emailTemplate;
	private String subject;
	private String templateContentType;
	private String mailAccountID; 

	@Override
	protected void setParameters(HashMap<String, Object> parameters)
	{
		// Each cast fails with ClassCastException if the map holds another type under that key,
		// and a missing key leaves the field null.
		this.emailTemplate = (Integer) parameters.get("emailTemplate");
		this.subject = (String) parameters.get("subject");
		this.templateContentType = (String) parameters.get("templateContentType");
		this.mailAccountID = (String) parameters.get("mailAccountID");
	}

	@Override
	public void execute() throws SQLException
	{
		prepareCall("{call sp_dot_UPD_Email_Template(?,?,?,?)}");
		setInt(1, this.emailTemplate);
		setString(2, this.subject);
		setString(3, this.templateContentType);
		setString(4, this.mailAccountID);
		executeUpdate();
	}

}
