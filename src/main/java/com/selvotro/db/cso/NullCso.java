package com.selvotro.db.cso;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * The Class NullCso.
 */
public class NullCso extends AbstractCacheableCso {

	/**
	 * One-based JDBC parameter position.
	 */
	private int parameterIndex;
	
	/**
	 * A java.sql.Types constant that tells the driver the column type of the null.
	 */
	private int sqlType;
	
	/**
	 * Sets the parameter index.
	 * 
	 * @param parameterIndex the new parameter index
	 */
	public void setParameterIndex(int parameterIndex) {
		this.parameterIndex = parameterIndex;
	}

	/**
	 * Sets the sql type.
	 * 
	 * @param sqlType the new sql type
	 */
	public void setSqlType(int sqlType) {
		this.sqlType = sqlType;
	}

	/* @see com.selvotro.db.cso.AbstractCso#setCsParameter(java.sql.CallableStatement) */
	@Override
	public void setCsParameter(CallableStatement stmt) throws SQLException {
		// Binds SQL NULL typed by sqlType.
		stmt.setNull(parameterIndex, sqlType);
	}

	/* @see com.selvotro.db.cso.AbstractCacheableCso#setLocalKey(java.lang.String) */
	@Override
	public String setLocalKey(String localKey) {
		// The key gets the type code, not a value, so all nulls of the same type produce the same
		// key.
		return localKey.replaceFirst("\\?",String.valueOf(sqlType));
	}

}
