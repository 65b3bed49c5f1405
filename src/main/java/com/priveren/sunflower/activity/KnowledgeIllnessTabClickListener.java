/*
 * Handles taps on the first category tab of the illness screen. It shares activity.selectedIndex
 * with the other three tab listeners: 0 means this tab, 1 to 3 the others, and -1 none. Tapping a
 * tab that is not selected expands it. Tapping the selected tab collapses it.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;

class KnowledgeIllnessTabClickListener implements View.OnClickListener {
	final KnowledgeIllnessActivity activity;

	KnowledgeIllnessTabClickListener(KnowledgeIllnessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (DialogHelper.allowClick()) {
			// The other tabs' icons are reset first, so at most one icon shows as selected.
			activity.categoryIcon3.setImageResource(R.drawable.point);
			activity.categoryIcon1.setImageResource(R.drawable.point);
			activity.categoryIcon2.setImageResource(R.drawable.point);
			// Tapping the already selected tab collapses it
			if (activity.selectedIndex != 0) {
				// The bottom margins are 0 while a tab is expanded and 20 when all tabs are
				// collapsed.
				activity.setPanelBottomMargins(0);
				activity.selectedIndex = 0;
				activity.topLayout.setVisibility(View.VISIBLE);
				activity.categoryIcon0.setImageResource(R.drawable.point_select);
				activity.hideBottomPanels();
				activity.hideLowerPanel();
				activity.hideMidPanel();
			} else {
				activity.setPanelBottomMargins(20);
				activity.selectedIndex = -1;
				// On collapse, the top layout is hidden and all three other category panels are
				// re-anchored below it.
				activity.categoryIcon0.setImageResource(R.drawable.point);
				activity.topLayout.setVisibility(View.GONE);
				activity.anchorCategoryPanel3Below();
				activity.anchorCategoryPanel1Below();
				activity.anchorCategoryPanel2Below();
			}
		}
	}
}
