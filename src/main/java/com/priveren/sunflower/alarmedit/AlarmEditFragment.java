/*
 * Edits one alarm record through three pop-up pickers and turns the on-screen fields back into a
 * record. newInstance stores the record in the fragment arguments, and onCreateView reads it back,
 * fills the date, time and repeat fields, and wires each field's button to a listener that opens a
 * picker dialog. Each picker's confirm listener writes the chosen value into this fragment's
 * package-visible fields, so the text views themselves hold the edited state. buildAlarm copies
 * those texts and the repeat choice into the record, so it needs onCreateView to have run first.
 */
package com.priveren.sunflower.alarmedit;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public class AlarmEditFragment extends Fragment {
	
	WheelMain wheel;
	TextView dateView;
	TextView timeView;
	TextView repeatView;
	
	private SimpleDateFormat dateFormat;
	/**
	 * Frequency codes indexed in parallel with repeatLabels: slot i shows repeatLabels[i] and
	 * saves repeatValues[i].
	 */
	private final Integer[] repeatValues = {0,1,2,3};
	String[] repeatLabels = new String[4];
	/**
	 * Selected slot in repeatValues and repeatLabels; it starts at 1, so a record with id 0 saves
	 * frequency 1 unless the repeat picker is confirmed.
	 */
	int repeatIndex = 1;
	/**
	 * Replaced in onCreateView by the record from the arguments; buildAlarm mutates and returns
	 * that same object.
	 */
	private PatientRecord alarm = new PatientRecord();
	
	/**
	 * Stores the record under the "alarm" key that onCreateView reads; a fragment made with the
	 * bare constructor has no arguments, so getArguments returns null there.
	 */
	public static Fragment newInstance(PatientRecord alarm){
		AlarmEditFragment fragment = new AlarmEditFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("alarm", alarm);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	/**
	 * Seeds the wheel from the time field when its text is valid, otherwise from the current clock
	 * time.
	 */
	final void showTimePicker() {
		String[] amValues = {getResources().getString(R.string.AM),
				getResources().getString(R.string.PM)};
		Dialog dialog = DialogHelper.createDialog(getActivity(), R.layout.dialog_green);
		TextView title = (TextView)dialog.findViewById(R.id.dialog_title);
		title.setText(R.string.time);
		View datePickerView = dialog.findViewById(R.id.date_time_picker);
		DisplayInfo displayInfo = new DisplayInfo(getActivity());
		// Each opening builds a new WheelMain into the shared wheel field, and TimeConfirmListener
		// reads that field only when confirm is tapped.
		wheel = new WheelMain(datePickerView);
		wheel.screenheight = displayInfo.getHeightPixels();
		
		Calendar calendar = Calendar.getInstance();
		String dateString = timeView.getText().toString();
		if(DateValidator.isValidDateWithAmPm(dateString, getResources().getString(R.string.time_format), amValues)){
			try{
				SimpleDateFormat format = new SimpleDateFormat(getResources().getString(R.string.time_format));
	            // The AM and PM markers are replaced with the app's own strings so a time written
	            // with them parses; a ParseException leaves the calendar at now.
	            DateFormatSymbols symbols = format.getDateFormatSymbols();
	            symbols.setAmPmStrings(amValues);
	            format.setDateFormatSymbols(symbols);
				calendar.setTime(format.parse(dateString));
			}catch(ParseException ex){/*Do Nothing*/}
		}
		
		// Calendar.HOUR is the 12-hour value (0 to 11) paired with AM_PM (0 for AM, 1 for PM); for
		// example 13:30 gives amHour 1, hour 1, min 30.
		int amHour = calendar.get(Calendar.AM_PM);
		int hour = calendar.get(Calendar.HOUR);
		int min = calendar.get(Calendar.MINUTE);
		wheel.initTimePicker(amHour, hour, min);
		Button confirmButton = (Button)dialog.findViewById(R.id.dialog_confirm);
		confirmButton.setOnClickListener(new TimeConfirmListener(this, dialog));
		dialog.show();
	}
	
	/**
	 * Same flow as showTimePicker for the date field; it parses with dateFormat, which
	 * onCreateView builds, so the view must exist first.
	 */
	final void showDatePicker() {
		Dialog dialog = DialogHelper.createDialog(getActivity(), R.layout.dialog_green);
		TextView title = (TextView)dialog.findViewById(R.id.dialog_title);
		title.setText(R.string.date);
		View datePickerView = dialog.findViewById(R.id.date_time_picker);
		DisplayInfo displayInfo = new DisplayInfo(getActivity());
		wheel = new WheelMain(datePickerView);
		wheel.screenheight = displayInfo.getHeightPixels();
		
		String dateString = dateView.getText().toString();
		Calendar calendar = Calendar.getInstance();
		// Validation uses the date_format string, the same pattern dateFormat was built from.
		if(DateValidator.isValidDate(dateString, getResources().getString(R.string.date_format))){
			try {
				calendar.setTime(dateFormat.parse(dateString));
			} catch (ParseException ex) {/*Do Nothing*/}
		}
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so a March date passes month 2 to initDateTimePicker.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		wheel.initDateTimePicker(year, month, day);
		Button confirmButton = (Button)dialog.findViewById(R.id.dialog_confirm);
		confirmButton.setOnClickListener(new DateConfirmListener(this, dialog));
		dialog.show();
	}
	
	/**
	 * Shows repeatLabels in a NumberPicker whose values 0 to 3 are indexes into that array,
	 * starting on the current repeatIndex.
	 */
	final void showRepeatPicker() {
		Dialog dialog = DialogHelper.createDialog(getActivity(), R.layout.dialog_picker);
		TextView title = (TextView)dialog.findViewById(R.id.dialog_title);
		title.setText(R.string.repeat);
		NumberPicker picker = (NumberPicker)dialog.findViewById(R.id.alarm_repeat_picker);
		picker.setMinValue(0);
		picker.setMaxValue(repeatLabels.length - 1);
		// Blocking descendant focus keeps the picker's inner text field from taking focus, so
		// choices are scrolled rather than typed.
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		picker.setDisplayedValues(repeatLabels);
		picker.setValue(repeatIndex);
		// Without wrapping, scrolling stops at the first and last label instead of cycling.
		picker.setWrapSelectorWheel(false);
		Button confirmButton = (Button)dialog.findViewById(R.id.dialog_confirm);
		confirmButton.setOnClickListener(new RepeatConfirmListener(this, picker, dialog));
		dialog.show();
	}

	/**
	 * Writes type 3, the chosen frequency code, a fixed title, an empty detail and the field
	 * texts; start and end date both take the one date field.
	 */
	public PatientRecord buildAlarm() {
		alarm.setType(3);
		alarm.setFrequency(repeatValues[repeatIndex]);
		alarm.setTitle(getResources().getString(R.string.alarm_fragment_title));
		alarm.setDetail("");
		alarm.setStartDate(dateView.getText().toString());
		alarm.setEndDate(dateView.getText().toString());
		alarm.setTimes(timeView.getText().toString());
		return alarm;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_alarm_edit, container, false);
		// Built here because showDatePicker parses with it.
		dateFormat = new SimpleDateFormat(getResources().getString(R.string.date_format));
		repeatLabels[0] = getResources().getString(R.string.once);
		repeatLabels[1] = getResources().getString(R.string.day);
		repeatLabels[2] = getResources().getString(R.string.week);
		repeatLabels[3] = getResources().getString(R.string.month);
		// Overwrites the default record created at the field, so edits apply to the passed-in
		// object.
		alarm = (PatientRecord) getArguments().getSerializable("alarm");
		dateView = (TextView)root.findViewById(R.id.alarm_edit_date_field);
		timeView = (TextView)root.findViewById(R.id.alarm_edit_time_field);
		repeatView = (TextView)root.findViewById(R.id.alarm_edit_repeat_field);
		RelativeLayout dateButton = (RelativeLayout)root.findViewById(R.id.alarm_edit_date_button);
		RelativeLayout timeButton = (RelativeLayout)root.findViewById(R.id.alarm_edit_time_button);
		RelativeLayout repeatButton = (RelativeLayout)root.findViewById(R.id.alarm_edit_repeat_button);
	
		// Starts on today's date. Overwritten below for an alarm with a non-zero id.
		SimpleDateFormat todayFormat = new SimpleDateFormat(getResources().getString(R.string.alarm_date_format));
		dateView.setText(todayFormat.format(new Date()));
		dateButton.setOnClickListener(new DatePickerOpenListener(this));
		timeButton.setOnClickListener(new TimePickerOpenListener(this));
		repeatButton.setOnClickListener(new RepeatPickerOpenListener(this));
		
		// Only a record with a non-zero id has its stored date, time and repeat copied into the
		// fields; id 0 keeps today's date and repeatIndex 1.
		if(alarm.getId() != 0){
			// indexOf returns -1 for a frequency outside repeatValues, so a stored frequency must be 0-3
			// for the label lookup below.
			repeatIndex = Arrays.asList(repeatValues).indexOf(alarm.getFrequency());
			dateView.setText(alarm.getStartDate());
			timeView.setText(alarm.getTimes());
			// repeatLabels was filled at the start of this method, so the lookup finds real text.
			repeatView.setText(repeatLabels[repeatIndex]);
		}
		return root;
	}

}
