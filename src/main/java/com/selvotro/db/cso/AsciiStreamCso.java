package com.selvotro.db.cso;

import java.io.InputStream;
import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * The Class AsciiStreamCso.
 */
public class AsciiStreamCso extends AbstractCso {

	/**
	 * One-based position of the placeholder in the call, as JDBC counts parameters.
	 */
	private int parameterIndex;

	/**
	 * The stream is read by the driver when the statement runs, not when it is stored here, so it
	 * must stay open until then.
	 */
	private InputStream x;

	/**
	 * Number of bytes the driver reads from the stream.
	 */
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
		// Binds whatever fields were last set; an unset index stays 0, which JDBC rejects.
		stmt.setAsciiStream(parameterIndex, x, length);

	}

}
