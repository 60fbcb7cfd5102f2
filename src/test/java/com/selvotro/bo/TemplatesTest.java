/*
 * Drives the template administration BOs as the administrator and checks their effects outside the
 * request: the mail that a later password reset sends, the welcome page file written under the
 * templates folder, and which library files a delete may remove. The email template test puts its
 * database row back afterwards, so later mails keep the original subject and HTML type.
 */
package com.selvotro.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selvotro.DotTestSupport;
import com.selvotro.core.DataBean;
import com.selvotro.utils.FileTreatment;

import java.io.File;

import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class TemplatesTest extends DotTestSupport {

	@Test
	public void editedSubjectAndContentTypeAreTheOnesTheNextMailCarries() throws Exception {
		MockHttpSession admin = login("admin", "dotadmin");
		assertEquals("/dotEmailTemplateEdit.jsp", perform(admin, "bos", "BOGetEmailTemplate", "email_template", "200"));
		// The template_file shows that template 200 is the password reset template, so the edit
		// below changes the mail that the reset request sends.
		assertEquals("password_reset", ((DataBean) request.getAttribute("beanEmailTemplate")).getByName("template_file", 0));
		try {
			perform(admin, "bos", "BOEditEmailTemplate", "email_template", "200", "subject", "New password",
					"template_content_type", "TEXT", "mail_account_id", "main");
			assertEquals("New password", ((DataBean) request.getAttribute("beanEmailTemplate")).getByName("subject", 0));
			String username = createUser("subject", 1, "x", 2);
			MockHttpSession session = new MockHttpSession();
			// The reset request comes from a fresh anonymous session, and the captcha answer is
			// taken from that same session.
			perform(session, "bos", "BOResetPasswordRequest", "username", username, "capcode", captcha(session));
			MimeMessage message = mailTo(username + "@localhost");
			assertEquals("New password", message.getSubject());
			assertTrue(message.getContentType().startsWith("text/plain"));
			assertTrue(message.getContent().toString().contains("bos=BOToResetPassword&key="));
		} finally {
			// Puts back the subject and the HTML content type whether or not the assertions
			// passed.
			update("UPDATE dot_email_templates SET subject = ?, template_content_type = 'HTML' WHERE email_template = 200", "Reset your password");
		}
	}

	@Test
	public void savedWelcomePageIsTheOneShown() throws Exception {
		MockHttpSession admin = login("admin", "dotadmin");
		assertEquals("/dotTemplateWelcomePageEditor.jsp", perform(admin, "bos", "BOEditTemplateWelcomePage", "textarea1", "<h1>Hello</h1>"));
		assertEquals("<h1>Hello</h1>", FileTreatment.getFileContent(templates + "/main_templates/welcome_page.htm"));
	}

	@Test
	public void libraryDeletesItsOwnFilesOnly() throws Exception {
		File picture = new File(templates, "main_templates/pictures/logo.svg");
		File welcome = new File(templates, "main_templates/welcome_page.htm");
		MockHttpSession admin = login("admin", "dotadmin");
		// Neither a name that climbs out of the pictures folder nor an empty name may remove
		// anything. The next assertion checks both files before a proper delete of logo.svg.
		perform(admin, "bos", "BODelTemplateFile", "file_name", "../welcome_page.htm", "file_type", "picture");
		perform(admin, "bos", "BODelTemplateFile", "file_name", "", "file_type", "picture");
		assertTrue(welcome.exists() && picture.exists());
		assertEquals("/dotTemplateLibraryEditor.jsp", perform(admin, "bos", "BODelTemplateFile", "file_name", "logo.svg", "file_type", "picture"));
		assertFalse(picture.exists());
	}
}
