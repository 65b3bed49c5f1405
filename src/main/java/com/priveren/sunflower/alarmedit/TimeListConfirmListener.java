/*
 * Confirm handler of the time picker in the time-list dialog. It adds a new time or replaces the
 * edited one, and keeps timeList in ascending order by the parsed time. Afterwards it refreshes
 * the adapter, the fragment's times label and the dialog's count label.
 */
package com.priveren.sunflower.alarmedit;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.adapter.SimpleStringAdapter;
import com.priveren.sunflower.widget.DateValidator;

class TimeListConfirmListener implements View.OnClickListener
{
    final AlarmDetailFragment fragment;
    final int index;
    final String timePattern;
    final String[] ampmStrings;
    final SimpleStringAdapter adapter;
    final TextView timesView;
    final Dialog dialog;

    TimeListConfirmListener(AlarmDetailFragment fragment , int index , String timePattern , String[] ampmStrings
                         ,final SimpleStringAdapter adapter , final TextView timesView , Dialog dialog)
    {
        this.fragment = fragment;
        this.index = index;
        this.timePattern = timePattern;
        this.ampmStrings = ampmStrings;
        this.adapter = adapter;
        this.timesView = timesView;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        if (index != -1)
        {
            // The edited entry is removed first, so the new value is placed again by the ordered
            // insert below, which may move it to a different position.
            fragment.timeList.remove(index);
        }

        String time = fragment.wheelPicker.getTime();
        // keep the list sorted: insert before the first later time
        int insertPos = fragment.timeList.size();
        // This finds the first entry that parses later than the new time. For example, with
        // entries parsing to 9:00 and 18:00, a new 12:00 stops at i = 1 and goes between them.
        // When no entry is later, insertPos stays at size and the time is appended. Because the
        // test is strict, an equal time goes after existing equal entries.
        for (int i = 0; i < fragment.timeList.size()
                ; i++)
        {
            long times = DateValidator.parseDateMillis((String) fragment.timeList.get(i), timePattern, ampmStrings);
            long newTimes = DateValidator.parseDateMillis(time, timePattern, ampmStrings);
            if (times > newTimes)
            {
                insertPos = i;
                break;
            }
        }
        fragment.timeList.add(insertPos, time);
        adapter.notifyDataSetChanged();
        // The fragment's label gets the whole list space-separated, and the dialog's label gets
        // the entry count.
        fragment.timesView.setText(fragment.joinTimes(fragment.timeList));
        timesView.setText(fragment.timeList.size() + fragment.getResources().getString(R.string.times));

        dialog.dismiss();
    }
}
