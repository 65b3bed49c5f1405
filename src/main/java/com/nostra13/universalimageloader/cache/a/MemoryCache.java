package com.nostra13.universalimageloader.cache.a;

/**
 * 
 * ClassName: MemoryCache
 */
public interface MemoryCache extends MemoryCacheAware {
}
