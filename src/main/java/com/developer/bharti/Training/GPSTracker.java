/*
 * Picks the better of two last-known fixes, one from the GPS provider and one from the network
 * provider, and caches it in the fields inherited from GPSTrackerGps. The superclass constructor
 * calls getLocation, and because that call is virtual it runs this override, so the choice is made
 * before construction ends. Both providers are also asked for periodic updates with this object as
 * listener. The inherited onLocationChanged ignores those updates, so the cached fix does not move
 * after the first success.
 */
package com.developer.bharti.Training;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.developer.bharti.Training.Utill.Constant;
import com.developer.bharti.Training.Utill.SharedpreferenceUtility;

/**
 * Reads the last fixes of the GPS and the network providers and keeps the more accurate one. The
 * provider it came from, "GPS" or "Network", is stored under Constant.AllLocationType. It is built
 * directly with a Context rather than started as a service.
 */
public class GPSTracker extends GPSTrackerGps {
    // flag for network status; set by getLocation, which the constructor runs, so it has no initializer
    boolean networkEnabled;

    /**
     * Looks up a location at once, so the getters have data right after construction.
     */
    public GPSTracker(Context context) {
        super(context);
    }

    /**
     * Once a location is held, later calls return it without refreshing. With both fixes at hand
     * the one with the smaller accuracy radius wins, GPS on a tie. Exceptions such as a missing
     * permission are logged, and the current value, possibly null, is returned.
     */
    @Override
    public Location getLocation() {
        try{
            locationManager = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);

            // getting GPS and network status
            this.gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // Provider states are read afresh on every call, even when a fix is already cached.
            this.networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if(gpsEnabled || networkEnabled){
                // In the code here this flag is only ever set to true, so canGetLocation keeps
                // returning true after both providers are later turned off.
                this.locationAvailable = true;

                if (this.location == null) {
                    Location gpsLocation = null;
                    Location networkLocation = null;

                    // Get location from Network Provider
                    if (this.networkEnabled) {
                        // If this request throws, for example when the location permission is
                        // missing, control jumps to the catch below and the GPS provider is not
                        // tried on this call.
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

                    // Worked choice: GPS accuracy 20 m against network 15 m picks the network fix.
                    // Ten metres against ten metres picks GPS. A missing GPS fix falls back to the
                    // network one. With neither fix, location and the stored type stay unchanged.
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
                        // The type is written only when a fix is found, so a value stored earlier
                        // survives a failed lookup.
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
