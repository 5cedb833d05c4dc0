/*
 * Collects everything stored for one training task: ticket and task ids, the employee id, start
 * and stop values for the pre-test, post-test and video phases, the training type, and the pre and
 * post results with their percentages. Every field is a String, so timing and percentage values
 * are kept as text and never checked or converted. For the phase times the accessor names differ
 * from the field names. For example, getPre_Start and setPre_Start read and write preStart, and
 * getVedio_Start reaches videoStart.
 */
package com.developer.bharti.Training.Model;

public class SaveAll {

    String tid, ticketType, ticketNum, taskid,empId;
    /**
     * The six start/stop values come in pairs, one pair for each of three phases. Nothing enforces
     * that a stop is set only after its start, or that a start comes before its stop.
     */
    String preStart, preStop, postStart, postStop, videoStart, videoStop,traningType;
    /**
     * The percentages are text, so a reader must parse them and handle null when a phase result
     * was never set.
     */
    String preResult, postResult, prePercentage, postPercentage;

    public String getEmpId() {
        return empId;
    }

    public String getPostPercentage() {
        return postPercentage;
    }

    public String getPostResult() {
        return postResult;
    }

    public String getPost_Start() {
        return postStart;
    }

    public String getPost_Stop() {
        return postStop;
    }

    public String getPrePercentage() {
        return prePercentage;
    }

    public String getPreResult() {
        return preResult;
    }

    public String getPre_Start() {
        return preStart;
    }

    public String getPre_Stop() {
        return preStop;
    }

    public String getTaskid() {
        return taskid;
    }

    public String getTicketNum() {
        return ticketNum;
    }

    public String getTicketType() {
        return ticketType;
    }

    public String getTid() {
        return tid;
    }

    public String getTraningType() {
        return traningType;
    }

    public String getVedio_Start() {
        return videoStart;
    }

    public String getVedio_Stop() {
        return videoStop;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setPostPercentage(String postPercentage) {
        this.postPercentage = postPercentage;
    }

    public void setPostResult(String postResult) {
        this.postResult = postResult;
    }

    public void setPost_Start(String post_Start) {
        this.postStart = post_Start;
    }

    public void setPost_Stop(String post_Stop) {
        this.postStop = post_Stop;
    }

    public void setPrePercentage(String prePercentage) {
        this.prePercentage = prePercentage;
    }

    public void setPreResult(String preResult) {
        this.preResult = preResult;
    }

    public void setPre_Start(String pre_Start) {
        this.preStart = pre_Start;
    }

    public void setPre_Stop(String pre_Stop) {
        this.preStop = pre_Stop;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public void setTicketNum(String ticketNum) {
        this.ticketNum = ticketNum;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTraningType(String traningType) {
        this.traningType = traningType;
    }

    public void setVedio_Start(String vedio_Start) {
        this.videoStart = vedio_Start;
    }

    public void setVedio_Stop(String vedio_Stop) {
        this.videoStop = vedio_Stop;
    }
}
