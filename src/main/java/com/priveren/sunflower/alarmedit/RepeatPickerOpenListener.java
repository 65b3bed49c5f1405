/*
 * Click handler that opens the fragment's repeat picker dialog each time its button is tapped.
 */
package com.priveren.sunflower.alarmedit;

import android.view.View;

class RepeatPickerOpenListener implements View.OnClickListener{
	
	final AlarmEditFragment owner;
	
	RepeatPickerOpenListener(AlarmEditFragment fragment){
		this.owner = fragment;
	}

	@Override
	public void onClick(View v) {
		this.owner.showRepeatPicker();
	}

}
