/*
 * Puts the diary body input into typing mode on an allowed click: it makes bodyInput focusable,
 * focuses it, toggles the soft keyboard and hides editPanel.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.priveren.sunflower.Utility.DialogHelper;

class DiaryEditTextFocusListener implements View.OnClickListener {
    final DiaryEditActivity diaryEditActivity;

    DiaryEditTextFocusListener(DiaryEditActivity activity) {
        diaryEditActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if(DialogHelper.allowClick()) {
            diaryEditActivity.bodyInput.setFocusable(true);
            diaryEditActivity.bodyInput.requestFocus();
            // "input_method" is the service name that Context.INPUT_METHOD_SERVICE stands for.
            InputMethodManager imm = (InputMethodManager) diaryEditActivity.getSystemService("input_method");
            // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown;
            // HIDE_NOT_ALWAYS is passed as the hide flag.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            // editPanel is hidden (GONE) while typing. DiaryEditFocusListener shows it again
            // when focus leaves.
            diaryEditActivity.editPanel.setVisibility(View.GONE);
        }

    }
}
