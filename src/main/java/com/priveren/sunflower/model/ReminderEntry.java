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
     * updateDate is kept as a string in whatever format callers use. Nothing parses it.
     */
    private String updateDate;
    private String excerpt;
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
    private String globalId;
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
     * @return the agreeState
     */
    public int getAgreeState() {
        return agreeState;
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
     * @return the updateDate
     */
    public String getUpdateDate() {
        return updateDate;
    }

    /**
     * @return the excerpt
     */
    public String getExcerpt() {
        return excerpt;
    }

    /**
     * @return globalId
     */
    public String getGlobalId() {
        return globalId;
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
        updateDate = date;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public void setGlobalId(String id) {
        globalId = id;
    }
}
