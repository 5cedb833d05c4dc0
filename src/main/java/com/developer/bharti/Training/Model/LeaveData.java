/*
 * Records one leave entry as Strings: an actual and an assigned employee id, start and end dates,
 * a day count, a reason, a timestamp and a location. leaveDays is not computed from startDate and
 * endDate, and nothing keeps these values in agreement.
 */
package com.developer.bharti.Training.Model;

public class LeaveData {

    String actualEmpId;
    String assignEmpId;
    String startDate;
    String endDate;
    /**
     * Stored as the text it was given. To use it as a number, parse it and handle a null or
     * non-numeric value.
     */
    String leaveDays;
    String reason;
    String timeStamp;
    String location;

    public String getActualEmpId() {
        return actualEmpId;
    }

    public String getAssignEmpId() {
        return assignEmpId;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getLeaveDays() {
        return leaveDays;
    }

    public String getLocation() {
        return location;
    }

    public String getReason() {
        return reason;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setActualEmpId(String actualEmpId) {
        this.actualEmpId = actualEmpId;
    }

    public void setAssignEmpId(String assignEmpId) {
        this.assignEmpId = assignEmpId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setLeaveDays(String leaveDays) {
        this.leaveDays = leaveDays;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
