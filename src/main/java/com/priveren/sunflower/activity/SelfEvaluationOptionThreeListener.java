/*
 * Forwards an allowed click to chooseOption(3) on the self-evaluation screen; sibling listeners
 * pass 2 and 4 in the same way.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class SelfEvaluationOptionThreeListener implements View.OnClickListener {
    final SelfEvaluationActivity selfEvaluationActivity;
    SelfEvaluationOptionThreeListener(SelfEvaluationActivity activity) {
        this.selfEvaluationActivity = activity;
    }
    @Override
    public void onClick(View arg0) {
        if (DialogHelper.allowClick())
            selfEvaluationActivity.chooseOption(3);
    }
}
