/*
 * Holds one row view for an animation and, when that animation ends, passes it to
 * SwipeListViewTouchListener.setViewGroupEnabled with true; the view must be a ViewGroup or the
 * cast fails.
 */
package com.priveren.sunflower.widget;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class SwipeResetAnimationListener extends AnimatorListenerAdapter {
    final SwipeListViewTouchListener touchListener;
    final View view;

    SwipeResetAnimationListener(SwipeListViewTouchListener swipetouchListener, View v) {
        touchListener = swipetouchListener;
        view = v;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Re-enables the row's children once the animation ends.
        SwipeListViewTouchListener.setViewGroupEnabled((ViewGroup) view, true);
    }
}
