/*
 * Shows ReminderEntry articles as rows with a title, a like count, an agree tick and a priority
 * strip, and styles each row from the entry's agree state and read state.
 */
package com.priveren.sunflower.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.model.ReminderEntry;

import java.util.List;

public class KnowledgeAdapter extends ArrayAdapter {

	private Context context;

	public KnowledgeAdapter(Context context, int resource, List objects) {
		super(context, resource, objects);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ReminderEntry entry = (ReminderEntry) getItem(position);
		
		LayoutInflater linflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A new row is inflated for every position, so a colour set here for one entry cannot leak
		// into another row.
		View view = linflater.inflate(R.layout.list_knowledge_row, null);
		TextView full = (TextView) view.findViewById(R.id.title_text);
		final TextView dueDateTextView = (TextView) view.findViewById(R.id.dueDateTextView);
		final LinearLayout priority = (LinearLayout) view.findViewById(R.id.priority_linear_layout);
		final ImageView check = (ImageView) view
				.findViewById(R.id.check_imageview);

		full.setText(entry.getTitle());
		// The like count must not be null; its toString form is shown unchanged.
		dueDateTextView.setText(entry.getLikeCount().toString());
		// Agree state 0 shows the open tick; any other value shows the finished tick.
		if (entry.getAgreeState() == 0) {
			check.setImageResource(R.drawable.tick_check);
		} else {
			check.setImageResource(R.drawable.tick_check_end);
		}

		// The priority strip shows for any non-zero read state.
		if (entry.getReadState() == 0) {
			priority.setVisibility(View.GONE);
		} else {
			priority.setVisibility(View.VISIBLE);
		}

		// Read state 1 also recolours the title. So state 2 shows the strip with the default
		// colour, while state 1 shows both the strip and the colour.
		if (entry.getReadState() == 1) {
			full.setTextColor(this.context.getResources().getColor(R.color.knowledge_update));
		}

		return view;
	}

}
