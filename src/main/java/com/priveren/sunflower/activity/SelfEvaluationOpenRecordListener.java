/*
 * Starts RecordActivity from the self-evaluation screen on an allowed click. This screen is not
 * finished, so back returns to it.
 */
package com.priveren.sunflower.activity;

import android.content.Intent;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class SelfEvaluationOpenRecordListener implements View.OnClickListener {
    final SelfEvaluationActivity selfEvaluationActivity;
    SelfEvaluationOpenRecordListener(SelfEvaluationActivity activity) {
        this.selfEvaluationActivity = activity;
    }
    @Override
    public void onClick(View arg0) {
        if (DialogHelper.allowClick()) {
            // No extras are added; RecordActivity gets a bare intent.
            Intent intent = new Intent(selfEvaluationActivity, RecordActivity.class);
            selfEvaluationActivity.startActivity(intent);
        }
    }
}
