/*
 * Inserts a user through sp_dot_INS_User, binding the username, first name, last name and email
 * from the parameter map plus a status.
 */
package com.selvotro.bt;

import com.selvotro.core.AbstractTaskSQL;
import com.selvotro.core.AmbientValueObject;

import java.sql.SQLException;
import java.util.HashMap;

public class TaskInsUser extends AbstractTaskSQL {
	// Parameters
	private String username;
	private String firstName;
	private String lastName;
	private String email;
	private Short status;

	@SuppressWarnings("unchecked")
	@Override
	protected void setParameters(HashMap<String, Object> parameters) {
		this.username = (String) parameters.get("username");
		this.firstName = (String) parameters.get("firstName");
		this.lastName = (String) parameters.get("lastName");
		this.email = (String) parameters.get("email");
		// Status is always set to uninitialized whatever the map holds, which is the only status
		// for which the activation page goes on to set a password.
		this.status = AmbientValueObject.C_USER_STATUS_UNINITIALIZED;
	}

	@Override
	public void execute() throws SQLException {
		// Call SP
		prepareCall("{call sp_dot_INS_User(?,?,?,?,?)}");
		this.setString(1, username);
		this.setString(2, firstName);
		this.setString(3, lastName);
		this.setString(4, email);
		this.setShort(5, this.status);
		this.executeUpdate();
	}
}
