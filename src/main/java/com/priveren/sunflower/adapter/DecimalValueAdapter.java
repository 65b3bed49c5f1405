/*
 * Shows each AssessmentResult as a row with its name and address. When the adapter was built with
 * showValues true, the row also shows the result's distance converted to kilometres.
 */
package com.priveren.sunflower.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.model.AssessmentResult;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * Hospital rows. Distance and unit are shown only when showValues is true; otherwise they keep the
 * layout's visibility.
 */
public class DecimalValueAdapter extends ArrayAdapter {

	/**
	 * Set once for the whole adapter, not per row. getView compares it with true, which unboxes
	 * it, so passing null to the constructor makes getView throw NullPointerException.
	 */
	private Boolean showValues = false;
	private Context context;


	public DecimalValueAdapter(Context context, int resource, List objects,  Boolean showValues) {
		super(context, resource, objects);
		this.context = context;
		this.showValues = showValues;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(R.layout.list_decimal_values_row, null);

		AssessmentResult item = (AssessmentResult) getItem(position);
		
		TextView label = (TextView) view.findViewById(R.id.title_text);
		label.setText(item.getName());

		TextView summary = (TextView) view.findViewById(R.id.summary);
		summary.setText(item.getAddress());
		
		TextView value = (TextView) view.findViewById(R.id.value);
		// Only the unit's visibility changes below; its text stays whatever the layout gives it.
		TextView unit = (TextView) view.findViewById(R.id.unit);
		
		// The value text below is formatted with Locale.US so that the decimal separator is a dot,
		// which Double.parseDouble requires; a locale that writes "12,3" would make the parse
		// throw NumberFormatException.
		if(showValues == true){
			value.setVisibility(View.VISIBLE);
			unit.setVisibility(View.VISIBLE);
			// The distance is in metres and is shown in kilometres to one decimal, so 12340 shows
			// as "12.3".
			value.setText(String.valueOf(Double.parseDouble(new DecimalFormat("#####0.0", new DecimalFormatSymbols(Locale.US)).format(item.getDistance() / 1000))));
		}

		return view;
	}

}
