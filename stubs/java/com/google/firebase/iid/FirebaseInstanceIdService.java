// Stand-in for Firebase's token service (Firebase is not rebuilt here): a plain Service whose
// onTokenRefresh() a subclass overrides.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    /**
     * Nothing here ever calls this, whereas Firebase calls it when the token changes.
     */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
