/*
 * Prepares the page for creating a new user: execute runs TaskGetProfiles, stores its result as
 * the response bean "beanProfiles" and sets "was_created" to false, then getDispatch names the
 * edit JSP.
 */
package com.selvotro.bo;

import com.selvotro.bt.TaskGetProfiles;
import com.selvotro.core.AbstractBusinessObjectWeb;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSecurityException;

import java.sql.SQLException;

public class BOToInsertUser extends AbstractBusinessObjectWeb {

	@Override
	public void execute() throws SQLException, DotSecurityException,
			DotRuntimeException {
		// Attributes to sent to JSP - Secuence
		TaskGetProfiles profiles = new TaskGetProfiles();
		this.setResponseBean("beanProfiles",
				profiles.execute(this.getParameters(), ds));
		this.request.setAttribute("was_created", new Boolean(false));

	}

	@Override
	public String getDispatch() {
		// Redirect to JSP
		return "dotUserEdit.jsp";
	}

}
