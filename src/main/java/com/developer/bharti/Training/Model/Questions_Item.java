/*
 * Carries one question's text, options and type together with the user's current answer state. The
 * options arrive as eight separate arguments and are packed into one list. The answer fields start
 * empty (null, false and 0) and change only through their setters.
 */
package com.developer.bharti.Training.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One feedback question as the feedback list shows it. The list keeps all eight options as given,
 * "null" ones included. The text answer, checked flag and radio id are kept here so that a rebind
 * can restore them.
 */
public class Questions_Item {
    String question;
    ArrayList<String> list;
    String optionType;
    public String ques_id;
    String size;
    String textAnswer;
    boolean checked;
    int checkedRadioId;

    public Questions_Item(String question, String op1, String op2, String op3, String op4, String op5,
                          String op6, String op7, String op8, String optionType, String ques_id, String size) {
        this.question = question;
        // Copied into an ArrayList because Arrays.asList on its own is fixed-size. The list always
        // has eight entries in option order, even when some arguments are null.
        this.list = new ArrayList<>(Arrays.asList(op1, op2, op3, op4, op5, op6, op7, op8));
        this.optionType = optionType;
        this.ques_id = ques_id;
        this.size = size;
    }

    public String getQuestion() {
        return question;
    }

    /**
     * Returns the held list itself, so changes made through it alter this item.
     */
    public List<String> getList() {
        return list;
    }

    public String getOptionType() {
        return optionType;
    }

    public String getQues_id() {
        return ques_id;
    }

    public String getSize() {
        return size;
    }

    public String getTextAnswer() {
        return textAnswer;
    }

    public void setTextAnswer(String textAnswer) {
        this.textAnswer = textAnswer;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getCheckedRadioId() {
        return checkedRadioId;
    }

    public void setCheckedRadioId(int checkedRadioId) {
        this.checkedRadioId = checkedRadioId;
    }
}
