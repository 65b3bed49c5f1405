/*
 * Forwards an allowed click to chooseOption(2) on the self-evaluation screen; sibling listeners
 * pass 3 and 4 in the same way.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class SelfEvaluationOptionTwoListener implements View.OnClickListener {
    final SelfEvaluationActivity selfEvaluationActivity;
    SelfEvaluationOptionTwoListener(SelfEvaluationActivity activity) {
        this.selfEvaluationActivity = activity;
    }
    @Override
    public void onClick(View arg0) {
        if (DialogHelper.allowClick())
            selfEvaluationActivity.chooseOption(2);
    }
}
