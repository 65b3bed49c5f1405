/*
 * Opens the evaluation's exit dialog through showExitDialog on an allowed click; this listener
 * itself does not finish the screen or change answers.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class EvaluationTableSkipListener implements View.OnClickListener {
    final EvaluationTableActivity evaluationTableActivity;

    EvaluationTableSkipListener(EvaluationTableActivity activity) {
        evaluationTableActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if(DialogHelper.allowClick()) {
            evaluationTableActivity.showExitDialog();
        }

    }
}
