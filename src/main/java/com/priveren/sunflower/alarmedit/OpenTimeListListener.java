/*
 * Opens the time-list dialog when the times row of the medicine alarm is tapped.
 */
package com.priveren.sunflower.alarmedit;

import android.view.View;

class OpenTimeListListener implements View.OnClickListener
{
    final AlarmDetailFragment fragment;

    OpenTimeListListener(AlarmDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        fragment.openTimeList();
    }
}
