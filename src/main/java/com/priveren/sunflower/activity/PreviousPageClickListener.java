/*
 * Selects the item before selectedIndex through resetAndSelect, with false as the second argument.
 * For example, index 3 becomes 2; this listener checks no bounds.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class PreviousPageClickListener implements View.OnClickListener {

    final KnowledgeLibActivity activity;
    PreviousPageClickListener(KnowledgeLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick())
            activity.resetAndSelect(activity.selectedIndex - 1, false);
    }
}
