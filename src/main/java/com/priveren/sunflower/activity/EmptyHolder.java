/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.priveren.sunflower.activity;

class EmptyHolder {
}
