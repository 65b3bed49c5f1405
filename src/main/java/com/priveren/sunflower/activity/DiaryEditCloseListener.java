package com.priveren.sunflower.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.priveren.sunflower.Utility.DialogHelper;

/**
 * Leaves the editor as the Back key does (returnToList), but only when allowClick lets the tap through.
 */
class DiaryEditCloseListener implements OnClickListener {
    final DiaryEditActivity activity;

    DiaryEditCloseListener(DiaryEditActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        if (DialogHelper.allowClick()) {
            activity.returnToList();
        }
    }
}
