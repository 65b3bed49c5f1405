package com.priveren.sunflower.model;

import java.io.Serializable;

/**
 * Serializable bean. Field names and types form its serialized shape, so changing them breaks
 * reading instances written earlier.
 */
public class SessionRecord implements Serializable {

    private int id;
    private int type;
    private String title;
    private String content;
    /**
     * Primitive long, so an unset timestamp reads as 0 rather than null, and cannot be told apart
     * from a real 0.
     */
    private long timestamp;
    private String audioFile;
    /**
     * The token is kept exactly as given. The setter neither checks nor trims it, and null is
     * accepted.
     */
    private String token;
    /**
     * status is free text; no set of allowed values is enforced here.
     */
    private String status;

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
     * Sets timestamp.
     *
     * @param timestamp the timestamp
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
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
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * Sets type.
     *
     * @param type the type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets content.
     *
     * @param content the content
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets token.
     *
     * @param token the token
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * @return the timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Sets status.
     *
     * @param status the status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return the token
     */
    public String getToken() {
        return token;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    public String getAudioFile() {
        return audioFile;
    }

    public void setAudioFile(String audioFile) {
        this.audioFile = audioFile;
    }

    public String getContent() {
        return content;
    }
}
