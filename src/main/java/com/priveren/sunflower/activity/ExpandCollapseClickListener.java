/*
 * Toggles the knowledge library screen between its list layout and its detail layout, using the
 * list's current visibility as the only record of which mode is showing. The header label, arrow
 * icon, panel to reposition and detail panel all come in through the constructor, and each
 * accepted click flips all of them together so they never disagree. The page is tracked on every
 * accepted click, whichever way it switches.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.constant.Const;

class ExpandCollapseClickListener implements View.OnClickListener {

    final KnowledgeLibActivity activity;
    final TextView label;
    final ImageView arrow;
    final LinearLayout panel;
    final LinearLayout detailPanel;
    ExpandCollapseClickListener(KnowledgeLibActivity activity, TextView label, ImageView arrow, LinearLayout panel, LinearLayout detailPanel) {
        this.activity = activity;
        this.label = label;
        this.arrow = arrow;
        this.panel = panel;
        this.detailPanel = detailPanel;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            // Any visibility other than GONE, including INVISIBLE, counts as list mode, so the
            // click switches to detail.
            if (activity.knowledgeList.getVisibility() != View.GONE) {
                // switch to detail view.
                label.setText(R.string.knowledge_list);
                arrow.setImageResource(R.drawable.lib_arrow_up);
                activity.knowledgeList.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) panel.getLayoutParams();
                // Anchoring the panel below container_layout lets it take the space the hidden
                // list leaves; the list branch removes this rule again, so the two branches stay
                // mirror images.
                layoutParams.addRule(RelativeLayout.BELOW, R.id.container_layout);
                panel.setLayoutParams(layoutParams);
                detailPanel.setVisibility(View.VISIBLE);
            } else {
                // switch to list view
                label.setText(R.string.knowledge_detail);
                arrow.setImageResource(R.drawable.lib_arrow_down);
                activity.knowledgeList.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) panel.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.BELOW);
                panel.setLayoutParams(layoutParams);
                detailPanel.setVisibility(View.GONE);

                // scroll to the selected item
                activity.knowledgeList.smoothScrollToPosition(activity.selectedIndex);
            }

            PageTracker.trackPage(activity.getApplication(), Const.START_ACTIVITY_KNOWLEDGEBASE_ECLASS);
        }
    }
}
