/*
 * Handles taps on the tab that uses selectedIndex 2 and categoryIcon1. Expanding shows lowerPanel
 * and hides the top layout, midPanel and the bottom panels. Tapping the tab again hides
 * lowerPanel.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;

class KnowledgeIllnessTabTwoClickListener implements View.OnClickListener {
	final KnowledgeIllnessActivity activity;

	KnowledgeIllnessTabTwoClickListener(KnowledgeIllnessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (DialogHelper.allowClick()) {
			activity.categoryIcon0.setImageResource(R.drawable.point);
			activity.categoryIcon3.setImageResource(R.drawable.point);
			activity.categoryIcon2.setImageResource(R.drawable.point);

			// Panels 3 and 1 are re-anchored before the bottom panels are hidden.
			if (activity.selectedIndex != 2) {
				activity.setPanelBottomMargins(0);
				activity.selectedIndex = 2;
				activity.topLayout.setVisibility(View.GONE);
				activity.midPanel.setVisibility(View.GONE);
				activity.lowerPanel.setVisibility(View.VISIBLE);
				activity.categoryIcon1.setImageResource(R.drawable.point_select);
				activity.anchorCategoryPanel3Below();
				activity.anchorCategoryPanel1Below();
				activity.hideBottomPanels();
			} else {
				activity.setPanelBottomMargins(20);
				activity.selectedIndex = -1;
				activity.categoryIcon1.setImageResource(R.drawable.point);
				activity.lowerPanel.setVisibility(View.GONE);
				// On collapse only panel 2 is re-anchored.
				activity.anchorCategoryPanel2Below();
			}
		}
	}
}
