/*
 * Runs the custom JSP tags against mock page contexts whose sessions come from real logins. It
 * covers body display by permission or for a user without an id, page validation that needs a BO
 * signature, Encoder output tied to the session user, and the Log tag whose rows the access
 * reports count. Each page call replaces the shared request and response, so assertions read the
 * latest page.
 */
package com.selvotro.taglibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.selvotro.DotTestSupport;
import com.selvotro.core.AbstractUser;
import com.selvotro.core.AmbientValueObject;
import com.selvotro.core.DataBean;
import com.selvotro.core.DotSecurity;
import com.selvotro.exceptions.DotInvalidSessionException;

import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;
import org.springframework.mock.web.MockBodyContent;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockPageContext;

public class TagsTest extends DotTestSupport {

	/**
	 * Replaces the inherited request and response with fresh ones bound to the session. Later
	 * reads of request or response therefore see this page.
	 */
	private MockPageContext page(MockHttpSession session) {
		request = new MockHttpServletRequest(servlet.getServletContext());
		request.setSession(session);
		response = new MockHttpServletResponse();
		return new MockPageContext(servlet.getServletContext(), request, response);
	}

	/**
	 * Gives the tag the fixed body "shown" and runs only doEndTag, so the output is either that
	 * body or empty. Flushing the page writer moves the output into the response before it is
	 * read.
	 */
	private String render(BodyTagSupport tag, MockHttpSession session) throws Exception {
		MockPageContext page = page(session);
		tag.setPageContext(page);
		tag.setBodyContent(new MockBodyContent("shown", response));
		tag.doEndTag();
		page.getOut().flush();
		return response.getContentAsString();
	}

	private String display(MockHttpSession session, String permission, String negation) throws Exception {
		DisplayHtmlTag tag = new DisplayHtmlTag();
		tag.setPermission(permission);
		tag.setNegation(negation);
		return render(tag, session);
	}

	@Test
	public void displayHtmlTagShowsItsBodyByPermission() throws Exception {
		MockHttpSession admin = login("admin", "dotadmin");
		MockHttpSession user = login(createUser("tag", 1, "x", 2), "x");
		// Negation inverts the check. The plain user lacks 12 but has 1, so the permission list
		// 12|1 still shows the body.
		assertEquals("shown", display(admin, "12", "false"));
		assertEquals("", display(user, "12", "false"));
		assertEquals("shown", display(user, "12", "true"));
		assertEquals("", display(admin, "12", "true"));
		assertEquals("shown", display(user, "12|1", "false"));
	}

	@Test
	public void isDummyUserShowsItsBodyToAUserWithoutId() throws Exception {
		MockHttpSession dummy = new MockHttpSession();
		// An anonymous AbstractUser with nothing set has no user id, and for that user IsDummyUser
		// shows its body.
		dummy.setAttribute("user", new AbstractUser() {
		});
		MockHttpSession admin = login("admin", "dotadmin");
		assertEquals("shown", render(new IsDummyUser(), dummy));
		assertEquals("", render(new IsDummyUser(), admin));
		IsDummyUser negated = new IsDummyUser();
		negated.setNegation("true");
		assertEquals("shown", render(negated, admin));
	}

	@Test
	public void pageValidationStopsAPageReachedWithoutABO() throws Exception {
		PageValidation tag = new PageValidation();
		tag.setPageContext(page(new MockHttpSession()));
		tag.setHasBOSignature(true);
		try {
			tag.doStartTag();
			fail();
		} catch (JspException e) {
			// After the expected failure, marking the request with boSignature lets the same tag
			// pass and return SKIP_BODY.
			request.setAttribute("boSignature", true);
			assertEquals(Tag.SKIP_BODY, tag.doStartTag());
		}
	}

	@Test
	public void encoderOutputDecryptsOnlyWithTheSameUsersKey() throws Exception {
		MockPageContext page = page(login("admin", "dotadmin"));
		Encoder tag = new Encoder();
		tag.setPageContext(page);
		tag.setToEncode("BOGetUsers");
		tag.doStartTag();
		page.getOut().flush();
		// The tag writes a URL-encoded value, decoded here as ISO-8859-1. Only the encoding user's
		// session decrypts it; another user's session makes decryptClassName throw
		// DotInvalidSessionException.
		String encoded = URLDecoder.decode(response.getContentAsString(), "ISO-8859-1");
		assertEquals("BOGetUsers", new DotSecurity().decryptClassName(request, encoded));
		// page() rebinds request to the other user's session, which the next decrypt then reads.
		page(login(createUser("other", 1, "x", 2), "x"));
		try {
			new DotSecurity().decryptClassName(request, encoded);
			fail();
		} catch (DotInvalidSessionException e) {
		}
	}

	private void log(MockHttpSession session, String action, String remoteAddr) throws Exception {
		Log tag = new Log();
		tag.setPageContext(page(session));
		// The remote address is set after page(), so that the tag reads it from the current
		// request.
		request.setRemoteAddr(remoteAddr);
		tag.setAction(action);
		tag.doStartTag();
	}

	@Test
	public void logTagWritesTheRowsTheReportsCount() throws Exception {
		MockHttpSession admin = login("admin", "dotadmin");
		String action = "log" + System.nanoTime();
		log(admin, action, "127.0.0.1");
		// Reads the logged row's time to the second, then counts every row at that second, because
		// the reports count all logs in the range and not only this one.
		String time = queryValue("SELECT DATE_FORMAT(date_time, '%Y-%m-%d %H:%i:%s') FROM dot_user_logs "
				+ "WHERE action = ? AND username = 'admin' AND ip_number_num = 2130706433", action);
		String count = queryValue("SELECT COUNT(*) FROM dot_user_logs WHERE date_time = ?", time);

		assertEquals("/dotReportAccessUsersPerHour.jsp", perform(admin, "bos", "BOReportsAccess", "report", "userAccPerHour",
				"date_1", time, "date_2", time, "accion", "execute"));
		DataBean report = (DataBean) request.getAttribute("beanReport");
		assertEquals(1, report.size());
		// The hour is reported without a leading zero, so 09 becomes 9, matched here by parsing
		// the hour digits of the timestamp.
		assertEquals(String.valueOf(Integer.parseInt(time.substring(11, 13))), report.getByName("hour", 0));
		assertEquals(count, report.getByName("value", 0));
		assertEquals("/dotReportAccessUsersPerDay.jsp", perform(admin, "bos", "BOReportsAccess", "report", "userAccPerDay",
				"date_1", time, "date_2", time, "accion", "execute"));
		report = (DataBean) request.getAttribute("beanReport");
		// The day report gives the weekday in short English form, such as Mon.
		assertEquals(LocalDate.parse(time.substring(0, 10)).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH), report.getByName("day", 0));
		assertEquals(count, report.getByName("value", 0));

		log(admin, action + "v6", "[0:0:0:0:0:0:0:1]");
		// An IPv6 remote address is stored with ip_number_num 0.
		assertEquals("0", queryValue("SELECT ip_number_num FROM dot_user_logs WHERE action = ?", action + "v6"));
		// With the global log switch off, the tag writes no row. finally turns it back on for
		// later tests.
		AmbientValueObject.setTagLibsLogActive(false);
		try {
			log(admin, action + "off", "127.0.0.1");
			assertNull(queryValue("SELECT id FROM dot_user_logs WHERE action = ?", action + "off"));
		} finally {
			AmbientValueObject.setTagLibsLogActive(true);
		}
	}
}
