/*
 * Opens RecordActivity on top of the result screen on an allowed click. The result screen is not
 * finished, so pressing back returns to it.
 */
package com.priveren.sunflower.activity;

import android.content.Intent;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class EvaluationResultRecordListener implements View.OnClickListener {
    final EvaluationResultActivity evaluationResultActivity;

    EvaluationResultRecordListener(EvaluationResultActivity activity) {
        evaluationResultActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if(DialogHelper.allowClick()) {
            Intent intent = new Intent(evaluationResultActivity, RecordActivity.class);
            evaluationResultActivity.startActivity(intent);
        }

    }
}
