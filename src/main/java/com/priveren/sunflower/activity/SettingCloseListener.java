/*
 * Finishes the settings screen when DialogHelper.allowClick() allows the click; otherwise nothing
 * happens.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class SettingCloseListener implements View.OnClickListener {
    final SettingActivity settingActivity;
    SettingCloseListener(SettingActivity activity){
        this.settingActivity = activity;
    }
    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick())
            settingActivity.finish();
    }
}
