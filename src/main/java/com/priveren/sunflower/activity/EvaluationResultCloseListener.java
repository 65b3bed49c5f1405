/*
 * Leaves the evaluation result screen on an allowed click. goHome runs first and the activity
 * finishes after it, so goHome is called while the screen is still alive.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class EvaluationResultCloseListener implements View.OnClickListener {
    final EvaluationResultActivity evaluationResultActivity;

    EvaluationResultCloseListener(EvaluationResultActivity activity) {
        evaluationResultActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if(DialogHelper.allowClick()) {
            evaluationResultActivity.goHome();
            evaluationResultActivity.finish();
        }

    }
}
