/*
 * Confirms the disclaimer dialog on the children-info screen and moves on to the self-evaluation
 * screen. Consent may be remembered in the pref_login preferences first.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.priveren.sunflower.Utility.DialogHelper;

class ChildrenDisclaimerConfirmListener implements View.OnClickListener {
    final SettingChildrenInfoActivity childrenInfoActivity;
    final CheckBox checkBox;
    final Dialog dialog;
    ChildrenDisclaimerConfirmListener(SettingChildrenInfoActivity activity, CheckBox checkBox, Dialog dialog) {
        this.childrenInfoActivity = activity;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            // Consent is saved only when the box is ticked; an unticked box still closes the
            // dialog and continues.
            if (checkBox.isChecked()) {
                SharedPreferences preferences = childrenInfoActivity.getSharedPreferences("pref_login", Context.MODE_PRIVATE);
                String agree = preferences.getString("Disclaimer", "");
                // Writes only while no value is stored, so an existing Disclaimer value is never
                // overwritten.
                if (agree.equals("")){
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("Disclaimer", "disclaimer");
                    editor.apply();
                }
            }
            dialog.dismiss();
            Intent intent = new Intent(childrenInfoActivity, SelfEvaluationActivity.class);
            // Coming from "home", this screen finishes and fromProfile is false. From anywhere
            // else it stays under the new screen and fromProfile is true. parentType must be
            // non-null here.
            if (childrenInfoActivity.parentType.equals("home")) {
                intent.putExtra("fromProfile", false);
                childrenInfoActivity.startActivity(intent);
                childrenInfoActivity.finish();
            } else {
                intent.putExtra("fromProfile", true);
                childrenInfoActivity.startActivity(intent);
            }
        }
    }
}
