/*
 * Captures one position and, when run, passes it to the touch listener's processPosition.
 */
package com.priveren.sunflower.widget;

class PositionRunnable implements Runnable {
	final int position;
	final SwipeListViewTouchListener touchListener;

	PositionRunnable(SwipeListViewTouchListener slv, int i) {
		touchListener=slv;
	    position=i;
	}

	@Override
	public void run() {
		touchListener.processPosition(position);
	}
}
