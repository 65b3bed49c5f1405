/*
 * Shares a bundled PNG from a settings dialog. It makes sure the image exists in app storage, then
 * starts a send intent with a subject, text and the file attached. Finally it closes the dialog
 * and tracks the click with PageTracker.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.Utility.SunflowerStorage;
import com.priveren.sunflower.constant.Const;

import java.io.File;

class SettingShareImageListener implements View.OnClickListener {
    final SettingActivity settingActivity;
    final Dialog dialog;
    SettingShareImageListener(SettingActivity activity, Dialog dialog){
        this.settingActivity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        if (DialogHelper.allowClick()) {

            SunflowerStorage storage = new SunflowerStorage();
            // The asset is copied only when the file is absent, so later shares reuse the stored
            // copy.
            if (!storage.fileExists("sunflower_download_address.png"))
                storage.copyAsset(settingActivity, "sunflower_download_address.png");
            // The path is plain string concatenation, so getRootPath() must already end with a
            // separator.
            File outFile = new File(storage.getRootPath() + "sunflower_download_address.png");
            // Subject and body come from string resources, so they follow the app's localized
            // strings.
            String intentSubject = settingActivity.getString(R.string.Setting_Share_Content_Title);
            String intentText = settingActivity.getString(R.string.Setting_Share_Content_Detail);
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, intentSubject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, intentText);
            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(outFile));
            emailIntent.setType("image/png");
            settingActivity.startActivity(emailIntent);
            // The dialog is dismissed after the send screen is started; tracking under
            // BUTTON_CLICK_EMAIL comes last.
            dialog.dismiss();
            PageTracker.trackPage(settingActivity.getApplication(), Const.BUTTON_CLICK_EMAIL);
        }
    }
}
