/*
 * On an allowed click, closes its dialog, saves the shop score "true" through HomeActivity, and
 * opens the evaluation page with an ACTION_VIEW intent.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class OpenEvaluationSiteListener implements View.OnClickListener {
	final HomeActivity activity;
	final Dialog dialog;

	OpenEvaluationSiteListener(HomeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (!DialogHelper.allowClick()) {
			return;
		} else {
			dialog.dismiss();
			activity.saveShopScore("true");
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			// The platformid query value is whatever getChannel() returns, appended directly to
			// the address string.
			Uri content_url = Uri
					.parse("https://evaluation.example/api/evaluate?platformid="
							+ activity.getChannel());
			intent.setData(content_url);
			activity.startActivity(intent);
		}
	}
}
