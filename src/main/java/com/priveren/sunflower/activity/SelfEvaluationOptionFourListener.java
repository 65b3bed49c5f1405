/*
 * Forwards an allowed click to chooseOption(4) on the self-evaluation screen; sibling listeners
 * pass 2 and 3 the same way.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class SelfEvaluationOptionFourListener implements View.OnClickListener {
    final SelfEvaluationActivity selfEvaluationActivity;
    SelfEvaluationOptionFourListener(SelfEvaluationActivity activity) {
        this.selfEvaluationActivity = activity;
    }
    @Override
    public void onClick(View arg0) {
        if (DialogHelper.allowClick())
            selfEvaluationActivity.chooseOption(4);
    }
}
