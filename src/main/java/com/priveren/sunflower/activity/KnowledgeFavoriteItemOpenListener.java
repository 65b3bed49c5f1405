/*
 * Swipe-list callback for the favorites screen. Opening an item leads to that position's detail,
 * if the click gate allows it.
 */
package com.priveren.sunflower.activity;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.widget.SwipeListCallbacksAdapter;

class KnowledgeFavoriteItemOpenListener extends SwipeListCallbacksAdapter {
	final KnowledgeFavoriteActivity activity;

	KnowledgeFavoriteItemOpenListener(KnowledgeFavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void openItem(int position) {
		// A rejected click drops the open with no fallback.
		if (DialogHelper.allowClick()) {
			// The opened position is used as an index into activity.listView.
			activity.openDetail(activity.listView, position);
		}
	}
}
