/*
 * Holds three Strings, an employee id, a label and a sub-category, with plain getters and setters
 * and no defaults, so each is null until set.
 */
package com.developer.bharti.Training.Model;

public class PuposeModel {

    String empId,label,subCat;

    public String getEmpId() {
        return empId;
    }

    public String getLabel() {
        return label;
    }

    public String getSubCat() {
        return subCat;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSubCat(String subCat) {
        this.subCat = subCat;
    }
}
