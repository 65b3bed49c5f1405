/*
 * Callback a wheel fires when its selected index moves, with the old and new index.
 */
package com.priveren.sunflower.widget;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
