/*
 * Covers the home screen after login and each action reachable from it: the dashboard, the
 * start-up sync and its update prompt, the sync dialog's upload and download options, gated menus,
 * the upload summary, the profile and logout, notifications, leave requests and their checks,
 * history, the resend of offline data on resume, and My Folder. Most tests begin with signIn(),
 * which waits until the accuracy row exists and no progress dialog is showing. State is read three
 * ways: from the views, from BhartiDb through db(), and from the bodies TrainingServer recorded.
 * Counts of posted bodies are always taken before an action, so only the posts that the action
 * causes are checked. The helpers leave(), pick(), tap(), upload() and finishTraining() each stand
 * in for one user step, and resume() plus runServices() stand in for the system restarting the
 * screen and running the services it asked for.
 */
package com.developer.bharti.Training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.developer.bharti.Training.Database.BhartiDb;
import com.developer.bharti.Training.Model.AttendenceModel;
import com.developer.bharti.Training.Service.BackGroundService;
import com.developer.bharti.Training.Service.GetAllData;
import com.developer.bharti.Training.Utill.Constant;
import com.developer.bharti.Training.Utill.SharedpreferenceUtility;
import com.developer.bharti.Training.fragements.Attendence;
import com.developer.bharti.Training.fragements.Language;
import com.developer.bharti.Training.fragements.Performance;
import com.developer.bharti.Training.fragements.TaskAsigned;
import com.developer.bharti.Training.fragements.Training;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.zone.ZoneOffsetTransition;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import server.TrainingServer;

public class HomeTest extends AppTest {

    private BhartiDb db() {
        return BhartiDb.getInstance(app);
    }

    private SharedpreferenceUtility prefs() {
        return SharedpreferenceUtility.getInstance(app);
    }

    /** E1001 logged in, with the start-up sync run to its end (step 6/6 and the downloads). */
    private MainActivity signIn() {
        return signIn("E1001", "9876543210");
    }

    private MainActivity signIn(String empId, String mobile) {
        MainActivity main = home(empId, mobile);
        // The accuracy row alone is not enough, because downloads can still be running behind
        // their own progress dialogs.
        waitFor("start-up sync", () -> !db().getServerAccu().isEmpty() && !busy());
        return main;
    }

    /** A progress dialog of a sync step or download is up. */
    private static boolean busy() {
        // Every dialog ever shown is listed, and isShowing filters out the ones that have been
        // dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog && d.isShowing()) return true;
        return false;
    }

    private static String text(View view) {
        // The text is collected depth first, one line per TextView, so buttons and edit fields are
        // included too.
        StringBuilder s = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) s.append(text(((ViewGroup) view).getChildAt(i)));
        return s.toString();
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String shown(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String error(Dialog dialog, int id) {
        // "" + null makes this "null" when the field carries no error.
        return "" + ((TextView) dialog.findViewById(id)).getError();
    }

    private static Dialog tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // If the click opened no dialog, this returns whichever dialog was shown last.
        return ShadowDialog.getLatestDialog();
    }

    private static String alert() {
        // This throws on a null when no AlertDialog has been shown.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Plays the system's part: runs each BackGroundService start the app asked for; returns their request types. */
    /**
     * The result screen of a library training (its ticket "T_" + time, as the library makes it), as Media
     * opens it: it keeps the result for upload. Returns the ticket.
     */
    private String finishTraining(String tId) {
        // nanoTime makes each call's ticket distinct, so two finished trainings in one test can be
        // told apart.
        String ticket = "T_" + System.nanoTime();
        launch(Result.class, new Intent(app, Result.class).putExtra(Constant.TrainingId, tId).putExtra(Constant.TicketNum, ticket)
                .putExtra(Constant.Openingtype, Constant.Incident).putExtra(Constant.TrainingType, "Safety"));
        return ticket;
    }

    /** What the server would answer now, e.g. the tasks still open for an employee. */
    private static int openTasks() throws Exception {
        // Comparing with the server's live answer keeps the task count out of the assertions.
        return ask("assign_task", "{\"id\":\"E1001\",\"short_code\":\"EN\"}").getAsJsonArray("data").size();
    }

    private void upload(MainActivity main) throws Exception {
        // The tap opens the sync dialog, and the click on data_upload inside it starts exactly one
        // service whose request type is spelled "Taining".
        tap(main, R.id.sync).findViewById(R.id.data_upload).performClick();
        assertEquals(List.of("Taining"), runServices());
        waitFor("upload dialog closed", () -> !busy());
    }

    private static String day(int ahead) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, ahead);
        // The day and month are not zero-padded, which is the form the leave body is asserted to
        // carry.
        return new SimpleDateFormat("d/M/yyyy").format(c.getTime());
    }

    /** Attendance menu -> Leave, both dates picked (days from today), a reason and a delegate. */
    private Dialog leave(MainActivity main, int from, int to, String delegate) {
        tap(main, R.id.menu_attendence).findViewById(R.id.leave).performClick();
        Dialog leave = ShadowDialog.getLatestDialog();
        pick(leave, R.id.startdate, from);
        pick(leave, R.id.enddate, to);
        ((Spinner) leave.findViewById(R.id.reason_spinn)).setSelection(3);
        ((EditText) leave.findViewById(R.id.empid)).setText(delegate);
        return leave;
    }

    private static void pick(Dialog leave, int field, int ahead) {
        leave.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, ahead);
        // The picker is set to the same offset from today as day(), so the field and the expected
        // body agree.
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the date listener, which updates the day count and any error on the field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dashboardShowsUserDeviceUploadsAndSyncTime() {
        MainActivity main = signIn();
        assertEquals("Ravi Kumar", shown(main, R.id.profile));
        assertEquals("2G", shown(main, R.id.network));
        assertEquals("2048MB", shown(main, R.id.storage));
        assertEquals("80%", shown(main, R.id.bat));
        assertEquals("0", shown(main, R.id.UploadNo));
        // The sync time shows today's date in dd-MM-yyyy.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), shown(main, R.id.syncTime));
        assertFalse(shown(main, R.id.syncTime1).equals("Not Synced"));
    }

    @Test
    public void startUpSyncFillsTrainingsQuestionsTasksSitesQrCodesAccuracyAndMedia() throws Exception {
        // The token count is taken before login so that the post sent during the sync shows as an
        // increase.
        int tokens = TrainingServer.posted("saveNotification").size();
        signIn();
        // The server's app version is stored as "1.0", which olderAppIsAskedToUpdateAndStillSyncs
        // compares against.
        assertEquals("1.0", prefs().getString(Constant.AppVersion));
        assertEquals(5, db().getIndcidentData("FT", "E1001").size());
        assertEquals(5, db().getPreQuestionByTID("11", "FT", "E1001").size());
        assertEquals(3, db().getPostQuestionByTID("11", "FT", "E1001").size());
        assertEquals(4, db().getFeedbackQuestionByFID("11", "FT", "E1001").size());
        assertEquals(4, db().getFeedbackQuestionByTID("11", "FT", "E1001").size());
        assertEquals(openTasks(), db().getAssignDataByEmpId("E1001").size());
        assertEquals(2, db().getSiteDetail("E1001").size());
        assertEquals(2, db().getQRCodeSiteID("DL-IG-002").size());
        // This is the 200 m limit that AttendanceTest checks a site distance against.
        assertEquals(200.0, db().getServerAccu().get(0).getGpsDistance(), 0);
        assertEquals(2, db().getNotificatioData("E1001").size());
        assertEquals(6, db().getpurposeData("E1001").size());
        assertTrue(TrainingServer.posted("saveNotification").size() > tokens);
        File sd = Environment.getExternalStorageDirectory();
        assertTrue(new File(sd, "Training/fire_safety.mp4").length() > 0);
        assertTrue(new File(sd, "TrainingImage/opt_red.png").length() > 0);
    }

    @Test
    public void olderAppIsAskedToUpdateAndStillSyncs() {
        // Version 0.9 is older than the server's 1.0, so login brings up the update prompt.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        MainActivity main = home("E1001", "9876543210");
        waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("There is a new update, please update the app.", alert());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the prompt opens the store page for this package.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        // The prompt does not stop the sync: it still runs to its end afterwards.
        waitFor("sync after the update dialog", () -> !db().getServerAccu().isEmpty() && !busy());
    }

    @Test
    public void syncDialogSyncsAllDownloadsDataAndVideosAgain() throws Exception {
        MainActivity main = signIn();
        // Tasks and accuracy are cleared so that only the all-sync run can fill them back in.
        db().deleteAssignTask("E1001");
        db().deleteAccuracy();
        tap(main, R.id.sync).findViewById(R.id.all_sync).performClick();
        waitFor("all sync", () -> !db().getServerAccu().isEmpty() && !busy());
        assertEquals(openTasks(), db().getAssignDataByEmpId("E1001").size());
        db().deleteAccuracy();
        // The one-time accuracy fetch is called directly on a fresh GetAllData, with the table
        // emptied first.
        new GetAllData(main).getAccuracyValueOneTime(main, db());
        waitFor("one-time accuracy", () -> !db().getServerAccu().isEmpty());

        db().deleteTraning("FT", "E1001");
        tap(main, R.id.sync).findViewById(R.id.data_download).performClick();
        waitFor("data download", () -> db().getIndcidentData("FT", "E1001").size() == 5 && !busy());

        File video = new File(Environment.getExternalStorageDirectory(), "Training/fire_safety.mp4");
        // The video is deleted so that video sync must download it again, which the length check
        // below proves.
        assertTrue(video.delete());
        tap(main, R.id.sync).findViewById(R.id.vedio_sync).performClick();
        waitFor("video sync", () -> video.length() > 0 && !busy());

        prefs().putString(Constant.EmpRole, "HR"); // a role the server has no trainings for: it answers 204
        tap(main, R.id.sync).findViewById(R.id.data_download).performClick();
        // Nothing is asserted beyond the progress dialog closing, meaning the 204 answer leaves no
        // spinner behind.
        waitFor("data download refused", () -> !busy());
    }

    @Test
    public void dataUploadSendsPendingResultsAndRefreshesTheCount() throws Exception {
        MainActivity main = signIn();
        String ticket = finishTraining("12");
        int sent = TrainingServer.posted("save_result").size();
        upload(main);
        // get(sent) is the first save_result post made by this upload.
        assertEquals(ticket, TrainingServer.posted("save_result").get(sent).get("refTicketNum").getAsString());
        assertTrue(db().getSaveAllData().isEmpty());
        // The pending count returns to 0 once the saved result has been uploaded.
        assertEquals("0", shown(main, R.id.UploadNo));
    }

    @Test
    public void dataUploadWithoutNetworkSaysSoAndLeavesNoSpinner() {
        MainActivity main = signIn();
        offline();
        tap(main, R.id.sync).findViewById(R.id.data_upload).performClick();
        assertEquals("No Internet, Please connect to Internet", alert());
        assertFalse(busy());
    }

    @Test
    public void menusAreRefusedUntilSyncedThenOpenTheirScreens() {
        // Launched without a login, this MainActivity is unsynced, so each menu is refused.
        MainActivity unsynced = launch(MainActivity.class);
        for (int menu : new int[]{R.id.menu_todo, R.id.menu_training, R.id.menu_lang, R.id.menu_performance, R.id.menu_attendence}) {
            unsynced.findViewById(menu).performClick();
            assertEquals("Your data is not synced properly.Please sync again", alert());
        }
        // A level of 9 on a scale of 100 is 9%, which is at or below the 10% limit and so blocks
        // training.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 9).putExtra("scale", 100));
        shadowOf(Looper.getMainLooper()).idle();
        unsynced.findViewById(R.id.menu_training).performClick();
        assertEquals("Your Mobile Battery is Less or Equal to 10%", alert());

        // The level is put back to 80 before signing in, so later menus are not blocked by the
        // battery check.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
        MainActivity main = signIn();
        // These four menus open their fragments directly, whereas attendance goes through a
        // chooser dialog first.
        int[] menus = {R.id.menu_todo, R.id.menu_training, R.id.menu_lang, R.id.menu_performance};
        Class<?>[] screens = {TaskAsigned.class, Training.class, Language.class, Performance.class};
        for (int i = 0; i < menus.length; i++) {
            main.findViewById(menus[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass());
        }
        tap(main, R.id.menu_attendence).findViewById(R.id.Attendence).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Attendence);
    }

    @Test
    public void uploadSummaryListsPendingAndRecentUploads() throws Exception {
        MainActivity main = signIn();
        String sent = finishTraining("12");
        upload(main);
        // This training is finished after the upload, so it stays pending.
        String pendingTicket = finishTraining("31");
        Dialog summary = tap(main, R.id.uploadSummary);
        RecyclerView recent = summary.findViewById(R.id.uploadSummaryq);
        // Recent uploads load after the dialog opens, so the wait covers both the adapter's items
        // and their bound rows.
        waitFor("recent uploads", () -> recent.getAdapter() != null && recent.getAdapter().getItemCount() > 0 && recent.getChildCount() > 0);
        String pending = text(summary.findViewById(R.id.uploadrecycler));
        assertTrue(pending, pending.contains(pendingTicket));
        assertTrue(text(recent).contains(sent));
    }

    @Test
    public void profileShowsTheUserAndLogsOut() {
        MainActivity main = signIn();
        String profile = text(tap(main, R.id.profilelay).getWindow().getDecorView());
        for (String shown : new String[]{"Ravi Kumar", "FT", "9876543210", "18001027788", "App Version : 1.0"})
            assertTrue(profile, profile.contains(shown));
        ShadowDialog.getLatestDialog().findViewById(R.id.logout).performClick();
        Dialog logout = ShadowDialog.getLatestDialog();
        assertTrue(text(logout.getWindow().getDecorView()).contains("Do you want to logout ?"));
        logout.findViewById(R.id.alertOk).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        // The login screen is started with CLEAR_TASK, so back cannot return to the home screen.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(prefs().getBoolean(Constant.ONETIMELOGIN));

        // The first back press only warns with a toast, and the second asks for logout.
        main.onBackPressed();
        assertEquals("Please click back again to exit", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Do you want to logout ?"));
    }

    @Test
    public void notificationsScreenListsTheServersNoticesAndKeepsThem() {
        MainActivity main = signIn();
        // Stored notices are deleted so that the two rows must come from the notices screen's own
        // fetch.
        db().deleteNotificationData("E1001");
        main.findViewById(R.id.notification).performClick();
        Activity notices = next(main);
        RecyclerView list = notices.findViewById(R.id.notifi_recycler);
        waitFor("notices", () -> list.getChildCount() == 2);
        String shown = screen(notices);
        assertTrue(shown, shown.contains("Fire safety week") && shown.contains("Battery Handling has been added to your plan."));
        assertEquals(2, db().getNotificatioData("E1001").size());
        // Opening the screen resets the unread counter to 0.
        assertEquals(0, prefs().getInt(Constant.NOTIFICATION));
    }

    @Test
    public void leaveIsSentOnlineWithItsDayCount() throws Exception {
        MainActivity main = signIn();
        int sent = TrainingServer.posted("leave").size();
        Dialog leave = leave(main, 3, 5, "E1002");
        // Days 3 to 5 ahead count both ends: 5 − 3 + 1 = 3.
        assertEquals("3", shown(leave, R.id.calculateDate));
        leave.findViewById(R.id.apply).performClick();
        waitFor("leave sent", () -> screen(main).contains("Leave save sucessfully"));
        JsonObject body = TrainingServer.posted("leave").get(sent);
        assertEquals(List.of("E1001", day(3), day(5), "3", "Sick Leave", "E1002"), List.of(body.get("actualEmpId").getAsString(),
                body.get("startDate").getAsString(), body.get("endDate").getAsString(), body.get("leaveDays").getAsString(),
                body.get("reason").getAsString(), body.get("assignEmpId").getAsString()));
        // The history stores dates as dd-MM-yyyy, so the d/M/yyyy start date is re-parsed and
        // re-formatted before comparing.
        String from = new SimpleDateFormat("dd-MM-yyyy").format(new SimpleDateFormat("d/M/yyyy").parse(day(3)));
        waitFor("history refreshed", () -> db().getLAData("E1001").stream().anyMatch(row -> from.equals(row.getFromDate())));
        main.findViewById(R.id.menu_attend).performClick();
        ListView leaves = next(main).findViewById(R.id.leave_list);
        StringBuilder shown = new StringBuilder();
        // Rows are built from the adapter rather than read from the ListView's children, so every
        // row is read whether or not it is laid out.
        for (int i = 0; i < leaves.getCount(); i++) shown.append(text(leaves.getAdapter().getView(i, null, leaves)));
        assertTrue(shown.toString().contains(from));

        TimeZone zone = TimeZone.getDefault();
        try { // two days over the night the clocks go forward
            // The default zone is set first because LocalDate.now() and the pickers' Calendar both
            // read it.
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
            ZoneOffsetTransition t = ZoneId.of("Europe/Berlin").getRules().nextTransition(Instant.now());
            // If the next transition is the autumn overlap, the one after it is the spring gap.
            if (!t.isGap()) t = ZoneId.of("Europe/Berlin").getRules().nextTransition(t.getInstant());
            // ahead is the number of days from today to the local date of the night the clocks go
            // forward.
            int ahead = (int) ChronoUnit.DAYS.between(LocalDate.now(), t.getDateTimeBefore().toLocalDate());
            Dialog dst = leave(main, ahead, ahead + 1, "E1002");
            // The two days span a 23-hour day, and the count must still be 2 rather than be
            // shortened by the lost hour.
            assertEquals("2", shown(dst, R.id.calculateDate));
            pick(dst, R.id.startdate, ahead); // the start picked again: its own listener counts
            assertEquals("2", shown(dst, R.id.calculateDate));
        } finally {
            // The zone is restored in finally so that later tests do not run in Berlin time.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void leaveKeptOfflineIsResentOnResume() throws Exception {
        MainActivity main = signIn();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        offline();
        leave(main, 8, 9, "E1002").findViewById(R.id.apply).performClick();
        waitFor("kept offline", () -> screen(main).contains("Leave save sucessfully in offline"));
        // Days 8 to 9 ahead count as 2.
        assertEquals("2", db().getLeaveData().get(0).getLeaveDays());

        shadowOf(manager).setActiveNetworkInfo(network);
        int sent = TrainingServer.posted("leave").size();
        resume(main);
        // The resume starts exactly one service, and it sends the kept leave.
        assertEquals(List.of("Leave"), runServices());
        assertEquals(day(8), TrainingServer.posted("leave").get(sent).get("startDate").getAsString());
        assertTrue(db().getLeaveData().isEmpty());
    }

    @Test
    public void leaveRefusesTodayAnEndBeforeTheStartAndOwnIdAsDelegate() {
        MainActivity main = signIn();
        int sent = TrainingServer.posted("leave").size();
        // An offset of 0 picks today, which the start date refuses.
        Dialog leave = leave(main, 0, 2, "E1001");
        assertEquals("Cannot set todays date", error(leave, R.id.startdate));
        pick(leave, R.id.startdate, 4);
        pick(leave, R.id.enddate, 2);
        // An end on day 2 comes before the start on day 4.
        assertEquals("Cannot set previous date", error(leave, R.id.enddate));
        pick(leave, R.id.enddate, 4);
        // A start and end on the same day count as 1.
        assertEquals("1", shown(leave, R.id.calculateDate));
        leave.findViewById(R.id.apply).performClick();
        // The delegate E1001 is the user's own id, so the apply is refused.
        assertTrue(error(leave, R.id.empid).startsWith("Delegate EMP ID cannot be same"));
        assertTrue(leave.isShowing());
        // No leave was posted, since each check above stopped the request on the client.
        assertEquals(sent, TrainingServer.posted("leave").size());
    }

    @Test
    public void historyShowsTheServersAttendanceAndLeavesWhoseDaysCannotBeTakenAgain() throws Exception {
        // The server is seeded directly with E1002's attendance and leave, so the history must
        // come from the server and not from this device.
        ask("attendance", "{\"empId\":\"E1002\",\"siteId\":\"DL-KB-003\",\"purpose\":\"Audit\",\"dateTime\":\""
                + new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()) + "\"}");
        // E1002 already holds leave for days 12 to 13, delegated to E1001.
        ask("leave", "{\"actualEmpId\":\"E1002\",\"startDate\":\"" + day(12) + "\",\"endDate\":\"" + day(13)
                + "\",\"reason\":\"General Leave\",\"assignEmpId\":\"E1001\",\"leaveDays\":\"2\"}");
        MainActivity main = signIn("E1002", "9123456780");
        waitFor("history kept", () -> db().getLAData("E1002").size() >= 2);
        main.findViewById(R.id.menu_attend).performClick();
        Activity history = next(main);
        ListView attendance = history.findViewById(R.id.attendance_list), leaves = history.findViewById(R.id.leave_list);
        assertTrue(text(attendance.getAdapter().getView(0, null, attendance)).contains("DL-KB-003"));
        assertTrue(text(leaves.getAdapter().getView(0, null, leaves)).contains("E1001"));

        // A new leave from day 12 overlaps the day already applied for, so the start date is
        // refused.
        Dialog leave = leave(main, 12, 14, "E1001");
        assertEquals("You have already applied leave for same day. Please enter different date.",
                error(leave, R.id.startdate));
    }

    @Test
    public void offlineAttendanceAndTrainingEndAreResentOnResume() throws Exception {
        MainActivity main = signIn();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        offline();
        // With the network off, finishing a training keeps its END event for later.
        String ticket = finishTraining("11");
        AttendenceModel other = new AttendenceModel(); // as the attendance screen keeps an "Other" attendance offline
        other.setEmpid("E1001");
        other.setDateTime(new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()));
        other.setPurpose("Training");
        other.setReason("Classroom");
        other.setTimeStamp("" + System.currentTimeMillis());
        other.setAttendType("other");
        // Stored as the attendance screen would keep it offline, so the resend path is tested
        // without going through the form.
        db().insertAttence(other, db());

        shadowOf(manager).setActiveNetworkInfo(network);
        int attendances = TrainingServer.posted("attendance").size(), events = TrainingServer.posted("saveFsrStartEnd").size();
        resume(main);
        // One resume starts two services, attendance first and then the start/end events.
        assertEquals(List.of("SendAttendance", "StartEndData"), runServices());
        assertEquals("Training", TrainingServer.posted("attendance").get(attendances).get("purpose").getAsString());
        JsonObject end = TrainingServer.posted("saveFsrStartEnd").get(events);
        // The END event carries the ticket of the training finished offline.
        assertEquals("END/" + ticket, end.get("event").getAsString() + "/" + end.get("ticketNumber").getAsString());
        assertTrue(db().getAttendenceData().isEmpty());
        assertTrue(db().getStartEndData().isEmpty());
    }

    @Test
    public void myFolderListsTheServersFilesAndOpensOne() throws Exception {
        MainActivity main = signIn();
        main.findViewById(R.id.folder).performClick();
        waitFor("folder", () -> ShadowDialog.getLatestDialog().findViewById(R.id.fileList) != null);
        RecyclerView files = ShadowDialog.getLatestDialog().findViewById(R.id.fileList);
        // The server holds two files for this user.
        waitFor("files", () -> files.getChildCount() == 2);
        assertTrue(text(files).contains("safety_manual.pdf"));
        files.getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Constant.DownloadUrl + "downloadMyFolderFile?fileName=safety_manual.pdf", open.getDataString());
        // A real request to the test server confirms that the URL handed to the viewer actually
        // serves the file.
        assertEquals(200, ((HttpURLConnection) new URL(open.getDataString()).openConnection()).getResponseCode());
    }
}
