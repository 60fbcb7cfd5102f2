package com.selvotro.db.cso;

/**
 * The Class AbstractCacheableCso.
 */
public abstract class AbstractCacheableCso extends AbstractCso {

	/**
	 * Subclasses fill a key template with this instance's value. Only types whose value has a
	 * short string form extend this class.
	 */
	public abstract void setLocalKey(String localKey);
}
