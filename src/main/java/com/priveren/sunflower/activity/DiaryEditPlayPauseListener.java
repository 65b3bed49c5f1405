package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

/**
 * The audio_toggle button: the first click loads the entry's recording, then each click toggles
 * between pausePlayback and resumePlayback according to the activity's playing flag.
 */
class DiaryEditPlayPauseListener implements View.OnClickListener {
    final DiaryEditActivity diaryEditActivity;

    DiaryEditPlayPauseListener(DiaryEditActivity activity) {
        diaryEditActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if(DialogHelper.allowClick()) {
            // The recording is loaded once; paused marks that it has been.
            if (!diaryEditActivity.paused) {
                diaryEditActivity.startPlayer();
                diaryEditActivity.paused = true;
            }

            if (diaryEditActivity.playing) {
                diaryEditActivity.pausePlayback();
            } else {
                diaryEditActivity.resumePlayback();
            }
        }

    }
}
