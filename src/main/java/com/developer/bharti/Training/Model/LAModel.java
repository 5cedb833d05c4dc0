/*
 * Holds one record linking empId to assignEmpid over a fromDate to endDate span, with type,
 * purpose, site id, status and upload status, all as Strings. The dates are text, so nothing here
 * checks that fromDate comes before endDate.
 */
package com.developer.bharti.Training.Model;

public class LAModel {
    String empId;
    String assignEmpid;
    String fromDate;
    String endDate;
    String type;
    String purpose;
    String siteId;
    String status;

    /**
     * Tracks upload state separately from status. The two are set independently, and nothing here
     * changes one when the other changes.
     */
    String uploadStatus;




    public String getAssignEmpid() {
        return assignEmpid;
    }

    public String getEmpId() {
        return empId;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getPurpose() {
        return purpose;
    }

    /**
     * getSiteID and setSiteID are the only accessors for the siteId field.
     */
    public String getSiteID() {
        return siteId;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setAssignEmpid(String assignEmpid) {
        this.assignEmpid = assignEmpid;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setSiteID(String siteID) {
        this.siteId = siteID;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
