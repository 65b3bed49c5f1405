/*
 * Opens or closes search on the patient story screen, with the search panel's visibility as the
 * only state: any value other than VISIBLE means closed. Opening shows the search views, darkens
 * the header, hides the back button, swaps the toggle to a close icon, brings up the keyboard and
 * focuses the panel. Closing reverses each of these and hides the keyboard.
 */
package com.priveren.sunflower.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;

class PatientStorySearchToggleClickListener implements View.OnClickListener {

    final KnowledgePatientStoryActivity activity;
    PatientStorySearchToggleClickListener(KnowledgePatientStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            if (activity.searchPanel.getVisibility() != View.VISIBLE) {
                activity.searchContainer.setVisibility(View.VISIBLE);
                activity.searchPanel.setVisibility(View.VISIBLE);
                activity.headerLayout.setBackgroundColor(activity.getResources().getColor(R.color.LBlack));
                activity.backButton.setVisibility(View.INVISIBLE);
                activity.searchToggleButton.setBackgroundResource(R.drawable.header_btn_close_normal);

                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard rather than forcing it on, so opening expects
                // the keyboard to be hidden, which the close branch arranges.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                activity.searchPanel.requestFocus();
            } else {
                activity.searchContainer.setVisibility(View.GONE);
                activity.searchPanel.setVisibility(View.INVISIBLE);
                activity.headerLayout.setBackgroundColor(activity.getResources().getColor(R.color.cherry));
                activity.backButton.setVisibility(View.VISIBLE);
                activity.searchToggleButton.setBackgroundResource(R.drawable.btn_back_normal);
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.searchPanel.getWindowToken(), 0);
            }
        }
    }
}
