/*
 * Opens or closes the search panel on the knowledge illness screen. The current visibility of
 * searchPanel decides the direction. Opening shows the container and panel, hides back, dims the
 * background, shows the keyboard and focuses the panel. Closing reverses each of these steps.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;

class KnowledgeIllnessSearchToggleClickListener implements View.OnClickListener {
	final KnowledgeIllnessActivity activity;

	KnowledgeIllnessSearchToggleClickListener(KnowledgeIllnessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (DialogHelper.allowClick()) {
			// Any state other than VISIBLE, including INVISIBLE, counts as closed and opens the
			// search.
			if (activity.searchPanel.getVisibility() != View.VISIBLE) {
				activity.searchContainer.setVisibility(View.VISIBLE);
				activity.searchPanel.setVisibility(View.VISIBLE);
				// The back button is hidden while searching and shown again on close.
				activity.backButton.setVisibility(View.INVISIBLE);
				activity.rootLayout.setBackgroundColor(activity.getResources().getColor(R.color.background_dimmed));
				activity.searchToggleButton.setBackgroundResource(R.drawable.button_search);
				((InputMethodManager)activity.getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				// Focus is requested after the keyboard toggle, so typed text goes to the search
				// panel.
				activity.searchPanel.requestFocus();
			} else {
				((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.searchPanel.getWindowToken(), 0);
				activity.searchContainer.setVisibility(View.GONE);
				// The panel becomes INVISIBLE while its container becomes GONE. A later tap checks
				// the panel, so it sees the search as closed.
				activity.searchPanel.setVisibility(View.INVISIBLE);
				activity.backButton.setVisibility(View.VISIBLE);
				activity.rootLayout.setBackgroundColor(activity.getResources().getColor(R.color.background_unsaved));
				activity.searchToggleButton.setBackgroundResource(R.drawable.button_search_start);
			}
		}
	}
}
