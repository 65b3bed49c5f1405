/*
 * Shows a notice dialog from the simple dialog layout, with the header and centred body text taken
 * from string resources. The OK button's ConfirmClickListener dismisses the dialog and passes the
 * position given here on to page tracking.
 */
package com.priveren.sunflower.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;

public class ConfirmDialog {
    Context context;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public void showConfirmDialog(int position) {
        // The layout must contain the header, content and OK views looked up below, or the setters
        // fail on null.
        Dialog dialog = DialogHelper.createDialog(context, R.layout.dialog_simple);

        TextView headerTextView = (TextView) dialog.findViewById(R.id.text_header);
        headerTextView.setText(context.getResources().getString(R.string.appoinment_dialog_headering_kind_please_note));

        TextView headerContentTextView = (TextView) dialog.findViewById(R.id.text_header_content);
        headerContentTextView.setText(context.getResources().getString(R.string.appoinment_dialog_headering_other_content));
        headerContentTextView.setGravity(Gravity.CENTER_HORIZONTAL);

        Button okButton = (Button) dialog.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new ConfirmClickListener(this, dialog, position));

        // With cancelling off, back presses and touches outside do not close the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }
}
