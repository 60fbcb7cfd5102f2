/*
 * Runs sp_dot_LST_Profiles as a query with no arguments; setParameters reads nothing, so the map
 * passed in has no effect on the result.
 */
package com.selvotro.bt;

import com.selvotro.core.AbstractTaskSQL;

import java.sql.SQLException;
import java.util.HashMap;

public class TaskGetProfiles extends AbstractTaskSQL {

	@SuppressWarnings("unchecked")
	@Override
	public void execute() throws SQLException {
		// Calls SP
		prepareCall("{call sp_dot_LST_Profiles()}");
		executeQuery();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void setParameters(HashMap<String, Object> parameters) {
		// no parameters through "parameters".parameter
	}
}
