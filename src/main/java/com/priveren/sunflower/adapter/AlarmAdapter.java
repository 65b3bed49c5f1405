/*
 * Builds one list row per PatientRecord alarm, showing its title, its subtitle and its time string
 * split into hour and minute parts. Each row's delete button gets an AlarmClickListener bound to
 * that record, and the listener passes removal to the AlarmActivity that hosts the adapter.
 */
package com.priveren.sunflower.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.model.PatientRecord;

import java.util.ArrayList;

public class AlarmAdapter extends ArrayAdapter {

	Context context;

	public AlarmAdapter(Context context, int resource, ArrayList objects) {
		super(context, resource, objects);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PatientRecord alarm = (PatientRecord) getItem(position);
		LayoutInflater linflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A fresh row is inflated on every call and convertView is not reused, so no text or
		// listener from an earlier row can carry over.
		View view = linflater.inflate(R.layout.list_alarm_row, null);
		TextView name = (TextView) view.findViewById(R.id.title_text);
		TextView detail = (TextView) view.findViewById(R.id.cityTextView);
		TextView dateTextView = (TextView) view.findViewById(R.id.dateTextView);
		TextView minuteTextView = (TextView) view
				.findViewById(R.id.minuteTextView);

		name.setText(alarm.getTitle());
		detail.setText(alarm.getSubtitle());
		// the time string holds the hour in its first two characters
		dateTextView.setText(alarm.getTimes().substring(0, 2));
		// Both substrings need a time string of at least two characters, or substring throws; for
		// "0830" the hour view gets "08" and the minute view gets "30".
		minuteTextView.setText(alarm.getTimes().substring(2));

		Button delete = (Button) view.findViewById(R.id.delete_button);

		// The listener keeps this adapter, and later casts the adapter's context to AlarmActivity.
		delete.setOnClickListener(new AlarmClickListener(this, alarm));

		return view;
	}

}
