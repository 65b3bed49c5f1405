/*
 * Dismisses the given dialog on any click, without the DialogHelper.allowClick check; the
 * evaluation stays on its current question.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.view.View;

class EvaluationTableCancelListener implements View.OnClickListener {
    final EvaluationTableActivity evaluationTableActivity;
    final Dialog dialog;

    EvaluationTableCancelListener(EvaluationTableActivity activity, Dialog dialog) {
        evaluationTableActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
