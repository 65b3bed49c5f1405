/*
 * Dismisses a dialog opened by MedicineAdapter and serves as the cancel button of its delete
 * confirmation; the click is ignored when DialogHelper.allowClick() returns false.
 */
package com.priveren.sunflower.adapter;

import android.app.Dialog;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class DialogCancelListener implements View.OnClickListener {

    final MedicineAdapter adapter;
    final Dialog dialog;

    DialogCancelListener(final MedicineAdapter adapter, final Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    final public void onClick(final View v) {
        if (!DialogHelper.allowClick()) return;
        dialog.dismiss();
    }

}
