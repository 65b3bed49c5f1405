package com.priveren.sunflower;

/**
 * Holds the custom permission name as a string, prefixed with the app package.
 */
public final class Manifest$permission {
	
    //极光推送权限
    public static final String JPUSH_MESSAGE = "com.priveren.sunflower.permission.JPUSH_MESSAGE";	
}
