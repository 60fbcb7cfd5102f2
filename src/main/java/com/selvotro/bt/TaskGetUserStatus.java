package com.selvotro.bt;

import com.selvotro.core.AbstractTaskSQL;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * Lists all user status values. No input is read from the parameters map.
 */
public class TaskGetUserStatus extends AbstractTaskSQL {
	@SuppressWarnings("unchecked")
	@Override
	public void execute() throws SQLException {
		// Calls SP
		prepareCall("{call sp_dot_LST_User_Status()}");
		executeQuery();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void setParameters(HashMap<String, Object> parameters) {
		// No parameters will be received through "parameters".__ args
	}
}
