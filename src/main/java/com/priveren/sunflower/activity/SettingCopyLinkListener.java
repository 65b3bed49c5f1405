/*
 * Copies the fixed app download link to the clipboard from a settings dialog, confirms with a
 * short toast, closes the dialog and records the click with PageTracker.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.constant.Const;

class SettingCopyLinkListener implements View.OnClickListener {
    final SettingActivity settingActivity;
    final Dialog dialog;
    SettingCopyLinkListener(SettingActivity activity, Dialog dialog){
        this.settingActivity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        if (DialogHelper.allowClick()) {
            ClipboardManager clipboard = (ClipboardManager) settingActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            // "web" is only the clip's label; the pasted content is the plain-text link.
            ClipData clip = ClipData.newPlainText("web", "https://app.example/appdownload");
            clipboard.setPrimaryClip(clip);
            Toast.makeText(settingActivity, settingActivity.getResources().getString(R.string.Setting_Copy_Success), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            // Tracking runs last, under BUTTON_CLICK_LINK, after the copy and the dismiss.
            PageTracker.trackPage(settingActivity.getApplication(), Const.BUTTON_CLICK_LINK);
        }
    }
}
