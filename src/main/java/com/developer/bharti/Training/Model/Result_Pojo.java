/*
 * Holds one training result row as Strings with plain accessors: category, type, number, status,
 * date, pre and post results, an overall result, a sync marker and tid. The explicit no-argument
 * constructor leaves every field null.
 */
package com.developer.bharti.Training.Model;

public class Result_Pojo {
    String category;
    String type;
    String number;
    String status;
    String date;
    String preresult;
    String postresult;
    /**
     * The sync state is a String, so its meaning depends on the values the caller writes. Nothing
     * here interprets it.
     */
    String sync;
    String result;
    String tid;

    public Result_Pojo() {

    }

    public String getCategory() {
        return category;
    }

    public String getDate() {
        return date;
    }

    public String getNumber() {
        return number;
    }

    public String getPostresult() {
        return postresult;
    }

    public String getPreresult() {
        return preresult;
    }

    public String getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getSync() {
        return sync;
    }

    public String getTID() {
        return tid;
    }

    public String getType() {
        return type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPostresult(String postresult) {
        this.postresult = postresult;
    }

    public void setPreresult(String preresult) {
        this.preresult = preresult;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSync(String sync) {
        this.sync = sync;
    }

    public void setTID(String tID) {
        this.tid = tID;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints only category, type, number, status and date. preresult, postresult, sync, result
        // and tid are left out, so logs built from this string do not show them.
        return "Result_Pojo{" +
                "category='" + category + '\'' +
                ", type='" + type + '\'' +
                ", number='" + number + '\'' +
                ", status='" + status + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}
