/*
 * Reacts to the save button by finding which of three fragment classes fills
 * R.id.fragment_container, copying its alarm into activity.alarm and showing a summary through
 * showInfoDialog. The detail and frequency branches first check required fields in order and stop
 * at the first failure with an error dialog, while the edit branch checks nothing. Each branch
 * that reaches its summary also records a page view with its own Const value.
 */
package com.priveren.sunflower.activity;

import android.view.View;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.alarmedit.AlarmDetailFragment;
import com.priveren.sunflower.alarmedit.AlarmEditFragment;
import com.priveren.sunflower.alarmedit.AlarmFrequencyFragment;
import com.priveren.sunflower.constant.Const;

import java.text.ParseException;

/**
 * Validates the alarm from whichever fragment fills R.id.fragment_container and shows a summary dialog. The
 * database write happens in AlarmConfirmSaveListener.
 */
class AlarmSaveClickListener implements View.OnClickListener {
	final AlarmNewActivity activity;

	AlarmSaveClickListener(AlarmNewActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		if (DialogHelper.allowClick()) {
			// Fragments are matched by exact class name, so a subclass of any of the three fits no
			// branch and the tap does nothing.
			if (activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass().getName().equals(AlarmDetailFragment.class.getName())) {
				AlarmDetailFragment detail = (AlarmDetailFragment) activity
						.getSupportFragmentManager().findFragmentById(
								R.id.fragment_container);
				// activity.alarm is replaced before any check, so a rejected alarm still stays in
				// the activity.
				activity.alarm = detail.getAlarm();

				// check required fields
				try {
					// Checks follow form order and the first empty field wins; with both the
					// medicine name and the start date empty, only the medicine-name error shows.
					if (activity.alarm.getMedicineName().length() == 0) {
						activity.showErrorDialog(activity.getResources()
								.getString(R.string.alarmNew_detailMedicineError));
						return;
					}
					if (activity.alarm.getDetail().length() == 0) {
						activity.showErrorDialog(activity.getResources()
								.getString(R.string.alarmNew_detailCountError));
						return;
					}
					if (activity.alarm.getStartDate().length() == 0) {
						activity.showErrorDialog(activity.getResources()
								.getString(R.string.alarmNew_detailStartError));
						return;
					}
					if (activity.alarm.getEndDate().length() == 0) {
						activity.showErrorDialog(activity.getResources()
								.getString(R.string.alarmNew_detailEndError));
						return;
					}
					if (activity.alarm.getTimes().length() == 0) {
						activity.showErrorDialog(activity.getResources()
								.getString(R.string.alarmNew_detailTime1Error));
						return;
					}
					// Only a start strictly after the end is rejected, so equal start and end
					// dates pass; both strings are parsed with activity.dateFormat.
					if (activity.dateFormat.parse(activity.alarm.getStartDate())
							.after(activity.dateFormat.parse(activity.alarm
									.getEndDate()))) {
						activity.showErrorDialog(activity.getResources()
								.getString(R.string.alarmNew_detailDatesError));
						return;
					}

					String times = "";
					// Times are laid out two per line: "08:00,12:00,18:00" gives "08:00 12:00<br>"
					// followed by the dot string and "18:00". Five or more entries leave times
					// empty.
					String[] timesArray = activity.alarm.getTimes().split(",");
					if (timesArray.length == 1) {
						times = timesArray[0];
					} else if (timesArray.length == 2) {
						times = timesArray[0] + " " + timesArray[1];
					} else if (timesArray.length == 3) {
						times = timesArray[0] + " " + timesArray[1] + "<br>"
								+ activity.getString(R.string.dot)
								+ timesArray[2];
					} else if (timesArray.length == 4) {
						times = timesArray[0] + " " + timesArray[1] + "<br>"
								+ activity.getString(R.string.dot)
								+ timesArray[2] + " " + timesArray[3];
					}

					// Each row is a label, a full-width colon and a value, with rows joined by
					// <br>.
					String content = activity
							.getString(R.string.alarmNew_postMedicineNameInfo)
							+ "："
							+ activity.alarm.getMedicineName()
							+ "<br>"
							+ activity
									.getString(R.string.alarmNew_postMedicineCountInfo)
							+ "："
							+ activity.alarm.getDetail()
							+ "<br>"
							+ activity
									.getString(R.string.alarmNew_postMedicineStartInfo)
							+ "："
							+ activity.alarm.getStartDate()
							+ "<br>"
							+ activity
									.getString(R.string.alarmNew_postMedicineEndInfo)
							+ "："
							+ activity.alarm.getEndDate()
							+ "<br>"
							+ activity
									.getString(R.string.alarmNew_postMedicineTimesInfo)
							+ "：" + times;

					activity.showInfoDialog(content);
					// Reached only after every check passes, so a rejected alarm records no page
					// view.
					PageTracker.trackPage(activity.getApplication(), Const.START_ACTIVITY_ALARM_NEW_MEDICATION);
				} catch (ParseException e) {
				}
			} else if (activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass().getName().equals(AlarmFrequencyFragment.class.getName())) {
				AlarmFrequencyFragment frequencyFragment = (AlarmFrequencyFragment) activity
						.getSupportFragmentManager().findFragmentById(
								R.id.fragment_container);
				// The frequency form needs only a start date and times; there is no end-date or
				// date-order check in this branch.
				activity.alarm = frequencyFragment.getAlarm();

				// check required fields
				if (activity.alarm.getStartDate().length() == 0) {
					activity.showErrorDialog(activity.getResources()
							.getString(R.string.alarmNew_frequencyStartError));
					return;
				}
				if (activity.alarm.getTimes().length() == 0) {
					activity.showErrorDialog(activity.getResources().getString(
							R.string.alarmNew_frequencyTimeError));
					return;
				}

				// The int is compared as text: 1, 2, 24 and 48 get localized labels, and any other
				// value shows as its digits, so 6 prints "6".
				String frequency = String.valueOf(activity.alarm.getFrequency());
				if ("1".equals(frequency)) {
					frequency = activity.getString(R.string.times_day);
				} else if ("2".equals(frequency)) {
					frequency = activity.getString(R.string.times_12hr);
				} else if ("24".equals(frequency)) {
					frequency = activity.getString(R.string.times_24hr);
				} else if ("48".equals(frequency)) {
					frequency = activity.getString(R.string.times_48hr);
				}

				String content = activity
						.getString(R.string.alarmNew_postFrequencyStartInfo)
						+ "："
						+ activity.alarm.getStartDate()
						+ "<br>"
						+ activity
								.getString(R.string.alarmNew_postFrequencyTimeInfo)
						+ "："
						+ activity.alarm.getTimes()
						+ "<br>"
						+ activity
								.getString(R.string.alarmNew_settingInfo)
						+ "："
						+ frequency;

				activity.showInfoDialog(content);
				PageTracker.trackPage(activity.getApplication(), Const.START_ACTIVITY_ALARM_NEW_APPOINTMENT);
			} else if (activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass().getName().equals(AlarmEditFragment.class.getName())) {
				AlarmEditFragment edit = (AlarmEditFragment) activity
						.getSupportFragmentManager().findFragmentById(
								R.id.fragment_container);
				// The result of buildAlarm() is used as is; this branch shows its summary without
				// checking any field.
				activity.alarm = edit.buildAlarm();

				// These codes differ from the frequency branch: 2 maps to alarmNew_settingEvery24
				// here but to times_12hr there, and 24 or 48 print as plain digits.
				String frequency = String.valueOf(activity.alarm.getFrequency());
				if ("0".equals(frequency)) {
					frequency = activity.getString(R.string.alarmNew_diary);
				} else if ("1".equals(frequency)) {
					frequency = activity
							.getString(R.string.alarmNew_settingEvery12);
				} else if ("2".equals(frequency)) {
					frequency = activity
							.getString(R.string.alarmNew_settingEvery24);
				} else if ("3".equals(frequency)) {
					frequency = activity
							.getString(R.string.alarmNew_settingEvery48);
				}

				String content = activity.getString(R.string.alarmNew_settingStartInfo)
						+ "："
						+ activity.alarm.getStartDate()
						+ "<br>"
						+ activity
								.getString(R.string.alarmNew_settingTimeInfo)
						+ "："
						+ activity.alarm.getTimes()
						+ "<br>"
						+ activity.getString(R.string.alarmNew_settingInfo)
						+ "："
						+ frequency;

				activity.showInfoDialog(content);
				PageTracker.trackPage(activity.getApplication(), Const.START_ACTIVITY_ALARM_NEW_ASSESSMENT);
			}
		}
	}
}
