package com.nostra13.universalimageloader.cache.a;

/**
 * 
 * ClassName: a_2
 */
public interface a_2 extends b {
}
