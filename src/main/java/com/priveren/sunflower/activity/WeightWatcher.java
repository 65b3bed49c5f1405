/*
 * Watches the weight field of EvaluationTableActivity. After each edit it parses the text into
 * weight and updates weightEntered and the next button.
 */
package com.priveren.sunflower.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class WeightWatcher implements TextWatcher {
	final EvaluationTableActivity activity;
	final EditText editText;

	WeightWatcher(EvaluationTableActivity activity, EditText editText) {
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
			// Weight is reset first, so an empty field leaves it at 0; that takes the else branch
			// and disables the button.
			activity.weight = 0;

			if (editText.getText().toString().length() > 0) {
				activity.weight = Float.parseFloat(editText.getText()
						.toString());
			}
			// Positive entries below 30 are raised to 30, so 12 becomes 30, and weightEntered is
			// still set.
			if (activity.weight > 0) {
				activity.weightEntered = true;
				if (activity.weight < 30) {
					activity.weight = 30;
				}
			} else {
				activity.weightEntered = false;
				activity.disableNextButton();
			}

			if (activity.weightEntered && activity.heightEntered) {
				activity.enableNextButton();
			}

		} catch (Exception ex) {
			activity.disableNextButton();
		}
	}
}
