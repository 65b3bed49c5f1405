/*
 * Click listener that dismisses its stored dialog; DialogHelper attaches one to the network-error
 * dialog's cancel button.
 */
package com.priveren.sunflower.Utility;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
