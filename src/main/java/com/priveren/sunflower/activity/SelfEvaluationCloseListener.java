/*
 * Finishes the self-evaluation screen on a click that DialogHelper.allowClick() lets through; a
 * blocked click leaves the screen as it is.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class SelfEvaluationCloseListener implements View.OnClickListener {
    final SelfEvaluationActivity selfEvaluationActivity;
    SelfEvaluationCloseListener(SelfEvaluationActivity activity) {
        this.selfEvaluationActivity = activity;
    }
    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick())
            selfEvaluationActivity.finish();
    }
}
