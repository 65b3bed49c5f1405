package com.priveren.sunflower.activity;

import android.content.Intent;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.service.AudioPlayer;

class DiaryClickListener implements View.OnClickListener {
	final HomeActivity activity;

	DiaryClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (!DialogHelper.allowClick()) {
			return;
		} else {
			AudioPlayer audioPlayer = AudioPlayer.getInstance();
			// A player that is not ready is reset to selected knowledge id 0 and marked ready. A null
			// instance is skipped.
			if (audioPlayer != null && !AudioPlayer.isReady()) {
				audioPlayer.reset();
				AudioPlayer.setSelectedKnowledgeId(0);
				AudioPlayer.setReady(true);
			}

			Intent intent = new Intent(activity, DiaryActivity.class);
			activity.startActivity(intent);
		}
	}
}
