package com.selvotro.db.cso;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * The Class TimestampCso3.
 */
public class TimestampCso3 extends AbstractCso {

	/**
	 * One-based JDBC parameter position.
	 */
	private int parameterIndex;
	
	private Timestamp x;
	
	/**
	 * Null by default, which leaves the zone to the driver.
	 */
	private Calendar cal = null;
	
	/**
	 * Sets the parameter index.
	 * 
	 * @param parameterIndex the new parameter index
	 */
	public void setParameterIndex(int parameterIndex) {
		this.parameterIndex = parameterIndex;
	}

	/**
	 * Sets the x.
	 * 
	 * @param x the new x
	 */
	public void setX(Timestamp x) {
		this.x = x;
	}

	/**
	 * Sets the cal.
	 * 
	 * @param cal the new cal
	 */
	public void setCal(Calendar cal) {
		this.cal = cal;
	}

	/* @see com.selvotro.db.cso.AbstractCso#setCsParameter(java.sql.CallableStatement) */
	@Override
	public void setCsParameter(CallableStatement stmt) throws SQLException {
		// The calendar supplies the zone the driver uses to build the timestamp.
		stmt.setTimestamp(parameterIndex, x, cal);
		
	}

}
