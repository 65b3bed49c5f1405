/*
 * Wheel adapter for the integers from minValue to maxValue inclusive, each turned into a label
 * with an optional String.format pattern or plain Integer.toString.
 */
package com.priveren.sunflower.widget;

public class NumericWheelAdapter implements WheelAdapter {

    private int minValue;

    private int maxValue;

    private String format;

    public NumericWheelAdapter() {
        // Defaults to the digits 0 to 9.
        this(0, 9);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    @Override
    public int getItemCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        // Indexes outside 0 to count - 1 give null.
        if (index >= 0 && index < getItemCount()) {
            int value = minValue + index;
            return format != null ? String.format(format, value)
                    : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getMaxTextLength() {
        // Digit count of the larger absolute bound, plus one for the sign when minValue is
        // negative: -12 to 5 gives 3 and 0 to 100 gives 3. Padding added by the format is not
        // counted.
        String maxValueLength = Integer.toString(Math.max(Math.abs(maxValue),
                Math.abs(minValue)));
        if (minValue < 0) {
            maxValueLength = maxValueLength.length() + 1 + "";
        } else {
            maxValueLength = maxValueLength.length() + "";
        }
        return Integer.parseInt(maxValueLength);
    }
}
