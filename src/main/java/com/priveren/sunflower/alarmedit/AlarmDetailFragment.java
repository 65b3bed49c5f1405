/*
 * Edits a medicine alarm record (type 1) through five labels that each open a dialog: medicine
 * choice, dose count, start date, end date and a list of alarm times. newInstance puts the record
 * into the arguments, onCreateView fills the labels and timeList from it, and getAlarm reads the
 * labels back into the same record. The confirm listeners in this package write straight into the
 * package-visible views and timeList. Each picker dialog stores its WheelMain in the shared
 * wheelPicker field, and the confirm listener reads that field at click time, so it always sees
 * the most recently opened wheel.
 */
package com.priveren.sunflower.alarmedit;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.activity.AlarmSelectMedicineActivity;
import com.priveren.sunflower.adapter.SimpleStringAdapter;
import com.priveren.sunflower.model.PatientRecord;
import com.priveren.sunflower.widget.DateValidator;
import com.priveren.sunflower.widget.DisplayInfo;
import com.priveren.sunflower.widget.WheelMain;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class AlarmDetailFragment extends Fragment
{
    private TextView medicineNameView;
    TextView countView;
    TextView startDateView;
    TextView endDateView;
    TextView timesView;

    private SimpleDateFormat dateFormat;
    /**
     * Raw list of time strings shared with the time-list dialog. Its adapter displays the list,
     * and the add, remove and edit listeners change it in place and then call
     * notifyDataSetChanged. onCreateView fills it once, from the record's comma-separated times or
     * from the default resource string.
     */
    ArrayList timeList = new ArrayList();

    /**
     * Each open picker method replaces this field. Confirm listeners call getTime on whatever it
     * holds when they are clicked.
     */
    WheelMain wheelPicker;

    /**
     * onCreateView replaces this with the record from the arguments. getAlarm fills and returns
     * that same object.
     */
    private PatientRecord alarm = new PatientRecord();

    /**
     * The record goes into the fragment arguments under "alarm", which is the key onCreateView
     * reads it back from.
     */
    public static Fragment newInstance(PatientRecord alarm)
    {
        AlarmDetailFragment f  = new AlarmDetailFragment();
        Bundle bd = new Bundle();
        bd.putSerializable("alarm" , alarm);
        f.setArguments(bd);
        return f;
    }

    /**
     * Turns the list into space-separated text for the times label. For example, ["a", "b"]
     * becomes "[a, b]", and removing the brackets and commas leaves "a b". The round trip through
     * getAlarm (spaces to commas) and onCreateView (split on commas) holds only when no entry
     * contains a space, comma or bracket.
     */
    String joinTimes(ArrayList times)
    {
        return times.toString().replace("[", "").replace("]", "").replace(",", "");
    }

    /**
     * Opens the time wheel for one entry of timeList. With index -1 the wheel starts at the
     * current time. Any other index edits that entry, and the wheel is prefilled from it when the
     * entry validates against the timeFormat pattern with the app's AM/PM strings. The same
     * pattern and AM/PM strings go to TimeListConfirmListener so it can parse entries and keep the
     * list ordered.
     */
    final void showTimePicker(final SimpleStringAdapter adapter , final TextView timesView ,final int index)
    {
        final Dialog dialog = DialogHelper.createDialog(getActivity() , R.layout.layout_dialog_screen);
        TextView title = (TextView)dialog.findViewById(R.id.dialog_screen_title);
        title.setText(R.string.large_title2_time);

        final View timePickerView = dialog.findViewById(R.id.time_picker);
        final String timePattern = getResources().getString(R.string.timeFormat);
        DisplayInfo displayInfo = new DisplayInfo(getActivity());
        wheelPicker  = new WheelMain(timePickerView);
        wheelPicker.screenheight = displayInfo.getHeightPixels();
        Calendar calendar = Calendar.getInstance();
        String[] ampms = new String[]{getResources().getString(R.string.am ) , getResources().getString(R.string.pm )};
        if(index != -1)
        {
            String time = (String) timeList.get(index);

            //判断是否是有效的时间格式
            if(DateValidator.isValidDateWithAmPm(time, getResources().getString(R.string.timeFormat), ampms))
            {
                try
                {
                    // The format's AM/PM symbols are replaced with the app's am and pm strings, so
                    // the parse accepts the same markers the validator just checked.
                    SimpleDateFormat sdf = new SimpleDateFormat(getResources().getString(R.string.timeFormat));
                    DateFormatSymbols symbols = sdf.getDateFormatSymbols();
                    symbols.setAmPmStrings(ampms);
                    sdf.setDateFormatSymbols(symbols);
                    Date d = sdf.parse(time);
                    calendar.setTime(d);
                }
                catch (ParseException e)
                {

                }
            }
        }

        // HOUR is 0 to 11 and AM_PM is 0 or 1, so noon arrives as amPm 1, hour 0.
        int amPm = calendar.get(Calendar.AM_PM);
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        wheelPicker.initTimePicker(amPm , hour, minute);

        Button confirmButton = (Button) dialog.findViewById(R.id.dialog_confirm);
        confirmButton.setOnClickListener(new TimeListConfirmListener(this, index, timePattern, ampms, adapter, timesView, dialog));
        dialog.show();
    }

    /**
     * The current label text goes along as medicineName. Request code 0 is the code
     * onActivityResult checks for.
     */
    final void openMedicineSelect()
    {
        Intent newIntent = new Intent(getActivity(), AlarmSelectMedicineActivity.class);
        newIntent.putExtra("fromActivity", "alarmActivity");
        newIntent.putExtra("medicineName" , medicineNameView.getText().toString());
        startActivityForResult(newIntent, 0);
    }

    final void openStartDatePicker()
    {
        final Dialog dialog = DialogHelper.createDialog(getActivity() , R.layout.layout_dialog_screen);
        TextView title = (TextView)dialog.findViewById(R.id.dialog_screen_title);
        title.setText(R.string.large_title2_start_date);

        final View timePickerView = dialog.findViewById(R.id.time_picker);
        DisplayInfo displayInfo = new DisplayInfo(getActivity());
        wheelPicker  = new WheelMain(timePickerView);
        wheelPicker.screenheight = displayInfo.getHeightPixels();

        // The label reads "<date> <startDate text>", as written by ConfirmStartDateListener and
        // onCreateView. Removing the startDate string recovers the date part. If that part does
        // not validate, the wheel starts at today.
        String time = startDateView.getText().toString().replace(getResources().getString(R.string.startDate), "");

        Calendar calendar = Calendar.getInstance();

        //判断是否是有效的时间格式
        if(DateValidator.isValidDate(time, getResources().getString(R.string.dateFormat)))
        {
            try
            {
                Date d = dateFormat.parse(time);
                calendar.setTime(d);
            }
            catch (ParseException e)
            {

            }
        }

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0), and it is passed to the wheel unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        wheelPicker.initDateTimePicker(year, month, day);

        Button confirmButton = (Button) dialog.findViewById(R.id.dialog_confirm);
        confirmButton.setOnClickListener(new ConfirmStartDateListener(this, dialog));
        dialog.show();
    }

    final void openEndDatePicker()
    {
        final Dialog dialog = DialogHelper.createDialog(getActivity() , R.layout.layout_dialog_screen);
        TextView title = (TextView)dialog.findViewById(R.id.dialog_screen_title);
        title.setText(R.string.large_title2_end_date);

        final View timePickerView = dialog.findViewById(R.id.time_picker);
        DisplayInfo displayInfo = new DisplayInfo(getActivity());
        wheelPicker  = new WheelMain(timePickerView);
        wheelPicker.screenheight = displayInfo.getHeightPixels();

        // Same parsing as the start date. The label is "<date> <endDate text>", and if the date
        // fails validation the wheel starts at today.
        String time = endDateView.getText().toString().replace(getResources().getString(R.string.endDate), "");

        Calendar calendar = Calendar.getInstance();

        //判断是否是有效的时间格式
        if(DateValidator.isValidDate(time, getResources().getString(R.string.dateFormat)))
        {
            try
            {
                Date d = dateFormat.parse(time);
                calendar.setTime(d);
            }
            catch (ParseException e)
            {

            }
        }

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        wheelPicker.initDateTimePicker(year, month, day);
        Button confirmButton = (Button) dialog.findViewById(R.id.dialog_confirm);
        confirmButton.setOnClickListener(new ConfirmEndDateListener(this, dialog));
        dialog.show();

    }

    /**
     * Count dialog with a wheel limited to 1 to 10. Blocking descendant focus keeps the picker's
     * text field from opening the keyboard for typed input.
     */
    final void openCountPicker()
    {
        final Dialog dialog = DialogHelper.createDialog(getActivity() , R.layout.layout_dialog_number);
        TextView title = (TextView)dialog.findViewById(R.id.dialog_screen_title);
        title.setText(R.string.large_title2_take_count);

        final NumberPicker picker = (NumberPicker) dialog.findViewById(R.id.number_picker);
        picker.setMaxValue(10);
        picker.setMinValue(1);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // While the label still shows the take_count placeholder, the wheel starts at 1. Otherwise
        // the take_unit suffix added by ConfirmCountListener is removed, so a label of "3"
        // followed by the unit gives "3".
        String count = countView.getText().toString().equals(getResources().getString(R.string.take_count)) ? "1" :
                countView.getText().toString().replace(getResources().getString(R.string.take_unit) , "");
        picker.setValue(Integer.parseInt(count));
        picker.setWrapSelectorWheel(true);
        Button confirmButton = (Button) dialog.findViewById(R.id.dialog_confirm);
        confirmButton.setOnClickListener(new ConfirmCountListener(this, picker, dialog));
        dialog.show();
    }

    /**
     * Shows timeList in a dialog with add, remove and confirm buttons, and each row is tappable to
     * edit it. The listeners change timeList directly and refresh both this adapter and the
     * dialog's count label. They also refresh the fragment's times label, so nothing waits for the
     * confirm button.
     */
    final void openTimeList()
    {
        final Dialog dialog = DialogHelper.createDialog(getActivity() , R.layout.layout_dialog_time_list);
        ListView timeListView = (ListView)dialog.findViewById(R.id.time_listView);
        final SimpleStringAdapter adapter = new SimpleStringAdapter(getActivity() , R.layout.item_setting_list , timeList);
        timeListView.setAdapter(adapter);

        final TextView timesView = (TextView)dialog.findViewById(R.id.time_label);
        // The count label is the number of entries followed by the times string; for example, two
        // entries show "2" and then that string.
        timesView.setText(timeList.size() +getResources().getString(R.string.times));

        Button addButton = (Button)dialog.findViewById(R.id.time_add);
        Button removeButton = (Button)dialog.findViewById(R.id.time_remove);

        Button confirmButton = (Button) dialog.findViewById(R.id.dialog_confirm);
        confirmButton.setOnClickListener(new DismissDialogListener(this, dialog));

        addButton.setOnClickListener(new AddTimeListener(this, adapter, timesView));

        removeButton.setOnClickListener(new RemoveTimeListener(this, adapter, timesView));

        timeListView.setOnItemClickListener(new TimeItemClickListener(this, adapter, timesView));

        dialog.show();
    }

    /**
     * Copies the labels into the record: title holds the medicine,
     * detail the count, startDate and endDate the dates, times the alarm times.
     */
    public PatientRecord getAlarm()
    {
        // Type 1 marks this kind of alarm; AlarmFrequencyFragment writes 2.
        alarm.setType(1);
        alarm.setFrequency(0);
        // A label still showing its placeholder resource text is stored as an empty string, both
        // here and for the count below.
        alarm.setTitle(medicineNameView.getText().toString().equals(getResources().getString(R.string.take_medicine))
                ?"":medicineNameView.getText().toString());
        alarm.setDetail(countView.getText().toString().equals(getResources().getString(R.string.take_count))
                ?"":countView.getText().toString());
        // For example, "<date> <startDate text>" loses the label and keeps the date plus a space,
        // and trim removes that space.
        alarm.setStartDate(startDateView.getText().toString().replace(getResources().getString(R.string.startDate), "")
                .trim());
        alarm.setEndDate(endDateView.getText().toString().replace(getResources().getString(R.string.endDate), "")
                .trim());
        // The times label is space-separated (see joinTimes), so "a b" is stored as "a,b".
        // onCreateView splits that form again on commas.
        alarm.setTimes(timesView.getText().toString().replace(" ", ","));

        return alarm;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request code 0 with result code 20 updates the name. Any other result leaves the
        // label as it was.
        if(requestCode == 0 && resultCode == 20)
        {
            medicineNameView.setText(data.getStringExtra("medicineName"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent , Bundle b)
    {
        View v = inflater.inflate(R.layout.fragment_alarm_detail, parent, false);
        // This requires that the fragment was created through newInstance. Otherwise there are no
        // arguments to read.
        alarm = (PatientRecord) getArguments().getSerializable("alarm");

        // Parser for the dateFormat pattern, which the start and end date pickers use to prefill
        // their wheels.
        dateFormat = new SimpleDateFormat(getResources().getString(R.string.dateFormat));

        medicineNameView = (TextView)v.findViewById(R.id.alarm_medicine_label);
        countView = (TextView)v.findViewById(R.id.alarm_take_label);
        startDateView = (TextView)v.findViewById(R.id.alarm_start_date_label);
        endDateView = (TextView)v.findViewById(R.id.alarm_end_date_label);
        timesView = (TextView)v.findViewById(R.id.alarm_times_label);

        RelativeLayout medicineLayout = (RelativeLayout)v.findViewById(R.id.medicine_layout);
        RelativeLayout countLayout = (RelativeLayout)v.findViewById(R.id.count_layout);
        RelativeLayout startDateLayout = (RelativeLayout)v.findViewById(R.id.start_date_layout);
        RelativeLayout endDateLayout = (RelativeLayout)v.findViewById(R.id.end_date_layout);
        RelativeLayout timesLayout = (RelativeLayout)v.findViewById(R.id.time_layout);

        medicineLayout.setOnClickListener(new SelectMedicineListener(this));
        countLayout.setOnClickListener(new OpenCountPickerListener(this));
        startDateLayout.setOnClickListener(new OpenStartDateListener(this));

        endDateLayout.setOnClickListener(new OpenEndDateListener(this));
        timesLayout.setOnClickListener(new OpenTimeListListener(this));

        // A nonzero id loads the record's values into the labels and timeList; zero shows
        // today's start date and the default times.
        if(alarm.getId() != 0)
        {
            medicineNameView.setText(alarm.getTitle());
            // A count stored empty shows the placeholder again, as getAlarm stores the placeholder
            // as an empty string.
            countView.setText(alarm.getDetail().length() == 0 ? getResources().getString(R.string.take_count)
                    : alarm.getDetail());
            // Rebuilds the "<date> <label>" form that the date pickers and getAlarm strip again.
            startDateView.setText(alarm.getStartDate() + " " + getResources().getString(R.string.startDate));
            endDateView.setText(alarm.getEndDate() + " " + getResources().getString(R.string.endDate));
            timesView.setText(alarm.getTimes().replace(",", " "));
            // Split on commas, "a,b" gives the entries a and b. An empty stored string gives a
            // single empty entry, because "".split(",") returns one empty string.
            timeList.addAll(Arrays.asList(alarm.getTimes().split(",")));
        }
        else
        {
            // A new record gets today's date, formatted with date_label_format2, as its start
            // date. Its time list comes from the space-separated default resource. The end date
            // and times labels keep their layout text.
            SimpleDateFormat sdf = new SimpleDateFormat(getResources().getString(R.string.date_label_format2));
            startDateView.setText(sdf.format(new Date()) + " " +
                            getResources().getString(R.string.startDate));
            timeList.addAll(Arrays.asList(getResources().getString(R.string.alarm_add_time_default).split(" ")));
        }

        return v;
    }
}
