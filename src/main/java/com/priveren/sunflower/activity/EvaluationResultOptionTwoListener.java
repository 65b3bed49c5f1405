/*
 * Shows the score dialog for option 2 on every click. There is no DialogHelper.allowClick check,
 * so each tap calls showScoreDialog again.
 */
package com.priveren.sunflower.activity;

import android.view.View;

class EvaluationResultOptionTwoListener implements View.OnClickListener {
    final EvaluationResultActivity evaluationResultActivity;

    EvaluationResultOptionTwoListener(EvaluationResultActivity activity) {
        evaluationResultActivity = activity;
    }

    @Override
    public void onClick(View view) {
        evaluationResultActivity.showScoreDialog(2);
    }
}
