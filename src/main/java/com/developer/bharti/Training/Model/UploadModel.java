/*
 * Describes one upload entry by ticket type, ticket number and date, plus a site id that is set
 * separately. All are Strings.
 */
package com.developer.bharti.Training.Model;

public class UploadModel {
    String tktNo;
    String date;
    String ticketType;
    String siteID;

    /**
     * The parameters come in order ticketType, tktNo, date. siteID is not a parameter and stays
     * null until setSiteID is called.
     */
    public UploadModel(String ticketType,String tktNo, String date) {
        this.tktNo = tktNo;
        this.date = date;
        this.ticketType = ticketType;
    }

    public String getDate() {
        return date;
    }

    public String getSiteID() {
        return siteID;
    }

    public String getTicketType() {
        return ticketType;
    }

    public String getTktNo() {
        return tktNo;
    }
    public void setDate(String date) {
        this.date = date;
    }

    public void setSiteID(String siteID) {
        this.siteID = siteID;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public void setTktNo(String tktNo) {
        this.tktNo = tktNo;
    }
}
