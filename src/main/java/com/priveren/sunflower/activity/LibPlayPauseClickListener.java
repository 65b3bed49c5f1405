package com.priveren.sunflower.activity;

import android.text.TextUtils;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.constant.Const;

class LibPlayPauseClickListener implements View.OnClickListener {

    final KnowledgeLibActivity activity;
    LibPlayPauseClickListener(KnowledgeLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            // When idle, an item whose file is not yet downloaded is cached instead of played.
            // Otherwise playback starts, or pauses when not idle.
            if (activity.playerIdle) {
                // begin caching if needed
                if (!TextUtils.isEmpty(activity.selectedItem.getFileId()) && !activity.contentHelper.fileExists(activity.selectedItem.getFileId()))
                    activity.cacheSelectedItem(activity.selectedItem);
                else
                    activity.startPlayback();
            } else
                activity.pausePlayback();

            // tracking
            PageTracker.trackPage(activity.getApplication(), Const.BUTTON_CLICK_AUDIO);
        }
    }
}
