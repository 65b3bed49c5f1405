/*
 * Abandons the evaluation: on every click it first dismisses the dialog and then finishes
 * EvaluationTableActivity. It has no allowClick check and saves no results.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.view.View;

class EvaluationTableExitListener implements View.OnClickListener {
    final EvaluationTableActivity evaluationTableActivity;
    final Dialog dialog;

    EvaluationTableExitListener(EvaluationTableActivity activity, Dialog dialog) {
        evaluationTableActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        evaluationTableActivity.finish();
    }
}
