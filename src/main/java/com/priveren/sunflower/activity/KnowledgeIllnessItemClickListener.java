/*
 * Opens the detail for an illness list item. The adapter, the tapped position and a fixed 3 go to
 * the activity's openKnowledgeDetail.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.widget.AdapterView;

import com.priveren.sunflower.Utility.DialogHelper;

class KnowledgeIllnessItemClickListener implements AdapterView.OnItemClickListener {
	final KnowledgeIllnessActivity activity;

	KnowledgeIllnessItemClickListener(KnowledgeIllnessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		if (DialogHelper.allowClick()) {
			activity.openKnowledgeDetail(adapterView, position, 3);
		}
	}
}
