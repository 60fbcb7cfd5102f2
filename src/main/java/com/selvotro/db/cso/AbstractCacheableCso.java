package com.selvotro.db.cso;

/**
 * The Class AbstractCacheableCso.
 */
public abstract class AbstractCacheableCso extends AbstractCso {

	/**
	 * Subclasses return the key template with this instance's value in place of its first "?".
	 * Only types whose value has a short string form extend this class.
	 */
	public abstract String setLocalKey(String localKey);
}
