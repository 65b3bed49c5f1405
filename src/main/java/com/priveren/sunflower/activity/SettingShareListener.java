/*
 * Click listener bound to one SettingActivity. Each accepted click opens its choice dialog and
 * logs the Const.SHARE_APP event through PageTracker.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.constant.Const;

/**
 * Shows the choice dialog, then tracks page 15. Neither happens for rejected clicks.
 */
class SettingShareListener implements View.OnClickListener {
    final SettingActivity settingActivity;
    SettingShareListener(SettingActivity activity) {
        this.settingActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            settingActivity.showChoiceDialog();
            // Logging follows as soon as showChoiceDialog() returns, so it does not depend on what
            // is picked in the dialog.
            PageTracker.trackPage(settingActivity.getApplication(), Const.SHARE_APP);
        }
    }
}
