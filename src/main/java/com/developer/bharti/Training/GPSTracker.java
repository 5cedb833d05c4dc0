package com.developer.bharti.Training;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.developer.bharti.Training.Utill.Constant;
import com.developer.bharti.Training.Utill.SharedpreferenceUtility;

/**
 * Reads the last fixes of the GPS and the network providers and keeps the more accurate one. The
 * provider it came from, "GPS" or "Network", is stored under Constant.AllLocationType. It is built
 * directly with a Context rather than started as a service.
 */
public class GPSTracker extends Service implements LocationListener {
    private final Context mContext;

    // flag for GPS status
    boolean gpsEnabled = false;

    // flag for network status
    boolean networkEnabled = false;

    // whether any location provider is enabled
    boolean locationAvailable = false;

    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters

    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute

    // Declaring a Location Manager
    protected LocationManager locationManager;

    Location location; // location
    double latitude; // latitude
    double longitude; // longitude

    /**
     * Looks up a location at once, so the getters have data right after construction.
     */
    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    public boolean canGetLocation() {
        return this.locationAvailable;
    }

    /**
     * Returns the cached fix's latitude, or else the last stored value, which is 0.0 if there
     * never was a fix.
     */
    public double getLatitude(){
        if(location != null){
            latitude = location.getLatitude();
        }

        return latitude;
    }

    /**
     * Function to get longitude
     * */
    public double getLongitude(){
        if(location != null){
            longitude = location.getLongitude();
        }

        return longitude;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Updates are requested but not stored here. The location changes only when getLocation runs
     * again.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * Once a location is held, later calls return it without refreshing. With both fixes at hand
     * the one with the smaller accuracy radius wins, GPS on a tie. Exceptions such as a missing
     * permission are logged, and the current value, possibly null, is returned.
     */
    public Location getLocation() {
        try{
            locationManager = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);

            // getting GPS and network status
            this.gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            this.networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if(gpsEnabled || networkEnabled){
                this.locationAvailable = true;

                if (this.location == null) {
                    Location gpsLocation = null;
                    Location networkLocation = null;

                    // Get location from Network Provider
                    if (this.networkEnabled) {
                        locationManager.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        Log.d("Network", "Network");
                        networkLocation = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }

                    // Get location from GPS Provider
                    if (this.gpsEnabled) {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        Log.d("GPS", "GPS");
                        gpsLocation = locationManager
                                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    }

                    String locationType = null;
                    if (gpsLocation != null && (networkLocation == null
                            || gpsLocation.getAccuracy() <= networkLocation.getAccuracy())) {
                        location = gpsLocation;
                        locationType = "GPS";
                    } else if (networkLocation != null) {
                        location = networkLocation;
                        locationType = "Network";
                    }

                    if (location != null) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        SharedpreferenceUtility.getInstance(mContext).putString(Constant.AllLocationType, locationType);
                    }
                }
            }

        }catch (Exception e){
            Log.d("GPSTracker", "GPSTracker exception " + e);

            e.printStackTrace();
        }

        return location;
    }


}
