/*
 * Plain holder for one question row: twenty String fields, each with a getter and a setter that do
 * no checks. There is no constructor, so every field starts null and stays null until its setter
 * runs. Values are stored and returned exactly as given, including numeric-looking ones such as
 * optionSize, so any parsing or trimming is left to the caller.
 */
package com.developer.bharti.Training.Model;

public class QuestionModel {
    /**
     * No field is final or private, so code in the same package can read and write them directly,
     * bypassing the setters.
     */
    String TID;
    String id;
    String fid;
    String question;
    /**
     * Held as text, so a caller comparing it with a count must parse it first and must handle
     * null.
     */
    String optionSize;
    String answer;
    String type;
    String image;
    /**
     * Eight fixed option slots, one field each. Questions_Item's constructor takes the same eight
     * options.
     */
    String op1;
    String op2;
    String op3;
    String op4;
    String op5;
    String op6;
    String op7;
    String op8;
    String lang;
    String empRole;
    /**
     * Stored separately from answer. Nothing here ties the two together or keeps them equal.
     */
    String actualAns;
    String empId;

    public String getTID() {
        return TID;
    }

    public String getId() {
        return id;
    }

    public String getFid() {
        return fid;
    }

    public String getQuestion() {
        return question;
    }

    public String getOptionSize() {
        return optionSize;
    }

    public String getAnswer() {
        return answer;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getOp1() {
        return op1;
    }

    public String getOp2() {
        return op2;
    }

    public String getOp3() {
        return op3;
    }

    public String getOp4() {
        return op4;
    }

    public String getOp5() {
        return op5;
    }

    public String getOp6() {
        return op6;
    }

    public String getOp7() {
        return op7;
    }

    public String getOp8() {
        return op8;
    }

    public String getLang() {
        return lang;
    }

    public String getEmpRole() {
        return empRole;
    }

    public String getActualAns() {
        return actualAns;
    }

    public String getEmpId() {
        return empId;
    }

    public void setTID(String TID) {
        this.TID = TID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setOptionSize(String optionSize) {
        this.optionSize = optionSize;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOp1(String op1) {
        this.op1 = op1;
    }

    public void setOp2(String op2) {
        this.op2 = op2;
    }

    public void setOp3(String op3) {
        this.op3 = op3;
    }

    public void setOp4(String op4) {
        this.op4 = op4;
    }

    public void setOp5(String op5) {
        this.op5 = op5;
    }

    public void setOp6(String op6) {
        this.op6 = op6;
    }

    public void setOp7(String op7) {
        this.op7 = op7;
    }

    public void setOp8(String op8) {
        this.op8 = op8;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setEmpRole(String empRole) {
        this.empRole = empRole;
    }

    public void setActualAns(String actualAns) {
        this.actualAns = actualAns;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }
}
