/*
 * Static helpers for storage space, formatted timestamps, dialogs, file deletion and appending to
 * files. Each date helper builds a new SimpleDateFormat per call, so no formatter is shared
 * between threads.
 */
package com.developer.bharti.Training.Utill;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * Free space of the app's internal storage in whole megabytes, as "<n>MB".
     */
    public static String applicationMemory() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Integer division truncates: 1.9 MB free reports as "1MB", and anything under 1 MB
        // reports as "0MB".
        long freeMb = statFs.getAvailableBytes() / (1024 * 1024);
        return freeMb + "MB";
    }

    /**
     * Now as "dd-MM-yyyy hh:mm:ss AM", three parts split by single spaces: date, time, AM/PM.
     */
    public static String getDateTime() {
        // hh is the 12-hour clock, so 13:05 prints as 01:05 with PM. Locale.ENGLISH keeps AM and
        // PM in Latin letters whatever the device language.
        return new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH).format(new Date());
    }

    /**
     * Today as dd/MM/yyyy, the form the leave date pickers parse.
     */
    public static String CurrentDate() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
    }

    /**
     * A message with an OK button that closes it. The context must be an Activity.
     */
    public static void showInformationdialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        // Not cancelable, so only OK closes the dialog; Back and touches outside it do not.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Deletes a file, or a folder with everything in it. True when it is gone.
     */
    public static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            // list returns null on an I/O error. The folder delete is still tried in that case.
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    // Children go first because File.delete fails on a non-empty folder. A failed
                    // child is ignored here and shows up as the final delete returning false.
                    deleteDir(new File(dir, child));
                }
            }
        }
        return dir.delete();
    }

    /**
     * The scanned text without surrounding white space, or null when there is no text.
     */
    public static String trimmedOrNull(String text) {
        // Whitespace-only text counts as none: "  " gives null, and " ab " gives "ab".
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return text.trim();
    }

    /**
     * Appends text to dir/fileName, making the folder first.
     */
    public static void writeToFile(String text, String dir, String fileName) {
        File folder = new File(dir);
        // Its result is ignored. An existing folder is fine, and any failure surfaces as the
        // IOException below, which is logged rather than thrown.
        folder.mkdirs();
        try (FileWriter writer = new FileWriter(new File(folder, fileName), true)) {
            writer.write(text);
        } catch (IOException e) {
            Log.e("Utils", "writeToFile " + e);
        }
    }

    /**
     * One log file per day: "TrainingLog_yyyyMMdd.txt".
     */
    public static String getLogFileName() {
        return "TrainingLog_" + new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date()) + ".txt";
    }
}
