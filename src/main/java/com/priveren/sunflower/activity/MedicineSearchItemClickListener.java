/*
 * Passes the position of a tapped search result to MedicineSearchActivity.onMedicineSelected when
 * DialogHelper.allowClick returns true; the parent view and the row id are not used.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.widget.AdapterView;

import com.priveren.sunflower.Utility.DialogHelper;

class MedicineSearchItemClickListener implements AdapterView.OnItemClickListener {

    final MedicineSearchActivity activity;
    MedicineSearchItemClickListener(MedicineSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (DialogHelper.allowClick())
            activity.onMedicineSelected(position);
    }
}
