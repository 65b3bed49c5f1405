package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class DiaryEditPlayToggleListener implements View.OnClickListener {
    final DiaryEditActivity diaryEditActivity;

    DiaryEditPlayToggleListener(DiaryEditActivity activity) {
        diaryEditActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if(DialogHelper.allowClick()) {
            // startPlayer runs only while paused is false. This listener then sets it true, so
            // later clicks skip it.
            if (!diaryEditActivity.paused) {
                diaryEditActivity.startPlayer();
                diaryEditActivity.paused = true;
            }

            // After that, each click toggles: it starts the player if it stands still, otherwise it
            // pauses it.
            if (diaryEditActivity.playerIdle) {
                diaryEditActivity.startPlayback();
            } else {
                diaryEditActivity.pausePlayback();
            }
        }

    }
}
