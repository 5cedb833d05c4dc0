/*
 * Closes whatever dialog is stored here, if there is one, and forgets it.
 */
package com.developer.bharti.Training.Utill;

import android.app.Dialog;

/**
 * Holds the progress dialog shown during a request, so a response can close it.
 */
public class ProgressBarUtil {

    static Dialog progressDialog;

    public static void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a second dismiss does nothing.
        progressDialog = null;
    }
}
