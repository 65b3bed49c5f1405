/*
 * Drives a WheelView's scroller animation with handler messages: each message advances the
 * scroller, feeds the change in y to doScroll, and is posted again until the scroller finishes.
 */
package com.priveren.sunflower.widget;

import android.os.Handler;
import android.os.Message;

class WheelScrollHandler extends Handler {
    final WheelView wheelView;

    WheelScrollHandler(WheelView wheelview) {
        wheelView = wheelview;
    }

    @Override
    public void handleMessage(Message message) {
        wheelView.scroller.computeScrollOffset();
        int currY = wheelView.scroller.getCurrY();
        // Previous minus current y: a downward flick makes the scroller's y fall and so gives a
        // positive delta, the same sign a downward drag passes to doScroll.
        int delta = wheelView.lastScrollY - currY;
        wheelView.lastScrollY = currY;
        if (delta != 0)
            wheelView.doScroll(delta);
        // Once within a pixel of the target, the scroller is forced to finish so the check below
        // ends the loop.
        if (Math.abs(currY - wheelView.scroller.getFinalY()) < 1)
            wheelView.scroller.forceFinished(true);
        // Re-posts the same what while running. When done, MESSAGE_SCROLL justifies and any other
        // message finishes scrolling.
        if (!wheelView.scroller.isFinished())
            wheelView.animationHandler.sendEmptyMessage(message.what);
        else if (message.what == WheelView.MESSAGE_SCROLL)
            wheelView.justify();
        else
            wheelView.finishScrolling();
    }
}
