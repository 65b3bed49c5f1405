/*
 * Closes the given self-evaluation dialog when DialogHelper.allowClick() allows the click;
 * otherwise the dialog stays open.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class SelfEvaluationDialogDismissListener implements View.OnClickListener {
    final SelfEvaluationActivity selfEvaluationActivity;
    final Dialog dialog;
    SelfEvaluationDialogDismissListener(SelfEvaluationActivity activity, Dialog dialog) {
        this.selfEvaluationActivity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View arg0) {
        if (DialogHelper.allowClick())
            dialog.dismiss();
    }
}
