/*
 * Ties a QR code to a site and an asset, along with the asset type, the employee id and an
 * isQRScan flag. All values are Strings with plain getters and setters.
 */
package com.developer.bharti.Training.Model;

public class QR_Model {
    String infratelSiteId;
    String siteId;
    String assetId;
    String assetType;
    String empId;
    String qrCode;
    /**
     * A flag held as a String rather than a boolean, so callers compare its text. It is null until
     * setIsQRScan is called.
     */
    String isQRScan;

    public String getAssetId() {
        return assetId;
    }

    public String getAssetType() {
        return assetType;
    }

    public String getEmpId() {
        return empId;
    }

    public String getInfratelSiteId() {
        return infratelSiteId;
    }

    public String getIsQRScan() {
        return isQRScan;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setInfratelSiteId(String infratelSiteId) {
        this.infratelSiteId = infratelSiteId;
    }

    public void setIsQRScan(String isQRScan) {
        this.isQRScan = isQRScan;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
