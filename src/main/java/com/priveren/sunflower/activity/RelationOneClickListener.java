/*
 * Marks the first relation button as chosen. The clicked button gets its selected background, the
 * other button is reset to its normal one, the status view shows the pregnancy relation text, and
 * the activity enables its confirm button. Tapping it again repeats the same settings with no
 * further change.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;

class RelationOneClickListener implements OnClickListener {
	final SettingOtherChildrenInfoActivity activity;
	final Button otherButton;
	final Button clickedButton;
	final TextView status;

	RelationOneClickListener(SettingOtherChildrenInfoActivity activity, Button otherButton,
			Button clickedButton, TextView status) {
		this.activity = activity;
		this.otherButton = otherButton;
		this.clickedButton = clickedButton;
		this.status = status;
	}

	@Override
	public void onClick(View v) {
		if (DialogHelper.allowClick()) {
			otherButton.setBackgroundResource(R.drawable.relation_two_normal);
			clickedButton.setBackgroundResource(R.drawable.relation_one_selected);
			status.setText(R.string.settingChildrenInfo_relationPregnancy);
			activity.enableConfirmButton();
		}
	}
}
