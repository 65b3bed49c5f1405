/*
 * Renders each SelectionState question as a numbered row holding one clickable box per answer
 * option. Chosen options are drawn in a bold font inside a blue border. Clicks go to
 * FeedbackOptionListener, which changes the item's selection and redraws this adapter, so the
 * highlights here follow the item's position and selected ids.
 */
package com.priveren.sunflower.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.model.SelectionState;

import java.util.List;

public class FeedbackAdapter extends ArrayAdapter {

	Context context;
	/**
	 * Loaded once from assets in the constructor and reused for every highlighted option.
	 */
	private Typeface typeface;

	/**
	 * Shared with FeedbackOptionListener, which sets it once a question numbered below 4 is
	 * answered and reads it to decide whether sending is enabled.
	 */
	Boolean selectedFlag = false;

	public FeedbackAdapter(Context context, int resource, List objects) {
		super(context, resource, objects);
		this.context = context;
		typeface = Typeface.createFromAsset(context.getAssets(),
				Const.FONTS_ROBOTO_BOLD_TTF);
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {

		final SelectionState item = (SelectionState) getItem(position);

		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final View view = inflater.inflate(R.layout.list_feedback_row, null);

		TextView counter = (TextView) view.findViewById(R.id.counter);
		TextView title = (TextView) view.findViewById(R.id.title);

		counter.setText(item.getNumber() + ".");
		title.setText(item.getTitle());

		final LinearLayout container = (LinearLayout) view
				.findViewById(R.id.option_container);

		// Options are stored as one string joined by "||", escaped here because split takes a
		// regex. "Yes||No" gives two boxes, and an empty string still gives one empty box.
		final String[] options = item.getOptions().split("\\|\\|");

		for (int i = 0; i < options.length; i++) {

			final View view2 = inflater.inflate(R.layout.list_feedback_item, null);

			final TextView option = (TextView) view2.findViewById(R.id.option);
			option.setText(options[i]);
			final RelativeLayout rl = (RelativeLayout) view2.findViewById(R.id.option_relative);
			
			// This is the single-answer choice, matched by option index.
			if (i == item.getPosition()){
				rl.setBackgroundResource(R.drawable.blue_border);
				option.setTypeface(typeface);
			}

			// These are the multi-answer choices; an option found in either set gets the same
			// highlight.
			for (int j = 0; j < item.getSelectedIds().size(); j++) {

				if (i == ((Integer) item.getSelectedIds().get(j)).intValue()) {

					rl.setBackgroundResource(R.drawable.blue_border);
					option.setTypeface(typeface);
				}
				
			}
			
			
			
			// Each box's listener carries its own option index i.
			rl.setOnClickListener(new FeedbackOptionListener(this, item, i));
			container.addView(view2);
		}

		return view;
	}

}
