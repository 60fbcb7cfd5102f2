/*
 * Holds the sender address, login and server of one SMTP account for Mailer. The port is kept as
 * text and goes unchanged into the mail.smtp.port property. A null or empty user makes Mailer send
 * without logging in.
 */
package com.selvotro.utils;

/**
 * An SMTP account that mails are sent through, registered by AmbientValueObject.setEmailAccount.
 */
public class MailAccountVO {

	private String from;
	private String user;
	private String password;
	private String host;
	private String port;

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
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

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}
}
