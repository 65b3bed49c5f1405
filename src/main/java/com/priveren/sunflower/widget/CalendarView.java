package com.priveren.sunflower.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The reminders calendar: a month title, a row of day names and a vertical list of week rows
 * (CalendarWeekView, supplied by CalendarPagerAdapter) running from minDate to maxDate. A tap on a
 * day selects it; every change of the adapter, selection included, reaches dateSelectedListener
 * through CalendarDataObserver.
 *
 * The week rows share the list's height evenly (shownWeekCount rows), so the calendar needs a
 * definite height.
 *
 * The date lists and getMaxDate work before init(), which builds the adapter and shows today.
 */
public class CalendarView extends LinearLayout {

    private static final long MILLIS_IN_DAY = 86400000L;
    private static final long MILLIS_IN_WEEK = 7 * MILLIS_IN_DAY;
    /**
     * Years shown before and after the current one. Repeating reminders are marked up to maxDate.
     */
    private static final int YEARS_AROUND_TODAY = 10;
    /**
     * When scrolling towards earlier dates, the month changes once this many weeks of it are shown.
     */
    private static final int SCROLL_HYST_WEEKS = 2;
    private static final int MONTH_TITLE_FLAGS = DateUtils.FORMAT_SHOW_DATE
            | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR;

    final Context context;
    /**
     * Null until init() runs.
     */
    CalendarPagerAdapter adapter;
    OnDateSelectedListener dateSelectedListener;
    final ListView listView;

    /**
     * minDate is the first day of the week holding 1 January ten years back, and maxDate the last
     * day of the week holding 31 December ten years ahead, both at midnight. Starting on
     * firstDayOfWeek keeps week rows and getWeeksSinceMinDate in step; ending on the week's last day
     * keeps maxDate's week in the adapter's row count.
     */
    final Calendar minDate = Calendar.getInstance();
    final Calendar maxDate = Calendar.getInstance();
    /**
     * Scratch calendar shared with the adapter and the week rows.
     */
    final Calendar tempDate = Calendar.getInstance();

    final int firstDayOfWeek;
    final int daysPerWeek = 7;
    final boolean showWeekNumber = false;
    final int shownWeekCount = 6;
    final int dateTextSize;
    final int weekSeparatorLineWidth;

    final int selectedWeekBackgroundColor = 0xFF5FB4C9;
    final int weekNumberColor = 0xFF999999;
    final int todayTextColor = 0xFFE53935;
    final int selectedDateTextColor = Color.WHITE;
    /**
     * Text colour of markedDates (medication days).
     */
    final int highlightedDateTextColor = 0xFF43A047;
    final int focusedMonthDateColor = 0xFF333333;
    final int unfocusedMonthDateColor = 0xFFBDBDBD;
    /**
     * Colour of the dot under eventDates (appointment and assessment days).
     */
    final int markerColor = 0xFFFB8C00;
    final int weekSeparatorLineColor = 0xFFE0E0E0;

    /**
     * Dates in the dateformatOverall pattern. Never null: the adapter reads them when it is built.
     */
    ArrayList<String> eventDates = new ArrayList<String>();
    ArrayList<String> markedDates = new ArrayList<String>();

    /**
     * The first week row rests this far below the top of the list.
     */
    final int listScrollTopOffset;
    /**
     * True while the list moves towards earlier dates.
     */
    boolean isScrollingUp;
    int currentScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    int previousScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    private final ScrollSettleRunnable scrollSettle = new ScrollSettleRunnable(this);
    private final TextView monthTitle;
    private final int weekMinVisibleHeight;
    /**
     * Focused month as year * 12 + month.
     */
    private int displayedMonthNumber;
    private long previousScrollPosition;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        dateTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, metrics);
        weekSeparatorLineWidth = Math.max(1,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics));
        listScrollTopOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics);
        weekMinVisibleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, metrics);

        firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        minDate.clear();
        minDate.set(year - YEARS_AROUND_TODAY, Calendar.JANUARY, 1);
        minDate.add(Calendar.DAY_OF_MONTH,
                -((minDate.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7));
        int lastDayOfWeek = firstDayOfWeek == Calendar.SUNDAY ? Calendar.SATURDAY : firstDayOfWeek - 1;
        maxDate.clear();
        maxDate.set(year + YEARS_AROUND_TODAY, Calendar.DECEMBER, 31);
        maxDate.add(Calendar.DAY_OF_MONTH,
                (lastDayOfWeek - maxDate.get(Calendar.DAY_OF_WEEK) + 7) % 7);

        setOrientation(VERTICAL);

        monthTitle = new TextView(context);
        monthTitle.setGravity(Gravity.CENTER);
        monthTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        monthTitle.setTextColor(focusedMonthDateColor);
        int titlePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, metrics);
        monthTitle.setPadding(0, titlePadding, 0, titlePadding);
        addView(monthTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Equal weights give the same columns as CalendarWeekView, which splits its width evenly.
        LinearLayout dayNamesHeader = new LinearLayout(context);
        dayNamesHeader.setOrientation(HORIZONTAL);
        String[] dayNames = DateFormatSymbols.getInstance().getShortWeekdays();
        int columns = showWeekNumber ? daysPerWeek + 1 : daysPerWeek;
        for (int column = 0; column < columns; column++) {
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setTextColor(weekNumberColor);
            label.setPadding(0, 0, 0, titlePadding);
            int dayColumn = showWeekNumber ? column - 1 : column;
            if (dayColumn >= 0) {
                // Calendar.SUNDAY is 1, so the shift wraps within 1..7.
                label.setText(dayNames[(firstDayOfWeek - 1 + dayColumn) % 7 + 1]);
            }
            dayNamesHeader.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(dayNamesHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        listView = new ListView(context);
        listView.setDivider(null);
        listView.setItemsCanFocus(true);
        listView.setVerticalScrollBarEnabled(false);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Slower flings, as in the framework's calendar, so a fling moves a few months at most.
        listView.setFriction(0.05f);
        listView.setVelocityScale(0.333f);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        setMonthDisplayed(Calendar.getInstance());
    }

    /**
     * Builds the adapter over the current date lists, attaches the list and shows the month of
     * today, selected. The listener is not called here.
     */
    public void init() {
        adapter = new CalendarPagerAdapter(this);
        adapter.registerDataSetObserver(new CalendarDataObserver(this));
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new CalendarScrollListener(this));
        Calendar today = Calendar.getInstance();
        clampToRange(today);
        goTo(today, true);
    }

    /**
     * Only stores the listener. It is first called on the next adapter change.
     */
    public void setOnDateChangeListener(OnDateSelectedListener listener) {
        dateSelectedListener = listener;
    }

    public long getMaxDate() {
        return maxDate.getTimeInMillis();
    }

    /**
     * Days drawn with a dot. They are read by the adapter on init() and refresh().
     */
    public void setCircleDays(ArrayList<String> days) {
        eventDates = days == null ? new ArrayList<String>() : new ArrayList<String>(days);
    }

    /**
     * Days drawn in highlightedDateTextColor. They are read by the adapter on init() and refresh().
     */
    public void setCycleDays(ArrayList<String> days) {
        markedDates = days == null ? new ArrayList<String>() : new ArrayList<String>(days);
    }

    /**
     * Regroups the date lists by week row and redraws. The adapter change also calls the listener
     * with the selected date, so the host can rebuild what it shows for that date. Does nothing
     * before init().
     */
    public void refresh() {
        if (adapter != null) {
            adapter.rebuildEventMaps();
        }
    }

    /**
     * Selects the day of date (clamped to minDate..maxDate) and scrolls to its month unless its
     * week is already fully shown. The listener is called only when the selected day changes or
     * another month comes into focus. Does nothing before init().
     */
    public void setDate(long date) {
        if (adapter == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        clampToRange(calendar);
        goTo(calendar, false);
    }

    /**
     * Week row of date counted from minDate's week, using local time so daylight saving shifts do
     * not move a date into another row. Dates before minDate give negative rows, which match no row
     * (past reminders are grouped by row too, so this must not throw).
     */
    int getWeeksSinceMinDate(Calendar date) {
        long endMillis = date.getTimeInMillis()
                + date.getTimeZone().getOffset(date.getTimeInMillis());
        long startMillis = minDate.getTimeInMillis()
                + minDate.getTimeZone().getOffset(minDate.getTimeInMillis());
        long dayOffsetMillis = ((minDate.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7)
                * MILLIS_IN_DAY;
        long millis = endMillis - startMillis + dayOffsetMillis;
        // Rounded down, also for negative values.
        long weeks = millis >= 0 ? millis / MILLIS_IN_WEEK : (millis - MILLIS_IN_WEEK + 1) / MILLIS_IN_WEEK;
        return (int) weeks;
    }

    /**
     * Focuses calendar's month: the adapter greys the other months' days and the title shows the
     * month and year.
     */
    void setMonthDisplayed(Calendar calendar) {
        displayedMonthNumber = monthNumber(calendar);
        if (adapter != null) {
            adapter.setSelectedMonth(calendar.get(Calendar.MONTH));
        }
        long millis = calendar.getTimeInMillis();
        monthTitle.setText(DateUtils.formatDateRange(context, millis, millis, MONTH_TITLE_FLAGS));
        invalidate();
    }

    /**
     * Tracks the scroll direction and moves the focused month along. Scrolling towards later dates,
     * the month changes when the first week of the next month reaches the top; scrolling towards
     * earlier dates, once SCROLL_HYST_WEEKS weeks of the previous month are shown.
     */
    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        CalendarWeekView child = (CalendarWeekView) view.getChildAt(0);
        if (child == null) {
            return;
        }
        long currentScroll = (long) view.getFirstVisiblePosition() * child.getHeight()
                - child.getBottom();
        if (currentScroll < previousScrollPosition) {
            isScrollingUp = true;
        } else if (currentScroll > previousScrollPosition) {
            isScrollingUp = false;
        } else {
            return;
        }

        // A first row that is almost scrolled off does not count.
        int offset = child.getBottom() < weekMinVisibleHeight ? 1 : 0;
        if (isScrollingUp) {
            child = (CalendarWeekView) view.getChildAt(SCROLL_HYST_WEEKS + offset);
        } else if (offset != 0) {
            child = (CalendarWeekView) view.getChildAt(offset);
        }

        if (child != null) {
            // The row's first day going up, its last day going down. Months are compared together
            // with their years, so jumps of several months are followed as well.
            Calendar day = (Calendar) child.getFirstDay().clone();
            if (!isScrollingUp) {
                day.add(Calendar.DAY_OF_MONTH, daysPerWeek - 1);
            }
            int monthDiff = monthNumber(day) - displayedMonthNumber;
            // Only a move away from the focused month changes it.
            if ((!isScrollingUp && monthDiff > 0) || (isScrollingUp && monthDiff < 0)) {
                Calendar firstDay = (Calendar) child.getFirstDay().clone();
                firstDay.add(Calendar.DAY_OF_MONTH, isScrollingUp ? -daysPerWeek : daysPerWeek);
                setMonthDisplayed(firstDay);
            }
        }
        previousScrollPosition = currentScroll;
        previousScrollState = currentScrollState;
    }

    /**
     * The last state reported within 40 ms is applied; on reaching idle the rows snap to a week.
     */
    void onScrollStateChanged(AbsListView view, int scrollState) {
        scrollSettle.scheduleScrollSettle(view, scrollState);
    }

    private static int monthNumber(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
    }

    private void clampToRange(Calendar calendar) {
        if (calendar.before(minDate)) {
            calendar.setTimeInMillis(minDate.getTimeInMillis());
        } else if (calendar.after(maxDate)) {
            calendar.setTimeInMillis(maxDate.getTimeInMillis());
        }
    }

    /**
     * Selects date. When its week is not fully shown, or forceScroll is set, the list jumps to the
     * week holding the first of its month, which then takes the focus.
     */
    private void goTo(Calendar date, boolean forceScroll) {
        int firstFullyVisiblePosition = listView.getFirstVisiblePosition();
        View firstChild = listView.getChildAt(0);
        if (firstChild != null && firstChild.getTop() < 0) {
            firstFullyVisiblePosition++;
        }
        int lastFullyVisiblePosition = firstFullyVisiblePosition + shownWeekCount - 1;

        adapter.setSelectedDate(date);
        int position = getWeeksSinceMinDate(date);
        if (forceScroll || firstChild == null || position < firstFullyVisiblePosition
                || position > lastFullyVisiblePosition) {
            Calendar firstDayOfMonth = (Calendar) date.clone();
            firstDayOfMonth.set(Calendar.DAY_OF_MONTH, 1);
            setMonthDisplayed(firstDayOfMonth);
            position = firstDayOfMonth.before(minDate) ? 0 : getWeeksSinceMinDate(firstDayOfMonth);
            // The jump counts as a finished fling, so the rows snap once the list is idle.
            previousScrollState = AbsListView.OnScrollListener.SCROLL_STATE_FLING;
            listView.setSelectionFromTop(position, listScrollTopOffset);
            onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        } else {
            setMonthDisplayed(date);
        }
    }
}
