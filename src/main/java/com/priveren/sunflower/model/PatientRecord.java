/*
 * Serializable record holding an int id, type and frequency, start and end dates and times as
 * strings, and a title and detail. Every setter stores its value as given, and nothing parses the
 * date or time strings.
 */
package com.priveren.sunflower.model;

import java.io.Serializable;

public class PatientRecord implements Serializable{

    private int id;
    private int type;
    /**
     * frequency is not derived from type. Each setter stores its value unchecked.
     */
    private int frequency;
    private String startDate;
    private String endDate;
    private String times;
    private String title;
    private String detail;

    public void setId(int id) {
        this.id = id;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public int getId() {
        return id;
    }

    /**
     * getMedicineName reads the title field, so it returns the same value as getTitle, and
     * setTitle changes both.
     */
    public String getMedicineName() {
        return title;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getTimes() {
        return times;
    }

    public int getFrequency() {
        return frequency;
    }

    /**
     * getSubtitle reads the detail field, so it returns the same value as getDetail, and setDetail
     * changes both.
     */
    public String getSubtitle() {
        return detail;
    }
}
