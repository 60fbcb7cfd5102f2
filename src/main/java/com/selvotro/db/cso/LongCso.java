package com.selvotro.db.cso;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * The Class LongCso.
 */
public class LongCso extends AbstractCacheableCso {

	/**
	 * One-based JDBC parameter position.
	 */
	private int parameterIndex;
	
	/**
	 * Defaults to 0 when setX is never called.
	 */
	private long x;
	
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
	public void setX(long x) {
		this.x = x;
	}

	/* @see com.selvotro.db.cso.AbstractCso#setCsParameter(java.sql.CallableStatement) */
	@Override
	public void setCsParameter(CallableStatement stmt) throws SQLException {
		// A primitive value, so this never binds SQL NULL.
		stmt.setLong(parameterIndex, x);
		
	}

	/* @see com.selvotro.db.cso.AbstractCacheableCso#setLocalKey(java.lang.String) */
	@Override
	public String setLocalKey(String localKey) {
		// Uses the first "?"; the full 64-bit value is rendered in decimal.
		return localKey.replaceFirst("\\?",String.valueOf(x));
	}


}
