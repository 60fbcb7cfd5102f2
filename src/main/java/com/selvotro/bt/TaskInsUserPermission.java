/*
 * Calls sp_dot_INS_User_Permission as an update with the "username", "permission" and "object"
 * values from the parameter map.
 */
package com.selvotro.bt;

import com.selvotro.core.AbstractTaskSQL;
import com.selvotro.exceptions.DotRuntimeException;

import java.sql.SQLException;
import java.util.HashMap;

public class TaskInsUserPermission extends AbstractTaskSQL {
	private String username;
	private int permission;
	private String object;

	@SuppressWarnings("unchecked")
	@Override
	protected void setParameters(HashMap<String, Object> parameters) {
		username = (String) parameters.get("username");
		// The map value must be an Integer; a missing entry makes the unboxing into int throw.
		permission = (Integer) parameters.get("permission");
		object = (String) parameters.get("object");
	}

	@Override
	protected void execute() throws DotRuntimeException, SQLException {
		// Call sp
		prepareCall("{call sp_dot_INS_User_Permission(?,?,?)}");
		this.setString(1, username);
		this.setInt(2, permission);
		this.setString(3, object);
		executeUpdate();
	}

}
