/*
 * Shows the score dialog for option 3 on every click. There is no DialogHelper.allowClick check,
 * so each tap calls showScoreDialog again.
 */
package com.priveren.sunflower.activity;

import android.view.View;

class EvaluationResultOptionThreeListener implements View.OnClickListener {
    final EvaluationResultActivity evaluationResultActivity;

    EvaluationResultOptionThreeListener(EvaluationResultActivity activity) {
        evaluationResultActivity = activity;
    }

    @Override
    public void onClick(View view) {
        evaluationResultActivity.showScoreDialog(3);
    }
}
