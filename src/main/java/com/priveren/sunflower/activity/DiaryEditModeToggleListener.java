/*
 * Switches the diary editor between reading and editing, based on whether editPanel is enabled.
 * Entering edit mode copies the entry's title and body into the inputs, puts the cursor at the end
 * of each, and picks a play or record hint depending on whether the entry has audio. Leaving edit
 * mode decides whether the entry is kept, saves it, copies it back into the read-only views and
 * hides the panel. Both paths scroll to the top first and refresh the layout last.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.widget.ScrollView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;

class DiaryEditModeToggleListener implements View.OnClickListener {
    final DiaryEditActivity diaryEditActivity;
    final ScrollView scrollView;

    DiaryEditModeToggleListener(DiaryEditActivity activity, ScrollView scrollView) {
        diaryEditActivity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void onClick(View view) {
        if(DialogHelper.allowClick()) {
            scrollView.smoothScrollTo(0, 0);
            if (!diaryEditActivity.editPanel.isEnabled()) {
                diaryEditActivity.titleInput.setText(diaryEditActivity.entry.getTitle());
                // The selection is set to the text length, so the cursor goes after the last
                // character; for example, a 5-letter title gives position 5.
                diaryEditActivity.titleInput.setSelection(diaryEditActivity.entry.getTitle().length());
                diaryEditActivity.bodyInput.setText(diaryEditActivity.entry.getContent());
                diaryEditActivity.bodyInput.setSelection(diaryEditActivity.entry.getContent().length());
                if (diaryEditActivity.entry.getAudioFile() != null) {
                    diaryEditActivity.hintText.setText(R.string.diary_play_hint);
                } else {
                    diaryEditActivity.hintText.setText(R.string.diary_record_hint);
                }

                diaryEditActivity.showEditPanel();
            } else {
                String title = diaryEditActivity.titleInput.getText().toString();
                String content = diaryEditActivity.bodyInput.getText().toString();
                // The check reads the typed inputs, not the entry. Empty title and body with no
                // new or stored audio mark the entry as not to be saved and return to the list;
                // anything else sets shouldSave and shows the delete-audio dialog.
                if ("".equals(title) && "".equals(content) && diaryEditActivity.recordFile == null && diaryEditActivity.entry.getAudioFile() == null) {
                    diaryEditActivity.shouldSave = false;
                    diaryEditActivity.returnToList();
                } else {
                    diaryEditActivity.shouldSave = true;
                    diaryEditActivity.showDeleteAudioDialog();
                }

                // saveEntry runs on both branches, after shouldSave has been set.
                diaryEditActivity.saveEntry();
                diaryEditActivity.titleView.setText(diaryEditActivity.entry.getTitle());
                diaryEditActivity.bodyView.setText(diaryEditActivity.entry.getContent());
                diaryEditActivity.hideEditPanel();
            }

            diaryEditActivity.updateLayout();
        }

    }
}
