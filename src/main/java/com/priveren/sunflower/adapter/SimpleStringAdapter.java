/*
 * Shows each element of a list as the text of a one-line row, inflating a new row for every
 * position.
 */
package com.priveren.sunflower.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.priveren.sunflower.R;

import java.util.ArrayList;

public class SimpleStringAdapter extends ArrayAdapter {

	private Context context;
	/**
	 * The same list given to the superclass; getView reads it directly instead of calling getItem.
	 */
	private ArrayList items;

	public SimpleStringAdapter(Context context, int resource,
			ArrayList objects) {
		super(context, resource, objects);
		this.context = context;
		this.items = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		
		LayoutInflater linflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = linflater.inflate(R.layout.list_string_row, null);
		
		TextView msg = (TextView) view.findViewById(R.id.message_text);

		// Each element must be a CharSequence, such as a String, or this cast throws
		// ClassCastException.
		msg.setText((CharSequence) items.get(position));

		return view;
	}

}
