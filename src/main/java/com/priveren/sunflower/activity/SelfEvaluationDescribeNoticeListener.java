package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.widget.ConfirmDialog;

/**
 * Opens a new ConfirmDialog notice on the self-evaluation screen for the describe-to-an-expert
 * button, once per allowed click; closing it tracks the self-evaluation page.
 */
class SelfEvaluationDescribeNoticeListener implements View.OnClickListener {
    final SelfEvaluationActivity selfEvaluationActivity;
    SelfEvaluationDescribeNoticeListener(SelfEvaluationActivity activity) {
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
