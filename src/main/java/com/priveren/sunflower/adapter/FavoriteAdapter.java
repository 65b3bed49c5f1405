/*
 * Shows favourite ReminderEntry items as rows with a title, a like count and an agree tick. Each
 * row has a button that removes the favourite through FavoriteRemoveListener. The listener uses
 * this adapter's DAO and both of its lists, so these fields are the state that removal shares.
 */
package com.priveren.sunflower.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.dao.ArticleDao;
import com.priveren.sunflower.model.ReminderEntry;

import java.util.List;

public class FavoriteAdapter extends ArrayAdapter {

	Context context;

	/**
	 * FavoriteRemoveListener uses this to clear the favourite flag in storage.
	 */
	ArticleDao database;
	/**
	 * The list passed to the superclass; entries removed from it disappear from the list on the
	 * next notifyDataSetChanged.
	 */
	List entries;
	/**
	 * A second list from which the listener drops the removed entry by id.
	 */
	List filteredEntries;

	public FavoriteAdapter(Context context, int resource, List entries, List filteredEntries) {
		super(context, resource, entries);
		this.context = context;
		database = new ArticleDao(context);
		this.entries = entries;
		this.filteredEntries = filteredEntries;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {

		final ReminderEntry entry = (ReminderEntry) getItem(position);

		final LayoutInflater linflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final View view = linflater.inflate(R.layout.list_favorite_row, null);

		final TextView header = (TextView) view.findViewById(R.id.title_text);
		final ImageView checkImageView = (ImageView) view.findViewById(R.id.check_imageview);
		final TextView subTitle = (TextView) view.findViewById(R.id.dueDateTextView);

		// The like count must not be null; its toString form is shown unchanged.
		subTitle.setText(entry.getLikeCount().toString());
		header.setText(entry.getTitle());

		// Agree state 0 shows the open tick; any other value shows the finished tick.
		if (entry.getAgreeState() == 0) {
			checkImageView.setImageResource(R.drawable.tick_check);
		} else {
			checkImageView.setImageResource(R.drawable.tick_check_end);
		}

		final Button delete = (Button) view.findViewById(R.id.delete_button);
		// The position captured here is the index the listener later removes from entries.
		delete.setOnClickListener(new FavoriteRemoveListener(this, entry, position));
		return view;
	}

}
