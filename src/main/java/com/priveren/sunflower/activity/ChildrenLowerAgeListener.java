/*
 * Selects the lower age group on the children-info screen. On an allowed click it stores age group
 * 0 in childInfo, restyles the two age buttons, shows the matching detail text and flags an age as
 * chosen. ChildrenUpperAgeListener does the same with 1, so the last click wins.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;

class ChildrenLowerAgeListener implements View.OnClickListener {
    final SettingChildrenInfoActivity childrenInfoActivity;
    final Button firstButton;
    final Button secondButton;
    final TextView textView;
    ChildrenLowerAgeListener(SettingChildrenInfoActivity activity,
                              Button button1, Button button2, TextView view) {
        this.childrenInfoActivity = activity;
        this.firstButton = button1;
        this.secondButton = button2;
        this.textView = view;
    }
    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            childrenInfoActivity.childInfo.setAgeGroup(0);
            firstButton.setBackgroundResource(R.drawable.bt_self_evaluation_45);
            secondButton.setBackgroundResource(R.drawable.bt_self_evaluation_44);
            textView.setText(R.string.Children_Info_Age_Lower_Detail_1);
            // Set before enableConfirmIfReady so that call already sees the age choice.
            childrenInfoActivity.ageChosen = true;
            childrenInfoActivity.enableConfirmIfReady();
        }
    }
}
