/*
 * Closes the dialog passed in on every click, skipping DialogHelper.allowClick; the answers and
 * the question position do not change.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.view.View;

class EvaluationTableDismissListener implements View.OnClickListener {
    final EvaluationTableActivity evaluationTableActivity;
    final Dialog dialog;

    EvaluationTableDismissListener(EvaluationTableActivity activity, Dialog dialog) {
        evaluationTableActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
