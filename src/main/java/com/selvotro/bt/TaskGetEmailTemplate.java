/*
 * Runs sp_dot_LST_Email_Template as a query with the Integer read from "emailTemplate"; the rows
 * are left for the caller to read.
 */
package com.selvotro.bt;

import com.selvotro.core.AbstractTaskSQL;

import java.sql.SQLException;
import java.util.HashMap;

public class TaskGetEmailTemplate extends AbstractTaskSQL {
	private Integer emailTemplate;

	@SuppressWarnings("unchecked")
	@Override
	protected void setParameters(HashMap<String, Object> parameters) {
		emailTemplate = (Integer) parameters.get("emailTemplate");
	}

	@Override
	public void execute() throws SQLException {
		prepareCall("{call sp_dot_LST_Email_Template(?)}");
		this.setInt(1, emailTemplate);
		executeQuery();
	}

}
