package com.selvotro.db.cso;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * The Class NullCso3.
 */
public class NullCso3 extends AbstractCacheableCso {

	/**
	 * One-based JDBC parameter position.
	 */
	private int parameterIndex;

	/**
	 * Fully qualified SQL type name, used for user-defined or REF types; it stays null when not
	 * set.
	 */
	private String typeName = null;

	/**
	 * A java.sql.Types constant.
	 */
	private int sqlType;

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
	 * Sets the type name.
	 * 
	 * @param typeName
	 *            the new type name
	 */
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * Sets the sql type.
	 * 
	 * @param sqlType
	 *            the new sql type
	 */
	public void setSqlType(int sqlType) {
		this.sqlType = sqlType;
	}

	/*
	 * @see
	 * com.selvotro.db.cso.AbstractCso#setCsParameter(java.sql.CallableStatement
	 * )
	 */
	@Override
	public void setCsParameter(CallableStatement stmt) throws SQLException {
		// The three-argument form lets the driver resolve user-defined types by typeName.
		stmt.setNull(parameterIndex, sqlType, typeName);
	}

	/*
	 * @see
	 * com.selvotro.db.cso.AbstractCacheableCso#setLocalKey(java.lang.String)
	 */
	@Override
	public String setLocalKey(String localKey) {
		// Only sqlType goes into the key; typeName does not, so nulls that differ only by type
		// name produce the same key.
		return localKey.replaceFirst("\\?", String.valueOf(sqlType));
	}

}
