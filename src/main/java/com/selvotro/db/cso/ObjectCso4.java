package com.selvotro.db.cso;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * The Class ObjectCso4.
 */
public class ObjectCso4 extends AbstractCso {

	/** The parameter index. */
	private int parameterIndex;

	/** The x. */
	private Object x;

	/** The target sql type. */
	private int targetSqlType = -1;

	/** The scale. */
	private int scale = -1;

	/**
	 * Sets the parameter index.
	 * 
	 * @param parameterIndex
	 *            the new parameter index
	 */
	public void setParameterIndex(int parameterIndex) {
		// One-based JDBC parameter position.
		this.parameterIndex = parameterIndex;
	}

	/**
	 * Sets the x.
	 * 
	 * @param x
	 *            the new x
	 */
	public void setX(Object x) {
		// Converted by the driver to targetSqlType using scale.
		this.x = x;
	}

	/**
	 * Sets the target sql type.
	 * 
	 * @param targetSqlType
	 *            the new target sql type
	 */
	public void setTargetSqlType(int targetSqlType) {
		// -1 until set; set it before binding.
		this.targetSqlType = targetSqlType;
	}

	/**
	 * Sets the scale.
	 * 
	 * @param scale
	 *            the new scale
	 */
	public void setScale(int scale) {
		// Digits after the decimal point for DECIMAL and NUMERIC values, and the length for stream
		// types. -1 until set.
		this.scale = scale;
	}

	/*
	 * @see
	 * com.selvotro.db.cso.AbstractCso#setCsParameter(java.sql.CallableStatement
	 * )
	 */
	@Override
	public void setCsParameter(CallableStatement stmt) throws SQLException {
		// Passes targetSqlType and scale as stored, including the -1 defaults.
		stmt.setObject(parameterIndex, x, targetSqlType, scale);

	}

}
