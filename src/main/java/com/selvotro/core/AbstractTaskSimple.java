package com.selvotro.core;

import com.selvotro.exceptions.DotRuntimeException;

import java.util.HashMap;

/**
 * Manages the control flow of a subcontroller that do not execute SQL queries.
 */
public abstract class AbstractTaskSimple extends AbstractTask {

	/**
	 * Executes the method contained in the calling class.
	 * 
	 * @param parameters
	 *            parameters from which the application retrieve the data.
	 * @return the data retrieved.
	 * @throws DotRuntimeException
	 *             throws this framework exception when there's any kind of
	 *             problems during the flow.
	 */
	public DataBean execute(HashMap<String, Object> parameters) throws DotRuntimeException {
		// Parameters must be set before execute() runs since the subclass reads them there.
		setParameters(parameters);
		execute();
		return dataBean;
	}

	/**
	 * All the Task's logic pasted to calling method
	 * 
	 * @throws DotRuntimeException
	 *             throws this framework exception when there's any kind of
	 *             problems during the flow.
	 */
	protected abstract void execute() throws DotRuntimeException;
}
