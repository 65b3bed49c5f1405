/*
 * Shows each item of the list as the text of a single row, inflating a new row for every position.
 */
package com.priveren.sunflower.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.priveren.sunflower.R;

import java.util.List;

public class StringListAdapter extends ArrayAdapter {

	private Context context;

	public StringListAdapter(Context context, int resource, List objects) {
		super(context, resource, objects);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater linflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = linflater.inflate(R.layout.list_string_value_row, null);
		TextView name = (TextView) view.findViewById(R.id.string_tv);
		// Items must be CharSequence values such as String, or the cast throws ClassCastException.
		name.setText((CharSequence) getItem(position));

		return view;
	}

}
