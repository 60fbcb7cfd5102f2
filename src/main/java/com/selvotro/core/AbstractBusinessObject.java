/*
 * Holds state shared by business objects: a DataSource, a parameter map and a map of named
 * DataBeans, plus logging helpers that all forward to the logger from AmbientValueObject.
 */
package com.selvotro.core;

import java.util.HashMap;

import javax.sql.DataSource;

public abstract class AbstractBusinessObject 
{

	protected DataSource ds;
	protected HashMap<String, Object> parameters = new HashMap<String, Object>();
	protected HashMap<String, DataBean> dataBeans = new HashMap<String, DataBean>();


	protected void logInfo(String s)
	{
		AmbientValueObject.getLogger().info(s);
	}

	protected void logWarn(String s)
	{
		AmbientValueObject.getLogger().warn(s);
	}

	protected void logWarn(String s, Throwable t)
	{
		AmbientValueObject.getLogger().warn(s, t);
	}


	protected void logError(String s)
	{
		AmbientValueObject.getLogger().error(s);
	}


	protected void logError(String s, Throwable t)
	{
		AmbientValueObject.getLogger().error(s, t);
	}


	public HashMap<String, Object> getParameters() 
	{
		return parameters;
	}

	public void setParameters(HashMap<String, Object> parameters) 
	{
		// Keeps the caller's map itself, so later changes the caller makes to that map are seen
		// here.
		this.parameters = parameters;
	}

}
