/*
 * Leaves the record screen for SelfEvaluationActivity with fromProfile set to false.
 * FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing SelfEvaluationActivity in the
 * task, and the record screen then finishes itself.
 */
package com.priveren.sunflower.activity;

import android.content.Intent;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class RecordSelfEvaluationClickListener implements View.OnClickListener {

    final RecordActivity activity;
    RecordSelfEvaluationClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            Intent intent = new Intent(activity, SelfEvaluationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("fromProfile", false);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
