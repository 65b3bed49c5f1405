/*
 * Applies a choice from the province or city picker dialog to the hospital screen's fields.
 * activity.pickerType decides which field changes. The submit state is then recomputed and the
 * dialog is closed.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.priveren.sunflower.Utility.DialogHelper;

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
			// The field text is the item's toString(), whatever type the adapter holds.
			String selectedName = adapterView.getItemAtPosition(position).toString();
			// pickerType is set by the province or city click listener before showPicker. Any
			// other value changes no field, but the submit state is still updated and the dialog
			// still closes.
			if (activity.pickerType == 1) {
				// A different province invalidates the chosen city
				if (!activity.provinceField.getText().toString().equals(selectedName)) {
					activity.cityField.setText("");
					activity.provinceField.setText(selectedName);
				}
			} else if (activity.pickerType == 2) {
				// A city choice overwrites cityField even when the text is unchanged.
				activity.cityField.setText(selectedName);
			}
			// The submit state is recomputed after the fields change, so it reflects the new
			// province or city.
			activity.updateSubmitState();
			dialog.dismiss();
		}
	}
}
