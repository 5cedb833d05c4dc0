/*
 * Carries one notification as strings (id, title, description, date, employee id and image), each
 * stored and returned unchanged by its getter and setter.
 */
package com.developer.bharti.Training.Model;

public class notification_model {
    /**
     * Fields are package-private, so classes in this package can also read and write them
     * directly, bypassing the accessors.
     */
    String notificationId;
    String title;
    String description;
    String date;
    String empId;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    String image;

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    /**
     * The id is exposed only under the names getNotificatioId and setNotificatioId, so any caller
     * or name-based mapper must use those exact spellings.
     */
    public  String getNotificatioId() {
        return notificationId;
    }
    public void setNotificatioId(String notificationId){
        this.notificationId = notificationId;
    }
    public  String getTitle(){
        return title;
    }
    public void setTitle(String title){
        this.title = title;
    }
    public  String getDescription(){
        return description;
    }
    public void setDescription(String description){
        this.description = description;
    }

    public  String getDate(){
        return date;
    }
    public void setDate(String date){
        this.date = date;
    }

}
