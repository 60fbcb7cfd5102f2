package com.selvotro.bo;

import com.selvotro.core.AbstractBusinessObjectWeb;

/**
 * Dispatches the reset request page and sets no attributes.
 */
public class BOToResetPasswordRequest extends AbstractBusinessObjectWeb {

	@Override
	public void execute(){
		// Nothing is needed to send to JSP
	}

	@Override
	public String getDispatch() {
		// Redirect to JSP
		return "dotIsoUserRequestResetPassword.jsp";
	}

}
