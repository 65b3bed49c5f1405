/*
 * Opens the medicine chooser when the medicine row is tapped. The chosen name comes back through
 * the fragment's onActivityResult.
 */
package com.priveren.sunflower.alarmedit;

import android.view.View;

class SelectMedicineListener implements View.OnClickListener
{
    final AlarmDetailFragment fragment;

    SelectMedicineListener(AlarmDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        fragment.openMedicineSelect();
    }

}
