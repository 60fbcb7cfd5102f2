/*
 * Writes one activity row through sp_dot_INS_User_Log: the current local time from Dater, the
 * client IP as text and as a number, the username, user agent, action and action details.
 */
package com.selvotro.bt;

import com.selvotro.core.AbstractTaskSQL;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.utils.Dater;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * This task insert a user log of the activity in the system
 * */
public class TaskInsUserLog extends AbstractTaskSQL {
	String IPNumber;
	Long IPNumberNum;
	String username;
	String userAgent;
	String action;
	String actionData;

	@SuppressWarnings("unchecked")
	@Override
	protected void setParameters(HashMap<String, Object> parameters) {
		IPNumber = (String) parameters.get("IPNumber");
		IPNumberNum = (Long) parameters.get("IPNumberNum");
		username = (String) parameters.get("username");
		userAgent = (String) parameters.get("userAgent");
		action = (String) parameters.get("action");
		actionData = (String) parameters.get("actionData");
	}

	@Override
	protected void execute() throws DotRuntimeException, SQLException {
		// Calls SP
		this.prepareCall("{call sp_dot_INS_User_Log(?,?,?,?,?,?,?,?)}");
		this.setString(1, Dater.getLocalStringDateTime());
		this.setString(2, IPNumber);
		this.setLong(3, IPNumberNum);
		this.setString(4, username);
		// A missing user agent is bound as an SQL NULL of type VARCHAR instead of a null string.
		if (userAgent != null)
			this.setString(5, userAgent);
		else
			this.setNull(5, java.sql.Types.VARCHAR);
		this.setString(6, action);
		this.setString(7, actionData);
		// The eighth argument is a BIGINT output parameter; it is registered before the call runs,
		// and this task does not read it back.
		this.registerOutParameter(8, java.sql.Types.BIGINT);
		this.executeUpdate();
	}

}
