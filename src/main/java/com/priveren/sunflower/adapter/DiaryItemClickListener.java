/*
 * Answers a tap on a diary row's delete button by asking the adapter to show its delete
 * confirmation for that row's record and position; clicks that DialogHelper.allowClick() refuses
 * do nothing.
 */
package com.priveren.sunflower.adapter;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.model.SessionRecord;

class DiaryItemClickListener implements View.OnClickListener {

    final int position;
    final SessionRecord item;
    final DiaryAdapter adapter;

    DiaryItemClickListener(final DiaryAdapter adapter, final SessionRecord item, final int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    final public void onClick(final View v) {
        if (!DialogHelper.allowClick()) return;
        adapter.showDeleteDialog(item, position);
    }
}
