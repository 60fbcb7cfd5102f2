/*
 * Sets a user's status through sp_dot_UPD_User_Status, passing the username and a short status
 * code from the parameter map.
 */
package com.selvotro.bt;

import com.selvotro.core.AbstractTaskSQL;
import com.selvotro.exceptions.DotRuntimeException;

import java.sql.SQLException;
import java.util.HashMap;

public class TaskUpdUserStatus extends AbstractTaskSQL
{
	private String username;
	private short  status;
	
	
	@Override
	protected void setParameters(HashMap<String, Object> parameters)
	{
		this.username = (String) parameters.get("username");
		// The cast unboxes at once, so a missing status throws NullPointerException and a
		// non-Short value throws ClassCastException.
		this.status   = (short)  parameters.get("status");		
	}


	@Override
	protected void execute() throws DotRuntimeException, SQLException
	{
		prepareCall("{call sp_dot_UPD_User_Status(?,?)}");
		setString(1, this.username);
		setShort (2, this.status);
		executeUpdate();
	}
}
