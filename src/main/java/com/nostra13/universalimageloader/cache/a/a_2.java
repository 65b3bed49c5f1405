package com.nostra13.universalimageloader.cache.a;

import com.nostra13.universalimageloader.cache.memory.MemoryCacheAware;

/**
 * 
 * ClassName: a_2
 */
public interface a_2 extends MemoryCacheAware {
}
