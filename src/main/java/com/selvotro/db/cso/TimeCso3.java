package com.selvotro.db.cso;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.util.Calendar;

/**
 * The Class TimeCso3.
 */
public class TimeCso3 extends AbstractCso {

	/**
	 * One-based JDBC parameter position.
	 */
	private int parameterIndex;

	private Time x;

	/**
	 * Null by default, which leaves the zone to the driver.
	 */
	private Calendar cal = null;

	/**
	 * Sets the parameter index.
	 * 
	 * @param parameterIndex
	 *            the new parameter index
	 */
	public void setParameterIndex(int parameterIndex) {
		this.parameterIndex = parameterIndex;
	}

	/**
	 * Sets the x.
	 * 
	 * @param x
	 *            the new x
	 */
	public void setX(Time x) {
		this.x = x;
	}

	/**
	 * Sets the cal.
	 * 
	 * @param cal
	 *            the new cal
	 */
	public void setCal(Calendar cal) {
		this.cal = cal;
	}

	/*
	 * @see
	 * com.selvotro.db.cso.AbstractCso#setCsParameter(java.sql.CallableStatement
	 * )
	 */
	@Override
	public void setCsParameter(CallableStatement stmt) throws SQLException {
		// The calendar supplies the zone the driver uses to build the time.
		stmt.setTime(parameterIndex, x, cal);

	}

}
