package com.priveren.sunflower.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.priveren.sunflower.Utility.DialogHelper;

class LibItemClickListener implements AdapterView.OnItemClickListener {

    final KnowledgeLibActivity activity;
    LibItemClickListener(KnowledgeLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        if (DialogHelper.allowClick()) {
            // The file id checks below read activity.selectedItem, so they must run after
            // resetAndSelect. Items with an empty file id are never cached.
            activity.resetAndSelect(position, true);

            // begin caching this item if we need to
            if (!TextUtils.isEmpty(activity.selectedItem.getFileId()) && !activity.contentHelper.fileExists(activity.selectedItem.getFileId()))
                activity.cacheSelectedItem(activity.selectedItem);
        }
    }
}
