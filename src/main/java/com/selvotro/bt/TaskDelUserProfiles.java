/*
 * Calls the stored procedure sp_dot_DEL_User_Profiles with the value of "username" as its only
 * argument, running it as an update with no result set read.
 */
package com.selvotro.bt;

import com.selvotro.core.AbstractTaskSQL;
import com.selvotro.exceptions.DotRuntimeException;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * This task removes all profiles assigned to a user
 * */
public class TaskDelUserProfiles extends AbstractTaskSQL {
	private String username;
	

	@SuppressWarnings("unchecked")
	@Override
	protected void setParameters(HashMap<String, Object> parameters) {
		username = (String)parameters.get("username");
		
	}

	@Override
	protected void execute() throws DotRuntimeException, SQLException {
		prepareCall("{call sp_dot_DEL_User_Profiles(?)}");
		this.setString(1, username);
		this.executeUpdate();
	}

}
