/*
 * Click handler that opens the fragment's date picker dialog each time its button is tapped.
 */
package com.priveren.sunflower.alarmedit;

import android.view.View;

class DatePickerOpenListener implements View.OnClickListener{
	
	final AlarmEditFragment owner;
	
	DatePickerOpenListener(AlarmEditFragment fragment){
		this.owner = fragment;
	}
	
	@Override
	public void onClick(View v) {
		this.owner.showDatePicker();
	}

}
