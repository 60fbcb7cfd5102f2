package com.selvotro.db.cso;

import java.io.InputStream;
import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * Binds a byte stream parameter whose length is given up front.
 */
public class BinaryStreamCso extends AbstractCso {

	/**
	 * One-based JDBC parameter position.
	 */
	private int parameterIndex;

	/**
	 * Read by the driver only at bind or execute time, so the caller keeps ownership and must not
	 * close it early.
	 */
	private InputStream x;

	private int length;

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
	public void setX(InputStream x) {
		this.x = x;
	}

	/**
	 * Sets the length.
	 * 
	 * @param length
	 *            the new length
	 */
	public void setLength(int length) {
		this.length = length;
	}

	/*
	 * @see
	 * com.selvotro.db.cso.AbstractCso#setCsParameter(java.sql.CallableStatement
	 * )
	 */
	@Override
	public void setCsParameter(CallableStatement stmt) throws SQLException {
		// The driver reads exactly length bytes from the stream.
		stmt.setBinaryStream(parameterIndex, x, length);

	}

}
