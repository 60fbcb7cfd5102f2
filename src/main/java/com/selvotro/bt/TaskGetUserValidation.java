/*
 * Counts rows in dot_users whose username or email equals a given value, returning a single column
 * named "result"; "field" picks the column and "fieldData" gives the value.
 */
package com.selvotro.bt;

import com.selvotro.core.AbstractTaskSQL;
import com.selvotro.exceptions.DotRuntimeException;

import java.sql.SQLException;
import java.util.HashMap;

public class TaskGetUserValidation extends AbstractTaskSQL {
	private Integer field;
	private String fieldData;

	@SuppressWarnings("unchecked")
	@Override
	protected void setParameters(HashMap<String, Object> parameters) {
		field = (Integer) parameters.get("field");
		fieldData = (String) parameters.get("fieldData");
	}

	@Override
	protected void execute() throws DotRuntimeException, SQLException {
		String fieldSentence = "";
		// Code 1 compares username and code 2 compares email; any other code falls to a fixed
		// username condition, and a null field throws when the switch unboxes it.
		switch (field) {
		case 1: // Username
			fieldSentence = "WHERE username = '" + escapeSql(fieldData) + "'";
			break;
		case 2: // Email
			fieldSentence = "WHERE email = '" + escapeSql(fieldData) + "'";
			break;
		default:
			fieldSentence = "WHERE username = ''";
			break;
		}
		this
				.executeQuery("SELECT count(*) as result FROM dot_users "
						+ fieldSentence);
	}

	// Escapes backslashes and quotes of a value placed inside a quoted SQL literal
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}
