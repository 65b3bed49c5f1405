/*
 * Wraps another MemoryCache so that keys a Comparator judges equal replace each other. On put, it
 * scans the wrapped cache's keys and removes the first one that compares as 0 against the new key,
 * then stores the bitmap under the new key. Every other operation passes straight through to the
 * wrapped cache, casting keys to String and values to Bitmap.
 */
package com.nostra13.universalimageloader.cache.a.a;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.a.MemoryCache;

import java.util.Collection;
import java.util.Comparator;

/**
 *
 * ClassName: FuzzyKeyMemoryCache
 */
public class FuzzyKeyMemoryCache implements MemoryCache {

	private final MemoryCache cache;
    private final Comparator comparator;

    public FuzzyKeyMemoryCache(MemoryCache cache, Comparator comparator) {
        this.cache = cache;
        this.comparator = comparator;
    }

    public Bitmap get(String key) {
        return (Bitmap) cache.get(key);
    }
    
    @Override
    public Object get(Object key) {
    	return get((String)key);
    }

    @Override
    public Collection keys() {
        return cache.keys();
    }

    @Override
    public boolean put(Object key, Object value) {
        return put((String)key, (Bitmap) value);
    }

    /**
     * Removes the first cached key the comparator treats as equal to the given key, then stores the bitmap.
     */
    public boolean put(String key, Bitmap bitmap) {
        // Locking on the wrapped cache keeps the key scan and the removal together; the put at the
        // end runs after the lock is released.
        synchronized (cache) {
            String keyToRemove = null;
            for (Object item : cache.keys()) {
                String cacheKey = (String) item;
                // The new key is always the comparator's first argument. With a comparator that
                // ignores a size suffix, putting "a_100" after "a_50" removes "a_50".
                if (comparator.compare(key, cacheKey) == 0) {
                    keyToRemove = cacheKey;
                    // Only the first match is removed, even if several cached keys compare equal
                    // to the new key.
                    break;
                }
            }
            if (keyToRemove != null) {
                cache.remove(keyToRemove);
            }
        }
        return cache.put(key, bitmap);
    }

    public Bitmap remove(String key) {
        return (Bitmap) cache.remove(key);
    }
    
    @Override
    public Object remove(Object key) {
    	return remove((String)key);
    }

    @Override
    public void clear() {
        cache.clear();
    }
}
