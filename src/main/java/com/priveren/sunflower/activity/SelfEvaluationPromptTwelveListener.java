package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.widget.ConfirmDialog;

/**
 * Opens a new ConfirmDialog on the self-evaluation screen with argument 12, once per allowed
 * click.
 */
class SelfEvaluationPromptTwelveListener implements View.OnClickListener {
    final SelfEvaluationActivity selfEvaluationActivity;
    SelfEvaluationPromptTwelveListener(SelfEvaluationActivity activity) {
        this.selfEvaluationActivity = activity;
    }
    @Override
    public void onClick(View arg0) {
        if (DialogHelper.allowClick()) {
            ConfirmDialog dialog = new ConfirmDialog(selfEvaluationActivity);
            dialog.showConfirmDialog(Const.START_ACTIVITY_EVALUATION);
        }
    }
}
