package com.priveren.sunflower.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;

/**
 * Mirror of RelationOneClickListener: it restyles both buttons, shows the child relation text and
 * enables confirm.
 */
class RelationTwoClickListener implements OnClickListener {
	final SettingOtherChildrenInfoActivity activity;
	final Button one;
	final Button two;
	final TextView status;

	RelationTwoClickListener(SettingOtherChildrenInfoActivity a, Button o,
			Button t, TextView s) {
		this.activity = a;
		this.one = o;
		this.two = t;
		this.status = s;
	}

	@Override
	public void onClick(View v) {
		if (DialogHelper.allowClick()) {
			// Both buttons are restyled on every tap, so the last tap alone decides how the pair
			// looks.
			one.setBackgroundResource(R.drawable.relation_one_normal);
			two.setBackgroundResource(R.drawable.relation_two_selected);
			status.setText(R.string.settingChildrenInfo_relationChild);
			activity.enableConfirmButton();
		}
	}
}
