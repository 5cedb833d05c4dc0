/*
 * Holds one upload summary record as plain mutable strings: ticket number, purpose, a date and an
 * fDate, employee id, post status and status. Each value is stored and returned unchanged through
 * its getter and setter, with no validation or defaults.
 */
package com.developer.bharti.Training.Model;

public class UploadSummaryMod {

   String tktNo;
   String purpose;
   String fDate;

    public String getEmpid() {
        return empId;
    }

    public void setEmpid(String empid) {
        this.empId = empid;
    }

    public String getFDate() {
        return fDate;
    }

    public void setFDate(String FDate) {
        this.fDate = FDate;
    }

    public String getPostStatus() {
        return postStatus;
    }

    public void setPostStatus(String postStatus) {
        this.postStatus = postStatus;
    }

    String postStatus;

   String empId;
    String date;
   String status;

    public UploadSummaryMod() {
    }

    /**
     * Only ticket number, status and date are filled here, and the arguments come in that order
     * (ticket, status, date); purpose, fDate, empId and postStatus stay null until set.
     */
    public UploadSummaryMod(String tktNo, String status,String date) {
        this.tktNo = tktNo;
        this.date=date;
        this.status = status;

    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTktNo() {

        return tktNo;
    }

    public void setTktNo(String tktNo) {
        this.tktNo = tktNo;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
