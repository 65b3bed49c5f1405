/*
 * Closes the dialog passed to the constructor when its view is clicked, provided
 * DialogHelper.allowClick returns true; a rejected click leaves the dialog on screen.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class DialogDismissClickListener implements View.OnClickListener {

    final KnowledgeLibActivity activity;
    final Dialog dialog;
    DialogDismissClickListener(KnowledgeLibActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick())
            dialog.dismiss();
    }
}
