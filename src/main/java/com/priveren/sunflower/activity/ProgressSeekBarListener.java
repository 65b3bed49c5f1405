/*
 * Lets the user scrub playback: each progress change stores the matching player position, and only
 * releasing the thumb calls seekTo, so dragging does not seek at every step.
 */
package com.priveren.sunflower.activity;

import android.widget.SeekBar;

class ProgressSeekBarListener implements
        SeekBar.OnSeekBarChangeListener {

    /**
     * Holds the value from the latest progress change, whether or not the user made it, since
     * fromUser is ignored; it starts at 0.
     */
    int seekPosition;
    final KnowledgeLibActivity activity;
    ProgressSeekBarListener(KnowledgeLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Multiplies before dividing so integer division keeps precision. For example, duration
        // 200000, progress 50 and max 100 give 100000.
        seekPosition = activity.playbackController.getDuration() * progress / seekBar.getMax();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.playbackController.seekTo(seekPosition);
    }
}
