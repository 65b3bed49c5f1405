/*
 * Shows the score dialog for option 1 on every click. There is no DialogHelper.allowClick check,
 * so each tap calls showScoreDialog again.
 */
package com.priveren.sunflower.activity;

import android.view.View;

class EvaluationResultOptionOneListener implements View.OnClickListener {
    final EvaluationResultActivity evaluationResultActivity;

    EvaluationResultOptionOneListener(EvaluationResultActivity activity) {
        evaluationResultActivity = activity;
    }

    @Override
    public void onClick(View view) {
        evaluationResultActivity.showScoreDialog(1);
    }
}
