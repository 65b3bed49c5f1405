/*
 * Records acceptance of the privacy policy and moves on to SettingChildrenInfoActivity. Token and
 * introPage in pref_login are written only when Token is absent or empty, so an existing value is
 * kept. The next screen starts with parent set to privacy, and this screen finishes so that back
 * does not return to it.
 */
package com.priveren.sunflower.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class PolicyAcceptClickListener implements View.OnClickListener {

    final PrivacyPolicyActivity activity;
    PolicyAcceptClickListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            SharedPreferences prefs = activity.getSharedPreferences(
                    "pref_login", Context.MODE_PRIVATE);
            if (prefs.getString("Token","").equals("")) {
                SharedPreferences.Editor ed = prefs.edit();
                ed.putString("Token", "token");
                ed.putString("introPage", "token");
                ed.apply();
            }

            Intent intent = new Intent(activity,
                    SettingChildrenInfoActivity.class);
            intent.putExtra("parent", "privacy");
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
