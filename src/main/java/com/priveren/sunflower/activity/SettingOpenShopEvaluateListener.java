/*
 * Leaves a settings dialog for an external rating page. It closes the dialog, stores shop_score as
 * the string "true" in pref_login, then opens the page through an ACTION_VIEW intent.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class SettingOpenShopEvaluateListener implements View.OnClickListener {
    final SettingActivity settingActivity;
    final Dialog dialog;
    SettingOpenShopEvaluateListener(SettingActivity activity, Dialog dialog){
        this.settingActivity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        if (DialogHelper.allowClick()) {
            dialog.dismiss();
            SharedPreferences preferences = settingActivity.getSharedPreferences("pref_login", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("shop_score", "true");
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // The value from getChannel() is appended as is as the platformid query value; for
            // example, channel abc ends the link with platformid=abc.
            Uri uri = Uri.parse("https://app.example/api/evaluate?platformid=" + settingActivity.getChannel());
            intent.setData(uri);
            settingActivity.startActivity(intent);
        }
    }
}
