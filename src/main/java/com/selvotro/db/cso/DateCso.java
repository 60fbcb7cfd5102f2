package com.selvotro.db.cso;

import java.sql.CallableStatement;
import java.sql.Date;
import java.sql.SQLException;

/**
 * The Class DateCso.
 */
public class DateCso extends AbstractCacheableCso {

	/**
	 * One-based JDBC parameter position.
	 */
	private int parameterIndex;

	/**
	 * A java.sql.Date; String.valueOf renders it as yyyy-mm-dd.
	 */
	private Date x;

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
	public void setX(Date x) {
		this.x = x;
	}

	/*
	 * @see
	 * com.selvotro.db.cso.AbstractCso#setCsParameter(java.sql.CallableStatement
	 * )
	 */
	@Override
	public void setCsParameter(CallableStatement stmt) throws SQLException {
		// Uses the driver's default time zone, unlike DateCso3.
		stmt.setDate(parameterIndex, x);

	}

	/*
	 * @see
	 * com.selvotro.db.cso.AbstractCacheableCso#setLocalKey(java.lang.String)
	 */
	@Override
	public String setLocalKey(String localKey) {
		// Uses the first "?"; a null date renders as "null".
		return localKey.replaceFirst("\\?", String.valueOf(x));
	}

}
