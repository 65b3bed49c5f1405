/*
 * Removes the entry's recorded audio. On an allowed click it pauses playback if it is running and
 * deletes the audio file through fileHelper. It then clears both the entry's audio name and
 * recordFile, saves the entry, refreshes the layout and closes the dialog.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class DiaryEditClearListener implements View.OnClickListener {
    final DiaryEditActivity diaryEditActivity;
    final Dialog dialog;

    DiaryEditClearListener(DiaryEditActivity activity, Dialog dialog) {
        diaryEditActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(DialogHelper.allowClick()) {
            if (!diaryEditActivity.playerIdle) {
                diaryEditActivity.pausePlayback();
            }

            // The file is deleted first, while getAudioFile still returns its name.
            diaryEditActivity.fileHelper.deleteFile(diaryEditActivity.entry.getAudioFile());
            diaryEditActivity.entry.setAudioFile(null);
            diaryEditActivity.recordFile = null;
            diaryEditActivity.saveEntry();
            diaryEditActivity.updateLayout();
            dialog.dismiss();
        }

    }
}
