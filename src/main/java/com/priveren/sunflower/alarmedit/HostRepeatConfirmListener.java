/*
 * Confirm handler for a frequency picker on an AlarmFrequencyFragment: the picker's value picks
 * the label from frequencyLabels for the shown text and is stored as frequencyIndex before the
 * dialog closes.
 */
package com.priveren.sunflower.alarmedit;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

class HostRepeatConfirmListener implements View.OnClickListener{
	
	final AlarmFrequencyFragment owner;
	final NumberPicker picker;
	final Dialog dialog;
	
	HostRepeatConfirmListener(AlarmFrequencyFragment host, NumberPicker picker,
			Dialog dialog){
		this.owner = host;
		this.picker = picker;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		this.owner.frequencyView.setText(this.owner.frequencyLabels[this.picker.getValue()]);
		this.owner.frequencyIndex = this.picker.getValue();
		this.dialog.dismiss();
	}

}
