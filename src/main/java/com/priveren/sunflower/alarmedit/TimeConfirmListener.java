/*
 * Confirm handler for the time dialog: it writes the text of the fragment's current wheel, the one
 * showTimePicker built last, into the time field and dismisses the dialog.
 */
package com.priveren.sunflower.alarmedit;

import android.app.Dialog;
import android.view.View;

class TimeConfirmListener implements View.OnClickListener{
	
	final AlarmEditFragment owner;
	final Dialog dialog;
	
	TimeConfirmListener(AlarmEditFragment fragment, Dialog dialog){
		this.owner = fragment;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		this.owner.timeView.setText(this.owner.wheel.getTime());
		this.dialog.dismiss();
	}

}
