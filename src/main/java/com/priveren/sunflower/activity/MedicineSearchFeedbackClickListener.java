/*
 * Builds a new ConfirmDialog for the medicine search screen on each click accepted by
 * DialogHelper.allowClick and shows it with Const.START_ACTIVITY_MEDICINE_SEARCH, as
 * LibFeedbackClickListener does with its own constant.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.widget.ConfirmDialog;

class MedicineSearchFeedbackClickListener implements View.OnClickListener {

    final MedicineSearchActivity activity;
    MedicineSearchFeedbackClickListener(MedicineSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.showConfirmDialog(Const.START_ACTIVITY_MEDICINE_SEARCH);
        }
    }
}
