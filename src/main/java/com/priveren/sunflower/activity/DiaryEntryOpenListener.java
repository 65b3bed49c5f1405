package com.priveren.sunflower.activity;

import com.priveren.sunflower.widget.SwipeListCallbacksAdapter;

/**
 * Opens the entry at the opened position, always through diaryActivity.listView.
 */
class DiaryEntryOpenListener extends SwipeListCallbacksAdapter {
    final DiaryActivity diaryActivity;

    DiaryEntryOpenListener(DiaryActivity activity) {
        super();
        diaryActivity = activity;
    }

    @Override
    public void openItem(int position) {
        diaryActivity.openEntry(diaryActivity.listView, position);
    }
}
