/*
 * Closes the given dialog on every click; it does not go through the DialogHelper.allowClick
 * check.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.view.View;

class EvaluationResultDismissListener implements View.OnClickListener {
    final EvaluationResultActivity evaluationResultActivity;
    final Dialog dialog;

    EvaluationResultDismissListener(EvaluationResultActivity activity, Dialog dialog) {
        evaluationResultActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
