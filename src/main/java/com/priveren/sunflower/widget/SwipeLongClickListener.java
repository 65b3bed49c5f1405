/*
 * Handles a long press on one list item. If choice mode is on, it toggles that item's choice only
 * while some position is touched (touchedPosition of 0 or more); otherwise it starts choice mode
 * at the item. Returns false, so the long click is reported as not consumed.
 */
package com.priveren.sunflower.widget;

import android.view.View;

class SwipeLongClickListener implements View.OnLongClickListener {
    final int position;
    final SwipeListViewTouchListener touchListener;
    SwipeLongClickListener(SwipeListViewTouchListener swipeListViewTouchListener, int i) {
        touchListener=swipeListViewTouchListener;
        position=i;
    }

    @Override
    public boolean onLongClick(View v) {
        if (touchListener.choiceModeEnabled) {
             if (touchListener.touchedPosition >= 0) {
            	 touchListener.toggleChoice(position);
             }
        } else {
        	 touchListener.startChoiceMode(position);
        }
        return false;
    }
}
