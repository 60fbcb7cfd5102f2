/*
 * Runs sp_dot_LST_User_Permissions as a query, binding the value of "username" as its only
 * argument; the rows are left for the caller to read.
 */
package com.selvotro.bt;

import com.selvotro.core.AbstractTaskSQL;
import com.selvotro.exceptions.DotRuntimeException;

import java.sql.SQLException;
import java.util.HashMap;

public class TaskGetUserPermissions extends AbstractTaskSQL {
	private String username;

	@SuppressWarnings("unchecked")
	@Override
	protected void setParameters(HashMap<String, Object> parameters) {
		username = (String) parameters.get("username");
	}

	@Override
	protected void execute() throws DotRuntimeException, SQLException {
		// Call sp
		prepareCall("{call sp_dot_LST_User_Permissions(?)}");
		this.setString(1, username);
		executeQuery();
	}

}
