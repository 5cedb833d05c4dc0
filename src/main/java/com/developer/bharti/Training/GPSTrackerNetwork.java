/*
 * Supplies a one-off location from Android's network provider. The constructor calls getLocation
 * at once, which checks provider status and registers this object for network updates. It then
 * reads the last known network fix and caches latitude and longitude. When a fix exists, it
 * records "Network" as the location type in two preference stores. getLatitude and getLongitude
 * return the cached fix, or 0.0 when none was found. onLocationChanged is empty, so the registered
 * updates never change the cached location; stopUsingGPS removes the registration.
 */
package com.developer.bharti.Training;

import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.developer.bharti.Training.Utill.SharedpreferenceUtility;

public class GPSTrackerNetwork extends Service implements LocationListener {
   /**
    * Used for system services, the settings dialog and the "latlongstarts" preferences.
    */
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

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public GPSTrackerNetwork(Context context) {
        this.mContext = context;
        getLocation();
    }

    /**
     * True when either provider was enabled at the last getLocation call, even if no fix was
     * obtained.
     */
    public boolean canGetLocation() {
        return this.locationAvailable;
    }


    /**
     * Keeps the last stored value when location is null; that value is 0.0 if no fix was ever
     * read.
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

    /**
     * Function to show settings alert dialog
     * On pressing Settings button will lauch Settings Options
     * */
    public void showSettingsAlert(){
        // Settings opens the system location-source settings screen; Cancel only dismisses the
        // dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

        // Setting Dialog Title
        alertDialog.setTitle("GPS is settings");

        // Setting Dialog Message
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");

        // On pressing Settings button
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(intent);
            }
        });

        // on pressing cancel button
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Stop using GPS listener
     * Calling this function will stop using GPS in your app
     * */
    public void stopUsingGPS(){
        // Does nothing if getLocation never obtained a LocationManager.
        if(locationManager != null){
            locationManager.removeUpdates(GPSTrackerNetwork.this);
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the class is used as an object built with a context.
        return null;
    }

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
     * Only the network provider is queried. An enabled GPS provider only makes canGetLocation
     * true.
     */
    public Location getLocation() {
        try{
            locationManager = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);

            // getting GPS and network status
            this.gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            this.networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if(gpsEnabled || networkEnabled){
                this.locationAvailable = true;


                // Get location from Network Provider
                if(this.networkEnabled) {
                    // Once a fix is cached, later calls skip registration and return the cached
                    // location.
                    if (this.location == null) {
                        locationManager.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

                        Log.d("Network", "Network");
                        if (locationManager != null) {
                            location = locationManager
                                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                                // The location type is written both to the "latlongstarts" file
                                // and through SharedpreferenceUtility. The latter is given this
                                // service object as its context, not mContext.
                                prefs = this.mContext.getSharedPreferences("latlongstarts", Context.MODE_PRIVATE);
                                editor = prefs.edit();
                                editor.putString("location_type", "Network");
                                editor.commit();
                                SharedpreferenceUtility.getInstance(this).putString("Location_Type", "Network");

                            }
                        }
                    }
                }

            }


        }catch (Exception e){
            // Any failure is caught and logged, such as a SecurityException when location
            // permission is missing. Location then keeps its previous value.
            Log.d("Network", "Network exception " + e);

            e.printStackTrace();
        }

        // Returns null when no network fix was found.
        return location;
    }


}
