/*
 * Draws one week row: an optional week-number column, then one cell per day, with a filled
 * rectangle behind the selected day, coloured day numbers, dots under some days and a separator
 * line across the top. setWeek must run before drawing; it walks the calendar's shared tempDate
 * through the row's days to fill the labels and in-month flags, and records the first day and the
 * months at each end. onMeasure sets the row height to the list's inner height divided by the
 * number of shown weeks, and onSizeChanged stores the width that all column positions divide up.
 * getDateAtX maps a touch x back to a date for the adapter.
 */
package com.priveren.sunflower.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

class CalendarWeekView extends View {

    final CalendarView calendarView;

    /**
     * Date of the first day column (after any week number), set by setWeek and used by getDateAtX.
     */
    private Calendar firstDay;
    private final Rect selectionRect = new Rect();
    private final Paint selectionPaint = new Paint();
    private final Paint markerPaint = new Paint();
    private final Paint textPaint = new Paint();

    /**
     * cellHeight is the full row height and cellWidth the full row width; a column's width is
     * cellWidth / dayCount.
     */
    private int cellHeight;
    private int cellWidth;

    /**
     * Month of the row's first day; lastMonth holds the month of its last day.
     */
    private int monthIndex = -1;
    private int lastMonth = -1;
    private int position = -1;
    boolean hasSelection = false;

    /**
     * Column count, including the week-number column when it is shown.
     */
    private int dayCount;
    /**
     * Per column, whether that day is in the focused month; the week-number slot stays false.
     */
    private boolean[] inMonth;

    private boolean hasToday = false;
    /**
     * Calendar.DAY_OF_WEEK values from 1 to 7, or -1 when the selection or today is not in this
     * row.
     */
    private int selectedDay = -1;
    private int todayDay = -1;

    /**
     * Pixel bounds of the selected column; they stay -1 until a row with a selection is sized.
     */
    private int selectionStartX = -1;
    private int selectionEndX = -1;

    /**
     * Slot 0 holds the week number when shown; the day slots hold two-digit day numbers, or an
     * empty string for days outside the min/max range.
     */
    private String[] dayLabels;

    boolean hasDaysInMonth;

    boolean allOutOfMonth;

    private ArrayList highlightedDays;
    private ArrayList markedDays;

    public CalendarWeekView(CalendarView calendarview, Context context) {
        super(context);
        calendarView = calendarview;
        initPaints();
    }

    /**
     * Fills from below the separator down to the row bottom, reaching 2 px past the column on the
     * left and 3 px on the right.
     */
    private void drawSelection(Canvas canvas) {
        if (hasSelection) {
            selectionPaint.setColor(calendarView.selectedWeekBackgroundColor);
            selectionRect.top = calendarView.weekSeparatorLineWidth;
            selectionRect.bottom = cellHeight;
            selectionRect.left = -2 + selectionStartX;
            selectionRect.right = 3 + selectionEndX;
            canvas.drawRect(selectionRect, selectionPaint);
        }
    }

    private void drawDayNumbers(Canvas canvas) {
        // Baseline y: 0.4 times the sum of the text size and row height, less the separator width;
        // with size 40 and height 100 that is 56 - 1 = 55 for a 1 px line.
        int textY = -calendarView.weekSeparatorLineWidth;
        int halfColumns = (int) (0.4D * (selectionPaint.getTextSize() + (float) cellHeight));
        textY = halfColumns + textY;
        // Column i's centre is (2i + 1) * cellWidth / (2 * dayCount); with width 700 and 7
        // columns, column 0 is centred at 50 and column 3 at 350.
        halfColumns = 2 * dayCount;
        selectionPaint.setTextAlign(Paint.Align.CENTER);
        selectionPaint.setTextSize(calendarView.dateTextSize);
        // The first day column: 1 when the week number occupies column 0, otherwise 0.
        int firstColumn = 0;
        int marginWidth = 0;
        int b = 0;
        if (calendarView.showWeekNumber) {
            selectionPaint.setColor(calendarView.weekNumberColor);
            int weekNumberX = cellWidth / halfColumns;
            canvas.drawText(dayLabels[firstColumn], weekNumberX, textY, selectionPaint);
            firstColumn = 1;
        }

        // Day-of-week values shifted so that the first day of the week is column 0
        int todayColumn = todayDay - calendarView.firstDayOfWeek <= -1 ? 7 + (todayDay - calendarView.firstDayOfWeek) : todayDay
                - calendarView.firstDayOfWeek;
        int selectedColumn = selectedDay - calendarView.firstDayOfWeek <= -1 ? 7 + (selectedDay - calendarView.firstDayOfWeek)
                : selectedDay - calendarView.firstDayOfWeek;

        int todayIndex = todayColumn + firstColumn;
        ArrayList<Integer> highlightedColumns = new ArrayList<Integer>();
        // Same column shift as above. For example, firstDayOfWeek 2 and Sunday (1) give 1 + 7 - 2
        // = 6, then firstColumn is added.
        for (int i = 0; i < highlightedDays.size(); i++) {

            b = ((Calendar) highlightedDays.get(i)).get(Calendar.DAY_OF_WEEK);
            int d;
            if (b - calendarView.firstDayOfWeek > -1) {
                d = b - calendarView.firstDayOfWeek;
            } else {
                b = b + 7;
                d = b - calendarView.firstDayOfWeek;
            }
            highlightedColumns.add(d + firstColumn);
        }

        ArrayList<Integer> markedColumns = new ArrayList<Integer>();
        for (int i = 0; i < markedDays.size(); i++) {
            b = ((Calendar) markedDays.get(i)).get(Calendar.DAY_OF_WEEK);
            int d;
            if (b - calendarView.firstDayOfWeek > -1) {
                d = b - calendarView.firstDayOfWeek;
            } else {
                b = b + 7;
                d = b - calendarView.firstDayOfWeek;
            }
            markedColumns.add(d + firstColumn);
        }
        // Dots sit 12 sp below the baseline with a 3 sp radius, converted to pixels for this
        // display; b is reused for the radius.
        marginWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());
        b = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 3, getResources()
                .getDisplayMetrics());
        // Starts after the week number. Colour precedence: any day outside the focused month is
        // unfocused; otherwise today, then the selection, then highlighted days, then the focused
        // colour.
        for (int i = firstColumn; i < dayCount; i++) {
            textPaint
                    .setColor(inMonth[i] ? hasToday && todayIndex == i ? calendarView.todayTextColor : hasSelection
                            && selectedColumn == i ? calendarView.selectedDateTextColor
                            : highlightedColumns.contains(i) ? calendarView.highlightedDateTextColor
                            : calendarView.focusedMonthDateColor
                            : calendarView.unfocusedMonthDateColor);
            int x = (i * 2 + 1) * cellWidth / halfColumns;
            canvas.drawText(dayLabels[i], x, textY, textPaint);
            if (markedColumns.contains(i)) {
                // A dot takes the selected text colour under the selected day and the unfocused
                // colour outside the focused month.
                markerPaint.setColor(inMonth[i] ? hasSelection && selectedColumn == i ? calendarView.selectedDateTextColor
                        : calendarView.markerColor : calendarView.unfocusedMonthDateColor);
                canvas.drawCircle(x, textY + marginWidth, b, markerPaint);
            }
        }
    }

    private void drawWeekSeparator(Canvas canvas) {
        int i = 0;
        // When the first child is partly scrolled above the top, the next row counts as the first
        // fully visible row, and that row draws no line.
        int firstFullyVisible = calendarView.listView.getFirstVisiblePosition();
        if (calendarView.listView.getChildAt(0).getTop() < 0)
            firstFullyVisible++;
        if (firstFullyVisible == position)
            return;
        selectionPaint.setColor(calendarView.weekSeparatorLineColor);
        selectionPaint.setStrokeWidth(calendarView.weekSeparatorLineWidth);
        float startX = 0.0F;
        if (calendarView.showWeekNumber)
            startX = cellWidth / dayCount;
        float endX = cellWidth;
        // The line runs along the top edge of the row.
        float lineY = 0.0F + i;
        canvas.drawLine(startX, lineY, endX, lineY, selectionPaint);
    }

    private void initPaints() {
        // selectionPaint is shared by the selection fill, the week numbers and the separator, so
        // each drawing step sets its own colour before use.
        selectionPaint.setFakeBoldText(false);
        selectionPaint.setAntiAlias(true);
        selectionPaint.setStyle(Paint.Style.FILL);
        textPaint.setFakeBoldText(true);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(calendarView.dateTextSize);

        markerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Example: firstDayOfWeek 2 and a selected Sunday (1) give -1 + 7 = 6, or column 7 with week
     * numbers; at width 800 with 8 columns the bounds are 700 to 800. Runs from both setWeek and
     * onSizeChanged, since either input can change.
     */
    private void updateSelectionBounds() {
        if (hasSelection) {
            int dayColumn = -calendarView.firstDayOfWeek + selectedDay;
            if (dayColumn < 0)
                dayColumn += 7;
            int column = dayColumn;
            if (calendarView.showWeekNumber)
                column = dayColumn + 1;
            selectionStartX = cellWidth * column / dayCount;
            selectionEndX = selectionStartX + cellWidth / dayCount;
        }
    }

    public int getMonthIndex() {
        return monthIndex;
    }

    /**
     * Moves the calendar's shared tempDate and leaves it moved; callers must not expect it to keep
     * an earlier value.
     */
    public void setWeek(int position, int selectedDay, int todayDay, int month, ArrayList markedDays, ArrayList highlightedDays) {
        this.markedDays = markedDays == null ? new ArrayList() : markedDays;
        this.highlightedDays = highlightedDays == null ? new ArrayList() : highlightedDays;
        this.selectedDay = selectedDay;
        this.todayDay = todayDay;
        hasSelection = this.selectedDay != -1;
        hasToday = this.todayDay != -1;
        dayCount = calendarView.showWeekNumber ? 1 + calendarView.daysPerWeek : calendarView.daysPerWeek;
        this.position = position;
        calendarView.tempDate.setTimeInMillis(calendarView.minDate.getTimeInMillis());
        calendarView.tempDate.add(Calendar.WEEK_OF_YEAR, this.position);
        // Set before WEEK_OF_YEAR is read so the week number follows the calendar's first day of
        // week.
        calendarView.tempDate.setFirstDayOfWeek(calendarView.firstDayOfWeek);
        dayLabels = new String[dayCount];
        inMonth = new boolean[dayCount];
        int column = 0;
        if (calendarView.showWeekNumber) {
            dayLabels[0] = String.format(Locale.getDefault(), "%d",
                    calendarView.tempDate.get(Calendar.WEEK_OF_YEAR));
            column = 1;
        }

        // Shifts to the row's first day, which may be earlier or later: with firstDayOfWeek 2, a
        // Wednesday (4) gives -2, back to Monday, and a Sunday (1) gives +1, forward to Monday.
        int offset = calendarView.firstDayOfWeek - calendarView.tempDate.get(Calendar.DAY_OF_WEEK);
        calendarView.tempDate.add(Calendar.DAY_OF_MONTH, offset);
        firstDay = (Calendar) calendarView.tempDate.clone();
        monthIndex = calendarView.tempDate.get(Calendar.MONTH);
        allOutOfMonth = true;
        hasDaysInMonth = false;

        for (; column < dayCount; column++) {
            boolean isInMonth = calendarView.tempDate.get(Calendar.MONTH) == month;
            inMonth[column] = isInMonth;
            hasDaysInMonth |= isInMonth;
            allOutOfMonth = allOutOfMonth & !isInMonth;
            // Days outside the range are left unlabelled but still advance the date, so columns
            // stay aligned.
            if (calendarView.tempDate.before(calendarView.minDate)
                    || calendarView.tempDate.after(calendarView.maxDate)) {
                dayLabels[column] = "";
            } else {
                dayLabels[column] = String.format(Locale.getDefault(), "%02d",
                        calendarView.tempDate.get(Calendar.DAY_OF_MONTH));
            }

            calendarView.tempDate.add(Calendar.DAY_OF_MONTH, 1);
        }

        // tempDate is one day past the last column; it shares that day's month unless it is the
        // 1st, so stepping back only then makes lastMonth the month of the last day shown.
        if (calendarView.tempDate.get(Calendar.DAY_OF_MONTH) == 1) {
            calendarView.tempDate.add(Calendar.DAY_OF_MONTH, -1);
        }
        lastMonth = calendarView.tempDate.get(Calendar.MONTH);
        updateSelectionBounds();
    }

    public int getLastMonth() {
        return lastMonth;
    }

    public Calendar getFirstDay() {
        return firstDay;
    }

    /**
     * Example: width 800 with week numbers and 8 columns gives start 100 and end 800; x = 450
     * gives 350 * 7 / 700 = 3.5, truncated to 3, so the result is firstDay plus 3 days. A miss
     * clears the calendar and returns false.
     */
    public boolean getDateAtX(float x, Calendar calendar) {
        int start = 0;
        if (calendarView.showWeekNumber)
            start = cellWidth / dayCount;
        int end = cellWidth;
        if (!(x < start) && !(x > end)) {
            int dayOffset = (int) ((x - start) * (float) (calendarView.daysPerWeek) / (end - start));
            calendar.setTimeInMillis(firstDay.getTimeInMillis());
            calendar.add(Calendar.DATE, dayOffset);
            return true;
        } else {
            calendar.clear();
            return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The selection is painted first so the day numbers draw on top of it.
        drawSelection(canvas);
        drawDayNumbers(canvas);
        drawWeekSeparator(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 630 px inner list height with 6 shown weeks gives 105 px rows. The width is
        // taken from the spec's size whatever its mode.
        cellHeight = (calendarView.listView.getHeight() - calendarView.listView.getPaddingTop() - calendarView.listView.getPaddingBottom())
                / calendarView.shownWeekCount;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), cellHeight);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        cellWidth = width;
        updateSelectionBounds();
    }
}
