// Stand-in for the Unwired Labs location API's listener (the library is not served).
package com.unwiredlabs.locationapi.Location;

import android.location.Location;

public interface UnwiredLocationListener {
    void onLocationChanged(Location location);
}
