package com.selvotro.core;

import java.util.HashMap;

/**
 * Base class for all DOT Tasks
 */

public abstract class AbstractTask
{	
	/**
	 * Each task reads its own typed fields from the map; the keys and value types are the contract
	 * with the caller.
	 */
	protected abstract void setParameters(HashMap<String, Object> parameters);

	protected DataBean dataBean = new DataBean();

	public DataBean getDataBean()
	{
		return this.dataBean;
	}
}
