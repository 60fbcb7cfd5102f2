package com.selvotro.utils;

/**
 * The data for a direct JDBC connection, used where there is no pool.
 */
public class DatabaseVO {

	/**
	 * The JDBC URL; with the user, password and driver it is all a direct connection is opened
	 * with.
	 */
	private String URL;
	private String user;
	private String password;
	private String driver;

	public String getURL() {
		return URL;
	}

	public void setURL(String URL) {
		this.URL = URL;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}
}
