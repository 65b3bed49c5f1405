/*
 * Dismisses a dialog opened by MedicineAdapter and serves as the OK button of its notice dialog;
 * nothing happens when DialogHelper.allowClick() returns false.
 */
package com.priveren.sunflower.adapter;

import android.app.Dialog;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class DialogDismissListener implements View.OnClickListener {

    final MedicineAdapter adapter;
    final Dialog dialog;

    DialogDismissListener(final MedicineAdapter adapter, final Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    final public void onClick(final View v) {
        if (!DialogHelper.allowClick()) return;
        dialog.dismiss();
    }

}
