package com.selvotro.db.cso;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * The Class BigDecimalCso.
 */
public class BigDecimalCso extends AbstractCacheableCso {

	/**
	 * One-based JDBC parameter position; the default 0 is not a valid position.
	 */
	private int parameterIndex;

	/**
	 * May be null; it is passed to the driver as given.
	 */
	private BigDecimal x;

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
	public void setX(BigDecimal x) {
		this.x = x;
	}

	/*
	 * @see
	 * com.selvotro.db.cso.AbstractCso#setCsParameter(java.sql.CallableStatement
	 * )
	 */
	@Override
	public void setCsParameter(CallableStatement stmt) throws SQLException {
		// Binds the value at the stored position each time it is called, so one instance can be
		// reused across executions.
		stmt.setBigDecimal(parameterIndex, x);

	}

	/*
	 * @see
	 * com.selvotro.db.cso.AbstractCacheableCso#setLocalKey(java.lang.String)
	 */
	@Override
	public String setLocalKey(String localKey) {
		// Uses the first "?" in the key; String.valueOf gives "null" for a null value.
		return localKey.replaceFirst("\\?", String.valueOf(x));
	}

}
