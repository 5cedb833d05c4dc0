/*
 * Holds one user's employee record as seven String fields, with a public no-argument constructor
 * and getter/setter pairs. Nothing here validates, trims or converts values, so each field stays
 * null until its setter is called.
 */
package com.developer.bharti.Training.Database;

public class UserDetailPojo {

    String empId;
    String empName;
    String userId;
    String emailId;
    String empContact;
    String empRole;
    /**
     * The password is stored exactly as given, and getPasssword and setPasssword are the only
     * accessors that read and write it, so callers must use those triple-s names.
     */
    String password;

    public UserDetailPojo() {
    }

    public String getEmailId() {
        return emailId;
    }

    public String getEmpContact() {
        return empContact;
    }

    public String getEmpId() {
        return empId;
    }

    public String getEmpName() {
        return empName;
    }

    public String getEmpRole() {
        return empRole;
    }

    public String getPasssword() {
        return password;
    }

    public String getUserId() {
        return userId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setEmpContact(String empContact) {
        this.empContact = empContact;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setEmpRole(String empRole) {
        this.empRole = empRole;
    }

    public void setPasssword(String passsword) {
        this.password = passsword;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
