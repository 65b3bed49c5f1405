/*
 * On an allowed click, clears the score at currentIndex in EvaluationTableActivity's scores to 0
 * and refreshes the choice styles to match.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class ResetScoreListener implements View.OnClickListener {
	final EvaluationTableActivity activity;

	ResetScoreListener(EvaluationTableActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (!DialogHelper.allowClick()) {
			return;
		} else {
			activity.scores[activity.currentIndex] = 0;
			activity.updateChoiceStyles();
		}
	}
}
