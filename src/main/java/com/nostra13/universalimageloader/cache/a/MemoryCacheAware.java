package com.nostra13.universalimageloader.cache.a;

import java.util.Collection;

/**
 * Interface for simple caches
 */
@Deprecated
public interface MemoryCacheAware {

	/**
	 * @param key   Object
	 * @param value Object
	 * @return boolean
	 * @Description: Puts value into cache by key
	 */
	boolean put(Object key, Object value);

	/**
	 * @param key Object
	 * @return Object
	 */
	Object get(Object key);

	/**
	 * @param key Object
	 * @return Object
	 * @Description: Removes item by key
	 */
	Object remove(Object key);

	/**
	 * Removes every item from the cache.
	 */
	void clear();

	/**
	 * @return Collection
	 * @Description: Returns all keys of cache
	 */
	Collection keys();
}
