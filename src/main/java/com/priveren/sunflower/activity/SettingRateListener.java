/*
 * Click listener bound to one SettingActivity. Each accepted click shows its confirm dialog and
 * logs the Const.START_ACTIVITY_SETTINGS_SCORE event through PageTracker.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.constant.Const;

/**
 * Shows the confirm dialog, then tracks page 35. Neither happens for rejected clicks.
 */
class SettingRateListener implements View.OnClickListener {
    final SettingActivity settingActivity;
    SettingRateListener(SettingActivity activity) {
        this.settingActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            settingActivity.showConfirmDialog();
            // The event is logged with the application context, right after the dialog is
            // requested in the same click.
            PageTracker.trackPage(settingActivity.getApplication(), Const.START_ACTIVITY_SETTINGS_SCORE);
        }
    }
}
