/*
 * Restarts the evaluation from the table screen on every click. It dismisses the dialog, opens
 * SelfEvaluationActivity with CLEAR_TOP and this activity's own fromProfile value, then finishes
 * the table screen. The result screen's retake listener instead always passes false.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class EvaluationTableRetakeListener implements View.OnClickListener {
    final EvaluationTableActivity evaluationTableActivity;
    final Dialog dialog;

    EvaluationTableRetakeListener(EvaluationTableActivity activity, Dialog dialog) {
        evaluationTableActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(evaluationTableActivity, SelfEvaluationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fromProfile", evaluationTableActivity.fromProfile);
        evaluationTableActivity.startActivity(intent);
        evaluationTableActivity.finish();
    }
}
