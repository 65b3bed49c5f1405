/*
 * Returns from the children-info screen to the home screen on an allowed click, then finishes this
 * screen.
 */
package com.priveren.sunflower.activity;

import android.content.Intent;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class ChildrenOpenHomeListener implements View.OnClickListener {
    final SettingChildrenInfoActivity childrenInfoActivity;
    ChildrenOpenHomeListener(SettingChildrenInfoActivity activity) {
        this.childrenInfoActivity = activity;
    }
    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            Intent intent = new Intent(childrenInfoActivity, HomeActivity.class);
            // CLEAR_TOP reuses a home instance already in the task and removes the screens above
            // it, instead of stacking a second home.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            childrenInfoActivity.startActivity(intent);
            childrenInfoActivity.finish();
        }
    }
}
