/*
 * Waits SPLASH_TIME, one second, on a main-thread Handler and then replaces itself with
 * MainActivity.
 */
package com.developer.bharti.Training;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown after every login: the app name for a moment, then the home screen.
 */
public class Splash extends AppCompatActivity {

    private static final long SPLASH_TIME = 1000;

    /**
     * Bound to the main looper, so openHome runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable openHome = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(Splash.this, MainActivity.class));
            // Finishing takes Splash off the back stack, so pressing Back on the home screen does
            // not return here.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler.postDelayed(openHome, SPLASH_TIME);
    }

    @Override
    protected void onDestroy() {
        // Left early, as by Back: the home screen is not opened.
        handler.removeCallbacks(openHome);
        super.onDestroy();
    }
}
