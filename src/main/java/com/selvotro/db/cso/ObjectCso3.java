package com.selvotro.db.cso;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * The Class ObjectCso3.
 */
public class ObjectCso3 extends AbstractCso {

	/**
	 * One-based JDBC parameter position.
	 */
	private int parameterIndex;

	/**
	 * Converted by the driver to targetSqlType.
	 */
	private Object x;

	/**
	 * -1 means no type has been set; setTargetSqlType should be called before binding.
	 */
	private int targetSqlType = -1;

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
	public void setX(Object x) {
		this.x = x;
	}

	/**
	 * Sets the target sql type.
	 * 
	 * @param targetSqlType
	 *            the new target sql type
	 */
	public void setTargetSqlType(int targetSqlType) {
		this.targetSqlType = targetSqlType;
	}

	/*
	 * @see
	 * com.selvotro.db.cso.AbstractCso#setCsParameter(java.sql.CallableStatement
	 * )
	 */
	@Override
	public void setCsParameter(CallableStatement stmt) throws SQLException {
		// Passes targetSqlType as is, including -1 if it was never set.
		stmt.setObject(parameterIndex, x, targetSqlType);

	}

}
