/*
 * Drives the servlet's request handling: login outcomes and the user_action codes they leave,
 * blocking after wrong passwords, login from a session that already holds a user, the permission
 * check on administration BOs, the XML error answers of the box dispatcher, and the error and
 * maintenance pages.
 */
package com.selvotro.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selvotro.DotTestSupport;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class DotServletTest extends DotTestSupport {

	/**
	 * Sends a login with no session and the given attempts value, and returns the page that
	 * perform reports.
	 */
	private String login(String username, String password, String attempts) {
		return perform(null, "bos", "BOLogin", "username", username, "password", password, "attempts", attempts);
	}

	@Test
	public void administratorLogsInToTheAdminPagesWithPermission12() {
		// With admin=true, the administrator lands on /dotMain.jsp and the session user holds the
		// admin page permission.
		assertEquals("/dotMain.jsp", perform(null, "bos", "BOLogin", "username", "admin", "password", "dotadmin", "attempts", "0", "admin", "true"));
		AbstractUser user = (AbstractUser) request.getSession().getAttribute("user");
		assertEquals("admin", user.getUserID());
		assertTrue(user.hasPermission(AmbientValueObject.C_USER_ADMIN_PAGE_ROUTE_PERMISSION));
	}

	@Test
	public void loginRefusesEachCaseWithItsCode() throws Exception {
		// Codes checked: 4 for an empty password, 2 for an unknown user, 7 for a user of status 0
		// and 6 for status 3. After the last refusal the request has no session.
		assertEquals("/loginfailed.jsp", login("admin", "", "0"));
		assertEquals((short) 4, request.getAttribute("user_action"));
		login("nobody" + System.nanoTime(), "x", "0");
		assertEquals((short) 2, request.getAttribute("user_action"));
		login(createUser("new", 0, "secret", 2), "secret", "0");
		assertEquals((short) 7, request.getAttribute("user_action"));
		login(createUser("old", 3, "secret", 2), "secret", "0");
		assertEquals((short) 6, request.getAttribute("user_action"));
		assertNull(request.getSession(false));
	}

	@Test
	public void thirdWrongPasswordBlocksTheUser() throws Exception {
		String username = createUser("block", 1, "secret", 2);
		// The upper-case name, sent without attempts, still matches the user and gives code 1 with
		// attempts 2. One more wrong password gives 5 and sets status 2, and after that even the
		// right password gets 5.
		login(username, "wrong", "0");
		login(username, "secret", "0");
		login(username, "wrong", "0");
		perform(null, "bos", "BOLogin", "username", username.toUpperCase(), "password", "wrong");
		assertEquals((short) 1, request.getAttribute("user_action"));
		assertEquals((short) 2, request.getAttribute("attempts"));
		login(username, "wrong", "0");
		assertEquals((short) 5, request.getAttribute("user_action"));
		assertEquals("2", queryValue("SELECT status FROM dot_users WHERE username = ?", username));
		login(username, "secret", "0");
		assertEquals((short) 5, request.getAttribute("user_action"));
	}

	@Test
	public void loginWithAUserInTheSessionTakesThePlainName() throws Exception {
		MockHttpSession session = login("admin", "dotadmin");
		String username = createUser("relog", 1, "secret", 2);
		// The request is built by hand so that it reuses the admin's session. Logging in as
		// another user from it forwards to /main.jsp and puts that user in the session.
		request = new MockHttpServletRequest(servlet.getServletContext(), "POST", "/dotsvt");
		request.setSession(session);
		String[] plain = {"bos", "BOLogin", "username", username, "password", "secret", "attempts", "0"};
		for (int i = 0; i < plain.length; i += 2) {
			request.addParameter(plain[i], plain[i + 1]);
		}
		servlet.performTask(request, response = new MockHttpServletResponse());
		assertEquals("/main.jsp", response.getForwardedUrl());
		assertEquals(username, ((AbstractUser) request.getSession().getAttribute("user")).getUserID());
	}

	@Test
	public void administrationBOsNeedASessionAndPermission12() throws Exception {
		// Without a session, an administration BO goes to /index.jsp. A user lacking permission 12
		// can open the welcome page, but is sent to /index.jsp for BOGetUsers and the session is
		// invalidated.
		assertEquals("/index.jsp", perform(null, "bos", "BOGetUsers"));
		MockHttpSession session = login(createUser("plain", 1, "secret", 2), "secret");
		assertEquals("/main.jsp", response.getForwardedUrl());
		assertEquals("/dotWelcome.jsp", perform(session, "bos", "BOWelcome"));
		assertEquals("/index.jsp", perform(session, "bos", "BOGetUsers"));
		assertTrue(session.isInvalid());
	}

	@Test
	public void boxFailuresAnswerTheirErrorCode() throws Exception {
		// Box errors come back as XML: code 0 for an unknown BO and code 1 when there is no
		// session.
		perform(null, "box", "BONoSuchThing");
		assertTrue(response.getContentAsString().contains("<error>0</error><message>Runtime Error!</message>"));
		perform(null, "box", "BOGetUserValidationXML", "field", "1", "field_data", "x");
		assertTrue(response.getContentAsString().contains("<error>1</error><message>No Session!</message>"));
	}

	@Test
	public void unknownOrMissingBOGoesToTheErrorPageAndMaintenanceTakesEveryBos() {
		assertEquals("/error.jsp", perform(null, "bos", "BONoSuchThing"));
		assertEquals("/error.jsp", perform(null));
		// Maintenance mode is a global flag, so finally switches it off to keep later tests
		// unaffected.
		AmbientValueObject.setSiteUnderMaintenance(true);
		try {
			assertEquals("/maintenance.jsp", perform(null, "bos", "BOLogin"));
		} finally {
			AmbientValueObject.setSiteUnderMaintenance(false);
		}
	}
}
