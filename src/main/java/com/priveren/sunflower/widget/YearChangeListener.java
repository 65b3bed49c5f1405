/*
 * Keeps the day wheel's range in step with the year wheel: on a year change it recomputes the
 * current month's length in the new year, gives the day wheel a 1 to n adapter and pulls the
 * current day back if it is past the end.
 */
package com.priveren.sunflower.widget;

import java.util.List;

class YearChangeListener implements OnWheelChangedListener {
    final WheelMain wheelMain;
    final List thirtyOneDayMonths;
    final List thirtyDayMonths;

    YearChangeListener(WheelMain wheelmain, List list, List list1) {
        wheelMain = wheelmain;
        thirtyOneDayMonths = list;
        thirtyDayMonths = list1;
    }

    @Override
    public void onChanged(WheelView wheelview, int i, int j) {
        // newValue is the wheel index; adding startYear gives the calendar year, which only
        // matters when the current month is February.
        i = j + WheelMain.startYear;
        int daysInMonth;
        if (thirtyOneDayMonths.contains(String.valueOf(1 + wheelMain.monthWheel.getCurrentItem())))
            daysInMonth = 31;
        else
        if (thirtyDayMonths.contains(String.valueOf(1 + wheelMain.monthWheel.getCurrentItem())))
            daysInMonth = 30;
        else
        if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0)
            daysInMonth = 29;
        else
            daysInMonth = 28;
        wheelMain.dayWheel.setAdapter(new NumericWheelAdapter(1, daysInMonth));
        // Example: with 29 February selected (index 28), moving to a common year selects index 27,
        // the 28th.
        if (wheelMain.dayWheel.getCurrentItem() > daysInMonth - 1)
            wheelMain.dayWheel.setCurrentItem(daysInMonth - 1, true);
    }
}
