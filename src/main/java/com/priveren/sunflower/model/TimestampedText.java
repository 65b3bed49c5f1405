/*
 * Pairs a text with a long timestamp, each stored as given; the text is null until set.
 */
package com.priveren.sunflower.model;

public class TimestampedText {

    private String text;
    private long timestamp;

    public String getText() {
        return text;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * putString writes the same field as setText, and putLong the same as setTimestamp, so either
     * pair can be used.
     */
    public void putString(String text) {
        this.text = text;
    }

    public void putLong(long value) {
        this.timestamp = value;
    }
}
