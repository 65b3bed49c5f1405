/*
 * Lists ReminderEntry titles, colours those with read state 1, and marks the row whose position
 * equals the hosting KnowledgeLibActivity's selected index.
 */
package com.priveren.sunflower.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.activity.KnowledgeLibActivity;
import com.priveren.sunflower.model.ReminderEntry;

import java.util.List;

public class KnowledgeLibAdapter extends ArrayAdapter {

	private Context context;

	public KnowledgeLibAdapter(Context context, int resource, List objects) {
		super(context, resource, objects);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(R.layout.list_lib_row, null);

		ReminderEntry item = (ReminderEntry) getItem(position);
		
		TextView label = (TextView) view.findViewById(R.id.title_text);
		label.setText(item.getTitle());

		if (item.getReadState() == 1) {
			label.setTextColor(context.getResources().getColor(R.color.knowledge_fatigue_selected));
		}

		ImageView image1 = (ImageView) view.findViewById(R.id.selected_imageview);

		// The adapter's context must be a KnowledgeLibActivity. The selected index is read only
		// while rows are built, so a new selection shows only after the rows are rebuilt, for
		// example through notifyDataSetChanged.
		if (position == ((KnowledgeLibActivity) context).getSelectedIndex()) {
			image1.setImageResource(R.drawable.selected_small);
		} else {
			image1.setImageResource(R.drawable.empty_state_small);
		}
		
		return view;
	}

}
