package com.priveren.sunflower.model;

import java.io.Serializable;

/**
 * Serializable holder for a medicine's name and the asset file of its page. Both are stored and
 * returned exactly as set, with no checking.
 */
public class Credential implements Serializable {

    private String fileName;
    private String medicineName;

    /**
     * @return the file name
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Sets file name.
     *
     * @param fileName the file name
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * @return the medicine name
     */
    public String getMedicineName() {
        return medicineName;
    }

    /**
     * Sets medicine name.
     *
     * @param medicineName the medicine name
     */
    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }
}
