/*
 * Flips the liked state of the knowledge entry open in the detail screen. The order is: model,
 * then database, then toggleLike, then the button refresh.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class KnowledgeAgreeClickListener implements View.OnClickListener {
	final KnowledgeDetailActivity activity;

	KnowledgeAgreeClickListener(KnowledgeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (DialogHelper.allowClick()) {
			// Subtracting from 1 flips 0 to 1 and 1 to 0. It is based on the model's state, not on
			// activity.agreeState.
			activity.agreeState = 1 - activity.knowledge.getAgreeState();
			activity.knowledge.setAgreeState(activity.agreeState);
			activity.knowledgeDao.updateFlag(activity.knowledge.getId(), activity.agreeState, "IsAgree");
			activity.toggleLike(activity.knowledge);
			activity.updateLikeButton(activity.knowledge);
		}
	}
}
