package com.priveren.sunflower.activity;

import android.media.MediaPlayer;

class LibPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final KnowledgeLibActivity activity;
    LibPlaybackCompletionListener(KnowledgeLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // reset the progress bar
        activity.playbackController.seekTo(0);
        // Rewinds both the player and the bar to 0 before pausePlayback is called.
        activity.seekBar.setProgress(0);

        activity.pausePlayback();
    }
}
