/*
 * Click handler that opens the fragment's time picker dialog, which is seeded from the current
 * time field.
 */
package com.priveren.sunflower.alarmedit;

import android.view.View;

class TimePickerOpenListener implements View.OnClickListener{
	
	final AlarmEditFragment owner;
	
	TimePickerOpenListener(AlarmEditFragment fragment){
		this.owner = fragment;
	}

	@Override
	public void onClick(View v) {
		this.owner.showTimePicker();
	}

}
