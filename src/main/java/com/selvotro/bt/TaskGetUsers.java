package com.selvotro.bt;

import com.selvotro.core.AbstractTaskSQL;
import com.selvotro.exceptions.DotRuntimeException;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * This task takes the users data with the given status from DB
 * */
public class TaskGetUsers extends AbstractTaskSQL {
	// Parameters
	private short status;

	@SuppressWarnings("unchecked")
	@Override
	protected void setParameters(HashMap<String, Object> parameters) {
		// The value is cast to Short and unboxed into the primitive field. A missing "status"
		// throws NullPointerException, and a non-Short value throws ClassCastException.
		status = (Short) parameters.get("status");
	}

	@Override
	protected void execute() throws DotRuntimeException, SQLException {
		// Calls SP
		prepareCall("{call sp_dot_LST_Users(?)}");
		this.setShort(1, this.status);
		executeQuery();
	}

}
