/*
 * Inserts a user-profile link by calling sp_dot_INS_User_Profile with the username, profile and
 * object read from the parameter map.
 */
package com.selvotro.bt;

import com.selvotro.core.AbstractTaskSQL;

import java.sql.SQLException;
import java.util.HashMap;

public class TaskSetUserProfile extends AbstractTaskSQL
{
	private String username;
	private Integer profile;
	private String object;

	@Override
	protected void setParameters(HashMap<String, Object> parameters)
	{
		this.username = (String) parameters.get("username");
		this.profile = (Integer) parameters.get("profile");
		this.object = (String) parameters.get("object");
	}

	@Override
	public void execute() throws SQLException
	{
		prepareCall("{call sp_dot_INS_User_Profile(?,?,?)}");
		setString(1, this.username);
		setInt(2, this.profile);
		setString(3, this.object);
		executeUpdate();
	}

	/**
	 * Replaces the profile taken from the map; it takes effect only if called after setParameters
	 * and before execute.
	 */
	public void setProfile(Integer profile) {
		this.profile = profile;
	}
}
