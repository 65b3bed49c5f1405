/*
 * Opens the end date dialog when the end date row of the medicine alarm is tapped.
 */
package com.priveren.sunflower.alarmedit;

import android.view.View;

class OpenEndDateListener implements View.OnClickListener
{
    final AlarmDetailFragment fragment;

    OpenEndDateListener(AlarmDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        fragment.openEndDatePicker();
    }

}
