package com.selvotro.db.cso;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Time;

/**
 * The Class TimeCso.
 */
public class TimeCso extends AbstractCacheableCso {

	/**
	 * One-based JDBC parameter position.
	 */
	private int parameterIndex;

	/**
	 * A java.sql.Time; String.valueOf renders it as hh:mm:ss.
	 */
	private Time x;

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

	/*
	 * @see
	 * com.selvotro.db.cso.AbstractCso#setCsParameter(java.sql.CallableStatement
	 * )
	 */
	@Override
	public void setCsParameter(CallableStatement stmt) throws SQLException {
		// Uses the driver's default time zone, unlike TimeCso3.
		stmt.setTime(parameterIndex, x);

	}

	/*
	 * @see
	 * com.selvotro.db.cso.AbstractCacheableCso#setLocalKey(java.lang.String)
	 */
	@Override
	public String setLocalKey(String localKey) {
		// Uses the first "?"; a null time renders as "null".
		return localKey.replaceFirst("\\?", String.valueOf(x));
	}

}
