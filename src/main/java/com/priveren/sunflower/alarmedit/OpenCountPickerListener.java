/*
 * Opens the dose-count dialog when the count row of the medicine alarm screen is tapped.
 */
package com.priveren.sunflower.alarmedit;

import android.view.View;

class OpenCountPickerListener implements View.OnClickListener
{
    final AlarmDetailFragment fragment;

    OpenCountPickerListener(AlarmDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        fragment.openCountPicker();
    }

}
