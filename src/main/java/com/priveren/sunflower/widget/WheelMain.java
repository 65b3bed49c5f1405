package com.priveren.sunflower.widget;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.priveren.sunflower.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Fills a picker container with wheels and reads the choice back as text. initDateTimePicker
 * puts year, month and day wheels in it; initTimePicker puts AM/PM, hour and minute wheels. The
 * container given to the constructor must be a ViewGroup; its children are replaced by one
 * horizontal row holding the wheels, left to right in that order.
 *
 * getTime writes the date with R.string.dateFormat, and the time with R.string.timeFormat using
 * R.string.am and R.string.pm as the AM/PM markers, so the text parses back with the same
 * strings.
 */
public class WheelMain {

    /**
     * First year of the year wheel: year = startYear + yearWheel.getCurrentItem().
     */
    static final int startYear = 1990;

    private static final int endYear = 2100;

    private View view;

    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;

    private WheelView amPmWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    /**
     * Screen height in pixels; sizes the wheel text. Set it before an init call.
     */
    public int screenheight;

    /**
     * True after initTimePicker, false after initDateTimePicker.
     */
    private boolean timeMode;

    public WheelMain(View view) {
        this.view = view;
    }

    /**
     * Date wheels at year, month (0-based) and day of month. A year outside startYear to 2100 is
     * clamped to that range. Changing the year or month resizes the day wheel to that month's
     * length.
     */
    public void initDateTimePicker(int year, int month, int day) {
        // Months as strings, as YearChangeListener and MonthChangeListener look them up.
        List bigMonths = Arrays.asList("1", "3", "5", "7", "8", "10", "12");
        List littleMonths = Arrays.asList("4", "6", "9", "11");
        timeMode = false;

        LinearLayout row = buildRow();

        year = Math.max(startYear, Math.min(endYear, year));
        int days;
        if (bigMonths.contains(String.valueOf(month + 1))) {
            days = 31;
        } else if (littleMonths.contains(String.valueOf(month + 1))) {
            days = 30;
        } else if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            days = 29;
        } else {
            days = 28;
        }

        yearWheel = addWheel(row, new NumericWheelAdapter(startYear, endYear), false, 4);
        yearWheel.setCurrentItem(year - startYear, false);

        monthWheel = addWheel(row, new NumericWheelAdapter(1, 12), true, 3);
        monthWheel.setCurrentItem(month, false);

        // The listeners replace the day adapter with this same unformatted one.
        dayWheel = addWheel(row, new NumericWheelAdapter(1, days), true, 3);
        dayWheel.setCurrentItem(Math.min(day, days) - 1, false);

        yearWheel.addChangingListener(new YearChangeListener(this, bigMonths, littleMonths));
        monthWheel.addChangingListener(new MonthChangeListener(this, bigMonths, littleMonths));
    }

    /**
     * Time wheels at amPm (Calendar.AM_PM: 0 AM, 1 PM), hour (Calendar.HOUR: 0 to 11, 0 being
     * 12 o'clock) and minute. The hour wheel shows 01 to 12.
     */
    public void initTimePicker(int amPm, int hour, int minute) {
        timeMode = true;

        Resources res = view.getResources();
        LinearLayout row = buildRow();

        amPmWheel = addWheel(row, new TextWheelAdapter(new String[]{
                res.getString(R.string.am), res.getString(R.string.pm)}), false, 3);
        amPmWheel.setCurrentItem(amPm, false);

        // Index 0 shows 01, index 11 shows 12, which is hour 0.
        hourWheel = addWheel(row, new NumericWheelAdapter(1, 12, "%02d"), true, 3);
        hourWheel.setCurrentItem((hour + 11) % 12, false);

        minuteWheel = addWheel(row, new NumericWheelAdapter(0, 59, "%02d"), true, 3);
        minuteWheel.setCurrentItem(minute, false);
    }

    /**
     * The picked date as R.string.dateFormat text, or after initTimePicker the picked time as
     * R.string.timeFormat text with the R.string.am / R.string.pm markers.
     */
    public String getTime() {
        Resources res = view.getResources();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        if (timeMode) {
            int hour = (hourWheel.getCurrentItem() + 1) % 12;
            calendar.set(Calendar.HOUR_OF_DAY, amPmWheel.getCurrentItem() * 12 + hour);
            calendar.set(Calendar.MINUTE, minuteWheel.getCurrentItem());
            SimpleDateFormat format = new SimpleDateFormat(res.getString(R.string.timeFormat));
            DateFormatSymbols symbols = format.getDateFormatSymbols();
            symbols.setAmPmStrings(new String[]{res.getString(R.string.am),
                    res.getString(R.string.pm)});
            format.setDateFormatSymbols(symbols);
            return format.format(calendar.getTime());
        }
        // The day wheel may still be scrolling back into a shorter month.
        int day = Math.min(dayWheel.getCurrentItem(), dayWheel.adapter.getItemCount() - 1) + 1;
        calendar.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), day);
        SimpleDateFormat format = new SimpleDateFormat(res.getString(R.string.dateFormat));
        return format.format(calendar.getTime());
    }

    private LinearLayout buildRow() {
        ViewGroup container = (ViewGroup) view;
        container.removeAllViews();
        LinearLayout row = new LinearLayout(view.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private WheelView addWheel(LinearLayout row, WheelAdapter adapter, boolean cyclic,
                               int weight) {
        WheelView wheel = new WheelView(view.getContext());
        // About 3% of the screen height per line of text.
        wheel.textSize = (screenheight / 100) * 3;
        wheel.setAdapter(adapter);
        wheel.setCyclic(cyclic);
        row.addView(wheel, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, weight));
        return wheel;
    }

    /**
     * Fixed text items, such as the AM/PM markers.
     */
    private static final class TextWheelAdapter implements WheelAdapter {

        private final String[] items;

        TextWheelAdapter(String[] items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.length;
        }

        @Override
        public String getItem(int index) {
            if (index >= 0 && index < items.length) {
                return items[index];
            }
            return null;
        }

        @Override
        public int getMaxTextLength() {
            int max = 0;
            for (String item : items) {
                max = Math.max(max, item.length());
            }
            return max;
        }
    }
}
