/*
 * Base class that gives subclasses a package-visible Context field to set.
 */
package com.priveren.sunflower.service;

import android.content.Context;

public class ContextHolder {

	Context context;
	
}
