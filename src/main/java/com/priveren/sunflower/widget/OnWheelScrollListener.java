package com.priveren.sunflower.widget;

public interface OnWheelScrollListener {

    /**
     * Each call receives the wheel, so one listener can serve several wheels.
     */
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
