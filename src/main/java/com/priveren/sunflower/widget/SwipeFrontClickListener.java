/*
 * On click, asks the swipe callbacks to open touchedPosition, read at click time rather than when
 * the listener was created.
 */
package com.priveren.sunflower.widget;

import android.view.View;

class SwipeFrontClickListener implements View.OnClickListener {
	final SwipeListViewTouchListener touchListener;

	SwipeFrontClickListener(SwipeListViewTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public void onClick(View v) {
		touchListener.swipeCallbacks.openItem(touchListener.touchedPosition);
	}
}
