package com.selvotro.db.cso;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * The Class ByteCso.
 */
public class ByteCso extends AbstractCacheableCso {

	/**
	 * One-based JDBC parameter position.
	 */
	private int parameterIndex;
	
	/**
	 * Signed byte, range -128 to 127.
	 */
	private byte x;
	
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
	public void setX(byte x) {
		this.x = x;
	}

	/* @see com.selvotro.db.cso.AbstractCso#setCsParameter(java.sql.CallableStatement) */
	@Override
	public void setCsParameter(CallableStatement stmt) throws SQLException {
		// A primitive value, so this never binds SQL NULL.
		stmt.setByte(parameterIndex, x);
		
	}

	/* @see com.selvotro.db.cso.AbstractCacheableCso#setLocalKey(java.lang.String) */
	@Override
	public String setLocalKey(String localKey) {
		// Uses the first "?"; for example, -5 renders as "-5".
		return localKey.replaceFirst("\\?",String.valueOf(x));
	}

}
