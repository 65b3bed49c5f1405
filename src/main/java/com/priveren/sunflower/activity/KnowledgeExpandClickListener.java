/*
 * Expands or collapses a knowledge detail section when tapped, and swaps the arrow icon to match.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;

class KnowledgeExpandClickListener implements View.OnClickListener {
	final KnowledgeDetailActivity activity;
	final LinearLayout detailsLayout;
	final ImageView arrowView;

	KnowledgeExpandClickListener(KnowledgeDetailActivity activity, LinearLayout detailsLayout, ImageView arrowView) {
		this.activity = activity;
		this.detailsLayout = detailsLayout;
		this.arrowView = arrowView;
	}

	@Override
	public void onClick(View view) {
		if (DialogHelper.allowClick()) {
			// Only GONE counts as collapsed. A section that is VISIBLE or INVISIBLE is collapsed
			// to GONE with the down arrow.
			if (detailsLayout.getVisibility() == View.GONE) {
				detailsLayout.setVisibility(View.VISIBLE);
				arrowView.setImageResource(R.drawable.arrow_drop_up);
			} else {
				detailsLayout.setVisibility(View.GONE);
				arrowView.setImageResource(R.drawable.arrow_drop_down);
			}
		}
	}
}
