/*
 * Closes the given settings dialog when DialogHelper.allowClick() allows the click; a blocked
 * click leaves it open.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class SettingDismissDialogListener implements View.OnClickListener {
    final SettingActivity settingActivity;
    final Dialog dialog;
    SettingDismissDialogListener(SettingActivity activity, Dialog dialog){
        this.settingActivity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick())
            dialog.dismiss();
    }
}
