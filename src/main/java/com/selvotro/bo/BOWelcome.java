package com.selvotro.bo;

import com.selvotro.core.AbstractBusinessObjectWeb;

import java.sql.SQLException;

/**
 * Dispatches the welcome page and sets no attributes.
 */
public class BOWelcome extends AbstractBusinessObjectWeb {

	@Override
	public void execute() throws SQLException {
		// Nothing is needed to send to JSP
	}

	@Override
	public String getDispatch() {
		// Redirect to JSP
		return "dotWelcome.jsp";
	}

}
