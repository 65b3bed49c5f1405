package com.nostra13.universalimageloader.cache.a.a;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.a.a_2;

import java.util.Collection;
import java.util.Comparator;

/**
 *
 * ClassName: a
 */
public class a implements a_2 {

	private final a_2 cache;
    /**
     * A compare result of 0 marks a cached key as equal to the incoming key, so that key is
     * removed before the store.
     */
    private final Comparator comparator;

    public a(a_2 cache, Comparator comparator) {
        this.cache = cache;
        this.comparator = comparator;
    }

    /**
     * Unchecked cast. A non-Bitmap stored in the wrapped cache throws here.
     */
    public Bitmap a(String key) {
        return (Bitmap) cache.a(key);
    }
    
    @Override
    public Object a(Object key) {
    	return a((String)key);
    }

    @Override
    public Collection a() {
        return cache.a();
    }

    @Override
    public boolean a(Object key, Object value) {
        // A non-String key or non-Bitmap value throws ClassCastException here.
        return a((String)key, (Bitmap) value);
    }

    /**
     * Removes the first cached key the comparator treats as equal to the given key, then stores the bitmap.
     */
    public boolean a(String key, Bitmap bitmap) {
        // The key scan and removal hold the wrapped cache's monitor. The store below runs after
        // the lock is released.
        synchronized (cache) {
            String keyToRemove = null;
            for (Object item : cache.a()) {
                String cacheKey = (String) item;
                if (comparator.compare(key, cacheKey) == 0) {
                    keyToRemove = cacheKey;
                    // Only the first matching key is removed. Any further equal keys stay in the
                    // cache.
                    break;
                }
            }
            if (keyToRemove != null) {
                cache.b(keyToRemove);
            }
        }
        // The bitmap is stored even when no equal key was found, and the wrapped cache's result is
        // returned as is.
        return cache.a(key, bitmap);
    }

    public Bitmap b(String key) {
        return (Bitmap) cache.b(key);
    }
    
    @Override
    public Object b(Object key) {
    	return b((String)key);
    }

    @Override
    public void b() {
        cache.b();
    }
}
