package com.priveren.sunflower.model;

import java.io.Serializable;

/**
 *
 * The data bean for a knowledge article.
 * 
 */
public class ReminderEntry implements Serializable {
    /**
     * id is a primitive int, so a new entry reads 0 until set, and that cannot be told
     * apart from a stored id of 0.
     */
    private int id;
    private String md5;
    /**
     * Dates are kept as strings in whatever format callers use. Nothing parses them or checks that
     * endDate falls after startDate.
     */
    private String startDate;
    private String endDate;
    /**
     * category and agreeState are stored unchecked, so any int is accepted as is.
     */
    private int category;
    private int agreeState;
    /**
     * favState and readState are plain ints with no range. Their units and meaning come from
     * callers.
     */
    private int favState;
    private int readState;
    private String title;
    private String body;
    private String note;
    /**
     * fileId is stored as given, and null is accepted.
     */
    private String fileId;
    /**
     * Boxed Long, unlike the int fields: it is null until set. getLikeCount() may return null, so
     * unboxing it without a check throws NullPointerException.
     */
    private Long likeCount;

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Sets like count.
     *
     * @param likeCount the like count
     */
    public void setLikeCount(Long likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Sets file id.
     *
     * @param fileId the file id
     */
    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    /**
     * @return the fileId
     */
    public String getFileId() {
        return fileId;
    }

    /**
     * Sets category.
     *
     * @param category the category
     */
    public void setCategory(int category) {
        this.category = category;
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
     * @return the category
     */
    public int getCategory() {
        return category;
    }

    /**
     * Sets agree state.
     *
     * @param agreeState the agree state
     */
    public void setAgreeState(int agreeState) {
        this.agreeState = agreeState;
    }

    /**
     * Sets body.
     *
     * @param body the body
     */
    public void setBody(String body) {
        this.body = body;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets fav state.
     *
     * @param favState the fav state
     */
    public void setFavState(int favState) {
        this.favState = favState;
    }

    /**
     * Sets start date.
     *
     * @param startDate the start date
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * @return the likeCount
     */
    public Long getLikeCount() {
        return likeCount;
    }

    /**
     * Sets read state.
     *
     * @param readState the read state
     */
    public void setReadState(int readState) {
        this.readState = readState;
    }

    /**
     * Sets end date.
     *
     * @param endDate the end date
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * @return the agreeState
     */
    public int getAgreeState() {
        return agreeState;
    }

    /**
     * Sets note.
     *
     * @param note the note
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * @return the favState
     */
    public int getFavState() {
        return favState;
    }

    /**
     * Sets md5.
     *
     * @param md5 the md5
     */
    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * @return the body
     */
    public String getBody() {
        return body;
    }

    /**
     * @return the startDate
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * @return the endDate
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * @return note
     */
    public String getNote() {
        return note;
    }

    /**
     * @return md5
     */
    public String getMd5() {
        return md5;
    }

    /**
     * @return readState
     */
    public int getReadState() {
        return readState;
    }

    public void setContent(String content) {
        body = content;
    }

    public void setUpdateDate(String date) {
        startDate = date;
    }

    public void setExcerpt(String excerpt) {
        endDate = excerpt;
    }

    public void setGlobalId(String id) {
        note = id;
    }
}
