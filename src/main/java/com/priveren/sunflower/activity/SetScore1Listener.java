/*
 * On an allowed click, stores 1 as the score at currentIndex in EvaluationTableActivity's scores
 * and refreshes the choice styles to show it.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class SetScore1Listener implements View.OnClickListener {
	final EvaluationTableActivity activity;

	SetScore1Listener(EvaluationTableActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (!DialogHelper.allowClick()) {
			return;
		} else {
			activity.scores[activity.currentIndex] = 1;
			activity.updateChoiceStyles();
		}
	}
}
