/*
 * Edits a repeating alarm record (type 2) that holds a start date, one time of day, an hour
 * interval chosen from a fixed set, and free-text notes. newInstance passes the record in the
 * arguments, onCreateView loads it into the views, three labels open their dialogs, and getAlarm
 * writes the views back into the same record. The dialogs share the wheelPicker field, which each
 * confirm reads at click time. frequencyIndex links the interval dialog to the frequencyHours
 * table.
 */
package com.priveren.sunflower.alarmedit;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.model.PatientRecord;
import com.priveren.sunflower.widget.DateValidator;
import com.priveren.sunflower.widget.DisplayInfo;
import com.priveren.sunflower.widget.WheelMain;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class AlarmFrequencyFragment extends Fragment
{
    TextView dateView;
    TextView timeView;
    TextView frequencyView;

    private SimpleDateFormat dateFormat;

    /**
     * Hour intervals the picker offers, kept in the same order as frequencyLabels. getAlarm stores
     * frequencyHours[frequencyIndex], and onCreateView maps a stored value back to its index; for
     * example, 24 maps to index 2.
     */
    private final Integer[] frequencyHours =new Integer[]{1 , 2 , 24 , 48};
    /**
     * Same length as frequencyHours. onCreateView fills it from resources in the same order.
     */
    String[] frequencyLabels = new String[frequencyHours.length];
    private EditText notesField;

    /**
     * Defaults to index 1, which is 2 hours. This covers a new record and sets where the interval
     * wheel first starts.
     */
    int frequencyIndex = 1;
    WheelMain wheelPicker;


    /**
     * onCreateView replaces this with the record from the arguments, and getAlarm fills and
     * returns it.
     */
    private PatientRecord alarm = new PatientRecord();

    /**
     * The record is stored under "alarm", which is the key onCreateView reads.
     */
    public static Fragment newInstance(PatientRecord alarm)
    {
        AlarmFrequencyFragment f  = new AlarmFrequencyFragment();
        Bundle bd = new Bundle();
        bd.putSerializable("alarm" , alarm);
        f.setArguments(bd);
        return f;
    }

    /**
     * dateView holds the appointment date; the wheel is prefilled from it, or
     * today if it holds no valid date.
     */
    final void openStartDatePicker()
    {
        final Dialog dialog = DialogHelper.createDialog(getActivity() , R.layout.layout_dialog_screen);
        TextView title = (TextView)dialog.findViewById(R.id.dialog_screen_title);
        title.setText(R.string.large_title2_start_date2);

        final View timePickerView = dialog.findViewById(R.id.time_picker);
        DisplayInfo displayInfo = new DisplayInfo(getActivity());
        wheelPicker  = new WheelMain(timePickerView);
        wheelPicker.screenheight = displayInfo.getHeightPixels();

        // ConfirmDateListener writes the bare date with no label, so the text is validated and
        // parsed as it is.
        String time = dateView.getText().toString();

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
        confirmButton.setOnClickListener(new ConfirmDateListener(this, dialog));
        dialog.show();
    }

    /**
     * Opens the time wheel prefilled from timeView, or the current time if it holds no valid
     * time.
     */
    final void openTimePicker()
    {
        String[] ampms = new String[]{getResources().getString(R.string.am ) , getResources().getString(R.string.pm )};
        final Dialog dialog = DialogHelper.createDialog(getActivity() , R.layout.layout_dialog_screen);
        TextView title = (TextView)dialog.findViewById(R.id.dialog_screen_title);
        title.setText(R.string.large_title2_time2);

        final View timePickerView = dialog.findViewById(R.id.time_picker);

        DisplayInfo displayInfo = new DisplayInfo(getActivity());
        wheelPicker  = new WheelMain(timePickerView);
        wheelPicker.screenheight = displayInfo.getHeightPixels();

        String time = timeView.getText().toString();
        Calendar calendar = Calendar.getInstance();

        //判断是否是有效的时间格式
        if(DateValidator.isValidDateWithAmPm(time, getResources().getString(R.string.timeFormat), ampms))
        {
            try
            {
                // The format's AM/PM symbols become the app's am and pm strings, so the parse
                // accepts the markers the validator checked.
                SimpleDateFormat sdf = new SimpleDateFormat(getResources().getString(R.string.timeFormat));
                DateFormatSymbols symbols = sdf.getDateFormatSymbols();
                symbols.setAmPmStrings(new String[]{getResources().getString(R.string.am ) , getResources().getString(R.string.pm )});
                sdf.setDateFormatSymbols(symbols);
                Date d = sdf.parse(time);
                calendar.setTime(d);
            }
            catch (ParseException e)
            {
            }
        }

        // HOUR runs 0 to 11 and AM_PM is 0 or 1. For example, 3 PM arrives as amPm 1, hour 3.
        int amPm = calendar.get(Calendar.AM_PM);
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        wheelPicker.initTimePicker(amPm , hour, minute);

        Button confirmButton = (Button) dialog.findViewById(R.id.dialog_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // timeView holds a single time, written bare. Both this method and getAlarm read
                // it directly.
                timeView.setText(wheelPicker.getTime());
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * The number wheel runs over indices 0 to 3 and shows the labels in place of the numbers.
     * Confirming stores the index, not the hour value.
     */
    final void openFrequencyPicker()
    {
        final Dialog dialog = DialogHelper.createDialog(getActivity() , R.layout.layout_dialog_number);
        TextView title = (TextView)dialog.findViewById(R.id.dialog_screen_title);
        title.setText(R.string.large_title2_frequency_hour);

        final NumberPicker picker = (NumberPicker) dialog.findViewById(R.id.number_picker);
        picker.setMinValue(0);
        picker.setMaxValue(frequencyLabels.length -1);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setDisplayedValues(frequencyLabels);
        picker.setValue(frequencyIndex);
        // Without wrapping, the wheel stops at the first and last interval instead of cycling.
        picker.setWrapSelectorWheel(false);
        Button confirmButton = (Button) dialog.findViewById(R.id.dialog_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                frequencyIndex = picker.getValue();
                frequencyView.setText(frequencyLabels[frequencyIndex]);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Type 2 marks this kind of alarm; AlarmDetailFragment writes 1.
     */
    public PatientRecord getAlarm()
    {
        alarm.setType(2);
        // For example, index 2 stores 24.
        alarm.setFrequency(frequencyHours[frequencyIndex]);
        // The title is always the fixed frequency_alarm_name string. The notes field becomes the
        // detail.
        alarm.setTitle(getResources().getString(R.string.frequency_alarm_name));
        alarm.setDetail(notesField.getText().toString());
        // Start and end date both take the start date; the placeholder title is stored as empty.
        alarm.setStartDate(dateView.getText().toString().equals(getResources().getString(R.string.large_title2_start_date2))
                ?"":dateView.getText().toString());
        alarm.setEndDate(dateView.getText().toString().equals(getResources().getString(R.string.large_title2_start_date2))
                ?"":dateView.getText().toString());
        // The single time is stored as it is, or as an empty string while timeView still shows the
        // picker title.
        alarm.setTimes(timeView.getText().toString().equals(getResources().getString(R.string.large_title2_time2))
                ?"":timeView.getText().toString());

        return alarm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent , Bundle b)
    {
        View v = inflater.inflate(R.layout.fragment_alarm_frequency, parent, false);

        dateFormat = new SimpleDateFormat(getResources().getString(R.string.dateFormat));
        // The fill order must match frequencyHours, {1, 2, 24, 48}.
        frequencyLabels[0] = getResources().getString(R.string.h1);
        frequencyLabels[1] = getResources().getString(R.string.h2);
        frequencyLabels[2] = getResources().getString(R.string.h24);
        frequencyLabels[3] = getResources().getString(R.string.h48);

        // This requires creation through newInstance. Otherwise getArguments has nothing to read.
        alarm = (PatientRecord) getArguments().getSerializable("alarm");

        dateView = (TextView)v.findViewById(R.id.alarm_medicine_label2);
        timeView = (TextView)v.findViewById(R.id.alarm_end_date_label2);
        frequencyView = (TextView)v.findViewById(R.id.alarm_times_label2);
        notesField = (EditText) v.findViewById(R.id.alarm_edittext2);

        RelativeLayout startDateLayout = (RelativeLayout)v.findViewById(R.id.start_date_layout2);
        RelativeLayout timeLayout = (RelativeLayout)v.findViewById(R.id.end_date_layout2);
        RelativeLayout frequencyLayout = (RelativeLayout)v.findViewById(R.id.time_layout2);

        startDateLayout.setOnClickListener(new OpenStartDateListener2(this));
        timeLayout.setOnClickListener(new OpenTimePickerListener(this));
        frequencyLayout.setOnClickListener(new OpenFrequencyPickerListener(this));

        // A nonzero id loads the record into the views. For zero, the views keep their layout text
        // and the index stays at its default.
        if(alarm.getId() != 0)
        {
            // The stored frequency must match one of frequencyHours; otherwise indexOf returns -1 and
            // the label lookup below throws.
            frequencyIndex = Arrays.asList(frequencyHours).indexOf(alarm.getFrequency());
            // Only the start date is shown, because getAlarm writes the same value to both start
            // and end date.
            dateView.setText(alarm.getStartDate());
            timeView.setText(alarm.getTimes());
            frequencyView.setText(frequencyLabels[frequencyIndex]);
            notesField.setText(alarm.getDetail());
        }

        return v;
    }
}
