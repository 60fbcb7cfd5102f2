/*
 * Adds batch-step identity to a business object: a name, a show-stopper flag and a shared table of
 * process objects, with info and warning messages prefixed by the process and step names.
 */
package com.selvotro.core;

import java.util.Hashtable;

/**
 * Business Object to process batch process
 */

public abstract class AbstractBusinessObjectBatch extends AbstractBusinessObject {


	protected String name;
	protected boolean showStopper;
	protected Hashtable<String,Object> processObjects;
	private String processName;

	public AbstractBusinessObjectBatch(String processName) {
		this.processName = processName;
		// Both setters are abstract and run inside this constructor, before any subclass field
		// initializers, so they must not rely on subclass fields.
		setName();
		setShowStopper();
	}

	public String getName()
	{
		return this.name;
	}

	protected abstract void setName();

	public boolean isShowStopper()
	{
		return this.showStopper;
	}

	protected abstract void setShowStopper();

	public Hashtable<String,Object> getProcessObjects()
	{
		return this.processObjects;
	}

	public void setProcessObjects(Hashtable<String,Object> processObjects)
	{
		this.processObjects = processObjects;
	}

	public abstract short execute() throws Exception;

	private String getLogIndent()
	{
		// With process "nightly" and name "load" this gives "[nightly]--->[load] ".
		return "[" + this.processName + "]--->[" + this.name + "] ";
	}

	@Override
	protected void logInfo(String s)
	{
		super.logInfo(getLogIndent() + s);
	}

	@Override
	protected void logWarn(String s)
	{
		super.logWarn(getLogIndent() + s);
	}

	@Override
	protected void logWarn(String s, Throwable t)
	{
		super.logWarn(getLogIndent() + s, t);
	}

}
