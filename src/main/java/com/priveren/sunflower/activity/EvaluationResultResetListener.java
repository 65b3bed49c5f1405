/*
 * On an allowed click, calls goHome on the result screen without finishing it, unlike
 * EvaluationResultCloseListener, which finishes after goHome.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class EvaluationResultResetListener implements View.OnClickListener {
    final EvaluationResultActivity evaluationResultActivity;

    EvaluationResultResetListener(EvaluationResultActivity activity) {
        evaluationResultActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if(DialogHelper.allowClick()) {
            evaluationResultActivity.goHome();
        }

    }
}
