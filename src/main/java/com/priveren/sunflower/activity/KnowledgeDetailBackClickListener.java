/*
 * Leaves the knowledge detail screen through finishWithResult() when its back control is tapped
 * and DialogHelper.allowClick() permits it.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class KnowledgeDetailBackClickListener implements View.OnClickListener {
	final KnowledgeDetailActivity activity;

	KnowledgeDetailBackClickListener(KnowledgeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (DialogHelper.allowClick()) {
			activity.finishWithResult();
		}
	}
}
