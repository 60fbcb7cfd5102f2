/*
 * Exercises the user administration BOs through the servlet as the administrator: listing users by
 * status, searching by parts of names, creating and editing users with profiles, and the two XML
 * answers for field validation and for resending the activation mail. Results are read back from
 * the DataBean request attributes, from the database or from the captured mailbox.
 */
package com.selvotro.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selvotro.DotTestSupport;
import com.selvotro.core.DataBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class UsersTest extends DotTestSupport {

	/**
	 * Collects the username column of the DataBean that the last BO left under the given request
	 * attribute, in the bean's row order. If that attribute is missing, bean.size() throws a
	 * NullPointerException.
	 */
	private List<String> usernames(String beanName) {
		DataBean bean = (DataBean) request.getAttribute(beanName);
		List<String> usernames = new ArrayList<String>();
		for (int i = 0; i < bean.size(); i++) {
			usernames.add(bean.getByName("username", i));
		}
		return usernames;
	}

	@Test
	public void listsUsersByStatusOrAll() throws Exception {
		String fresh = createUser("list", 0, "x", 2);
		MockHttpSession admin = login("admin", "dotadmin");
		// Status -1 lists users of every status. order_by comes back as a Short, which is why the
		// assertion below casts to short.
		assertEquals("/dotUserList.jsp", perform(admin, "bos", "BOGetUsers", "status", "-1", "order_by", "0", "order_by_type", "1"));
		assertTrue(usernames("beanUsers").containsAll(java.util.Arrays.asList("admin", fresh)));
		assertEquals((short) 0, request.getAttribute("order_by"));
		// Status 0 narrows the list to uninitialized users: the fresh user is one and admin is
		// not. It also sets the matching status text.
		perform(admin, "bos", "BOGetUsers", "status", "0");
		assertTrue(usernames("beanUsers").contains(fresh));
		assertTrue(!usernames("beanUsers").contains("admin"));
		assertEquals("Uninitialized", request.getAttribute("status_text"));
	}

	@Test
	public void searchMatchesPartsOfTheNames() throws Exception {
		String username = createUser("find", 1, "x", 2);
		update("UPDATE dot_users SET first_name = ?, last_name = ? WHERE username = ?", "Zoltan" + username, "Quist", username);
		MockHttpSession admin = login("admin", "dotadmin");
		// Because username and email are empty and status is all, only the name filters apply.
		// ltan and uis sit inside the stored Zoltan and Quist, so matching is by contains rather
		// than by prefix.
		assertEquals("/dotUserListSearchResult.jsp", perform(admin, "bos", "BOSearchUsersResult", "username", "",
				"first_name", "ltan" + username, "last_name", "uis", "email", "", "status", "all"));
		assertEquals(java.util.Arrays.asList(username), usernames("beanUsers"));
		// A last name that does not match, together with status 1, must return no rows at all.
		perform(admin, "bos", "BOSearchUsersResult", "first_name", "ltan" + username, "last_name", "Lee", "status", "1");
		assertEquals(0, usernames("beanUsers").size());
	}

	@Test
	public void createsWithProfilesAndEditsReplacingThem() throws Exception {
		String username = "edit" + System.nanoTime();
		MockHttpSession admin = login("admin", "dotadmin");
		// Profiles are sent as a pipe-separated list, so 1|2 gives two profile rows. Creating a
		// user this way must send no mail to the new address.
		perform(admin, "bos", "BOInsertUser", "username", username, "first_name", "Ann", "last_name", "Lee", "email", username + "@localhost", "profiles", "1|2");
		assertEquals(Boolean.TRUE, request.getAttribute("was_created"));
		assertEquals(2, ((DataBean) request.getAttribute("beanUserProfiles")).size());
		assertEquals(0, mail.getReceivedMessagesForDomain(username + "@localhost").length);
		// Sending only profile 2 on edit replaces the set instead of adding to it. The
		// GROUP_CONCAT check below therefore finds just 2.
		assertEquals("/dotUserEdit.jsp", perform(admin, "bos", "BOEditUser", "username", username, "first_name", "Bo",
				"last_name", "Lee", "email", "bo@localhost", "status", "3", "profiles", "2"));
		assertEquals(Boolean.TRUE, request.getAttribute("was_edited"));
		assertEquals("Bo 3 bo@localhost", queryValue("SELECT CONCAT_WS(' ', first_name, status, email) FROM dot_users WHERE username = ?", username));
		assertEquals("2", queryValue("SELECT GROUP_CONCAT(profile) FROM dot_user_profiles WHERE username = ?", username));
	}

	@Test
	public void validationCountsTakenUsernamesAndEmails() throws Exception {
		MockHttpSession admin = login("admin", "dotadmin");
		// Field 1 checks usernames and field 2 checks emails. The result field holds the number of
		// matches: 1 for the existing admin and admin@localhost, and 0 for a name containing a
		// quote.
		perform(admin, "box", "BOGetUserValidationXML", "field", "1", "field_data", "admin");
		assertTrue(response.getContentAsString().contains("<column>result</column><register><field>1</field>"));
		perform(admin, "box", "BOGetUserValidationXML", "field", "2", "field_data", "admin@localhost");
		assertTrue(response.getContentAsString().contains("<field>1</field>"));
		perform(admin, "box", "BOGetUserValidationXML", "field", "1", "field_data", "o'neil");
		assertTrue(response.getContentAsString().contains("<field>0</field>"));
	}

	@Test
	public void activationMailIsSentAgainThroughXml() throws Exception {
		String username = createUser("again", 0, "x", 2);
		// The box dispatcher answers in XML: OK on success and -1 when the email is not an
		// address. The mail that is sent must carry a link with a non-empty key.
		perform(login("admin", "dotadmin"), "box", "BOSendEmailActivationXML", "username", username,
				"email", username + "@localhost", "first_name", "Ann", "last_name", "Lee");
		assertTrue(response.getContentAsString().contains("<register><field>1</field><field>OK</field></register>"));
		assertTrue(linkKey(mailTo(username + "@localhost").getContent().toString()).length() > 0);
		perform(login("admin", "dotadmin"), "box", "BOSendEmailActivationXML", "username", username, "email", "not an address");
		assertTrue(response.getContentAsString().contains("<field>-1</field>"));
	}
}
