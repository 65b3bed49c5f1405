/*
 * Hides the soft keyboard once the watched view is dragged, while still letting the view handle
 * the touch normally.
 */
package com.priveren.sunflower.widget;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTouchListener implements View.OnTouchListener {
	final KnowledgeSearchView searchWidget;

	HideKeyboardTouchListener(KnowledgeSearchView searchWidget) {
		this.searchWidget = searchWidget;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_MOVE triggers the hide, so a plain tap (down then up) leaves the keyboard
		// showing.
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			InputMethodManager inputMethodManager = (InputMethodManager) searchWidget.getContext()
					.getSystemService(Activity.INPUT_METHOD_SERVICE);
			// Uses the search field's window token, which is why searchView in the search widget
			// is package-private; flags 0 sets no hide options.
			inputMethodManager.hideSoftInputFromWindow(
					searchWidget.searchView.getWindowToken(), 0);
		}
		// Do not consume the touch event
		return false;
	}
}
