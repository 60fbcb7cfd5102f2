package com.selvotro.db.cso;

import java.io.Reader;
import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * The Class CharacterStreamCso.
 */
public class CharacterStreamCso extends AbstractCso {

	/**
	 * One-based JDBC parameter position.
	 */
	private int parameterIndex;

	/**
	 * Consumed by the driver when bound; the caller keeps ownership and closes it afterwards.
	 */
	private Reader reader;

	/**
	 * Length of the stream in characters, not bytes.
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
	 * Sets the reader.
	 * 
	 * @param reader
	 *            the new reader
	 */
	public void setReader(Reader reader) {
		this.reader = reader;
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
		// Binds the reader with the given character count.
		stmt.setCharacterStream(parameterIndex, reader, length);

	}

}
