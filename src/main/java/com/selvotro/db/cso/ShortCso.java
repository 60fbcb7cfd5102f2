package com.selvotro.db.cso;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * The Class ShortCso.
 */
public class ShortCso extends AbstractCacheableCso {

	/**
	 * One-based JDBC parameter position.
	 */
	private int parameterIndex;
	
	/**
	 * Signed 16-bit value, range -32768 to 32767.
	 */
	private short x;
	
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
	public void setX(short x) {
		this.x = x;
	}

	/* @see com.selvotro.db.cso.AbstractCso#setCsParameter(java.sql.CallableStatement) */
	@Override
	public void setCsParameter(CallableStatement stmt) throws SQLException {
		// A primitive value, so this never binds SQL NULL.
		stmt.setShort(parameterIndex, x);
		
	}

	/* @see com.selvotro.db.cso.AbstractCacheableCso#setLocalKey(java.lang.String) */
	@Override
	public String setLocalKey(String localKey) {
		// Uses the first "?"; for example, -7 renders as "-7".
		return localKey.replaceFirst("\\?",String.valueOf(x));
	}


}
