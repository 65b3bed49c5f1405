/*
 * Flips the favorite state of the knowledge entry open in the detail screen. The model and
 * database are updated before the button is refreshed.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class KnowledgeFavoriteClickListener implements View.OnClickListener {
	final KnowledgeDetailActivity activity;

	KnowledgeFavoriteClickListener(KnowledgeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (DialogHelper.allowClick()) {
			// Subtracting from the model's state flips it, so 0 becomes 1 and 1 becomes 0.
			activity.favState = 1 - activity.knowledge.getFavState();
			activity.knowledge.setFavState(activity.favState);
			activity.knowledgeDao.updateFlag(activity.knowledge.getId(), activity.favState, "IsFav");
			activity.updateFavButton(activity.knowledge);
		}
	}
}
