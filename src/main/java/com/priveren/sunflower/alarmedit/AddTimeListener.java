/*
 * Opens the time picker to add a new alarm time to the fragment's time list, but only while the
 * list holds three or fewer entries.
 */
package com.priveren.sunflower.alarmedit;

import android.view.View;
import android.widget.TextView;

import com.priveren.sunflower.adapter.SimpleStringAdapter;

class AddTimeListener implements View.OnClickListener
{
    final AlarmDetailFragment fragment;
    final SimpleStringAdapter adapter;
    final TextView timesView;

    AddTimeListener(AlarmDetailFragment fragment , SimpleStringAdapter adapter , TextView timesView)
    {
        this.fragment = fragment;
        this.adapter = adapter;
        this.timesView = timesView;
    }

    public void onClick(View view)
    {
        if(fragment.timeList.size() <= 3)
        {
            // Index -1 tells TimeListConfirmListener to insert the picked time rather than replace
            // an entry. With the size check, this button grows the list to at most four times.
            fragment.showTimePicker(adapter, timesView, -1);
        }
    }
}
