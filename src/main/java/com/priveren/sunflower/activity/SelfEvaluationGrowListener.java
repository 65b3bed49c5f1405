/*
 * Opens the evaluation table named "grow" on the self-evaluation screen with true and false as the
 * other arguments, only for allowed clicks.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class SelfEvaluationGrowListener implements View.OnClickListener {
    final SelfEvaluationActivity selfEvaluationActivity;
    SelfEvaluationGrowListener(SelfEvaluationActivity activity) {
        this.selfEvaluationActivity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (DialogHelper.allowClick())
            selfEvaluationActivity.openEvaluationTable("grow", true, false);
    }
}
