/*
 * Opens UserFeedbackActivity from settings on an allowed click, with no extras, leaving settings
 * open underneath.
 */
package com.priveren.sunflower.activity;

import android.content.Intent;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class SettingOpenFeedbackListener implements View.OnClickListener {
    final SettingActivity settingActivity;
    SettingOpenFeedbackListener(SettingActivity activity){
        this.settingActivity = activity;
    }
    @Override
    public void onClick(View v) {
        if (DialogHelper.allowClick()) {
            Intent intent = new Intent(settingActivity, UserFeedbackActivity.class);
            settingActivity.startActivity(intent);
        }
    }
}
