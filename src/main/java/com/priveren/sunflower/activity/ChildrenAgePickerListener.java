/*
 * Holds one SettingChildrenInfoActivity and handles the click by passing control to that activity.
 * The listener keeps no state of its own.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

/**
 * Opens the age picker through showAgePicker() when DialogHelper.allowClick() accepts the click.
 */
class ChildrenAgePickerListener implements View.OnClickListener {
    final SettingChildrenInfoActivity childrenInfoActivity;
    ChildrenAgePickerListener(SettingChildrenInfoActivity activity) {
        this.childrenInfoActivity = activity;
    }
    @Override
    public void onClick(View v) {
        // Rejected clicks do nothing, so no picker opens.
        if (DialogHelper.allowClick()) {
            childrenInfoActivity.showAgePicker();
        }
    }
}
