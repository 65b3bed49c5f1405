/*
 * Handles taps on the tab that uses selectedIndex 1 and categoryIcon3. Expanding shows midPanel
 * and hides topLayout, the lower panel and the bottom panels. Tapping the tab again collapses
 * midPanel.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;

class KnowledgeIllnessTabOneClickListener implements View.OnClickListener {
	final KnowledgeIllnessActivity activity;

	KnowledgeIllnessTabOneClickListener(KnowledgeIllnessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (DialogHelper.allowClick()) {
			activity.categoryIcon0.setImageResource(R.drawable.point);
			activity.categoryIcon1.setImageResource(R.drawable.point);
			activity.categoryIcon2.setImageResource(R.drawable.point);
			// A different selectedIndex means another tab, or none, was active. Only panel 3 is
			// re-anchored on expand.
			if (activity.selectedIndex != 1) {
				activity.setPanelBottomMargins(0);
				activity.selectedIndex = 1;
				activity.topLayout.setVisibility(View.GONE);
				activity.midPanel.setVisibility(View.VISIBLE);
				activity.categoryIcon3.setImageResource(R.drawable.point_select);
				activity.anchorCategoryPanel3Below();
				activity.hideLowerPanel();
				activity.hideBottomPanels();
			} else {
				activity.setPanelBottomMargins(20);
				activity.selectedIndex = -1;
				activity.categoryIcon3.setImageResource(R.drawable.point);
				activity.midPanel.setVisibility(View.GONE);
				// On collapse, panels 1 and 2 are re-anchored because midPanel is gone.
				activity.anchorCategoryPanel1Below();
				activity.anchorCategoryPanel2Below();
			}
		}
	}
}
