/*
 * Drives a view's height from a ValueAnimator: on each frame it writes the animated value into the
 * layout params and reapplies them.
 */
package com.priveren.sunflower.widget;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final ViewGroup.LayoutParams layoutParams;
	final View targetView;
	final SwipeListViewTouchListener touchListener;

	HeightUpdateListener(SwipeListViewTouchListener touchListener,
			ViewGroup.LayoutParams layoutParams, View target) {
		this.touchListener = touchListener;
		this.layoutParams = layoutParams;
		targetView = target;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The cast requires an animator producing Integer values, such as one built with ofInt;
		// other value types fail here.
		layoutParams.height = (Integer) animation.getAnimatedValue();
		// Changing the height field alone does not request a layout; setLayoutParams does, so the
		// new height shows on this frame.
		targetView.setLayoutParams(layoutParams);
	}

}
