/*
 * Takes the name typed into the dialog as the activity's searchText. A blank or spaces-only name
 * just closes the dialog. Any other name becomes the selected medicine's name, is inserted into
 * the medicine database, and the list is reloaded before the dialog closes.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.priveren.sunflower.Utility.DialogHelper;

class MedicineNameInputListener implements OnClickListener {
	final AlarmSelectMedicineActivity activity;
	final EditText input;
	final Dialog dialog;

	MedicineNameInputListener(AlarmSelectMedicineActivity activity, EditText input, Dialog dialog) {
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// searchText is overwritten on every tap, even when the input turns out blank.
		activity.searchText = input.getText().toString();

		if ("".equals(activity.searchText)
				|| "".equals(activity.searchText.replace(" ", ""))) {
			if (DialogHelper.allowClick()) {
				dialog.dismiss();
			}
		} else if (DialogHelper.allowClick()) {
			// allowClick gates the insert with the dismiss, so a tap it rejects stores nothing.
			activity.selectedMedicine.setMedicineName(activity.searchText);
			activity.medicineDatabase.insertMedicine(activity.searchText);
			activity.reloadMedicines();
			dialog.dismiss();
		}
	}
}
