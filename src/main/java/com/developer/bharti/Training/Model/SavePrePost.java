/*
 * Saves one answer against a ticket number, with separate preQid and poQid fields for a question
 * id and an upload status. All are Strings that start null.
 */
package com.developer.bharti.Training.Model;

public class SavePrePost {
    String ticketNum;
    String preQid;
    String poQid;
    String answer;
    /**
     * Set independently of the answer, so a caller can mark upload progress without touching the
     * other fields.
     */
    String uploadStatus;


    public String getAnswer() {
        return answer;
    }

    public String getPoQid() {
        return poQid;
    }

    public String getPreQid() {
        return preQid;
    }

    public String getTicketNum() {
        return ticketNum;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setPoQid(String poQid) {
        this.poQid = poQid;
    }

    public void setPreQid(String preQid) {
        this.preQid = preQid;
    }

    public void setTicketNum(String ticketNum) {
        this.ticketNum = ticketNum;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
