/*
 * Keeps the day wheel's range in step with the month wheel: on a month change it works out the
 * month's length, gives the day wheel a 1 to n adapter and pulls the current day back if it is now
 * past the end. The month lists hold 1-based month numbers as strings.
 */
package com.priveren.sunflower.widget;

import java.util.List;

class MonthChangeListener implements OnWheelChangedListener {
    final WheelMain wheelMain;
    final List thirtyOneDayMonths;
    final List thirtyDayMonths;

    MonthChangeListener(WheelMain wheelmain, List list, List list1) {
     wheelMain = wheelmain;
        thirtyOneDayMonths = list;
        thirtyDayMonths = list1;
    }

    @Override
    public void onChanged(WheelView wheelview, int i, int j) {
        // newValue is the 0-based wheel index, so index 1 becomes "2" for February, which is in
        // neither list and falls through to the leap test.
        i = j + 1;
        int daysInMonth;
        if (thirtyOneDayMonths.contains(String.valueOf(i)))
            daysInMonth = 31;
        else
        if (thirtyDayMonths.contains(String.valueOf(i)))
            daysInMonth = 30;
        else
        if ((wheelMain.yearWheel.getCurrentItem() + WheelMain.startYear) % 4 == 0
				&& (wheelMain.yearWheel.getCurrentItem() + WheelMain.startYear) % 100 != 0
				|| (wheelMain.yearWheel.getCurrentItem() + WheelMain.startYear) % 400 == 0)
            daysInMonth = 29;
        else
            daysInMonth = 28;
        wheelMain.dayWheel.setAdapter(new NumericWheelAdapter(1, daysInMonth));
        // Example: the 31st (index 30) becomes the 30th (index 29) when moving to a 30-day month.
        if (wheelMain.dayWheel.getCurrentItem() > daysInMonth - 1)
            wheelMain.dayWheel.setCurrentItem(daysInMonth - 1, true);
    }
}
