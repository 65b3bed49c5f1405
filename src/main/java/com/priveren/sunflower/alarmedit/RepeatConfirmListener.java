/*
 * Confirm handler for the repeat dialog. The picker value (0 to 3) both picks the label shown in
 * repeatView and becomes repeatIndex, which buildAlarm later maps through repeatValues to a
 * frequency code.
 */
package com.priveren.sunflower.alarmedit;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

class RepeatConfirmListener implements View.OnClickListener{
	
	final AlarmEditFragment owner;
	final NumberPicker picker;
	final Dialog dialog;
	
	RepeatConfirmListener(AlarmEditFragment fragment, NumberPicker picker,
			Dialog dialog){
		this.owner = fragment;
		this.picker = picker;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		this.owner.repeatView.setText(this.owner.repeatLabels[this.picker.getValue()]);
		this.owner.repeatIndex = this.picker.getValue();
		this.dialog.dismiss();
	}

}
