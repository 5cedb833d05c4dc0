// Stand-in for Firebase (a sign-in and messaging service, not rebuilt here): initializing does nothing.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static FirebaseApp initializeApp(Context context) {
        // A new object on every call, whereas Firebase keeps and returns one default app.
        return new FirebaseApp();
    }
}
