// Stand-in for the Unwired Labs location API (not served, and its server can't be reached): it
// answers with the device's last network location.
package com.unwiredlabs.locationapi.Location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;

public class LocationAdapter {
    private final Context context;

    public LocationAdapter(Context context, String token) {
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    public void getLocation(UnwiredLocationListener listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The token is ignored and no server is asked; the last network fix, null if none, goes to
        // the listener at once.
        listener.onLocationChanged(manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
    }
}
