/*
 * Forwards to the welcome page preview page without setting any request data, since execute does
 * nothing.
 */
package com.selvotro.bo;

import com.selvotro.core.AbstractBusinessObjectWebXML;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSecurityException;

import java.sql.SQLException;

public class BOGetTemplateWelcomePagePreview extends AbstractBusinessObjectWebXML {

@Override
public void execute() throws DotSecurityException, DotRuntimeException, SQLException {
	
}

@Override
public String getDispatch() {
	return "dotTemplateWelcomePagePreview.jsp";
}

}
