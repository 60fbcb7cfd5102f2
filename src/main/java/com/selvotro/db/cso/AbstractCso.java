package com.selvotro.db.cso;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * The Class AbstractCso.
 */
public abstract class AbstractCso {

	/**
	 * Sets the cs parameter.
	 * 
	 * @param stmt
	 *            the new cs parameter
	 * @throws SQLException
	 *             the sQL exception
	 */
	public abstract void setCsParameter(CallableStatement stmt)
	        throws SQLException;

}
