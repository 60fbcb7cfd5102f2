/*
 * Searches users by partial username, first name, last name and email plus an exact status,
 * joining dot_users to dot_user_status for each status description; getQuerySecuence appends one
 * AND condition per filled filter.
 */
package com.selvotro.bt;

import com.selvotro.core.AbstractTaskSQL;

import java.sql.SQLException;
import java.util.HashMap;

public class TaskSearchUsersResult extends AbstractTaskSQL {
	// Parameters
	private String username;
	private String firstName;
	private String lastName;
	private String email;
	private String status;

	@SuppressWarnings("unchecked")
	@Override
	protected void setParameters(HashMap<String, Object> parameters) {
		username = (String) parameters.get("username");
		firstName = (String) parameters.get("firstName");
		lastName = (String) parameters.get("lastName");
		email = (String) parameters.get("email");
		status = (String) parameters.get("status");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void execute() throws SQLException {
		this
				.executeQuery("SELECT username, password, first_name, last_name, email,dot_user_status.status as status,"
						+ " description FROM dot_users, dot_user_status "
						+ "WHERE dot_users.status = dot_user_status.status "
						+ getQuerySecuence());
	}

	/**
	 * Null or empty filters add nothing, so with none every user is listed. Example: username
	 * "ann" with status "ALL" gives only "AND username LIKE '%ann%' ", since "all" in any case
	 * skips the status filter.
	 */
	private String getQuerySecuence() {
		String secuence = "";
		if (username != null && !username.equals("")) {
			secuence += "AND username LIKE '%" + escapeSql(username) + "%' ";
		}
		if (firstName != null && !firstName.equals("")) {
			secuence += "AND first_name LIKE '%" + escapeSql(firstName) + "%' ";
		}
		if (lastName != null && !lastName.equals("")) {
			secuence += "AND last_name LIKE '%" + escapeSql(lastName) + "%' ";
		}
		if (email != null && !email.equals("")) {
			secuence += "AND email LIKE '%" + escapeSql(email) + "%' ";
		}
		if (status != null && !status.equals("")
				&& !status.equalsIgnoreCase("all")) {
			secuence += "AND dot_user_status.status = '" + escapeSql(status) + "' ";
		}
		return secuence;

	}

	// Escapes backslashes and quotes of a value placed inside a quoted SQL literal
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled before quotes, so O'Neil becomes O''Neil; % and _ in a value are
		// kept and act as LIKE wildcards.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}
