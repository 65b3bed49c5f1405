package com.priveren.sunflower.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Messages from the home screen's network callbacks: 1 from VersionCheckHandler when a newer
 * version exists, 2 from KnowledgeListHandler when new knowledge items arrived.
 */
class HomeHandler extends Handler {
	final HomeActivity activity;

	HomeHandler(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.showUpdateDialog();
			break;
		case 2:
			// The dot on the knowledge button; KnowledgeLibClickListener hides it again.
			activity.knowledgeDot.setVisibility(View.VISIBLE);
			break;
		}
	}
}
