package com.selvotro.db.cso;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * The Class TimestampCso.
 */
public class TimestampCso extends AbstractCacheableCso {

	/**
	 * One-based JDBC parameter position.
	 */
	private int parameterIndex;
	
	/**
	 * Carries nanoseconds, which appear in its string form.
	 */
	private Timestamp x;
	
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

	/* @see com.selvotro.db.cso.AbstractCso#setCsParameter(java.sql.CallableStatement) */
	@Override
	public void setCsParameter(CallableStatement stmt) throws SQLException {
		// Uses the driver's default time zone, unlike TimestampCso3.
		stmt.setTimestamp(parameterIndex, x);
		
	}

	/* @see com.selvotro.db.cso.AbstractCacheableCso#setLocalKey(java.lang.String) */
	@Override
	public String setLocalKey(String localKey) {
		// Uses the first "?"; for example, 2000-01-01 00:00:00.0 renders with its fractional part.
		return localKey.replaceFirst("\\?",String.valueOf(x));
	}


}
