/*
 * Finishes the children-info screen on a click that DialogHelper.allowClick() allows; nothing is
 * stored here, and a blocked click leaves the screen open.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class ChildrenInfoCloseListener implements View.OnClickListener {
    final SettingChildrenInfoActivity childrenInfoActivity;
    ChildrenInfoCloseListener(SettingChildrenInfoActivity activity){
        this.childrenInfoActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            childrenInfoActivity.finish();
        }
    }
}
