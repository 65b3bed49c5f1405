/*
 * Selects the item after selectedIndex through resetAndSelect, with false as the second argument.
 * For example, index 4 becomes 5; this listener checks no bounds.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class NextPageClickListener implements View.OnClickListener {

    final KnowledgeLibActivity activity;
    NextPageClickListener(KnowledgeLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick())
            activity.resetAndSelect(activity.selectedIndex + 1, false);
    }
}
