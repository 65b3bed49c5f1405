/*
 * Pairs a double value with a long timestamp. Both read 0 until set and are stored as given, with
 * no range check.
 */
package com.priveren.sunflower.model;

public class TimedValue {

    private double value;
    private long timestamp;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
