/*
 * Swaps one settings dialog for another. On an allowed click it opens the about dialog, closes the
 * current dialog, then records BUTTON_CLICK_QRCODE with PageTracker.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.constant.Const;

class SettingShowQrCodeListener implements View.OnClickListener {
    final SettingActivity settingActivity;
    final Dialog dialog;
    SettingShowQrCodeListener(SettingActivity activity, Dialog dialog){
        this.settingActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (DialogHelper.allowClick()) {
            settingActivity.showAboutDialog();
            dialog.dismiss();
            PageTracker.trackPage(settingActivity.getApplication(), Const.BUTTON_CLICK_QRCODE);
        }
    }
}
