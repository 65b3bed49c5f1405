/*
 * Row tap handler of the time-list dialog. It opens the time picker to edit the tapped entry.
 */
package com.priveren.sunflower.alarmedit;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.priveren.sunflower.adapter.SimpleStringAdapter;

class TimeItemClickListener implements AdapterView.OnItemClickListener
{
    final AlarmDetailFragment fragment;
    final SimpleStringAdapter adapter;
    final TextView timesView;

    TimeItemClickListener(AlarmDetailFragment fragment , SimpleStringAdapter adapter , TextView timesView)
    {
        this.fragment = fragment;
        this.adapter = adapter;
        this.timesView = timesView;

    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // position matches the timeList index because the adapter is built over timeList. A
        // non-negative index makes the confirm listener replace that entry.
        fragment.showTimePicker(adapter, timesView, position);
    }
}
