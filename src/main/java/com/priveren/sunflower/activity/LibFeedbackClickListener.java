/*
 * Creates a new ConfirmDialog bound to the knowledge library activity on each click accepted by
 * DialogHelper.allowClick, and shows it with Const.START_ACTIVITY_KNOWLEDGE_LIB as its argument.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.widget.ConfirmDialog;

class LibFeedbackClickListener implements View.OnClickListener {

    final KnowledgeLibActivity activity;
    LibFeedbackClickListener(KnowledgeLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.showConfirmDialog(Const.START_ACTIVITY_KNOWLEDGE_LIB);
        }
    }
}
