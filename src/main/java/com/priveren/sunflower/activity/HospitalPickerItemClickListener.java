package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.priveren.sunflower.Utility.DialogHelper;

/**
 * Applies a picked row to the field chosen by activity.pickerType, then closes the picker dialog.
 */
class HospitalPickerItemClickListener implements AdapterView.OnItemClickListener {
	final HospitalActivity activity;
	final Dialog dialog;

	HospitalPickerItemClickListener(HospitalActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		if (DialogHelper.allowClick()) {
			String selectedName = adapterView.getItemAtPosition(position).toString();
			if (activity.pickerType == 1) {
				// A different province invalidates the chosen city
				if (!activity.nameField.getText().toString().equals(selectedName)) {
					activity.phoneField.setText("");
					activity.nameField.setText(selectedName);
				}
			} else if (activity.pickerType == 2) {
				// A city choice overwrites phoneField even when the text is unchanged.
				activity.phoneField.setText(selectedName);
			}
			// Any other pickerType changes no field, but submit state is still refreshed and the
			// dialog still closes.
			activity.updateSubmitState();
			dialog.dismiss();
		}
	}
}
