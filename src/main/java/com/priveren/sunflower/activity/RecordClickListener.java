/*
 * Shows the record screen's notice dialog through RecordActivity.showNoticeDialog when
 * DialogHelper.allowClick accepts the click.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class RecordClickListener implements View.OnClickListener {

    final RecordActivity activity;
    RecordClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            activity.showNoticeDialog();
        }
    }
}
