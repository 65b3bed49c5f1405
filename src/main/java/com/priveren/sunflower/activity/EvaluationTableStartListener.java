/*
 * On an allowed click, calls showInfoDialog on the evaluation screen; this listener does not
 * change the question index, the scores or the button state.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class EvaluationTableStartListener implements View.OnClickListener {
    final EvaluationTableActivity evaluationTableActivity;

    EvaluationTableStartListener(EvaluationTableActivity activity) {
        evaluationTableActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if(DialogHelper.allowClick()) {
            evaluationTableActivity.showInfoDialog();
        }

    }
}
