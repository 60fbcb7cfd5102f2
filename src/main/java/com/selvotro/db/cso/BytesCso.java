package com.selvotro.db.cso;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * The Class BytesCso.
 */
public class BytesCso extends AbstractCso {

	/**
	 * One-based JDBC parameter position.
	 */
	private int parameterIndex;

	/**
	 * The array is stored by reference, so later changes to it show up at bind time.
	 */
	private byte[] x;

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
	public void setX(byte[] x) {
		this.x = x;
	}

	/*
	 * @see
	 * com.selvotro.db.cso.AbstractCso#setCsParameter(java.sql.CallableStatement
	 * )
	 */
	@Override
	public void setCsParameter(CallableStatement stmt) throws SQLException {
		// This class is not cacheable, so byte arrays never become part of a key.
		stmt.setBytes(parameterIndex, x);

	}

}
