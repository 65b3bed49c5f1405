/*
 * When the adapter reports a data change, refreshes the list first, then tells its touch listener
 * that the data changed.
 */
package com.priveren.sunflower.widget;

import android.database.DataSetObserver;

class SwipeDataObserver extends DataSetObserver {
	final SwipeListView listView;

	SwipeDataObserver(SwipeListView view) {
		this.listView = view;
	}

	@Override
	public void onChanged() {
		super.onChanged();
		listView.updateList();
		listView.touchListener.notifyDataChanged();
	}
}
