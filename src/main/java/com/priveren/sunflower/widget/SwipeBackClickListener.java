/*
 * On click, asks the swipe callbacks to dismiss touchedPosition, read at click time rather than
 * when the listener was created.
 */
package com.priveren.sunflower.widget;

import android.view.View;

class SwipeBackClickListener implements View.OnClickListener {
	final SwipeListViewTouchListener touchListener;

	SwipeBackClickListener(SwipeListViewTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public void onClick(View v) {
		touchListener.swipeCallbacks.dismissPosition(touchListener.touchedPosition);
	}
}
