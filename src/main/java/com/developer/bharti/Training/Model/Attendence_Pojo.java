/*
 * Describes a site entry for attendance with its ids, coordinates, employee and attendance type,
 * plus an Integer calDistance used for ordering. The static byDistance comparator sorts instances
 * by calDistance in ascending order, for example through Collections.sort or List.sort.
 */
package com.developer.bharti.Training.Model;

import java.util.Comparator;

public class Attendence_Pojo {

    String siteId;
    /**
     * A String distance kept apart from calDistance. Only setDistance writes it, and byDistance
     * does not read it.
     */
    String distance;
    String infratelSiteId;
    String latitude;
    String longitude;
    String empId;
    String attendType;
    /**
     * The Integer that byDistance compares. It must be non-null on both instances being compared,
     * because the subtraction unboxes it and a null throws NullPointerException.
     */
    Integer calDistance;

    public Attendence_Pojo() {
    }

    /**
     * The last parameter sets calDistance. The String field distance
     * stays null after this constructor.
     */
    public Attendence_Pojo(String infratelSiteId, String siteId, String latitude, String longitude, String empId, String attendType,Integer calDistance) {
        this.infratelSiteId=infratelSiteId;
        this.siteId=siteId;
        this.latitude=latitude;
        this.longitude=longitude;
        this.empId=empId;
        this.attendType=attendType;
        this.calDistance=calDistance;
    }

    public String getAttendType() {
        return attendType;
    }

    public Integer getCalDistance() {
        return calDistance;
    }

    public String getDistance() {
        return distance;
    }

    public String getEmpId() {
        return empId;
    }

    public String getInfratelSiteId() {
        return infratelSiteId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setAttendType(String attendType) {
        this.attendType = attendType;
    }

    public void setCalDistance(Integer calDistance) {
        this.calDistance = calDistance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setInfratelSiteId(String infratelSiteId) {
        this.infratelSiteId = infratelSiteId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * Compares by calDistance only. With p1 at 120 and p2 at 45 it returns 75, which places p2
     * first. Equal distances return 0, so a stable sort keeps their original order.
     */
    public static Comparator<Attendence_Pojo> byDistance = new Comparator<Attendence_Pojo>() {

        @Override
        public int compare(Attendence_Pojo p1, Attendence_Pojo p2) {

            /*For ascending order*/
            return p1.getCalDistance()-p2.getCalDistance();
        }
    };

}
