/*
 * Forwards each result delivered to this ResultReceiver, on the given Handler's thread, to the
 * listener set with setReceiver. Results that arrive while no listener is set are dropped.
 */
package com.developer.bharti.Training.Service;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class DownloadResultReceiver extends ResultReceiver {
    private Receiver mReceiver;

    public DownloadResultReceiver(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (mReceiver != null) {
            mReceiver.onReceiveResult(resultCode, resultData);
        }
    }

    /**
     * Replacing the listener, or clearing it with null, takes effect for the next result
     * delivered.
     */
    public void setReceiver(Receiver receiver) {
        mReceiver = receiver;
    }

    public interface Receiver {
        void onReceiveResult(int resultCode, Bundle resultData);
    }
}
