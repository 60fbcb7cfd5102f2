package com.selvotro.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The servlet that answers "dotsvt": it loads the settings file that the init-parameter
 * "settings" names inside the web application, registers the mail accounts found there and
 * starts the framework.
 */
public class DotServlet extends AbstractServlet {

	private static final long serialVersionUID = -2318846096387744210L;

	/**
	 * Each setting "mailaccount.ID=from,user,password,host,port" registers the mail account ID.
	 */
	public static final String C_MAIL_ACCOUNT_PREFIX = "mailaccount.";

	public void init() {
		Properties properties = new Properties();
		String settings = getInitParameter("settings");
		// The path is inside the web application, as the init-parameter gives it, e.g.
		// /WEB-INF/dot.properties.
		try (InputStream in = getServletContext().getResourceAsStream(settings)) {
			properties.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("Can't read the settings " + settings, e);
		}
		AmbientValueObject.setPropertiesFilePath(settings);
		AmbientValueObject.setProperties(properties);
		for (String name : properties.stringPropertyNames()) {
			if (name.startsWith(C_MAIL_ACCOUNT_PREFIX)) {
				// The ID is what follows the prefix: mailaccount.main registers the account main.
				AmbientValueObject.setEmailAccount(name.substring(C_MAIL_ACCOUNT_PREFIX.length()), properties.getProperty(name));
			}
		}
		// Runs last, when the settings and the mail accounts are already registered.
		super.init();
	}
}
