/*
 * Sets a user's password by passing the username and password from the parameter map, in that
 * order, to sp_dot_UPD_User_Password.
 */
package com.selvotro.bt;

import com.selvotro.core.AbstractTaskSQL;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * Tarea: Actualiza la password de un usuario
 */

public class TaskUpdUserPassword extends AbstractTaskSQL
{
	private String username;
	private String password;

	@Override
	protected void setParameters(HashMap<String, Object> parameters)
	{
		this.username  = (String) parameters.get("username");
		this.password  = (String) parameters.get("password");
	}

	@Override
	public void execute() throws SQLException
	{
		prepareCall("{call sp_dot_UPD_User_Password(?,?)}");
		setString(1, this.username);
		setString(2, this.password);
		executeUpdate();
	}
}
