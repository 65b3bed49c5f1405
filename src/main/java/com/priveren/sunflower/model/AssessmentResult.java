package com.priveren.sunflower.model;

/**
 * Result bean with no checks between fields.
 */
public class AssessmentResult {

    /**
     * type is an int code whose values come from callers; this class gives none a meaning.
     */
    private int type;
    private String label;
    private String category;
    private String grade;
    /**
     * resultCode, grade and category are free strings. None is validated or derived from the
     * scores.
     */
    private String resultCode;
    private String notes;
    private String summary;
    private String advice;
    /**
     * average, minScore and maxScore are set separately. Nothing keeps minScore <= average <=
     * maxScore, so callers must supply consistent values.
     */
    private double average;
    private double minScore;
    private double maxScore;
    private String comment;

    public int getType() {
        return type;
    }

    public void setMinScore(double minScore) {
        this.minScore = minScore;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setMaxScore(double maxScore) {
        this.maxScore = maxScore;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public double getMinScore() {
        return minScore;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public double getMaxScore() {
        return maxScore;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getSummary() {
        return summary;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getAdvice() {
        return advice;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getNotes() {
        return notes;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCategory() {
        return category;
    }

    public String getGrade() {
        return grade;
    }

    public double getAverage() {
        return average;
    }

    public String getComment() {
        return comment;
    }

    public void setId(int id) {
        this.type = id;
    }

    public void setName(String name) {
        this.label = name;
    }

    public void setLatitude(double latitude) {
        this.minScore = latitude;
    }

    public void setLongitude(double longitude) {
        this.maxScore = longitude;
    }

    public void setAddress(String address) {
        this.summary = address;
    }

    public void setProvinceName(String provinceName) {
        this.advice = provinceName;
    }

    public void setCityName(String cityName) {
        this.notes = cityName;
    }

    public void setRemark(String remark) {
        this.resultCode = remark;
    }

    public void setDepartment(String department) {
        this.category = department;
    }
}
