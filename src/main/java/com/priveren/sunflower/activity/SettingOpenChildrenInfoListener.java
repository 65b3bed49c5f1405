/*
 * Opens SettingChildrenInfoActivity from settings on an allowed click, tagging the intent with
 * parent "setting"; settings stays open underneath.
 */
package com.priveren.sunflower.activity;

import android.content.Intent;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class SettingOpenChildrenInfoListener implements View.OnClickListener {
    final SettingActivity settingActivity;
    SettingOpenChildrenInfoListener(SettingActivity activity){
        this.settingActivity = activity;
    }
    @Override
    public void onClick(View v) {
        if (DialogHelper.allowClick()) {
            Intent intent = new Intent(settingActivity, SettingChildrenInfoActivity.class);
            intent.putExtra("parent", "setting");
            settingActivity.startActivity(intent);
        }
    }
}
