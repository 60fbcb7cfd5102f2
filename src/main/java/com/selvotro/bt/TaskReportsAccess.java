/*
 * Builds a count of dot_user_logs entries between "date1" and "date2", both ends included, grouped
 * per hour of day or per weekday, and runs the assembled text as a query.
 */
package com.selvotro.bt;

import com.selvotro.core.AbstractTaskSQL;

import java.sql.SQLException;
import java.util.HashMap;

public class TaskReportsAccess extends AbstractTaskSQL {

	/**
	 * Never cleared, so a second execute on the same instance appends to the earlier query text.
	 */
	private StringBuffer query = new StringBuffer();
	private String report;
	private String date1;
	private String date2;

	@SuppressWarnings("unchecked")
	@Override
	protected void setParameters(HashMap<String, Object> parameters) {
		report = (String) parameters.get("report");
		date1 = (String) parameters.get("date1");
		date2 = (String) parameters.get("date2");
	}

	@Override
	public void execute() throws SQLException {
		// Report names match ignoring case; any other name runs no query, and a null name throws.
		if (report.equalsIgnoreCase("userAccPerHour")) {
			query.append("SELECT HOUR(date_time) AS hour, COUNT(*) AS value ");
			query.append("FROM dot_user_logs ");
			query.append("WHERE date_time >= '" + escapeSql(date1) + "' ");
			query.append("AND date_time <= '" + escapeSql(date2) + "' ");
			query.append("GROUP BY HOUR(date_time) ");
			this.executeQuery(query.toString());
		} else if (report.equalsIgnoreCase("userAccPerDay")) {
			query.append("SELECT DATE_FORMAT(date_time, '%a') AS day, count(1) AS value ");
			query.append("FROM dot_user_logs ");
			query.append("WHERE date_time >= '" + escapeSql(date1) + "' ");
			query.append("AND date_time <= '" + escapeSql(date2) + "' ");
			// Groups on the abbreviated weekday name in the first column; DAYOFWEEK orders the
			// days starting from Sunday.
			query.append("GROUP BY 1 ");
			query.append("ORDER BY DAYOFWEEK(date_time); ");
			this.executeQuery(query.toString());
		}
	}

	// Escapes backslashes and quotes of a value placed inside a quoted SQL literal
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}
