package com.selvotro.db.cso;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * The Class BooleanCso.
 */
public class BooleanCso extends AbstractCacheableCso {

	/**
	 * One-based JDBC parameter position; 0 until set.
	 */
	private int parameterIndex;
	
	/**
	 * Defaults to false when setX is never called.
	 */
	private boolean x;
	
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
	public void setX(boolean x) {
		this.x = x;
	}

	/* @see com.selvotro.db.cso.AbstractCso#setCsParameter(java.sql.CallableStatement) */
	@Override
	public void setCsParameter(CallableStatement stmt) throws SQLException {
		// Binds the primitive, so this type cannot bind SQL NULL.
		stmt.setBoolean(parameterIndex, x);
		
	}

	/* @see com.selvotro.db.cso.AbstractCacheableCso#setLocalKey(java.lang.String) */
	@Override
	public String setLocalKey(String localKey) {
		// Uses the first "?"; the value renders as "true" or "false".
		return localKey.replaceFirst("\\?",String.valueOf(x));
	}


}
