/*
 * Records a click on one answer option of a feedback question and redraws the adapter. It then
 * enables or disables the send button of the hosting UserFeedbackActivity.
 */
package com.priveren.sunflower.adapter;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.activity.UserFeedbackActivity;
import com.priveren.sunflower.model.SelectionState;

class FeedbackOptionListener implements View.OnClickListener {

    final FeedbackAdapter adapter;
    final SelectionState item;
    final int position;

    FeedbackOptionListener(final FeedbackAdapter adapter,
                           final SelectionState item,
                           final int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    final public void onClick(final View v) {
        if (!DialogHelper.allowClick()) return;
        // questions 4 and 5 take several answers, the others a single one
        if (item.getNumber() == 4 || item.getNumber() == 5) {
            item.toggleSelection(position);
        } else {
            item.setPosition(position);
        }

        // A single answer to a question numbered below 4 marks the form as answered in the
        // adapter's shared flag.
        if (item.getNumber() < 4) {
            adapter.selectedFlag = true;
        }
        adapter.notifyDataSetChanged();

        // Sending stays off only while no question below 4 has been answered and this item has no
        // selected ids. For example, toggling off the last choice of question 4 with no earlier
        // single answer disables it. The context must be a UserFeedbackActivity.
        if ((adapter.selectedFlag == false) && (item.getSelectedIds().size() <= 0)) {
            ((UserFeedbackActivity) adapter.context).disableSendButton();
        } else {
            ((UserFeedbackActivity) adapter.context).enableSendButton();
        }

    }

}
