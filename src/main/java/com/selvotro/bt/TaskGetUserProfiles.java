package com.selvotro.bt;

import com.selvotro.core.AbstractTaskSQL;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * This task returns all profiles assigned to a user from DB
 * */
public class TaskGetUserProfiles extends AbstractTaskSQL {
	/**
	 * Returns the profiles assigned to "username". The name is bound as the single call parameter.
	 */
	private String username;
	

	@SuppressWarnings("unchecked")
	@Override
	public void execute() throws SQLException {
		// Calls SP
		prepareCall("{call sp_dot_LST_User_Profiles(?)}");
		this.setString(1, this.username);
		executeQuery();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void setParameters(HashMap<String, Object> parameters) {
		username = (String)parameters.get("username");
	}
}
