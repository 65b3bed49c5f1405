package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given settings dialog on every click. Unlike SettingDismissDialogListener, it never
 * consults DialogHelper.allowClick().
 */
class SettingDismissOnlyListener implements View.OnClickListener {
    final SettingActivity settingActivity;
    final Dialog dialog;
    SettingDismissOnlyListener(SettingActivity activity, Dialog dialog){
        this.settingActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
