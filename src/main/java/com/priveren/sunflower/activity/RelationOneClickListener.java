package com.priveren.sunflower.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;

/**
 * Restyles both relation buttons, shows the pregnancy relation text and enables the confirm
 * button.
 */
class RelationOneClickListener implements OnClickListener {
	final SettingOtherChildrenInfoActivity activity;
	final Button one;
	final Button two;
	final TextView status;

	RelationOneClickListener(SettingOtherChildrenInfoActivity a, Button o,
			Button t, TextView s) {
		activity = a;
		one = o;
		two = t;
		status = s;
	}

	@Override
	public void onClick(View v) {
		if (DialogHelper.allowClick()) {
			// Both buttons are restyled on every tap, so the last tap alone decides how the pair
			// looks.
			one.setBackgroundResource(R.drawable.relation_two_normal);
			two.setBackgroundResource(R.drawable.relation_one_selected);
			status.setText(R.string.settingChildrenInfo_relationPregnancy);
			activity.enableConfirmButton();
		}
	}
}
