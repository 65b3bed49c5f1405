/*
 * Remove button of the time-list dialog. It drops the last entry of timeList, refreshes the list,
 * and rewrites both the fragment's times label and the dialog's count label.
 */
package com.priveren.sunflower.alarmedit;

import android.view.View;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.adapter.SimpleStringAdapter;

class RemoveTimeListener implements View.OnClickListener
{
    final AlarmDetailFragment fragment;
    final SimpleStringAdapter adapter;
    final TextView timesView;

    RemoveTimeListener(AlarmDetailFragment fragment , SimpleStringAdapter adapter , TextView timesView)
    {
        this.fragment = fragment;
        this.adapter = adapter;
        this.timesView = timesView;
    }

    public void onClick(View view)
    {
        // On an empty list the click does nothing.
        if(fragment.timeList.size() > 0)
        {
            fragment.timeList.remove(fragment.timeList.size() - 1);
            adapter.notifyDataSetChanged();
            // fragment.timesView is the main screen label and gets the space-separated times. The
            // timesView field is the dialog's count label.
            fragment.timesView.setText(fragment.joinTimes(fragment.timeList));
            timesView.setText(fragment.timeList.size() +fragment.getResources().getString(R.string.times));
        }
    }
}
