/*
 * Validates one user field value through TaskGetUserValidation, using a numeric field code and the
 * field data from the request, and returns the result as beanValidation. getDispatch returns null,
 * so no JSP page is named.
 */
package com.selvotro.bo;

import com.selvotro.bt.TaskGetUserValidation;
import com.selvotro.core.AbstractBusinessObjectWebXML;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSecurityException;

import java.sql.SQLException;

public class BOGetUserValidationXML extends AbstractBusinessObjectWebXML {

@Override
public void execute() throws DotSecurityException, DotRuntimeException, SQLException{
	// A missing or non-numeric field parameter throws NumberFormatException.
	getParameters().put("field",new Integer(request.getParameter("field")));
	getParameters().put("fieldData",request.getParameter("field_data"));
	
	TaskGetUserValidation validation = new TaskGetUserValidation();
	this.setResponseBean("beanValidation",validation.execute(getParameters(),ds));
}

@Override
public String getDispatch() {
	return null;
}

}
