/*
 * Removes an entry from the favourites when its row button is clicked. The stored favourite flag
 * is set to the cancel value and the entry leaves both lists. The rows are then redrawn and the
 * hosting KnowledgeFavoriteActivity is told the id.
 */
package com.priveren.sunflower.adapter;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.activity.KnowledgeFavoriteActivity;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.constant.DBConst;
import com.priveren.sunflower.model.ReminderEntry;

class FavoriteRemoveListener implements View.OnClickListener {

	final FavoriteAdapter adapter;
	final ReminderEntry item;
	final int position;

	FavoriteRemoveListener(final FavoriteAdapter adapter,
						   final ReminderEntry item,
						   final int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	final public void onClick(final View v) {
		if (!DialogHelper.allowClick()) return;
		adapter.database.updateFlag(item.getId(), Const.CANCEL_FAV_FLAG, DBConst.COL_KNOWLEDGE_IS_FAV);
		// Removes by index, so position must still match the entry's place in entries.
		adapter.entries.remove(position);

		for (int i = 0; i < adapter.filteredEntries.size(); i++) {
			if (((ReminderEntry) adapter.filteredEntries.get(i)).getId() == item.getId()) {
				adapter.filteredEntries.remove(i);
				break;
			}
		}

		// The adapter's context must be a KnowledgeFavoriteActivity, or the cast after this throws
		// ClassCastException.
		adapter.notifyDataSetChanged();
		((KnowledgeFavoriteActivity) adapter.context).onFavoriteRemoved(this.item.getId());

	}

}
