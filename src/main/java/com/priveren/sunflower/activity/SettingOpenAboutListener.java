/*
 * Opens ContextActivity from settings on an allowed click. SettingOpenPrivacyListener starts the
 * same activity, and only the contextName extra differs.
 */
package com.priveren.sunflower.activity;

import android.content.Intent;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class SettingOpenAboutListener implements View.OnClickListener {
    final SettingActivity settingActivity;
    SettingOpenAboutListener(SettingActivity activity){
        this.settingActivity = activity;
    }
    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            Intent intent = new Intent(settingActivity, ContextActivity.class);
            intent.putExtra("contextName", "lilly");
            settingActivity.startActivity(intent);
        }
    }
}
