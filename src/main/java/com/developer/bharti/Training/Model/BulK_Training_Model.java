/*
 * Bundles three lists that travel together: training items as Training_Model, and pre- and
 * post-question sets as QuestionModel. Each setter stores the given list reference and each getter
 * returns it directly, so a change made through either side is seen by the other. The fields stay
 * null until they are set.
 */
package com.developer.bharti.Training.Model;

import java.util.ArrayList;

public class BulK_Training_Model {
    private ArrayList<Training_Model> training_bulk;
    private ArrayList<QuestionModel> prequestion_bulk;
    private ArrayList<QuestionModel> postquestion_bulk;

    public ArrayList<QuestionModel> getPostquestion_bulk() {
        return postquestion_bulk;
    }

    public ArrayList<QuestionModel> getPrequestion_bulk() {
        return prequestion_bulk;
    }

    public ArrayList<Training_Model> getTraining_bulk() {
        return training_bulk;
    }

    public void setPostquestion_bulk(ArrayList<QuestionModel> postquestion_bulk) {
        this.postquestion_bulk = postquestion_bulk;
    }

    public void setPrequestion_bulk(ArrayList<QuestionModel> prequestion_bulk) {
        this.prequestion_bulk = prequestion_bulk;
    }

    public void setTraining_bulk(ArrayList<Training_Model> training_bulk) {
        this.training_bulk = training_bulk;
    }

    @Override
    public String toString() {
        // Builds a debug string by concatenating each list, which calls each element's toString. A
        // null list prints as null.
        return "BulK_Training_Model{" +
                "training_bulk=" + training_bulk +
                ", prequestion_bulk=" + prequestion_bulk +
                ", postquestion_bulk=" + postquestion_bulk +
                '}';
    }

}
