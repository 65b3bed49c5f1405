/*
 * Hands an allowed click to the self-evaluation screen's openHome(); a click blocked by
 * DialogHelper.allowClick() does nothing.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class SelfEvaluationSubmitListener implements View.OnClickListener {
    final SelfEvaluationActivity selfEvaluationActivity;
    SelfEvaluationSubmitListener(SelfEvaluationActivity activity) {
        this.selfEvaluationActivity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (DialogHelper.allowClick())
            selfEvaluationActivity.openHome();
    }
}
