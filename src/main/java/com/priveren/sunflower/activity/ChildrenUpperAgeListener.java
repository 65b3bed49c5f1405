/*
 * Selects the upper age group on the children-info screen. On an allowed click it stores age group
 * 1 in childInfo, restyles both age buttons, shows the upper-age detail text and flags an age as
 * chosen. ChildrenLowerAgeListener stores 0 in the same way, so the last click decides.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;

class ChildrenUpperAgeListener implements View.OnClickListener {
    final SettingChildrenInfoActivity childrenInfoActivity;
    final Button firstButton;
    final Button secondButton;
    final TextView textView;
    ChildrenUpperAgeListener(SettingChildrenInfoActivity activity,
                              Button button1, Button button2, TextView view) {
        this.childrenInfoActivity = activity;
        this.firstButton = button1;
        this.secondButton = button2;
        this.textView = view;
    }
    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            childrenInfoActivity.childInfo.setAgeGroup(1);
            firstButton.setBackgroundResource(R.drawable.relation_one_normal);
            secondButton.setBackgroundResource(R.drawable.bt_self_evaluation_47);
            textView.setText(R.string.Children_Info_Age_Upper_Detail_1);
            // Set before enableConfirmIfReady so that call sees the age choice.
            childrenInfoActivity.ageChosen = true;
            childrenInfoActivity.enableConfirmIfReady();
        }
    }
}
