/*
 * Drives the mailed-link flows through DotTestSupport against the real servlet, database and test
 * SMTP server: account activation, password reset and their refusals. Each step is checked by the
 * forwarded page, the accion request attribute and the user's status in dot_users. Each user gets
 * a unique name from System.nanoTime, so runs don't collide in the shared database.
 */
package com.selvotro.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selvotro.DotTestSupport;
import com.selvotro.core.AmbientValueObject;
import com.selvotro.utils.Crypto;

import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class MailedLinksTest extends DotTestSupport {

	@Test
	public void createdUserActivatesFromTheMailedLinkAndLogsIn() throws Exception {
		String username = "act" + System.nanoTime();
		String email = username + "@localhost";
		// An admin creates the user with sendmail true; the user stays at status 0 until the link
		// is used.
		assertEquals("/dotUserEdit.jsp", perform(login("admin", "dotadmin"), "bos", "BOInsertUser", "username", username,
				"first_name", "Ann", "last_name", "Lee", "email", email, "profiles", "2", "sendmail", "true"));
		assertEquals("0", queryValue("SELECT status FROM dot_users WHERE username = ?", username));
		MimeMessage message = mailTo(email);
		String content = message.getContent().toString();
		assertEquals("Activate your account", message.getSubject());
		assertTrue(content.startsWith("Hello Ann Lee,"));
		assertTrue(content.contains("username " + username + " was made"));
		// The key in the mail is URL-decoded before it is sent back, as a browser would do.
		String key = linkKey(content);

		MockHttpSession session = new MockHttpSession();
		assertEquals("/dotIsoUserActivation.jsp", perform(session, "bos", "BOToUserActivation", "key", key));
		assertNull(request.getAttribute("accion"));
		// Three activation attempts follow: with no session there is no captcha to check, then a
		// wrong answer, then the right one. Only the last activates; the first two set accion to
		// 4.
		perform(null, "bos", "BOUserActivation", "key", key, "password", "annpass", "capcode", "x");
		assertEquals((short) 4, request.getAttribute("accion"));
		String answer = captcha(session);
		perform(session, "bos", "BOUserActivation", "key", key, "password", "annpass", "capcode", answer + "x");
		assertEquals((short) 4, request.getAttribute("accion"));
		assertEquals("/dotIsoUserActivationResult.jsp", perform(session, "bos", "BOUserActivation", "key", key, "password", "annpass", "capcode", answer));
		assertNull(request.getAttribute("accion"));
		assertEquals("1", queryValue("SELECT status FROM dot_users WHERE username = ?", username));
		// The password chosen on activation now logs the user in.
		login(username, "annpass");
		assertEquals("/main.jsp", response.getForwardedUrl());
		// Opening the link again after activation gives accion 3.
		perform(new MockHttpSession(), "bos", "BOToUserActivation", "key", key);
		assertEquals((short) 3, request.getAttribute("accion"));
	}

	@Test
	public void activationLinkOlderThanItsSecondsHasExpired() throws Exception {
		String username = createUser("late", 0, "x", 2);
		// The key is made directly with the site key and dated in 2000, so it is long past. Both
		// opening it and activating with a right captcha give accion 1, and the status stays 0.
		String key = new Crypto(AmbientValueObject.getSiteSecretKey()).encrypt("75|" + username + "|2000-01-01 00:00:00");
		perform(new MockHttpSession(), "bos", "BOToUserActivation", "key", key);
		assertEquals((short) 1, request.getAttribute("accion"));
		MockHttpSession session = new MockHttpSession();
		perform(session, "bos", "BOUserActivation", "key", key, "password", "p", "capcode", captcha(session));
		assertEquals((short) 1, request.getAttribute("accion"));
		assertEquals("0", queryValue("SELECT status FROM dot_users WHERE username = ?", username));
	}

	@Test
	public void passwordResetFromTheMailedLinkChangesThePassword() throws Exception {
		String username = createUser("reset", 1, "old", 2);
		// Without a session the captcha check fails, and accion is 4.
		perform(null, "bos", "BOResetPasswordRequest", "username", username, "capcode", "x");
		assertEquals((short) 4, request.getAttribute("accion"));
		MockHttpSession session = new MockHttpSession();
		assertEquals("/dotIsoUserRequestResetPasswordResult.jsp",
				perform(session, "bos", "BOResetPasswordRequest", "username", username, "capcode", captcha(session)));
		assertNull(request.getAttribute("accion"));
		MimeMessage message = mailTo(username + "@localhost");
		String content = message.getContent().toString();
		assertEquals("Reset your password", message.getSubject());
		assertTrue(message.getContentType().startsWith("text/html"));
		assertTrue(content.contains("for the user " + username));
		String key = linkKey(content);

		session = new MockHttpSession();
		assertEquals("/dotIsoUserResetPassword.jsp", perform(session, "bos", "BOToResetPassword", "key", key));
		assertNull(request.getAttribute("accion"));
		perform(null, "bos", "BOResetPassword", "key", key, "password", "new", "capcode", "x");
		assertEquals((short) 4, request.getAttribute("accion"));
		// Each captcha call puts a new captcha in the session, so this wrong answer is refused
		// with accion 4, like the sessionless try before it.
		perform(session, "bos", "BOResetPassword", "key", key, "password", "new", "capcode", captcha(session) + "x");
		assertEquals((short) 4, request.getAttribute("accion"));
		assertEquals("/dotIsoUserResetPasswordResult.jsp",
				perform(session, "bos", "BOResetPassword", "key", key, "password", "new", "capcode", captcha(session)));
		assertNull(request.getAttribute("accion"));
		// After the reset the old password is refused with user_action 1, and the new one reaches
		// /main.jsp.
		login(username, "old");
		assertEquals((short) 1, request.getAttribute("user_action"));
		login(username, "new");
		assertEquals("/main.jsp", response.getForwardedUrl());
	}

	@Test
	public void passwordResetIsRefusedByStatusAndWithoutEmail() throws Exception {
		MockHttpSession session = new MockHttpSession();
		String noMail = createUser("nomail", 1, "x", 2);
		update("UPDATE dot_users SET email = NULL WHERE username = ?", noMail);
		// One session serves all these requests, with a new captcha for each. No email gives 8,
		// status 2 gives 5, an unknown name gives 2, and a reset link for a user of status 0 gives
		// 6.
		perform(session, "bos", "BOResetPasswordRequest", "username", noMail, "capcode", captcha(session));
		assertEquals((short) 8, request.getAttribute("accion"));
		perform(session, "bos", "BOResetPasswordRequest", "username", createUser("blocked", 2, "x", 2), "capcode", captcha(session));
		assertEquals((short) 5, request.getAttribute("accion"));
		perform(session, "bos", "BOResetPasswordRequest", "username", "nobody" + System.nanoTime(), "capcode", captcha(session));
		assertEquals((short) 2, request.getAttribute("accion"));
		String key = new Crypto(AmbientValueObject.getSiteSecretKey()).encrypt("47|" + createUser("new", 0, "x", 2) + "|2000-01-01 00:00:00");
		perform(session, "bos", "BOToResetPassword", "key", key);
		assertEquals((short) 6, request.getAttribute("accion"));
	}
}
