/*
 * Holds the server, port, login and folder of one FTP account, filled field by field through its
 * setters; port is an Integer, so it may stay null.
 */
package com.selvotro.utils;

/**
 * An FTP account, registered by AmbientValueObject.setFTPAccount.
 */
public class FTPAccountVO {

	private String serverURL;
	private Integer port;
	private String username;
	private String password;
	private String folder;

	public void setServerURL(String serverURL) {
		this.serverURL = serverURL;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}
}
