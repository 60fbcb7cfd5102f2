package com.selvotro.db.cso;

import com.selvotro.exceptions.DotSQLNotSuportedOutputParameterTypeException;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * The Class OutputParameterCso.
 */
public class OutputParameterCso extends AbstractCso {

	/**
	 * One-based position of the output parameter to register.
	 */
	private int parameterIndex;

	/**
	 * Only Types.INTEGER or Types.BIGINT ever get past setType; the default is 0.
	 */
	private int type;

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
	 * Sets the type.
	 * 
	 * @param type
	 *            the new type
	 * @throws DotSQLNotSuportedOutputParameterTypeException
	 *             the dot sql not suported output parameter type exception
	 */
	public void setType(int type)
	        throws DotSQLNotSuportedOutputParameterTypeException {

		// Rejects any other type, leaving the earlier value unchanged.
		if (type == Types.INTEGER || type == Types.BIGINT)
			this.type = type;
		else
			throw new DotSQLNotSuportedOutputParameterTypeException();

	}

	/*
	 * @see
	 * com.selvotro.db.cso.AbstractCso#setCsParameter(java.sql.CallableStatement
	 * )
	 */
	@Override
	public void setCsParameter(CallableStatement stmt) throws SQLException {
		// If setType was never called, type is 0 and the final branch throws.
		if (type == Types.INTEGER)
			stmt.registerOutParameter(parameterIndex, Types.INTEGER);
		else if (type == Types.BIGINT)
			stmt.registerOutParameter(parameterIndex, Types.BIGINT);
		else
			throw new DotSQLNotSuportedOutputParameterTypeException();

	}

}
