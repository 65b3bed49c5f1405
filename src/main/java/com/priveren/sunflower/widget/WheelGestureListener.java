package com.priveren.sunflower.widget;

import android.view.MotionEvent;

class WheelGestureListener extends android.view.GestureDetector.SimpleOnGestureListener {
    final WheelView wheelView;

    WheelGestureListener(WheelView wheelview) {
     wheelView = wheelview;
    }

    /**
     * Consumes the down event only while a scroll is running. It stops the fling and drops pending
     * handler messages so the wheel halts under the finger.
     */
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
                           float f, float f1) {
        // Absolute pixel position at the start of the fling, which the handler diffs against.
        wheelView.lastScrollY = wheelView.currentItem * wheelView.getItemHeight()
				+ wheelView.scrollingOffset;
        int i;
        int j;
        // A cyclic wheel has effectively unbounded limits (±Integer.MAX_VALUE). Otherwise it is
        // bounded by 0 and itemCount × itemHeight.
        if (wheelView.isCyclic) {
            i = Integer.MAX_VALUE;
        } else {
            i = wheelView.adapter.getItemCount() * wheelView.getItemHeight();
        }
        if (wheelView.isCyclic) {
            j = -i;
        } else {
            j = 0;
        }
        // Velocity is inverted and halved, so 3000 px/s becomes -1500.
        wheelView.scroller.fling(0, wheelView.lastScrollY, 0, (int) -f1 / 2, 0, 0, j, i);
        // MESSAGE_SCROLL ends in justify once the fling finishes.
        wheelView.setNextMessage(WheelView.MESSAGE_SCROLL);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1,
                            float f, float f1) {
        wheelView.startScrolling();
        // The scroll distance is inverted to match content movement.
        wheelView.doScroll((int) (-f1));
        return true;
    }
}
