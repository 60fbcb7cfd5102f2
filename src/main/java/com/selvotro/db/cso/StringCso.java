package com.selvotro.db.cso;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.regex.Matcher;

/**
 * The Class StringCso.
 */
public class StringCso extends AbstractCacheableCso {

	/**
	 * One-based JDBC parameter position.
	 */
	private int parameterIndex;
	
	/**
	 * May be null, which binds as SQL NULL through setString.
	 */
	private String x;
	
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
	public void setX(String x) {
		this.x = x;
	}

	/* @see com.selvotro.db.cso.AbstractCso#setCsParameter(java.sql.CallableStatement) */
	@Override
	public void setCsParameter(CallableStatement stmt) throws SQLException {
		// The string is passed to the driver unchanged.
		stmt.setString(parameterIndex, x);
		
	}

	/* @see com.selvotro.db.cso.AbstractCacheableCso#setLocalKey(java.lang.String) */
	@Override
	public String setLocalKey(String localKey) {
		// Uses the first "?"; a null string renders as "null", the same as the literal text
		// "null". The value is taken literally, "$" and backslashes included.
		return localKey.replaceFirst("\\?",Matcher.quoteReplacement(String.valueOf(x)));
	}


}
