/*
 * Carries accuracy and distance readings for two location sources, gps and network, as boxed Float
 * and Double values that start null and change only through the setters.
 */
package com.developer.bharti.Training.Model;

public class AppAccuracyModel {
    Float gpsAccuracy,networkAccuracy;
    Double gpsDistance,networkDistance;

    public Float getGpsAccuracy() {
        return gpsAccuracy;
    }

    public Double getGpsDistance() {
        return gpsDistance;
    }

    public Float getNetworkAccuracy() {
        return networkAccuracy;
    }

    /**
     * getNetworkDistanc and setNetworkDistanc are the accessors for networkDistance. A caller that
     * unboxes the result gets a NullPointerException while it is still null.
     */
    public Double getNetworkDistanc() {
        return networkDistance;
    }

    public void setGpsAccuracy(Float gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
    }

    public void setGpsDistance(Double gpsDistance) {
        this.gpsDistance = gpsDistance;
    }

    public void setNetworkAccuracy(Float networkAccuracy) {
        this.networkAccuracy = networkAccuracy;
    }

    public void setNetworkDistanc(Double networkDistanc) {
        this.networkDistance = networkDistanc;
    }
}
