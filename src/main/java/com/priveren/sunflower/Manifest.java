package com.priveren.sunflower;

/**
 * Empty holder; the permission name constant is in Manifest$permission.
 */
public final class Manifest {
}
