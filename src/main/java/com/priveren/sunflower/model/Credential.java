package com.priveren.sunflower.model;

import java.io.Serializable;

/**
 * Serializable holder for a username and password. Both are stored and returned exactly as set,
 * with no encoding or checking.
 */
public class Credential implements Serializable {

    private String username;
    private String password;

    /**
     * @return the username
     */
    public String getUsername() {
        return username;
    }

    /**
     * Sets username.
     *
     * @param username the username
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets password.
     *
     * @param password the password
     */
    public void setPassword(String password) {
        this.password = password;
    }
}
