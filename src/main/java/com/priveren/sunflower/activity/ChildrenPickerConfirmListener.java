/*
 * Confirms the number-picker dialog on the children-info screen by copying the picked value into
 * the activity's ageText and closing the dialog.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import com.priveren.sunflower.Utility.DialogHelper;

class ChildrenPickerConfirmListener implements View.OnClickListener {
    final SettingChildrenInfoActivity childrenInfoActivity;
    final NumberPicker picker;
    final Dialog dialog;

    ChildrenPickerConfirmListener(SettingChildrenInfoActivity activity,
                                  NumberPicker numberPicker, Dialog dialog) {
        this.childrenInfoActivity = activity;
        this.picker = numberPicker;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            // The int is shown as plain decimal text; for example, a picked 7 becomes "7".
            childrenInfoActivity.ageText.setText(String.valueOf(picker.getValue()));
            dialog.dismiss();
        }
    }
}
