/*
 * Lets the user seek in the diary audio: each progress change is turned into a player position,
 * and the player jumps there only when the drag ends.
 */
package com.priveren.sunflower.activity;

import android.widget.SeekBar;

class DiaryEditSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    int seekPosition;
    final DiaryEditActivity diaryEditActivity;

    DiaryEditSeekBarListener(DiaryEditActivity activity) {
        diaryEditActivity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Converts bar units to player milliseconds; for example, progress 50 of max 100 on an
        // 8000 ms clip gives 4000.
        this.seekPosition = progress * this.diaryEditActivity.player.getDuration() / seekBar.getMax();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.diaryEditActivity.player.seekTo(this.seekPosition);
    }
}
