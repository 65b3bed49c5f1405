/*
 * Handles the unknown-disease option on the children-info screen. On an allowed click it stores
 * option value 1 in childInfo, restyles the three option buttons, swaps the title text and flags
 * an option as chosen. Sibling listeners store 0 and 2, so a later click on another option
 * replaces this one.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;

class ChildrenUnknownDiseaseListener implements View.OnClickListener {
    final SettingChildrenInfoActivity childrenInfoActivity;
    final Button optionOneButton;
    final Button optionTwoButton;
    final Button optionThreeButton;
    final TextView titleView;
    ChildrenUnknownDiseaseListener(SettingChildrenInfoActivity activity,
                               Button button1, Button button2, Button button3, TextView view) {
        this.childrenInfoActivity = activity;
        this.optionOneButton = button1;
        this.optionTwoButton = button2;
        this.optionThreeButton = button3;
        this.titleView = view;
    }
    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            childrenInfoActivity.childInfo.setOption(1);
            optionOneButton.setBackgroundResource(R.drawable.bt_self_evaluation_27);
            optionTwoButton.setBackgroundResource(R.drawable.bt_self_evaluation_53);
            optionThreeButton.setBackgroundResource(R.drawable.bt_self_evaluation_50);
            titleView.setText(R.string.Children_Info_Title_Proteinuria_Unknown_Disease);
            // Set ahead of enableConfirmIfReady so that call sees an option already chosen.
            childrenInfoActivity.optionChosen = true;
            childrenInfoActivity.enableConfirmIfReady();
        }
    }
}
