// Stand-in for Fabric (crash reporting), which is not served: with() does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    /**
     * Returns nothing, whereas Fabric's with() returns the Fabric instance.
     */
    public static void with(Context context, Object... kits) {
    }
}
