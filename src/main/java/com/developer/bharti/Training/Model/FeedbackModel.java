/*
 * Holds one feedback entry as Strings: an id, an answer, start and stop values, and a ticket
 * number.
 */
package com.developer.bharti.Training.Model;

public class FeedbackModel {

    String fid;
    String fanswer;
    String feedbackStart;
    String feedbackStop;
    String ticketNum;

    /**
     * The accessors use upper-case names such as getFANSWER and getFEEDBACK_START, while the
     * fields are lower camel case. Callers must use the upper-case accessor names to reach the
     * camel-case fields.
     */
    public String getFANSWER() {
        return fanswer;
    }

    public String getFEEDBACK_START() {
        return feedbackStart;
    }

    public String getFEEDBACK_STOP() {
        return feedbackStop;
    }

    public String getFID() {
        return fid;
    }

    public String getTicketNum() {
        return ticketNum;
    }

    public void setFANSWER(String fanswer) {
        this.fanswer = fanswer;
    }

    public void setFEEDBACK_START(String feedbackStart) {
        this.feedbackStart = feedbackStart;
    }

    public void setFEEDBACK_STOP(String feedbackStop) {
        this.feedbackStop = feedbackStop;
    }

    public void setFID(String fid) {
        this.fid = fid;
    }

    public void setTicketNum(String ticketNum) {
        this.ticketNum = ticketNum;
    }
}
