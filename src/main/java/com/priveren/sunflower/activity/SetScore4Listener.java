/*
 * On an allowed click, stores 4 as the score at currentIndex in EvaluationTableActivity's scores
 * and refreshes the choice styles to show it.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class SetScore4Listener implements View.OnClickListener {
	final EvaluationTableActivity activity;

	SetScore4Listener(EvaluationTableActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (!DialogHelper.allowClick()) {
			return;
		} else {
			activity.scores[activity.currentIndex] = 4;
			activity.updateChoiceStyles();
		}
	}
}
