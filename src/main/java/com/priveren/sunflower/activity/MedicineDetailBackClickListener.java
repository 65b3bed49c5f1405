/*
 * Closes MedicineDetailActivity with finish() on a click that DialogHelper.allowClick accepts; a
 * rejected click leaves the screen open.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class MedicineDetailBackClickListener implements View.OnClickListener {

    final MedicineDetailActivity activity;
    MedicineDetailBackClickListener(MedicineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick())
            activity.finish();
    }
}
