/*
 * Moves AudioPlayer's seek bar to the player's position scaled to the bar's maximum.
 */
package com.priveren.sunflower.service;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {

		int position = AudioPlayer.mediaPlayer.getCurrentPosition();
		int duration = AudioPlayer.mediaPlayer.getDuration();
		if(duration > 0)
		{
			// Max 1000, position 30000, duration 120000 gives 250.
			long pos =((long) AudioPlayer.seekBar.getMax() * position) / duration;
			AudioPlayer.seekBar.setProgress((int) pos);
		}
		
	}

}
