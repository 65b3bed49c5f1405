/*
 * Forwards a tapped list item to KnowledgeIllnessActivity.openKnowledgeDetail with the parent
 * view, the position and a fixed third argument of 0, only when DialogHelper.allowClick returns
 * true.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.widget.AdapterView;

import com.priveren.sunflower.Utility.DialogHelper;

class IllnessTabClick0 implements AdapterView.OnItemClickListener {

    final KnowledgeIllnessActivity activity;
    IllnessTabClick0(KnowledgeIllnessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (DialogHelper.allowClick())
            activity.openKnowledgeDetail(parent, position, 0);
    }
}
