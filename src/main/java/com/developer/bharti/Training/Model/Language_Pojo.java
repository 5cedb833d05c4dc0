/*
 * Describes one language entry as three Strings: an id read and written through getLID and setLID,
 * a name, and a short code. Nothing checks the short code's format or length.
 */
package com.developer.bharti.Training.Model;

public class Language_Pojo {

    String lid;
    String language;
    String shortCode;

    public String getLID() {
        return lid;
    }

    public String getLanguage() {
        return language;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setLID(String LID) {
        this.lid = LID;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }
}
