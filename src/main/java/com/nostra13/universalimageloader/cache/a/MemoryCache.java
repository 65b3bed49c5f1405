package com.nostra13.universalimageloader.cache.a;

import com.nostra13.universalimageloader.cache.memory.MemoryCacheAware;

/**
 * 
 * ClassName: MemoryCache
 */
public interface MemoryCache extends MemoryCacheAware {
}
