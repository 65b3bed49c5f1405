package com.nostra13.universalimageloader.cache.memory;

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
	boolean a(Object key, Object value);

	/**
	 * @param key Object
	 * @return Object
	 */
	Object a(Object key);

	/**
	 * @param key Object
	 * @return Object
	 * @Description: Removes item by key
	 */
	Object b(Object key);

	/**
	 * This differs from b(Object), which removes by key, only in having no arguments.
	 */
	void b();

	/**
	 * @return Collection
	 * @Description: Returns all keys of cache
	 */
	Collection a();
}
