/*
 * Opens the evaluation named "snap" on the self-evaluation screen, but only for clicks that
 * DialogHelper.allowClick() lets through.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class SelfEvaluationSnapListener implements View.OnClickListener {
    final SelfEvaluationActivity selfEvaluationActivity;

    SelfEvaluationSnapListener(SelfEvaluationActivity activity) {
        this.selfEvaluationActivity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (DialogHelper.allowClick())
            selfEvaluationActivity.openEvaluation("snap");
    }
}
