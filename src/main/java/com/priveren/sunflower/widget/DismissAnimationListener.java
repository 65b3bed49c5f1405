/*
 * Counts down the touch listener's pending dismiss animations as each one ends; when the shared
 * count reaches zero, it asks the touch listener to finish the pending dismisses, passing its own
 * position.
 */
package com.priveren.sunflower.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class DismissAnimationListener extends AnimatorListenerAdapter {
    final SwipeListViewTouchListener touchListener;
    final int position;

    DismissAnimationListener(SwipeListViewTouchListener touchlistener, int i) {
        touchListener = touchlistener;
        position = i;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        touchListener.pendingDismissCount = touchListener.pendingDismissCount - 1;
        // The position passed is the one belonging to whichever animation ends last.
        if (touchListener.pendingDismissCount == 0) {
            touchListener.finishPendingDismisses(position);
        }
    }
}
