/*
 * Restarts the self-evaluation from the result screen. On an allowed click it opens
 * SelfEvaluationActivity with fromProfile set to false, then finishes the result screen.
 */
package com.priveren.sunflower.activity;

import android.content.Intent;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class EvaluationResultRetakeListener implements View.OnClickListener {
    final EvaluationResultActivity evaluationResultActivity;

    EvaluationResultRetakeListener(EvaluationResultActivity activity) {
        evaluationResultActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if(DialogHelper.allowClick()) {
            Intent intent = new Intent(evaluationResultActivity, SelfEvaluationActivity.class);
            intent.putExtra("fromProfile", false);
            // If a SelfEvaluationActivity is already in the task, the activities above it are
            // cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            evaluationResultActivity.startActivity(intent);
            evaluationResultActivity.finish();
        }

    }
}
