/*
 * Opens ContextActivity from settings with contextName "privacy" on an allowed click.
 * SettingOpenAboutListener starts the same activity with a different contextName.
 */
package com.priveren.sunflower.activity;

import android.content.Intent;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class SettingOpenPrivacyListener implements View.OnClickListener {
    final SettingActivity settingActivity;
    SettingOpenPrivacyListener(SettingActivity activity){
        this.settingActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            Intent intent = new Intent(settingActivity, ContextActivity.class);
            intent.putExtra("contextName", "privacy");
            settingActivity.startActivity(intent);
        }
    }
}
