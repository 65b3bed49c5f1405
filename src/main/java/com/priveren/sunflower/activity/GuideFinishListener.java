/*
 * Finishes the GuideActivity held by the given GuidePagerAdapter when a click passes
 * DialogHelper.allowClick(), which closes the guide.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class GuideFinishListener implements View.OnClickListener {
	final GuidePagerAdapter adapter;

	GuideFinishListener(GuidePagerAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		if (!DialogHelper.allowClick()) {
			return;
		} else {
			adapter.activity.finish();
		}
	}
}
