/*
 * Watches focus in the diary editor and pairs with DiaryEditTextFocusListener, which hides
 * editPanel when a click puts focus on the body input.
 */
package com.priveren.sunflower.activity;

import android.view.View;

class DiaryEditFocusListener implements View.OnFocusChangeListener {
    final DiaryEditActivity diaryEditActivity;

    DiaryEditFocusListener(DiaryEditActivity activity) {
        diaryEditActivity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus makes editPanel visible again. Gaining focus changes nothing.
        if (!hasFocus) {
            diaryEditActivity.editPanel.setVisibility(View.VISIBLE);
        }

    }
}
