package com.priveren.sunflower.activity;

import android.media.MediaPlayer;

/**
 * When playback ends, the player and seek bar both go back to 0 before pausePlayback is called.
 */
class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final DiaryEditActivity diaryEditActivity;

    AudioCompletionListener(DiaryEditActivity activity) {
        diaryEditActivity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        diaryEditActivity.player.seekTo(0);
        diaryEditActivity.seekBar.setProgress(0);
        diaryEditActivity.pausePlayback();
    }
}
