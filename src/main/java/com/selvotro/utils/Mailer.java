/*
 * Gathers one message with its recipients and attachments. sendMail then builds a JavaMail session
 * from the account's host and port, fills a MIME message and hands it to Transport. The setters
 * only append to lists, so adding order is kept and a recipient added twice appears twice. Nothing
 * is sent until sendMail is called.
 */
package com.selvotro.utils;

import com.selvotro.core.AmbientValueObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends one mail through the SMTP server of a mail account.
 */
public class Mailer {

	private MailAccountVO account;
	private String subject;
	private String content;
	private String contentType;
	private ArrayList<String> recipientsTo = new ArrayList<String>();
	private ArrayList<String> recipientsBCC = new ArrayList<String>();
	/**
	 * Each entry holds the name shown to the recipient, then the path of the file to read.
	 */
	private ArrayList<String[]> attachments = new ArrayList<String[]>();

	/**
	 * contentType is TEXT or HTML (any case); anything else is sent as text.
	 */
	public Mailer(MailAccountVO account, String subject, String content, String contentType) {
		this.account = account;
		this.subject = subject;
		this.content = content;
		this.contentType = contentType;
	}

	public void setRecipientTo(String recipient) {
		recipientsTo.add(recipient);
	}

	public void setRecipientBCC(String recipient) {
		recipientsBCC.add(recipient);
	}

	public void setAttachment(String fileName, String fileSource) {
		attachments.add(new String[] { fileName, fileSource });
	}

	/**
	 * Logs in to the server only when the account has a user.
	 */
	public void sendMail() throws AddressException, MessagingException {
		Properties properties = new Properties();
		properties.put("mail.smtp.host", account.getHost());
		properties.put("mail.smtp.port", account.getPort());
		boolean authenticate = account.getUser() != null && !account.getUser().equals("");
		properties.put("mail.smtp.auth", String.valueOf(authenticate));
		// Each send gets a session of its own, built from these properties, rather than a shared
		// default one.
		Session session = Session.getInstance(properties);

		MimeMessage message = new MimeMessage(session);
		message.setFrom(new InternetAddress(account.getFrom()));
		for (String recipient : recipientsTo) {
			message.addRecipient(Message.RecipientType.TO, new InternetAddress(recipient));
		}
		for (String recipient : recipientsBCC) {
			message.addRecipient(Message.RecipientType.BCC, new InternetAddress(recipient));
		}
		message.setSubject(subject, "UTF-8");

		// Any value other than the HTML constant, null included, gives plain text; both carry
		// UTF-8.
		String mimeType = AmbientValueObject.C_MAIL_CONTENT_TYPE_HTML.equalsIgnoreCase(contentType) ? "text/html; charset=UTF-8" : "text/plain; charset=UTF-8";
		// Without attachments the body is the whole message. With attachments the body becomes the
		// first part of a multipart, and each file follows in the order added.
		if (attachments.isEmpty()) {
			message.setContent(content, mimeType);
		} else {
			MimeMultipart multipart = new MimeMultipart();
			MimeBodyPart body = new MimeBodyPart();
			body.setContent(content, mimeType);
			multipart.addBodyPart(body);
			for (String[] attachment : attachments) {
				MimeBodyPart part = new MimeBodyPart();
				try {
					part.attachFile(attachment[1]);
				} catch (IOException e) {
					// A file that can't be read aborts the whole send as a MessagingException.
					throw new MessagingException(e.getMessage(), e);
				}
				// Set after attachFile, so the given name replaces the file's own name in the
				// mail.
				part.setFileName(attachment[0]);
				multipart.addBodyPart(part);
			}
			message.setContent(multipart);
		}

		if (authenticate) {
			Transport.send(message, account.getUser(), account.getPassword());
		} else {
			Transport.send(message);
		}
	}
}
