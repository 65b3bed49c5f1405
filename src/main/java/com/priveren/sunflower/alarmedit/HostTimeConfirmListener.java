package com.priveren.sunflower.alarmedit;

import android.app.Dialog;
import android.view.View;

/**
 * Writes the host wheel's time text into its time field. wheelPicker must exist before this
 * dialog is confirmed.
 */
class HostTimeConfirmListener implements View.OnClickListener{
	
	final AlarmFrequencyFragment owner;
	final Dialog dialog;
	
	HostTimeConfirmListener(AlarmFrequencyFragment host, Dialog dialog){
		this.owner = host;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		this.owner.timeView.setText(this.owner.wheelPicker.getTime());
		this.dialog.dismiss();
	}

}
