/*
 * Flips the agree button between enabled and disabled on each accepted click, using its enabled
 * state as the only flag. Both backgrounds change with it: enabled pairs btn_check_normal with
 * btn_uncheck_pressed, and disabled pairs btn_check_pressed with btn_uncheck_normal, so the
 * drawables always match the state.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.widget.Button;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;

class PolicyToggleClickListener implements View.OnClickListener {

    final PrivacyPolicyActivity activity;
    final Button agreeButton;
    final Button declineButton;
    PolicyToggleClickListener(PrivacyPolicyActivity activity, Button agreeButton, Button declineButton) {
        this.activity = activity;
        this.agreeButton = agreeButton;
        this.declineButton = declineButton;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            if (!agreeButton.isEnabled()) {
                agreeButton.setEnabled(true);
                agreeButton.setBackgroundResource(R.drawable.btn_check_normal);
                declineButton.setBackgroundResource(R.drawable.btn_uncheck_pressed);
            } else {
                agreeButton.setEnabled(false);
                agreeButton.setBackgroundResource(R.drawable.btn_check_pressed);
                declineButton.setBackgroundResource(R.drawable.btn_uncheck_normal);
            }
        }
    }
}
