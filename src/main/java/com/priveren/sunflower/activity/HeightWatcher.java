/*
 * Watches the height field of EvaluationTableActivity. After each edit it parses the text into the
 * activity's height and updates heightEntered and the next button.
 */
package com.priveren.sunflower.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class HeightWatcher implements TextWatcher {
	final EvaluationTableActivity activity;
	final EditText editText;

	HeightWatcher(EvaluationTableActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {

			activity.height = Float.parseFloat(editText.getText().toString());
			// A positive value sets heightEntered and is raised to at least 5, so 2 becomes 5.
			if (activity.height > 0) {
				activity.heightEntered = true;
				if (activity.height < 5) {
					activity.height = 5;
				}

			} else {
				activity.heightEntered = false;
				activity.disableNextButton();
			}


			// The next button is enabled only when both height and weight are marked as entered;
			// WeightWatcher makes the same check.
			if (activity.weightEntered && activity.heightEntered) {
				activity.enableNextButton();
			}
		} catch (Exception ex) {
			// Empty or non-numeric text makes parseFloat throw, which disables the button but
			// leaves heightEntered as it was.
			activity.disableNextButton();
		}
	}
}
