/*
 * Turns touch gestures on a WheelView into wheel scrolling. A down while a scroll runs stops the
 * scroller and clears queued messages, a drag scrolls by the finger's vertical distance, and a
 * fling starts the scroller and posts a MESSAGE_SCROLL message, which WheelScrollHandler then
 * keeps driving.
 */
package com.priveren.sunflower.widget;

import android.view.MotionEvent;

class WheelGestureListener extends android.view.GestureDetector.SimpleOnGestureListener {
    final WheelView wheelView;

    WheelGestureListener(WheelView wheelview) {
     wheelView = wheelview;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        if (wheelView.isScrollingPerformed) {
            wheelView.scroller.forceFinished(true);
            wheelView.clearMessages();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1,
                           float velocityX, float velocityY) {
        // The fling starts from the absolute scroll position: item index times item height plus
        // the partial offset, so item 3 at 40 px with offset 10 gives 130.
        wheelView.lastScrollY = wheelView.currentItem * wheelView.getItemHeight()
				+ wheelView.scrollingOffset;
        int maxY;
        int minY;
        // Cyclic wheels get an effectively unbounded range in both directions; other wheels stay
        // between 0 and the total height of all items.
        if (wheelView.isCyclic) {
            maxY = Integer.MAX_VALUE;
        } else {
            maxY = wheelView.adapter.getItemCount() * wheelView.getItemHeight();
        }
        if (wheelView.isCyclic) {
            minY = -maxY;
        } else {
            minY = 0;
        }
        // Velocity is negated and halved, so an upward fling (negative velocityY) makes y grow,
        // and at half speed.
        wheelView.scroller.fling(0, wheelView.lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
        // MESSAGE_SCROLL ends in justify once the fling finishes.
        wheelView.setNextMessage(WheelView.MESSAGE_SCROLL);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1,
                            float distanceX, float distanceY) {
        wheelView.startScrolling();
        // distanceY is the previous y minus the current y, so negating it gives a positive step
        // when the finger moves down.
        wheelView.doScroll((int) (-distanceY));
        return true;
    }
}
