/*
 * Confirm handler for the date dialog: it copies the wheel the fragment holds at click time into
 * the date field, then closes the dialog.
 */
package com.priveren.sunflower.alarmedit;

import android.app.Dialog;
import android.view.View;

class DateConfirmListener implements View.OnClickListener{
	
	final AlarmEditFragment owner;
	final Dialog dialog;
	
	DateConfirmListener(AlarmEditFragment fragment, Dialog dialog){
		this.owner = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.owner.dateView.setText(this.owner.wheel.getTime());
		this.dialog.dismiss();
	}

}
