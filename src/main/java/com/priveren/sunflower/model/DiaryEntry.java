package com.priveren.sunflower.model;

/**
 *
 * The data bean for diary entry.
 *
 */
public class DiaryEntry {

    /**
     * This bean does not implement Serializable, unlike PatientRecord or ReminderEntry, so it
     * cannot be passed where a Serializable is required.
     */
    private String title;
    /**
     * mood and location are free strings with no fixed set of values, and both are null until set.
     */
    private String mood;
    private String location;
    /**
     * hours and rating are unchecked ints. Negative or out-of-scale values are stored as given,
     * and an unset one reads 0.
     */
    private int hours;
    private int rating;
    /**
     * The date is held as three separate ints with no validation. Month 2 with day 31 is accepted,
     * and whether month starts at 0 or 1 is fixed by callers, not here.
     */
    private int year;
    private int month;
    private int day;
    /**
     * The descriptive fields from weather to notes are free text, nullable, and not length-limited
     * here.
     */
    private String weather;
    private String symptoms;
    private String medication;
    private String sleep;
    private String appetite;
    private String behavior;
    private String notes;

    public String getTitle() {
        return title;
    }

    /**
     * Sets year.
     *
     * @param year the year
     */
    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Sets title.
     *
     * @param title the title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the year
     */
    public int getYear() {
        return year;
    }

    /**
     * Sets month.
     *
     * @param month the month
     */
    public void setMonth(int month) {
        this.month = month;
    }

    /**
     * Sets mood.
     *
     * @param mood the mood
     */
    public void setMood(String mood) {
        this.mood = mood;
    }

    /**
     * @return mood
     */
    public String getMood() {
        return mood;
    }

    /**
     * Sets day.
     *
     * @param day the day
     */
    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Sets weather.
     *
     * @param weather the weather
     */
    public void setWeather(String weather) {
        this.weather = weather;
    }

    /**
     * @return weather
     */
    public String getWeather() {
        return weather;
    }

    /**
     * Sets hours.
     *
     * @param hours the hours
     */
    public void setHours(int hours) {
        this.hours = hours;
    }

    /**
     * Sets location.
     *
     * @param location the location
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Returns the location.
     *
     * @return the location
     */
    public String getLocation() {
        return this.location;
    }

    /**
     * Sets rating.
     *
     * @param rating the rating
     */
    public void setRating(int rating) {
        this.rating = rating;
    }

    /**
     * Sets symptoms.
     *
     * @param symptoms the symptoms
     */
    public void setSymptoms(String symptoms) {
        this.symptoms = symptoms;
    }

    /**
     * @return the symptoms
     */
    public String getSymptoms() {
        return symptoms;
    }

    /**
     * Sets medicine.
     *
     * @param medication the medication
     */
    public void setMedication(String medication) {
        this.medication = medication;
    }

    /**
     * @return the medication
     */
    public String getMedication() {
        return medication;
    }

    /**
     * Sets sleep.
     *
     * @param sleep the sleep
     */
    public void setSleep(String sleep) {
        this.sleep = sleep;
    }

    /**
     * @return the sleep
     */
    public String getSleep() {
        return sleep;
    }

    /**
     * Sets appetite.
     *
     * @param appetite the appetite
     */
    public void setAppetite(String appetite) {
        this.appetite = appetite;
    }

    /**
     * Returns the appetite.
     *
     * @return the appetite
     */
    public String getAppetite() {
        return this.appetite;
    }

    /**
     * Sets behavior.
     *
     * @param behavior the behaviour
     */
    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    /**
     * Returns the behavior.
     *
     * @return the behavior
     */
    public String getBehavior() {
        return this.behavior;
    }

    /**
     * Sets notes.
     *
     * @param notes the notes
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * @return the notes
     */
    public String getNotes() {
        return this.notes;
    }

    /**
     * Returns the rating.
     *
     * @return the rating
     */
    public int getRating() {
        return this.rating;
    }
}
