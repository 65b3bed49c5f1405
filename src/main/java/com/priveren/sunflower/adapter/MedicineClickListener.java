package com.priveren.sunflower.adapter;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.model.Credential;

class MedicineClickListener implements View.OnClickListener {

	final Credential item;
	final MedicineAdapter adapter;

	MedicineClickListener(final MedicineAdapter adapter,
						  final Credential item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(final View v) {
		if (!DialogHelper.allowClick()) return;
		// A medicine with a page file gets the notice dialog and cannot be deleted here. Only a
		// null file name leads to the delete confirmation.
		if (item.getFileName() != null) {
			adapter.showConfirmDialog();
		} else {
			adapter.showDeleteDialog(item);
		}
	}
}
