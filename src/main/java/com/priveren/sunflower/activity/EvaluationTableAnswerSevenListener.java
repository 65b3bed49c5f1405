/*
 * Records answer 7 for the current question on an allowed click by writing it into scores at
 * currentIndex, then restyles the choices so the new pick shows.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class EvaluationTableAnswerSevenListener implements View.OnClickListener {
    final EvaluationTableActivity evaluationTableActivity;

    EvaluationTableAnswerSevenListener(EvaluationTableActivity activity) {
        evaluationTableActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if(DialogHelper.allowClick()) {
            evaluationTableActivity.scores[evaluationTableActivity.currentIndex] = 7;
            evaluationTableActivity.updateChoiceStyles();
        }

    }
}
