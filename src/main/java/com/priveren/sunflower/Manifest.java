/*
 * Holds the permission name string used for JPush messages.
 */
package com.priveren.sunflower;

public final class Manifest {

    public static final class permission {

        //极光推送权限
        public static final String JPUSH_MESSAGE = "com.priveren.sunflower.permission.JPUSH_MESSAGE";
    }
}
