/*
 * Copies the picker's chosen value into the activity's ageText as plain digits, so 5 becomes "5",
 * and then dismisses the picker dialog. Both steps happen only when DialogHelper.allowClick()
 * allows the tap.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.NumberPicker;

import com.priveren.sunflower.Utility.DialogHelper;

class NumberPickerConfirmListener implements OnClickListener {
	final SettingOtherChildrenInfoActivity activity;
	final NumberPicker age;
	final Dialog picker;

	NumberPickerConfirmListener(SettingOtherChildrenInfoActivity activity,
			NumberPicker age, Dialog picker) {
		this.activity = activity;
		this.age = age;
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		if (DialogHelper.allowClick()) {
			activity.ageText.setText(String.valueOf(age.getValue()));
			picker.dismiss();
		}
	}
}
