/*
 * Describes one training item: employee, task and ticket ids, training type and sub-training,
 * role, media type, links for a logo, video and url, the minimum pre and post question counts with
 * their percentages, a date, a duration, and isPre/isPost flags. It implements Serializable, so an
 * instance can be passed whole through Java serialization, and every field is a String that
 * serialization handles without extra code. No constructor is declared, so all fields start null.
 */
package com.developer.bharti.Training.Model;

import java.io.Serializable;

public class Training_Model implements Serializable {
    private String EmpId;
    private String TaskId;
    private String Training_Type;
    private String TID;
    private String EmpRole;
    private String logoUrl;
    private String TICKET_NUM;
    /**
     * The minimum question counts and the percentages below are Strings. A caller comparing a
     * score against them must parse them and handle null or non-numeric text.
     */
    private String MinPreQust;
    private String MinPostQust;
    private String PrePercentage;
    private String PostPercentatge;
    private String Date;
    private String Sub_Training;
    private String MediaType;
    private String duration;
    /**
     * isPre and isPost are String flags, each reached by two getters (getIsPre and isPre,
     * getIsPost and isPost) and two setters (setIsPre and setPre, setIsPost and setPost). Each
     * pair reads or writes the same field.
     */
    private String isPre;
    private String isPost;
    private String Video;
    /**
     * Video, Url and Vedio1 are three separate link fields, and nothing here chooses between them.
     */
    private String Url;
    private String Vedio1;


    public String getEmpId() {
        return EmpId;
    }

    public String getTaskId() {
        return TaskId;
    }

    public String getTraining_Type() {
        return Training_Type;
    }

    public String getTID() {
        return TID;
    }

    public String getEmpRole() {
        return EmpRole;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getTICKET_NUM() {
        return TICKET_NUM;
    }

    public String getMinPreQust() {
        return MinPreQust;
    }

    public String getMinPostQust() {
        return MinPostQust;
    }

    public String getPrePercentage() {
        return PrePercentage;
    }

    public String getPostPercentatge() {
        return PostPercentatge;
    }

    public String getDate() {
        return Date;
    }

    public String getSub_Training() {
        return Sub_Training;
    }

    public String getMediaType() {
        return MediaType;
    }

    public String getDuration() {
        return duration;
    }

    public String getIsPre() {
        return isPre;
    }

    public String getIsPost() {
        return isPost;
    }

    public String isPre() {
        return isPre;
    }

    public String isPost() {
        return isPost;
    }

    public String getVideo() {
        return Video;
    }

    public String getUrl() {
        return Url;
    }

    public String getVedio1() {
        return Vedio1;
    }


    public void setEmpId(String empId) {
        EmpId = empId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public void setTraining_Type(String training_Type) {
        Training_Type = training_Type;
    }

    public void setTID(String TID) {
        this.TID = TID;
    }

    public void setEmpRole(String empRole) {
        EmpRole = empRole;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setTICKET_NUM(String TICKET_NUM) {
        this.TICKET_NUM = TICKET_NUM;
    }

    public void setMinPreQust(String minPreQust) {
        MinPreQust = minPreQust;
    }

    public void setMinPostQust(String minPostQust) {
        MinPostQust = minPostQust;
    }

    public void setPrePercentage(String prePercentage) {
        PrePercentage = prePercentage;
    }

    public void setPostPercentatge(String postPercentatge) {
        PostPercentatge = postPercentatge;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setSub_Training(String sub_Training) {
        Sub_Training = sub_Training;
    }

    public void setMediaType(String mediaType) {
        MediaType = mediaType;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setIsPre(String isPre) {
        this.isPre = isPre;
    }

    public void setIsPost(String isPost) {
        this.isPost = isPost;
    }

    /**
     * Writes isPre exactly as setIsPre does, so whichever of the two is called last wins.
     */
    public void setPre(String pre) {
        isPre = pre;
    }

    public void setPost(String post) {
        isPost = post;
    }

    public void setVideo(String video) {
        Video = video;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setVedio1(String vedio1) {
        Vedio1 = vedio1;
    }


}
