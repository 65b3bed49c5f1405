/*
 * On a click that DialogHelper.allowClick() permits, hides HomeActivity's knowledge dot and then
 * opens KnowledgeLibActivity. A rejected click leaves the dot visible.
 */
package com.priveren.sunflower.activity;

import android.content.Intent;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class KnowledgeLibClickListener implements View.OnClickListener {
	final HomeActivity activity;

	KnowledgeLibClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (!DialogHelper.allowClick()) {
			return;
		} else {
			// INVISIBLE hides knowledgeDot but keeps its layout space before the library opens.
			activity.knowledgeDot.setVisibility(View.INVISIBLE);
			Intent intent = new Intent(activity, KnowledgeLibActivity.class);
			activity.startActivity(intent);
		}
	}
}
