/*
 * Checks, as the administrator, that every page-only business object in the table forwards to its
 * own JSP, with one assertion per pair so that a failure message names the BO that broke.
 */
package com.selvotro.bo;

import static org.junit.Assert.assertEquals;

import com.selvotro.DotTestSupport;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class PagesTest extends DotTestSupport {

	@Test
	public void eachPageBOForwardsToItsPage() {
		// Each row pairs a BO name, sent as the bos parameter, with the JSP path it must forward
		// to, so adding a page BO means adding a row here.
		String[][] pages = { { "BOGoAdminHome", "/dotMain.jsp" }, { "BOGoResponsiveHome", "/main.jsp" },
				{ "BOWelcome", "/dotWelcome.jsp" }, { "BOToChangePassword", "/dotUserSetPassword.jsp" },
				{ "BOToInsertUser", "/dotUserEdit.jsp" }, { "BOSearchUsers", "/dotUserSearch.jsp" },
				{ "BOToEditTemplateWelcomePage", "/dotTemplateWelcomePageEditor.jsp" },
				{ "BOGetTemplateWelcomePagePreview", "/dotTemplateWelcomePagePreview.jsp" },
				{ "BOToEditTemplateLibrary", "/dotTemplateLibraryEditor.jsp" },
				{ "BOReportsAccess", "/dotReportAccessGenerator.jsp" },
				{ "BOToResetPasswordRequest", "/dotIsoUserRequestResetPassword.jsp" } };
		MockHttpSession admin = login("admin", "dotadmin");
		for (String[] page : pages) {
			assertEquals(page[0], page[1], perform(admin, "bos", page[0]));
		}
	}
}
