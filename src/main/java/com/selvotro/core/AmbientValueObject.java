package com.selvotro.core;

import com.selvotro.utils.FTPAccountVO;
import com.selvotro.utils.KeyMaker;
import com.selvotro.utils.MailAccountVO;

import java.security.Key;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Class used to store ambient variables
 */
public class AmbientValueObject {
	
	/**
	 * Package name constants for the bo and bt classes, kept as fixed strings so they can be used
	 * where a compile-time constant is required.
	 */
	public static final String C_DOT_BO_PACKAGE = "com.selvotro.bo";
	public static final String C_DOT_BT_PACKAGE = "com.selvotro.bt";
	
	public static final String C_DYNAMIC_SUBPATH_EMAIL_TEMPLATES = "email_templates";
	public static final String C_DYNAMIC_SUBPATH_MAIN_TEMPLATES = "main_templates";
	public static final String C_DYNAMIC_SUBPATH_MAIN_TEMPLATES_PICTURES = "pictures";
	public static final String C_DYNAMIC_SUBPATH_MAIN_TEMPLATES_FILES = "files";
	public static final String C_TEMPLATES_WELCOME_PAGE_TEMPLATE = "welcome_page.htm";

	/**
	 * Error kinds reported by the box layer; the values are distinct codes, not a severity order.
	 */
	public static final short C_DOT_BOX_ERROR_RUNTIME = 0;
	public static final short C_DOT_BOX_ERROR_NO_SESSION = 1;
	public static final short C_DOT_BOX_ERROR_INVALID_SESSION = 2;
	public static final short C_DOT_BOX_ERROR_SECURITY = 3;
	
	public static final String C_PAGE_LOGIN = "index.jsp";
	public static final String C_PAGE_FAILED_LOGIN = "loginfailed.jsp";
	public static final String C_PAGE_INITIAL = "main.jsp";
	public static final String C_PAGE_ADMIN_INITIAL = "dotMain.jsp";	
	
	/**
	 * Permission code checked for routing to the admin pages; changing it changes who reaches
	 * them.
	 */
	public static final int C_USER_ADMIN_PAGE_ROUTE_PERMISSION = 12;
	
	/**
	 * User lifecycle states; they share the numbers 0 to 3 with the C_USER_STATUS_* filter values
	 * below.
	 */
	public static final short C_USER_INITIAL_STATE = 0;
	public static final short C_USER_ACTIVE_STATE = 1;
	public static final short C_USER_BLOCKED_STATE = 2;
	public static final short C_USER_EXPIRED_STATE = 3;
	
	//Constant to control the different errors presented on the site when the system wants to low the user
	public static final short C_LOGIN_INVALID_PASSWORD=1;
	public static final short C_LOGIN_USER_DOESNT_EXISTS=2;
	public static final short C_LOGIN_MAX_ATTEMPTS=3;
	public static final short C_LOGIN_USERNAME_OR_PASSWORD_BLANK=4;
	public static final short C_LOGIN_USER_BLOCKED=5;
	public static final short C_LOGIN_USER_EXPIRED=6;
	public static final short C_LOGIN_USER_NOT_INITIALIZED=7;
	
	/**
	 * Purpose codes carried by mailed links; links already sent keep the old value, so these
	 * numbers must stay stable.
	 */
	public static final short C_MAIL_LINK_PURPOSE_USER_ACTIVATION=75;
	public static final short C_MAIL_LINK_PURPOSE_PASSWORD_RESET =47;
	
	/**
	 * Outcome codes of mailed-link handling; 0 is success and every other value is a distinct
	 * failure.
	 */
	public static final short C_MAIL_RESULT_SUCCESSFUL=0;
	public static final short C_MAIL_RESULT_ACTIVATION_EXPIRED=1;
	public static final short C_MAIL_RESULT_DOESNOT_EXIST=2;
	public static final short C_MAIL_RESULT_ALREADY_ACTIVATED=3;
	public static final short C_MAIL_RESULT_INCORRECT_CAPTCHA=4;
	public static final short C_MAIL_RESULT_USER_BLOCKED=5;
	public static final short C_MAIL_RESULT_USER_NOT_INITIALIZED=6;
	public static final short C_MAIL_RESULT_USER_EXPIRED=7;
	public static final short C_MAIL_RESULT_USER_WITHOUT_EMAIL=8;
	
	public static final short C_ORDER_TYPE_ASC = 0;
	public static final short C_ORDER_TYPE_DESC = 1;
	
	/**
	 * Joins the cell values of a register into one key in DataBean.distinct; it has to be a
	 * sequence that does not appear in real data, or different rows could yield the same key.
	 */
	public static final String C_LINE_KEY_SEPARATOR = "\u00a3\u00a5\u00a3";
	
	/**
	 * -1 is a filter value meaning any status; it is not a state a user can be in.
	 */
	public static final short C_USER_STATUS_ALL = -1;
	public static final short C_USER_STATUS_UNINITIALIZED = 0;
	public static final short C_USER_STATUS_ACTIVE = 1;
	public static final short C_USER_STATUS_BLOCKED = 2;
	public static final short C_USER_STATUS_EXPIRED = 3;
	
	public static final short C_USER_ORDER_BY_USERNAME  = 0;
	public static final short C_USER_ORDER_BY_FIRST_NAME  = 1;
	public static final short C_USER_ORDER_BY_LAST_NAME  = 2;
	public static final short C_USER_ORDER_BY_STATUS  = 3;
	
	public static final String C_MAIL_CONTENT_TYPE_TEXT = "TEXT";
	public static final String C_MAIL_CONTENT_TYPE_HTML = "HTML";
	public static final String C_MAIL_CONTENT_TYPE_TEXT_EXTENSION = ".txt";
	public static final String C_MAIL_CONTENT_TYPE_HTML_EXTENSION = ".html";
	
	/**
	 * Boxed Integer ids, so they can be used directly as map keys.
	 */
	public static final Integer C_MAIL_TEMPLATE_ID_USER_ACTIVATION = 100;
	public static final Integer C_MAIL_TEMPLATE_ID_PASSWORD_RESET = 200;
	
	private static boolean production;
	
	private static boolean siteUnderMaintenance;
	
	private static boolean tagLibsLogActive;
	
	private static String webContentPath;
	
	private static String dynamicPath;
	
	private static String subPathToken;
	
	private static String propertiesFilePath;
	
	private static String absoluteWebPath;

	private static String absoluteDynamicWebPath;
	
	private static String btPackage;
	
	private static String boPackage;
	
	private static HashSet<String> dotBOClasses;
	
	private static HashSet<String> dotBTClasses;
	
	private static String secureObject;
	
	private static String timeZone;
	
	private static String localecountry;
	
	private static String localelanguage;

	private static int secondsToInitialize;
	
	private static int secondsToResetPassword;
		
	private static String siteSecretSeed;
	
	private static String defaultErrorPage;

	private static String defaultNoSessionPage;

	private static String defaultInvalidSessionPage;
	
	private static String defaultMaintenancePage;

	private static String dataNullTreatment;

	private static String mainrestserviceurl;

	private static String mainsolrserviceurl;
	
	//the  manage and use of multiple mail accounts in the same project.
	private static Hashtable<String,MailAccountVO> emailAccounts = new Hashtable<String, MailAccountVO>();
	
	
	//the  manage and use of multiple FTP accounts in the same project.
	private static Hashtable<String,FTPAccountVO> FTPAccounts = new Hashtable<String, FTPAccountVO>();
		
	private static String log4jPropertiesFile;
	
	/**
	 * The root logger, shared by every class that calls getLogger.
	 */
	private static Logger logger = Logger.getRootLogger();

	/**
	 * Starts empty, so getProperties never returns null; setProperties replaces the whole object
	 * instead of merging into it.
	 */
	private static Properties properties = new Properties();

	/**
	 * Only derived from the seed inside setSiteSecretSeed; it stays null until that setter runs.
	 */
	private static Key siteSecretKey;
	
	/**
	 * Gets the value of production
	 *
	 * @return the production
	 */
	public static final boolean isProduction() {
	
		return production;
	}

	/**
	 * Sets the value of production
	 *
	 * @param production the production to set
	 */
	public static final void setProduction(boolean production) {
	
		AmbientValueObject.production = production;
	}

	/**
	 * Gets the value of webContentPath
	 *
	 * @return the webContentPath
	 */
	public static final String getWebContentPath() {
	
		return webContentPath;
	}

	/**
	 * Sets the value of webContentPath
	 *
	 * @param webContentPath the webContentPath to set
	 */
	public static final void setWebContentPath(String webContentPath) {
	
		AmbientValueObject.webContentPath = webContentPath;
	}
	
	/**
	 * Gets the value of propertiesFilePath
	 *
	 * @return the propertiesFilePath
	 */
	public static final String getPropertiesFilePath() {
	
		return propertiesFilePath;
	}

	/**
	 * Sets the value of propertiesFilePath
	 *
	 * @param propertiesFilePath the propertiesFilePath to set
	 */
	public static final void setPropertiesFilePath(String propertiesFilePath) {
	
		AmbientValueObject.propertiesFilePath = propertiesFilePath;
	}
	
	/**
	 * Gets the value of btPackage
	 *
	 * @return the btPackage
	 */
	public static final String getBtPackage() {
	
		return btPackage;
	}

	/**
	 * Sets the value of btPackage
	 *
	 * @param btPackage the btPackage to set
	 */
	public static final void setBtPackage(String btPackage) {
	
		AmbientValueObject.btPackage = btPackage;
	}

	/**
	 * Gets the value of boPackage
	 *
	 * @return the boPackage
	 */
	public static final String getBoPackage() {
	
		return boPackage;
	}

	/**
	 * Sets the value of boPackage
	 *
	 * @param boPackage the boPackage to set
	 */
	public static final void setBoPackage(String boPackage) {
	
		AmbientValueObject.boPackage = boPackage;
	}

	/**
	 * Gets the value of dotBOClasses
	 *
	 * @return the dotBOClasses
	 */
	public static HashSet<String> getDotBOClasses() {
	
		// Returns the stored set itself, so changes made by the caller show up for every other
		// caller.
		return dotBOClasses;
	}

	/**
	 * Sets the value of dotBOClasses
	 *
	 * @param dotBOClasses the dotBOClasses to set
	 */
	public static void setDotBOClasses(HashSet<String> dotBOClasses) {
	
		AmbientValueObject.dotBOClasses = dotBOClasses;
	}

	/**
	 * Gets the value of dotBTClasses
	 *
	 * @return the dotBTClasses
	 */
	public static HashSet<String> getDotBTClasses() {
	
		return dotBTClasses;
	}

	/**
	 * Sets the value of dotBTClasses
	 *
	 * @param dotBTClasses the dotBTClasses to set
	 */
	public static void setDotBTClasses(HashSet<String> dotBTClasses) {
	
		AmbientValueObject.dotBTClasses = dotBTClasses;
	}

	/**
	 * Gets the value of secureObject
	 *
	 * @return the secureObject
	 */
	public static final String getSecureObject() {

		return secureObject;
	}

	/**
	 * Sets the value of secureObject
	 *
	 * @param secureObject the secureObject to set
	 */
	public static final void setSecureObject(String secureObject) {

		AmbientValueObject.secureObject = secureObject;
	}


	/**
	 * Gets the value of defaultErrorPage
	 *
	 * @return the defaultErrorPage
	 */
	public static final String getDefaultErrorPage() {
	
		return defaultErrorPage;
	}

	/**
	 * Sets the value of defaultErrorPage
	 *
	 * @param defaultErrorPage the defaultErrorPage to set
	 */
	public static final void setDefaultErrorPage(String defaultErrorPage) {
	
		AmbientValueObject.defaultErrorPage = defaultErrorPage;
	}

	/**
	 * Gets the value of defaultNoSessionPage
	 *
	 * @return the defaultNoSessionPage
	 */
	public static final String getDefaultNoSessionPage() {

		return defaultNoSessionPage;
	}

	/**
	 * Gets the value of defaultInvalidSessionPage
	 *
	 * @return the defaultInvalidSessionPage
	 */
	public static String getDefaultInvalidSessionPage() {

		return defaultInvalidSessionPage;
	}

	/**
	 * Sets the value of defaultInvalidSessionPage
	 *
	 * @param defaultInvalidSessionPage the defaultInvalidSessionPage to set
	 */
	public static void setDefaultInvalidSessionPage(String defaultInvalidSessionPage) {

		AmbientValueObject.defaultInvalidSessionPage = defaultInvalidSessionPage;
	}

	/**
	 * Sets the value of defaultNoSessionPage
	 *
	 * @param defaultNoSessionPage the defaultNoSessionPage to set
	 */
	public static final void setDefaultNoSessionPage(String defaultNoSessionPage) {

		AmbientValueObject.defaultNoSessionPage = defaultNoSessionPage;
	}

	/**
	 * Gets the value of defaultMaintenancePage
	 *
	 * @return the defaultMaintenancePage
	 */
	public static final String getDefaultMaintenancePage() {
	
		return defaultMaintenancePage;
	}

	/**
	 * Sets the value of defaultMaintenancePage
	 *
	 * @param defaultMaintenancePage the defaultMaintenancePage to set
	 */
	public static final void setDefaultMaintenancePage(String defaultMaintenancePage) {
	
		AmbientValueObject.defaultMaintenancePage = defaultMaintenancePage;
	}

	/**
	 * Gets the value of dataNullTreatment
	 *
	 * @return the dataNullTreatment
	 */
	public static final String getDataNullTreatment() {
	
		return dataNullTreatment;
	}

	/**
	 * Sets the value of dataNullTreatment
	 *
	 * @param dataNullTreatment the dataNullTreatment to set
	 */
	public static final void setDataNullTreatment(String dataNullTreatment) {
	
		AmbientValueObject.dataNullTreatment = dataNullTreatment;
	}

	/**
	 * Gets the value of tagLibsLogActive
	 *
	 * @return the tagLibsLogActive
	 */
	public static final boolean isTagLibsLogActive() {
	
		return tagLibsLogActive;
	}

	/**
	 * Sets the value of tagLibsLogActive
	 *
	 * @param tagLibsLogActive the tagLibsLogActive to set
	 */
	public static final void setTagLibsLogActive(boolean tagLibsLogActive) {
	
		AmbientValueObject.tagLibsLogActive = tagLibsLogActive;
	}

	/**
	 * Gets the value of siteUnderMaintenance
	 *
	 * @return the siteUnderMaintenance
	 */
	public static final boolean isSiteUnderMaintenance() {
	
		return siteUnderMaintenance;
	}

	/**
	 * Sets the value of siteUnderMaintenance
	 *
	 * @param siteUnderMaintenance the siteUnderMaintenance to set
	 */
	public static final void setSiteUnderMaintenance(
			boolean siteUnderMaintenance) {
	
		AmbientValueObject.siteUnderMaintenance = siteUnderMaintenance;
	}

	/**
	 * Gets the value of logger
	 *
	 * @return the logger
	 */
	public static final Logger getLogger() {
	
		return logger;
	}

	/**
	 * Gets the value of properties
	 *
	 * @return the properties
	 */
	public static final Properties getProperties() {
	
		return properties;
	}

	/**
	 * Sets the value of properties
	 *
	 * @param properties the properties to set
	 */
	public static final void setProperties(Properties properties) {
	
		AmbientValueObject.properties = properties;
	}

	/**
	 * Gets the value of dynamicPath
	 *
	 * @return the dynamicPath
	 */
	public static final String getDynamicPath() {
	
		return dynamicPath;
	}

	/**
	 * Sets the value of dynamicPath
	 *
	 * @param dynamicPath the dynamicPath to set
	 */
	public static final void setDynamicPath(String dynamicPath) {
	
		AmbientValueObject.dynamicPath = dynamicPath;
	}

	/**
	 * Gets the value of subPathToken
	 *
	 * @return the subPathToken
	 */
	public static String getSubPathToken() {
	
		return subPathToken;
	}

	/**
	 * Sets the value of subPathToken
	 *
	 * @param subPathToken the subPathToken to set
	 */
	public static void setSubPathToken(String subPathToken) {
	
		AmbientValueObject.subPathToken = subPathToken;
	}

	/**
	 * Gets the value of timeZone
	 *
	 * @return the timeZone
	 */
	public static final String getTimeZone() {
	
		return timeZone;
	}

	/**
	 * Sets the value of timeZone
	 *
	 * @param timeZone the timeZone to set
	 */
	public static final void setTimeZone(String timeZone) {
	
		AmbientValueObject.timeZone = timeZone;
	}

	/**
	 * Gets the value of localecountry
	 *
	 * @return the localecountry
	 */
	public static final String getLocalecountry() {
	
		return localecountry;
	}

	/**
	 * Sets the value of localecountry
	 *
	 * @param localecountry the localecountry to set
	 */
	public static final void setLocalecountry(String localecountry) {
	
		AmbientValueObject.localecountry = localecountry;
	}

	/**
	 * Gets the value of localelanguage
	 *
	 * @return the localelanguage
	 */
	public static final String getLocalelanguage() {
	
		return localelanguage;
	}

	/**
	 * Sets the value of localelanguage
	 *
	 * @param localelanguage the localelanguage to set
	 */
	public static final void setLocalelanguage(String localelanguage) {
	
		AmbientValueObject.localelanguage = localelanguage;
	}

	/**
	 * Gets the value of secondsToInitialize
	 *
	 * @return the secondsToInitialize
	 */
	public static final int getSecondsToInitialize() {
	
		return secondsToInitialize;
	}

	/**
	 * Sets the value of secondsToInitialize
	 *
	 * @param secondsToInitialize the secondsToInitialize to set
	 */
	public static final void setSecondsToInitialize(int secondsToInitialize) {
	
		AmbientValueObject.secondsToInitialize = secondsToInitialize;
	}

	/**
	 * Gets the value of secondsToResetPassword
	 *
	 * @return the secondsToResetPassword
	 */
	public static int getSecondsToResetPassword() {
	
		return secondsToResetPassword;
	}

	/**
	 * Sets the value of secondsToResetPassword
	 *
	 * @param secondsToResetPassword the secondsToResetPassword to set
	 */
	public static void setSecondsToResetPassword(int secondsToResetPassword) {
	
		AmbientValueObject.secondsToResetPassword = secondsToResetPassword;
	}

	/**
	 * Gets the value of siteSecretSeed
	 *
	 * @return the siteSecretSeed
	 */
	public static final String getSiteSecretSeed() {

		return siteSecretSeed;
	}

	/**
	 * Sets the value of siteSecretSeed
	 *
	 * @param siteSecretSeed the siteSecretSeed to set
	 */
	public static final void setSiteSecretSeed(String siteSecretSeed) {

		AmbientValueObject.siteSecretSeed = siteSecretSeed;
		// The key is rebuilt on every change of the seed, so the seed and the key always match;
		// anything encrypted with the earlier key cannot be read with the new one.
		siteSecretKey = new KeyMaker(AmbientValueObject.siteSecretSeed).getSecretKey();
	}

	/**
	 * Gets the value of siteSecretKey
	 *
	 * @return the siteSecretKey
	 */
	public static final Key getSiteSecretKey() {

		return siteSecretKey;
	}

	/**
	 * Gets the value of absoluteWebPath
	 *
	 * @return the absoluteWebPath
	 */
	public static final String getAbsoluteWebPath() {
	
		return absoluteWebPath;
	}

	/**
	 * Sets the value of absoluteWebPath
	 *
	 * @param absoluteWebPath the absoluteWebPath to set
	 */
	public static final void setAbsoluteWebPath(String absoluteWebPath) {
	
		AmbientValueObject.absoluteWebPath = absoluteWebPath;
	}

	/**
	 * Gets the value of absoluteDynamicWebPath
	 *
	 * @return the absoluteDynamicWebPath
	 */
	public static String getAbsoluteDynamicWebPath() {
	
		return absoluteDynamicWebPath;
	}

	/**
	 * Gets the value of mainrestserviceurl
	 *
	 * @return the mainrestserviceurl
	 */
	public static String getMainRestServiceURL() {

		return mainrestserviceurl;
	}

	/**
	 * Sets the value of mainrestserviceurl
	 *
	 * @param mainrestserviceurl the mainrestserviceurl to set
	 */
	public static void setMainRestServiceURL(String mainrestserviceurl) {

		AmbientValueObject.mainrestserviceurl = mainrestserviceurl;
	}	
	
	/**
	 * Sets the value of absoluteDynamicWebPath
	 *
	 * @param absoluteDynamicWebPath the absoluteDynamicWebPath to set
	 */
	public static void setAbsoluteDynamicWebPath(String absoluteDynamicWebPath) {
	
		AmbientValueObject.absoluteDynamicWebPath = absoluteDynamicWebPath;
	}

	/**
	 * set the methods for the procedure the emails in the project.
	 *
	 * 
	 */
	public static final void setEmailAccount(String emailAccountId, String accountDescription) {

		MailAccountVO  mailvo = new MailAccountVO();
		String[] parts = accountDescription.split(",");
		mailvo.setFrom(parts[0]);
		mailvo.setUser(parts[1]);
		mailvo.setPassword(parts[2]);
		mailvo.setHost(parts[3]);
		mailvo.setPort(parts[4]);
		// An id that is already present is replaced, not duplicated.
		emailAccounts.put(emailAccountId, mailvo);

	}
	
	/**
	 * get the methods for the procedure the emails in the project.
	 *
	 * 
	 */
	public static final MailAccountVO getEmailAccount(String mailvoID) {
		
		// Returns null for an id that was never registered.
		return AmbientValueObject.emailAccounts.get(mailvoID);
	}	

	/**
	 * Gets the value of emailAccounts
	 *
	 * @return the emailAccounts
	 */
	public static Hashtable<String, MailAccountVO> getEmailAccounts() {
	
		return emailAccounts;
	}	
	
	
	/**
	 * set the methods for the procedure the FTP connections in the project.
	 *
	 * 
	 */
	public static final void setFTPAccount(String FTPAccountId, String accountDescription) {

		FTPAccountVO FTPvo = new FTPAccountVO();
		// The description is a comma list of server,port,username,password,folder, for example
		// "ftp.b.org,21,u,pw,/in". The same rules on part count and embedded commas apply as for
		// mail accounts.
		String[] parts = accountDescription.split(",");
		FTPvo.setServerURL(parts[0]);
		// A port that is not an integer throws NumberFormatException, and the account is then not
		// stored.
		FTPvo.setPort(Integer.valueOf(parts[1]));
		FTPvo.setUsername(parts[2]);
		FTPvo.setPassword(parts[3]);
		FTPvo.setFolder(parts[4]);
		FTPAccounts.put(FTPAccountId, FTPvo);

	}	
	
	/**
	 * get the methods for the procedure the FTP connections in the project.
	 *
	 * 
	 */
	public static final FTPAccountVO getFTPAccount(String FTPvoID) {
		
		return AmbientValueObject.FTPAccounts.get(FTPvoID);
	}
	
	/**
	 * Gets the value of FTPAccounts
	 *
	 * @return the FTPAccounts
	 */
	public static Hashtable<String, FTPAccountVO> getFTPAccounts() {
	
		return FTPAccounts;
	}

	/**
	 * Gets the value of log4jPropertiesFile
	 *
	 * @return the log4jPropertiesFile
	 */
	public static String getLog4jPropertiesFile() {
	
		return log4jPropertiesFile;
	}

	/**
	 * Sets the value of log4jPropertiesFile
	 *
	 * @param log4jPropertiesFile the log4jPropertiesFile to set
	 */
	public static void setLog4jPropertiesFile(String log4jPropertiesFile) {
	
		AmbientValueObject.log4jPropertiesFile = log4jPropertiesFile;
	}

	/**
	 * Creates the sub path of a dynamic path
	 *
	 * @return the subpath for email templates
	 */
	public static String getSubPathEmailTemplates() {
		
		// The token is appended as the separator, so with "/" this gives "email_templates/". If
		// the token is unset, the text "null" is appended instead.
		return C_DYNAMIC_SUBPATH_EMAIL_TEMPLATES + AmbientValueObject.subPathToken;
	}	
	
	/**
	 * Creates the sub path of a dynamic path
	 *
	 * @return the subpath for main templates
	 */
	public static String getSubPathMainTemplates() {
		
		return C_DYNAMIC_SUBPATH_MAIN_TEMPLATES + AmbientValueObject.subPathToken;
	}	
	
	/**
	 * Creates the sub path have the dynamic pictures
	 *
	 * @return the subpath for main templates pictures
	 */
	public static String getSubPathMainTemplatesPictures() {
		
		// With "/" as the token this gives "main_templates/pictures/", a path nested inside the
		// main templates subpath.
		return C_DYNAMIC_SUBPATH_MAIN_TEMPLATES + AmbientValueObject.subPathToken 
				+ C_DYNAMIC_SUBPATH_MAIN_TEMPLATES_PICTURES + AmbientValueObject.subPathToken;
	}	
	
	/**
	 * Creates the sub path have the dynamic files
	 *
	 * @return the subpath for main templates files
	 */
	public static String getSubPathMainTemplatesFiles() {
		
		// With "/" as the token this gives "main_templates/files/".
		return C_DYNAMIC_SUBPATH_MAIN_TEMPLATES + AmbientValueObject.subPathToken 
				+ C_DYNAMIC_SUBPATH_MAIN_TEMPLATES_FILES + AmbientValueObject.subPathToken;
	}
	
	/**
	 * Gets the value of mainsolrserviceurl
	 *
	 * @return the mainsolrserviceurl
	 */
	public static String getMainSolrserviceurl() {

		return mainsolrserviceurl;
	}

	/**
	 * Sets the value of mainsolrserviceurl
	 *
	 * @param mainsolrserviceurl the mainsolrserviceurl to set
	 */
	public static void setMainSolrserviceurl(String mainsolrserviceurl) {

		AmbientValueObject.mainsolrserviceurl = mainsolrserviceurl;
	}

}
