/*
 * Closes the knowledge favorites screen when its back control is tapped, but only if
 * DialogHelper.allowClick() returns true.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class KnowledgeFavoriteBackClickListener implements View.OnClickListener {
	final KnowledgeFavoriteActivity activity;

	KnowledgeFavoriteBackClickListener(KnowledgeFavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (DialogHelper.allowClick()) {
			activity.finish();
		}
	}
}
