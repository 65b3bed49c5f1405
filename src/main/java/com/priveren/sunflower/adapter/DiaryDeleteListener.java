/*
 * Carries out a confirmed diary deletion. It closes the dialog, removes the record's audio file
 * and note row, and drops the record from both of the adapter's lists. It then redraws the rows
 * and tells the hosting DiaryActivity which id was deleted.
 */
package com.priveren.sunflower.adapter;

import android.app.Dialog;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.activity.DiaryActivity;
import com.priveren.sunflower.model.SessionRecord;

class DiaryDeleteListener implements View.OnClickListener {

    final Dialog dialog;
    final SessionRecord item;
    final int position;
    final DiaryAdapter adapter;

    DiaryDeleteListener(final DiaryAdapter adapter,
                        final Dialog dialog,
                        final SessionRecord item,
                        final int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.item = item;
        this.position = position;
    }

    @Override
    final public void onClick(final View v) {
        if (!DialogHelper.allowClick()) return;
        dialog.dismiss();

        // The record's audio file is deleted first, then the note is deleted by its id.
        adapter.recordHelper.deleteFile(item.getAudioFile());
        adapter.database.deleteNote(item.getId());
        // List.remove(int) removes by index, so position must still be this record's place in
        // entries when the click arrives.
        adapter.entries.remove(position);

        // Only the first entry with a matching id is removed.
        for (int i = 0; i < adapter.filteredEntries.size(); i++) {
            if (((SessionRecord) adapter.filteredEntries.get(i)).getId() == item.getId()) {
                adapter.filteredEntries.remove(i);
                break;
            }
        }

        // The adapter's context must be a DiaryActivity, or the cast after this throws
        // ClassCastException.
        adapter.notifyDataSetChanged();
        ((DiaryActivity) adapter.context).refreshList(item.getId());

    }

}
