package com.priveren.sunflower.model;

/**
 * Mutable sample bean with no validation on any field.
 */
public class MeasureSample {

    private int index;
    private float weight;
    /**
     * Boxed, so it stays null until set. Unboxing getTimestamp() into a long before then throws
     * NullPointerException.
     */
    private Long timestamp;
    private int scaleId;
    private int score;

    public int getScore() {
        return score;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public float getWeight() {
        return weight;
    }

    public void setScaleId(int scaleId) {
        this.scaleId = scaleId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public int getScaleId() {
        return scaleId;
    }
}
