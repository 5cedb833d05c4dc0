/*
 * Groups the values of one attendance entry as Strings with plain getters and setters: employee
 * and site ids, a timestamp, image and sign data, coordinates, a QR code, distance, date and time
 * parts, attendance type, and reason, purpose and mobile. Latitude, longitude and distance are
 * kept as text, so any parsing or range check is left to the code that fills or reads them. Only
 * the implicit constructor exists, so every field begins null.
 */
package com.developer.bharti.Training.Model;

public class AttendenceModel {

    String empid;
    String siteId;
    String timeStamp;

    String image;
    String sign;
    String latitude;
    /**
     * Read and written only through getLongitue and setLongitue.
     */
    String longitude;
    String qrCode;


    String distance;
    /**
     * date, time and dateTime are independent fields, and no setter derives one from the others,
     * so a caller that needs them to agree must set each one.
     */
    String date;
    String time;
    String attendType;
    String dateTime;

    String reason;
    String purpose;
    String mobile;

    public String getAttendType() {
        return attendType;
    }

    public String getDate() {
        return date;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDistance() {
        return distance;
    }

    public String getEmpid() {
        return empid;
    }

    public String getImage() {
        return image;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitue() {
        return longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getReason() {
        return reason;
    }

    public String getSign() {
        return sign;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getTime() {
        return time;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setAttendType(String attendType) {
        this.attendType = attendType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitue(String longitue) {
        this.longitude = longitue;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
