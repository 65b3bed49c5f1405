/*
 * Handles one of three option buttons on the children-info screen. On a click that
 * DialogHelper.allowClick() lets through, it stores option value 2 in the activity's childInfo,
 * changes the title text, restyles all three option buttons and marks an option as chosen. The
 * sibling listeners store 0 and 1 in the same way, so the last click decides both the stored
 * option and the button look.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;

class ChildrenBloodTestListener implements View.OnClickListener {
    final SettingChildrenInfoActivity childrenInfoActivity;
    final TextView titleView;
    final Button optionOneButton;
    final Button optionTwoButton;
    final Button optionThreeButton;
    ChildrenBloodTestListener(SettingChildrenInfoActivity activity,
                               TextView view, Button button1, Button button2, Button button3) {
        this.childrenInfoActivity = activity;
        this.titleView = view;
        this.optionOneButton = button1;
        this.optionTwoButton = button2;
        this.optionThreeButton = button3;
    }
    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            childrenInfoActivity.childInfo.setOption(2);
            titleView.setText(R.string.Children_Info_Title_Have_Blood_Test);
            optionOneButton.setBackgroundResource(R.drawable.bt_self_evaluation_27);
            optionTwoButton.setBackgroundResource(R.drawable.bt_self_evaluation_48);
            optionThreeButton.setBackgroundResource(R.drawable.bt_self_evaluation_51);
            // The flag is set before enableConfirmIfReady runs, so that call already sees an
            // option chosen.
            childrenInfoActivity.optionChosen = true;
            childrenInfoActivity.enableConfirmIfReady();
        }
    }
}
