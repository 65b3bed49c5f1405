/*
 * Records answer 6 for the current question on an allowed click by writing it into scores at
 * currentIndex, then restyles the choices so the new pick shows.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class EvaluationTableAnswerSixListener implements View.OnClickListener {
    final EvaluationTableActivity evaluationTableActivity;

    EvaluationTableAnswerSixListener(EvaluationTableActivity activity) {
        evaluationTableActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if(DialogHelper.allowClick()) {
            evaluationTableActivity.scores[evaluationTableActivity.currentIndex] = 6;
            evaluationTableActivity.updateChoiceStyles();
        }

    }
}
