/*
 * Deletes a confirmed medicine. It closes the dialog, deletes the stored medicine by name and
 * removes the first list entry with the same name. It then redraws the adapter and asks the
 * hosting AlarmSelectMedicineActivity to reload its medicines.
 */
package com.priveren.sunflower.adapter;

import android.app.Dialog;
import android.view.View;

import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.activity.AlarmSelectMedicineActivity;
import com.priveren.sunflower.model.Credential;

class MedicineDeleteListener implements View.OnClickListener {

    final Dialog dialog;
    final Credential item;
    final MedicineAdapter adapter;

    MedicineDeleteListener(final MedicineAdapter adapter,
                           final Dialog dialog,
                           final Credential item) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    final public void onClick(final View v) {
        if (!DialogHelper.allowClick()) return;
        dialog.dismiss();

        // The medicine row is deleted by name before the list entry goes.
        adapter.database.deleteMedicine(item.getMedicineName());

        for (int i = 0; i < adapter.items.size(); i++) {
            // The match is by name, not by position, so it still works if the list has changed
            // since the row was built. Each item's name must be non-null before the match is
            // found, or equals throws.
            if (((Credential) adapter.items.get(i)).getMedicineName().equals(item.getMedicineName())) {
                adapter.items.remove(i);
                break;
            }
        }

        // The context must be an AlarmSelectMedicineActivity, or the cast after this throws
        // ClassCastException.
        adapter.notifyDataSetChanged();
        ((AlarmSelectMedicineActivity) adapter.context).reloadMedicines();
    }
}
