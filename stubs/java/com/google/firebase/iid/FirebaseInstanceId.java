// Stand-in for Firebase instance ids (the served library refuses a token without a real Firebase
// project): one random token, kept while the app runs.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        // Never null here, whereas Firebase may give null before a token exists.
        return token;
    }
}
