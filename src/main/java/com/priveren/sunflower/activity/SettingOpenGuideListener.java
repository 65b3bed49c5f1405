/*
 * Opens GuideActivity from settings on an allowed click, with parent set to "setting"; the
 * settings screen stays open underneath.
 */
package com.priveren.sunflower.activity;

import android.content.Intent;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class SettingOpenGuideListener implements View.OnClickListener {
    final SettingActivity settingActivity;
    SettingOpenGuideListener(SettingActivity activity){
        this.settingActivity = activity;
    }
    @Override
    public void onClick(View v) {
        if (DialogHelper.allowClick()) {
            Intent intent = new Intent(settingActivity, GuideActivity.class);
            intent.putExtra("parent", "setting");
            settingActivity.startActivity(intent);
        }
    }
}
