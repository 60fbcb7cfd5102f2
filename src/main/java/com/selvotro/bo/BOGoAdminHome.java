/*
 * Sets the accion attribute to home and forwards to dotMain.jsp, the page an admin login also
 * reaches.
 */
package com.selvotro.bo;

import com.selvotro.core.AbstractBusinessObjectWeb;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSecurityException;

import java.sql.SQLException;

public class BOGoAdminHome extends AbstractBusinessObjectWeb {

@Override
public void execute() throws DotSecurityException, DotRuntimeException, SQLException{
    request.setAttribute("accion", "home");
}

@Override
public String getDispatch() {
	return "dotMain.jsp";
}

}
