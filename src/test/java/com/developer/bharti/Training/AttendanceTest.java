/*
 * Exercises the Attendance screen end to end against the test server, through both of its tabs:
 * site attendance and "other" attendance. Each test goes through open(), which fakes a GPS fix,
 * logs in, waits for the start-up sync and opens the screen. For the site tab, qr() then fill()
 * stand in for the user, and photo() stands in for the camera app. The tests then check one of
 * three outcomes: the JSON body posted to the server, the row kept in BhartiDb when offline or on
 * a server error, or the resend of that row when the home screen comes back. The fields main and
 * db are set by open() and shared by every helper that runs after it.
 */
package com.developer.bharti.Training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.developer.bharti.Training.Database.BhartiDb;
import com.developer.bharti.Training.Model.AttendenceModel;
import com.developer.bharti.Training.Service.BackGroundService;
import com.developer.bharti.Training.Utill.Constant;
import com.developer.bharti.Training.Utill.SharedpreferenceUtility;
import com.developer.bharti.Training.fragements.Attendence;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import server.TrainingServer;

/** Job 22: site and "other" attendance. The home screen's dashboard needs a phone taller than Robolectric's default. */
@Config(qualifiers = "w411dp-h891dp")
public class AttendanceTest extends AppTest {
    private static final double LAT = 28.6130, LNG = 77.2296; // about 15 m from site DL-IG-002, 2.4 km from DL-CP-001
    private MainActivity main;
    private BhartiDb db;

    @Test
    public void siteAttendanceOnline() throws Exception {
        // The rows come in distance order from the fix: the near site DL-IG-002 is first, and the
        // far site DL-CP-001 is second.
        RecyclerView sites = open(true).getView().findViewById(R.id.siteList);
        assertEquals("DL-IG-002/E1001", text(sites.getChildAt(0), R.id.siteId));
        assertEquals("DL-CP-001/E1001", text(sites.getChildAt(1), R.id.siteId));
        // The row colour reflects range: the in-range site is green and the 2.4 km one is grey.
        assertEquals(app.getColor(R.color.green), ((ColorDrawable) sites.getChildAt(0).getBackground()).getColor());
        assertEquals(Color.GRAY, ((ColorDrawable) sites.getChildAt(1).getBackground()).getColor());
        // The count is taken before the submit so that the assertion below proves exactly one new
        // post, whatever earlier tests sent.
        int before = TrainingServer.posted("attendance").size();
        qr(sites.getChildAt(0), "QR-DL-IG-002-DG");
        fill().performClick();
        waitFor("attendance saved", () -> screen(main).contains("Attendance Save Succesfully"));
        JsonObject sent = last();
        assertEquals(before + 1, TrainingServer.posted("attendance").size());
        assertEquals("attendence|DL-IG-002|QR-DL-IG-002-DG|Maintenance|Preventive|9811122233",
                String.join("|", s(sent, "type"), s(sent, "siteId"), s(sent, "qrcode"), s(sent, "purpose"), s(sent, "purpose2"), s(sent, "mobile")));
        assertFalse(s(sent, "image").isEmpty() || s(sent, "sign").isEmpty());
        // The distance must fall within the 200 m GPS accuracy that the start-up sync stores, so
        // the fix about 15 m away passes.
        assertTrue(Double.parseDouble(s(sent, "distance")) < 200);
    }

    @Test
    public void siteAttendanceOfflineIsKeptThenResent() throws Exception {
        RecyclerView sites = open(true).getView().findViewById(R.id.siteList);
        qr(sites.getChildAt(0), "QR-DL-IG-002");
        View submit = fill();
        NetworkInfo network = offlineNow();
        submit.performClick();
        // With no network the submit only stores the attendance, so the first kept row is this
        // one.
        AttendenceModel kept = db.getAttendenceData().get(0);
        assertEquals("attendance|DL-IG-002|QR-DL-IG-002|Maintenance|Preventive", String.join("|",
                kept.getAttendType(), kept.getSiteId(), kept.getQrCode(), kept.getPurpose(), kept.getReason()));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        int before = TrainingServer.posted("attendance").size();
        resend();
        assertEquals(before + 1, TrainingServer.posted("attendance").size());
        // The resend must carry the time the attendance was kept, not the time it was resent.
        assertEquals(kept.getDateTime(), s(last(), "dateTime"));
    }

    @Test
    public void wrongQrCodeIsRefused() {
        RecyclerView sites = open(true).getView().findViewById(R.id.siteList);
        // A QR code belonging to another site must be rejected even though the tapped site is in
        // range.
        qr(sites.getChildAt(0), "QR-DL-CP-001"); // the code of the other site
        assertEquals("PLEASE TRY AGAIN", message(showing(android.R.id.message)));
    }

    @Test
    public void siteOutOfRangeIsRefused() {
        RecyclerView sites = open(true).getView().findViewById(R.id.siteList);
        sites.getChildAt(1).performClick();
        // The 13 tries at 5 s apart take 65 s, so idling 70 s lets the last one fail and show the
        // message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70)); // 13 tries, 5 s apart
        assertEquals("You are not within the correct Lat-Long", message(showing(android.R.id.message)));

        // No assertion follows: the test passes only if the tries still pending after onDestroy do
        // not throw.
        sites.getChildAt(1).performClick(); // checked again, and the home screen is destroyed meanwhile
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
    }

    @Test
    public void otherAttendanceOnline() throws Exception {
        int before = TrainingServer.posted("attendance").size();
        other(open(true)).performClick();
        waitFor("attendance sent", () -> TrainingServer.posted("attendance").size() > before);
        JsonObject sent = last();
        // "" + LAT prints the double as 28.613, with the trailing zero dropped, which is what the
        // server must receive.
        assertEquals("other|9811122233|EB Bill Collection|" + LAT, String.join("|", s(sent, "type"), s(sent, "mobile"), s(sent, "reason"), s(sent, "latitude")));
        assertFalse(s(sent, "image").isEmpty() || s(sent, "sign").isEmpty());
    }

    @Test
    public void otherAttendanceOfflineIsKept() throws Exception {
        // The form is filled while online, and only the submit runs offline.
        View submit = other(open(true));
        offlineNow();
        submit.performClick();
        assertOtherKept();
    }

    @Test
    public void otherAttendanceIsKeptOnAServerError() throws Exception {
        // No location fix: the server refuses an attendance without a location (HTTP 500).
        View submit = other(open(false));
        submit.performClick();
        waitFor("other attendance kept", () -> db.getAttendenceData().size() == 1);
        assertOtherKept();
        // After the error, no "Result Saving" progress dialog may be left spinning.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d instanceof ProgressDialog
                && "Result Saving".equals(String.valueOf(shadowOf((ProgressDialog) d).getMessage()))));
    }

    private void assertOtherKept() {
        AttendenceModel kept = db.getAttendenceData().get(0);
        // The site id of an "other" attendance is null, and String.join writes that as the text
        // "null".
        assertEquals("other|9811122233|EB Bill Collection|null", String.join("|", kept.getAttendType(), kept.getMobile(), kept.getReason(), kept.getSiteId()));
        assertFalse(kept.getImage().isEmpty() || kept.getSign().isEmpty());
    }

    /** Logs in with the device at (LAT, LNG) when located, waits for the start-up sync and opens Attendance. */
    private Attendence open(boolean located) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Without a fix the GPS provider is also disabled, which is the no-location case that
        // otherAttendanceIsKeptOnAServerError relies on.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, located);
        if (located) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(LAT);
            fix.setLongitude(LNG);
            fix.setAccuracy(10);
            fix.setTime(System.currentTimeMillis());
            shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        }
        // Media is registered under the MediaStore authority before login, so the camera intent
        // built in photo() can be given a content URI.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        main = home("E1001", "9876543210");
        db = BhartiDb.getInstance(app);
        // The sync counts match what the server holds for E1001: two sites, two QR codes for
        // DL-IG-002 and one accuracy row.
        waitFor("sync", () -> SharedpreferenceUtility.getInstance(app).getBoolean(Constant.isSynced) && db.getSiteDetail("E1001").size() == 2
                && db.getQRCodeSiteID("DL-IG-002").size() == 2 && db.getServerAccu().size() == 1);
        main.findViewById(R.id.menu_attendence).performClick();
        // The attendance menu first opens a chooser dialog, and the Attendance entry in it
        // replaces the content frame.
        ShadowDialog.getLatestDialog().findViewById(R.id.Attendence).performClick();
        // Idling runs the pending fragment transaction, so findFragmentById below sees the new
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return (Attendence) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The dialog on top that shows the given view: the start-up downloads open their progress dialogs meanwhile. */
    private static Dialog showing(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Dialogs are scanned from newest to oldest, and progress dialogs are skipped because they
        // can sit on top of the alert being looked for.
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing() && !(shown.get(i) instanceof ProgressDialog) && shown.get(i).findViewById(id) != null) return shown.get(i);
        // Failing with an AssertionError makes a missing dialog show up as a test failure rather
        // than as a null further down.
        throw new AssertionError("no dialog shows " + id);
    }

    private static String message(Dialog alert) {
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the site, lets the location check run (one try, 5 s) and types the QR code; returns the dialog then shown. */
    private static Dialog qr(View site, String code) {
        site.performClick();
        // Five seconds is one location try, compared with the 70 s that siteOutOfRangeIsRefused
        // needs for all of them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The QR dialog is found by its manual-scan button, and the code is typed in instead of
        // being scanned.
        Dialog dialog = showing(R.id.ManualScan);
        dialog.findViewById(R.id.ManualScan).performClick();
        ((EditText) dialog.findViewById(R.id.manualedit)).setText(code);
        dialog.findViewById(R.id.manualButton).performClick();
        return dialog;
    }

    /** Fills the site form: mobile, the first purpose and sub-purpose of the sync, signature, photo; returns Submit. */
    private View fill() throws Exception {
        Dialog form = showing(R.id.sign_view);
        ((EditText) form.findViewById(R.id.mobile)).setText("9811122233");
        ((Spinner) form.findViewById(R.id.purpose)).setSelection(1);
        // AdapterView reports selections through the looper, so idling lets the purpose listener
        // run before the sub-purpose is chosen.
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) form.findViewById(R.id.reason)).setSelection(1);
        // The signature pad is the first child of sign_view.
        sign(((ViewGroup) form.findViewById(R.id.sign_view)).getChildAt(0));
        photo(form.findViewById(R.id.qr), "Pic.jpg");
        return form.findViewById(R.id.submit);
    }

    /** Fills the Other tab: mobile, reason, signature, photo; returns Submit. */
    private View other(Attendence attendence) throws Exception {
        View tab = attendence.getView();
        tab.findViewById(R.id.Other).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The name field is filled in from the logged-in user before the test touches the form.
        assertEquals("Ravi Kumar", ((EditText) tab.findViewById(R.id.other_name)).getText().toString());
        ((EditText) tab.findViewById(R.id.other_mobile)).setText("9811122233");
        ((Spinner) tab.findViewById(R.id.other_reason)).setSelection(1);
        sign(((ViewGroup) tab.findViewById(R.id.other_sign_view)).getChildAt(0));
        photo(tab.findViewById(R.id.other_image), "OTHER_PIC.jpg");
        return tab.findViewById(R.id.other_submit);
    }

    private static void sign(View pad) {
        // A down, move and up sequence 50 ms apart draws one stroke, so the signature sent or kept
        // is not empty.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 90, 60, 0));
    }

    /** Taps the photo and plays the camera app: a picture in the file the app named, then RESULT_OK. */
    private void photo(View view, String file) throws Exception {
        view.performClick();
        // The camera start must already be queued by the click, or the line throws on a null.
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff336699);
        // The JPEG is written to external storage under the name the app reads back after the
        // result.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), file))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // An empty result Intent is enough here, because the picture is picked up from the file
        // and not from the result.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NetworkInfo offlineNow() {
        // The network is read before offline() takes it away, so callers can restore the same
        // object.
        NetworkInfo network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        offline();
        return network;
    }

    /** Leaves the home screen and comes back; runs the BackGroundService the app starts for the kept attendance. */
    private void resend() {
        resume(main);
        Intent intent;
        // Other service starts queued by the app are skipped until the one asking for
        // SendAttendance. If none was queued, getNextStartedService returns null and the loop ends
        // in a NullPointerException.
        do {
            intent = shadowOf(main).getNextStartedService();
        } while (!"SendAttendance".equals(intent.getStringExtra(Constant.RequestType)));
        // Runs the service directly with flags 0 and start id 1, since Robolectric does not start
        // services on its own.
        Robolectric.buildService(BackGroundService.class, intent).create().startCommand(0, 1);
        // The kept rows are deleted once they have been sent, so an empty table marks the end of
        // the resend.
        waitFor("kept attendance sent", () -> db.getAttendenceData().isEmpty());
    }

    /** The device's media store, as far as the camera intent needs it: a file handed to another app gets a content URI. */
    public static class Media extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // The same arg always yields the same URI. Math.abs keeps the minus sign out of the id
            // for every hash except Integer.MIN_VALUE.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Files.getContentUri("external"), "" + Math.abs(arg.hashCode())));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Only call is used by the camera flow, so the other provider methods return null or
            // 0.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static JsonObject last() {
        // This throws IndexOutOfBoundsException when nothing has been posted to "attendance".
        List<JsonObject> posted = TrainingServer.posted("attendance");
        return posted.get(posted.size() - 1);
    }

    private static String s(JsonObject o, String key) {
        // Missing keys read as "", so isEmpty checks and String.join work on absent fields.
        return o.has(key) ? o.get(key).getAsString() : "";
    }
}
