/*
 * Handles the "unknown" option button on the children-info screen. On an allowed click it stores
 * option value 0 in childInfo, restyles the three option buttons, swaps the title text and marks
 * an option as chosen. The blood-test and unknown-disease listeners store 2 and 1, so whichever
 * runs last sets the stored option.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;

class ChildrenProteinuriaUnknownListener implements View.OnClickListener {
    final SettingChildrenInfoActivity childrenInfoActivity;
    final Button optionOneButton;
    final Button optionTwoButton;
    final Button optionThreeButton;
    final TextView titleView;
    ChildrenProteinuriaUnknownListener(SettingChildrenInfoActivity activity,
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
            childrenInfoActivity.childInfo.setOption(0);
            optionOneButton.setBackgroundResource(R.drawable.bt_self_evaluation_25);
            optionTwoButton.setBackgroundResource(R.drawable.bt_self_evaluation_48);
            optionThreeButton.setBackgroundResource(R.drawable.bt_self_evaluation_50);
            titleView.setText(R.string.Children_Info_Title_Proteinuria_Unknown);
            // The flag must be true before enableConfirmIfReady is called, so that call counts
            // this choice.
            childrenInfoActivity.optionChosen = true;
            childrenInfoActivity.enableConfirmIfReady();
        }
    }
}
