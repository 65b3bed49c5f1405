/*
 * Handles taps on the tab that uses selectedIndex 3 and categoryIcon2. Expanding hides the top,
 * middle and lower panels. It then shows either knowledgeList2 or the empty bottomPanel, depending
 * on whether items is empty. Tapping the tab again hides both.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import java.util.ArrayList;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;

class KnowledgeIllnessTabThreeClickListener implements View.OnClickListener {
	final KnowledgeIllnessActivity activity;
	/**
	 * Captured at construction and checked at click time, so items added later still count.
	 */
	final ArrayList items;

	KnowledgeIllnessTabThreeClickListener(KnowledgeIllnessActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(View view) {
		if (DialogHelper.allowClick()) {
			activity.categoryIcon0.setImageResource(R.drawable.point);
			activity.categoryIcon3.setImageResource(R.drawable.point);
			activity.categoryIcon1.setImageResource(R.drawable.point);

			if (activity.selectedIndex != 3) {
				activity.setPanelBottomMargins(0);
				activity.selectedIndex = 3;
				activity.topLayout.setVisibility(View.GONE);
				activity.lowerPanel.setVisibility(View.GONE);
				activity.midPanel.setVisibility(View.GONE);
				// Show the list when there are items, otherwise the empty panel
				if (items.size() > 0) {
					activity.knowledgeList2.setVisibility(View.VISIBLE);
					activity.bottomPanel.setVisibility(View.GONE);
				} else {
					activity.knowledgeList2.setVisibility(View.GONE);
					activity.bottomPanel.setVisibility(View.VISIBLE);
				}

				activity.categoryIcon2.setImageResource(R.drawable.point_select);
				// All three category panels are re-anchored after expanding.
				activity.anchorCategoryPanel3Below();
				activity.anchorCategoryPanel1Below();
				activity.anchorCategoryPanel2Below();
			} else {
				// Collapsing hides both the list and the empty panel, and re-anchors no panel.
				activity.setPanelBottomMargins(20);
				activity.selectedIndex = -1;
				activity.categoryIcon2.setImageResource(R.drawable.point);
				activity.knowledgeList2.setVisibility(View.GONE);
				activity.bottomPanel.setVisibility(View.GONE);
			}
		}
	}
}
