/*
 * Builds read-only medicine rows from Credential items. Each row has a pill image chosen by its
 * position and, when a selected name is given, the matching row gets a mark and a highlight.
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
import com.priveren.sunflower.model.Credential;

import java.util.List;

/**
 * Medicine rows without a delete button. Each credential's medicine name is shown.
 */
public class MedicineListAdapter extends ArrayAdapter {

	/**
	 * When null, both marks stay as the layout sets them; otherwise the first mark is hidden on
	 * every row.
	 */
	private String selectedName;

	private Context context;

	public MedicineListAdapter(Context context, int resource, List objects,
			String selectedName) {
		super(context, resource, objects);
		this.selectedName = selectedName;
		this.context = context;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent) {
		Credential credential = (Credential) getItem(position);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A new row is inflated for every call, so the highlight set for one medicine never shows
		// on another row.
		View view = inflater.inflate(R.layout.list_medicine_row, null);
		TextView name = (TextView) view.findViewById(R.id.fullNameTextView);
		ImageView pill = (ImageView) view.findViewById(R.id.pill_imageview);

		name.setText(credential.getMedicineName());

		// Pictures repeat every five rows: position 11 gives 11 % 5 = 1 and so the second image.
		switch (position % 5) {
		case 0:
				pill.setImageResource(R.drawable.medicine_default_image_01);
			break;
			case 1:
				pill.setImageResource(R.drawable.medicine_default_image_02);
				break;
			case 2:
				pill.setImageResource(R.drawable.medicine_default_image_03);
				break;
			case 3:
				pill.setImageResource(R.drawable.medicine_default_image_04);
				break;
			case 4:
				pill.setImageResource(R.drawable.medicine_default_image_05);
				break;
			default:
				break;
		}

		if (selectedName != null) {
			ImageView check = (ImageView) view
					.findViewById(R.id.option1_imageview);
			check.setVisibility(View.GONE);
			// Only an exact, case-sensitive match gets the second mark and the highlight colour.
			if (selectedName.equals(credential.getMedicineName())) {
				ImageView check2 = (ImageView) view
						.findViewById(R.id.option2_imageview);
				check2.setVisibility(View.VISIBLE);

				LinearLayout v = (LinearLayout) view
						.findViewById(R.id.medicine_linear_layout);
				v.setBackgroundColor(context.getResources().getColor(
						R.color.list_select_color));
			}
		}

		return view;
	}

}
