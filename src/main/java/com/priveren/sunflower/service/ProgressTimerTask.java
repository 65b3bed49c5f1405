/*
 * On each timer tick, asks for a bar update only while audio plays and the bar is not pressed.
 */
package com.priveren.sunflower.service;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask {

	@Override
	public void run() {

		if (AudioPlayer.mediaPlayer != null && AudioPlayer.mediaPlayer.isPlaying() && !AudioPlayer.seekBar.isPressed()) {

			AudioPlayer.progressHandler.sendEmptyMessage(0);

		}

	}
	
}
