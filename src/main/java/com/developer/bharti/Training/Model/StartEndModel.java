/*
 * Carries one event record for a ticket as a JSON body: device imei, employee id, ticket number,
 * site id, coordinates with location type and accuracy, distance, application name, event, version
 * code and ticket status. Each public String field carries @SerializedName and @Expose, so Gson
 * maps it to the given JSON key. A Gson built with excludeFieldsWithoutExposeAnnotation still
 * includes every field. All values start null, and by default Gson leaves null fields out of the
 * JSON it writes.
 */
package com.developer.bharti.Training.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StartEndModel {

    /**
     * For every field here the JSON key equals the field name, so the annotation keeps the key
     * fixed if the Java field is renamed rather than changing it now.
     */
    @SerializedName("imei")
    @Expose
    public String imei = null;

    @SerializedName("employeeId")
    @Expose
    public String employeeId = null;

    @SerializedName("ticketNumber")
    @Expose
    public String ticketNumber = null;

    @SerializedName("infratelSiteId")
    @Expose
    public String infratelSiteId = null;

    @SerializedName("latitude")
    @Expose
    public String latitude = null;

    @SerializedName("longitude")
    @Expose
    public String longitude = null;

    @SerializedName("locationType")
    @Expose
    public String locationType = null;

    @SerializedName("applicationName")
    @Expose
    public String applicationName = null;

    @SerializedName("event")
    @Expose
    public String event = null;

    /**
     * Gson writes accuracy and distance as JSON strings, so a numeric reading must be turned into
     * text before it is set.
     */
    @SerializedName("accuracy")
    @Expose
    public String accuracy = null;

    @SerializedName("distance")
    @Expose
    public String distance = null;

    @SerializedName("versionCode")
    @Expose
    public String versionCode = null;

    @SerializedName("ticketStatus")
    @Expose
    public String ticketStatus = null;

    public String getAccuracy() {
        return accuracy;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getDistance() {
        return distance;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getEvent() {
        return event;
    }

    public String getImei() {
        return imei;
    }

    public String getInfratelSiteId() {
        return infratelSiteId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocationType() {
        return locationType;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setInfratelSiteId(String infratelSiteId) {
        this.infratelSiteId = infratelSiteId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
