/*
 * Updates a user's names, email and status through sp_dot_UPD_User, with the username as the first
 * argument and all five values read from the parameter map.
 */
package com.selvotro.bt;

import com.selvotro.core.AbstractTaskSQL;

import java.sql.SQLException;
import java.util.HashMap;

public class TaskUpdUser extends AbstractTaskSQL
{
	private String username;
	private String firstName;
	private String lastName;
	private String email;
	private Short  status;

	@Override
	protected void setParameters(HashMap<String, Object> parameters)
	{
		this.username  = (String) parameters.get("username");
		this.firstName = (String) parameters.get("firstName");
		this.lastName  = (String) parameters.get("lastName");
		this.email     = (String) parameters.get("email");
		// The map value must be a Short; an Integer under "status" throws ClassCastException here,
		// before any call is prepared.
		this.status    = (Short)  parameters.get("status");
	}

	@Override
	public void execute() throws SQLException
	{
		prepareCall("{call sp_dot_UPD_User(?,?,?,?,?)}");
		setString(1, this.username);
		setString(2, this.firstName);
		setString(3, this.lastName);
		setString(4, this.email);
		// Unboxing a null status throws NullPointerException.
		setShort (5, this.status);
		executeUpdate();
	}
}
