/*
 * Holds one stored result for a profile: the profile, scale and question ids and a float result,
 * with a timestamp. Every setter stores its value unchanged, and no field is checked against
 * another.
 */
package com.priveren.sunflower.model;

public class MeasureSample {

    private int profileId;
    private float result;
    /**
     * The timestamp is a boxed Long, so it is null until set, and unboxing getTimestamp() without
     * a null check throws NullPointerException.
     */
    private Long timestamp;
    private int scaleId;
    private int questionId;

    public int getQuestionId() {
        return questionId;
    }

    public void setResult(float result) {
        this.result = result;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public int getProfileId() {
        return profileId;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public float getResult() {
        return result;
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
