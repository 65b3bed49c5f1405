package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

/**
 * Opens the age picker through showAgePicker() when DialogHelper.allowClick() accepts the click.
 */
class ChildrenRefreshListener implements View.OnClickListener {
    final SettingChildrenInfoActivity childrenInfoActivity;
    ChildrenRefreshListener(SettingChildrenInfoActivity activity) {
        this.childrenInfoActivity = activity;
    }
    @Override
    public void onClick(View v) {
        if (DialogHelper.allowClick()) {
            childrenInfoActivity.showAgePicker();
        }
    }
}
