/*
 * Hands the adapter view and the tapped position to KnowledgePatientStoryActivity.openStoryDetail
 * when DialogHelper.allowClick returns true, so finding the story is left to that method.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.widget.AdapterView;

import com.priveren.sunflower.Utility.DialogHelper;

class PatientStoryItemClickListener implements AdapterView.OnItemClickListener {

    final KnowledgePatientStoryActivity activity;
    PatientStoryItemClickListener(KnowledgePatientStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (DialogHelper.allowClick()) {
            activity.openStoryDetail(parent, position);
        }
    }
}
