/*
 * Finishes KnowledgePatientStoryActivity when a click passes DialogHelper.allowClick, leaving the
 * patient story screen; a rejected click is ignored.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;

class PatientStoryBackClickListener implements View.OnClickListener {

    final KnowledgePatientStoryActivity activity;
    PatientStoryBackClickListener(KnowledgePatientStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick())
            activity.finish();
    }
}
