/*
 * Caches one last-known GPS fix and hands out its coordinates. The constructor calls getLocation,
 * which subclasses such as GPSTracker override, so the fields here are shared state that the
 * override fills in. Updates are requested with this object as listener, but the listener methods
 * do nothing. A fix therefore comes only from getLastKnownLocation and, once found, is kept for
 * the object's lifetime.
 */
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

/**
 * Reads a location from the GPS provider only. It is built directly with a Context rather than
 * started as a service.
 */
public class GPSTrackerGps extends Service implements LocationListener {
    /**
     * All system-service lookups go through this context rather than through the Service itself,
     * since the object is constructed directly.
     */
    final Context mContext;

    // flag for GPS status
    boolean gpsEnabled = false;

    // whether the GPS provider is enabled
    boolean locationAvailable = false;

    // The minimum distance to change Updates in meters
    static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters

    // The minimum time between updates in milliseconds
    static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute

    // Declaring a Location Manager
    protected LocationManager locationManager;

    /**
     * It stays null until a lookup succeeds, and while it is null each call to getLocation tries
     * again.
     */
    Location location; // location
    double latitude; // latitude
    double longitude; // longitude

    /**
     * Looks up a location at once, so the getters have data right after construction.
     */
    public GPSTrackerGps(Context context) {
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
        // As with latitude, this falls back to the last stored value, which is 0.0 before any fix.
        if(location != null){
            longitude = location.getLongitude();
        }

        return longitude;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound.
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
     * Once a location is held, later calls return it without refreshing. When the GPS provider is
     * off, location stays null. Exceptions such as a missing permission are logged, and the
     * current value, possibly null, is returned.
     */
    public Location getLocation() {
        try{
            // The manager is fetched again on every call. A missing permission or a null manager
            // lands in the catch.
            locationManager = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);

            // getting GPS status
            this.gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if(gpsEnabled){
                this.locationAvailable = true;

                // Get location from GPS Provider
                if (this.location == null) {
                    // If this throws, no last-known fix is read on this call and location stays
                    // null.
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

                    Log.d("GPS", "GPS");
                    location = locationManager
                            .getLastKnownLocation(LocationManager.GPS_PROVIDER);

                    // getLastKnownLocation can return null when the provider has no fix yet. The
                    // coordinates then keep their old values.
                    if (location != null) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                    }
                }
            }

        }catch (Exception e){
            Log.d("GPS", "GPS exception " + e);

            e.printStackTrace();
        }

        return location;
    }


}
