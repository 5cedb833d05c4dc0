/*
 * Runs whole training flows end to end under Robolectric: log in, wait for the start-up sync and
 * the file downloads, then walk the menus, the library and the to-do list through the pre-test,
 * media, post-test, result and feedback screens to the upload. Small view helpers find text,
 * collect widgets by type and answer every visible question with its first option. Flow helpers
 * (library, watch, result, submit, upload) chain one screen into the next through next(), so each
 * test reads as a single path through the app. What the server received is read back from
 * TrainingServer's posted lists, and the local database is checked through BhartiDb. Idling the
 * main looper stands in for the system running background work and for the time a training takes.
 */
package com.developer.bharti.Training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.developer.bharti.Training.Database.BhartiDb;
import com.developer.bharti.Training.Service.BackGroundService;
import com.developer.bharti.Training.Utill.Constant;
import com.developer.bharti.Training.Utill.Media;
import com.developer.bharti.Training.Utill.SharedpreferenceUtility;
import com.developer.bharti.Training.Utill.Utils;
import com.developer.bharti.Training.fragements.TaskAsigned;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.TrainingServer;

/** A phone's screen: at Robolectric's default 470dp the home screen's header leaves the menus' content no room. */
@Config(qualifiers = "w411dp-h891dp")
public class TrainingTest extends AppTest {

    /** Logs in and waits for the start-up sync and the downloads of the given files. */
    private MainActivity synced(String empId, String mobile, String... files) {
        // The sync flag alone isn't enough, because downloads may still run after it is set, so
        // the wait also checks each named file.
        MainActivity main = home(empId, mobile);
        waitFor("sync and downloads", () -> SharedpreferenceUtility.getInstance(app).getBoolean(Constant.isSynced)
                && downloaded(files));
        return main;
    }

    private static boolean downloaded(String... files) {
        for (String f : files) {
            // Images are saved under TrainingImage and every other file under Training.
            File got = new File(Environment.getExternalStorageDirectory(), (f.endsWith(".png") ? "TrainingImage/" : "Training/") + f);
            // A file counts only when its length equals the server copy's, so a partial download
            // or a missing file (length 0) keeps the wait going.
            if (got.length() != new File("stubs/server/files/" + f).length()) return false;
        }
        return true;
    }

    /** The sync steps and downloads have closed their progress dialogs. */
    private static boolean noDialogShowing() {
        // Looks at every dialog shown so far, so a single one still open anywhere keeps a wait
        // going.
        return ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
    }

    /** Clicks the nearest clickable view around the text shown under root. */
    private static void tap(View root, String text) {
        // The text usually sits in a child TextView that has no listener of its own.
        View v = find(root, text);
        if (v == null) throw new AssertionError("no " + text + " in " + root);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View root, String text) {
        // A view that isn't VISIBLE hides its whole subtree, so both INVISIBLE and GONE views are
        // skipped.
        if (root.getVisibility() != View.VISIBLE) return null;
        // Depth-first search that matches the whole text exactly, returning the first hit in
        // layout order.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    private static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> list = new ArrayList<>();
        // Uses the same visibility rule as find.
        if (root.getVisibility() != View.VISIBLE) return list;
        // A matching ViewGroup is listed before its own descendants.
        if (type.isInstance(root)) list.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) list.addAll(all(((ViewGroup) root).getChildAt(i), type));
        return list;
    }

    /** Gives the first option (or a text, or four stars) to every question shown under root. */
    private static void answer(View root) {
        // Text fields get a free answer and spinners move to their second entry.
        for (EditText e : all(root, EditText.class)) e.setText("Loose wiring");
        for (Spinner s : all(root, Spinner.class)) s.setSelection(1);
        for (RatingBar r : all(root, RatingBar.class)) r.setRating(4);
        List<RadioButton> radios = all(root, RadioButton.class);
        // Only the first visible radio button and the first check box under root are clicked, so
        // each page or row gets one choice. performClick is used so that the app's own listeners
        // record the answer.
        if (!radios.isEmpty()) radios.get(0).performClick();
        List<CheckBox> boxes = all(root, CheckBox.class);
        if (!boxes.isEmpty()) boxes.get(0).performClick();
    }

    /** Answers every page of a pre- or post-test, then submits. */
    private static void answerTest(Activity test) {
        ViewPager pager = test.findViewById(R.id.pager);
        // The pager's pages may not all exist yet, so the test waits until there is one child per
        // adapter page. With fewer pages, later questions would go unanswered.
        waitFor("question pages", () -> pager.getChildCount() == pager.getAdapter().getCount());
        for (int i = 0; i < pager.getChildCount(); i++) answer(pager.getChildAt(i));
        // The submit button sits on one of the pages, so it is found by id among every visible
        // view inside the pager.
        for (View submit : all(pager, View.class))
            if (submit.getId() == R.id.submit) submit.performClick();
    }

    /** Plays the system's part: runs the BackGroundService work the app started. */
    private static void idle() {
        // Running the queued main-looper work is what lets posted fragment changes and listeners
        // take effect between the clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View menu(MainActivity main, int menu) {
        // Clicks the menu item, runs the queued work so its fragment is in place, then returns the
        // frame that holds it.
        main.findViewById(menu).performClick();
        idle();
        return main.findViewById(R.id.content_frame);
    }

    /** Library: the group's card, then the training's row in AssignedTraining. */
    private static AssignedTraining library(MainActivity main, String group, String training) {
        // The group's card opens AssignedTraining.
        tap(menu(main, R.id.menu_training), group);
        AssignedTraining assigned = (AssignedTraining) next(main);
        ListView rows = assigned.findViewById(R.id.listview);
        // Each row's view is built from the adapter to read its subtype text, and every row whose
        // text matches is clicked.
        for (int i = 0; i < rows.getCount(); i++)
            if (((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.subtype)).getText().toString().equals(training))
                shadowOf(rows).performItemClick(i);
        return assigned;
    }

    /** Media: the first link, Next held until the training's duration has passed, then Next opens the post-test. */
    private static QuestioneryPost watch(Media media, int minutes) {
        media.findViewById(R.id.link1).performClick();
        // Next pressed too early is refused with an alert and starts nothing.
        media.findViewById(R.id.next1).performClick();
        assertEquals("Please complete the training first.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(media).peekNextStartedActivity());
        // Advancing the looper clock by the training's minutes lets its timer run out, so the
        // second Next opens the post-test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
        media.findViewById(R.id.next1).performClick();
        return (QuestioneryPost) next(media);
    }

    /** Answers the post-test with the first options, then opens the result from the score dialog. */
    private static Result result(QuestioneryPost post) {
        answerTest(post);
        // Submitting the post-test shows a score dialog, and its button leads to Result.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
        return (Result) next(post);
    }

    /** Submits the result and answers "Do you want to give Feedback?". */
    private static void submit(Result result, int answer) {
        result.findViewById(R.id.Submit).performClick();
        // The answer is a DialogInterface button constant: the tests use positive to go on to
        // Feedback and negative to skip it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(answer).performClick();
        idle();
    }

    /** Runs the upload the screen started and returns what the server kept; the screen then goes home. */
    private JsonObject upload(Activity from) throws Exception {
        // Counting the earlier save_result posts first lets the new one be picked by index, even
        // after an earlier upload in the same test.
        int saved = TrainingServer.posted("save_result").size();
        runServices();
        // The upload runs outside the screen, so the test waits until the screen has started its
        // next activity and checks that it went home.
        waitFor("home again", () -> shadowOf(from).peekNextStartedActivity() != null);
        assertTrue(next(from) instanceof MainActivity);
        return TrainingServer.posted("save_result").get(saved);
    }

    /** The start and end events the server got for a ticket, oldest first. */
    private static List<JsonObject> events(String ticket) {
        List<JsonObject> list = new ArrayList<>();
        // Keeps server order and keeps only the given ticket's events, since other tickets' events
        // can be in the same list.
        for (JsonObject e : TrainingServer.posted("saveFsrStartEnd"))
            if (e.get("ticketNumber").getAsString().equals(ticket)) list.add(e);
        return list;
    }

    @Test
    public void plannedTrainingRunsThroughPreVideoPostResultAndFeedbackToTheUpload() throws Exception {
        // Only these two files are awaited because this training's video and image are what the
        // flow below needs.
        MainActivity main = synced("E1001", "9876543210", "fire_safety.mp4", "opt_yellow.png");
        // Opening a ticket from the to-do list sends its START event straight away.
        tap(menu(main, R.id.menu_todo), "TKT1001");
        waitFor("START sent", () -> events("TKT1001").size() == 1);
        assertEquals("START", events("TKT1001").get(0).get("event").getAsString());

        QuestioneryPre pre = (QuestioneryPre) next(main);
        // The status shows the step count of the training, with the pre-test as its first step.
        assertEquals("1/3", ((TextView) pre.findViewById(R.id.status)).getText().toString());
        answerTest(pre);
        Video video = (Video) next(pre);
        // The video is played from the downloaded copy on external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Training/fire_safety.mp4").getPath(), shadowOf(video.videoView).getVideoPath());
        // Calling the completion listener directly stands for the end of playback, which moves on
        // to the post-test.
        shadowOf(video.videoView).getOnCompletionListener().onCompletion(null);
        Result result = result((QuestioneryPost) next(video));
        // END is sent once the post-test has been scored.
        waitFor("END sent", () -> events("TKT1001").size() == 2);
        assertEquals("END", events("TKT1001").get(1).get("event").getAsString());
        assertTrue(BhartiDb.getInstance(app).getAssignDataByEmpId("E1001").stream().anyMatch(task -> task.getTICKET_NUM().equals("TKT1002"))); // the START's answer is no task list
        assertEquals("Fail", result.preStatus.getText().toString()); // 2 of 4 scored right: 50 % against 60
        assertEquals("Pass", result.postStatus.getText().toString()); // 2 of 3: 66 % against 60
        // Yes to the feedback question opens Feedback.
        submit(result, DialogInterface.BUTTON_POSITIVE);

        Feedback feedback = (Feedback) next(result);
        RecyclerView list = feedback.findViewById(R.id.feedRecycler);
        // The RecyclerView binds only the rows it lays out, so each of the four rows is scrolled
        // to and laid out before its holder is read.
        for (int i = 0; i < 4; i++) {
            list.scrollToPosition(i);
            idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // An option labelled "null" would show a missing option text turned into a string.
            for (CompoundButton option : all(row, CompoundButton.class)) assertNotEquals("null", option.getText().toString());
            answer(row);
            List<CheckBox> boxes = all(row, CheckBox.class);
            if (boxes.size() > 1) { // a second box ticked, then unticked again
                boxes.get(1).performClick();
                boxes.get(1).performClick();
            }
        }
        // Sending the feedback starts the upload.
        feedback.findViewById(R.id.feedback).performClick();
        JsonObject sent = upload(feedback);
        // The upload ties together the task, the ticket, the post-test result and the answers of
        // each part.
        assertEquals("T9001", sent.get("task_id").getAsString());
        assertEquals("TKT1001", sent.get("Ticket_Num").getAsString());
        assertEquals("Pass", sent.get("POST_STATUS").getAsString());
        assertEquals(5, sent.getAsJsonArray("PRE_DATA").size());
        assertEquals(3, sent.getAsJsonArray("PO_DATA").size());
        assertEquals(4, sent.getAsJsonArray("FEEDBACK").size());
        assertTrue(sent.getAsJsonArray("FEEDBACK").toString().contains("{\"FID\":\"302\",\"FANSWER\":\"Video\"}"));
        // The day's log is written to the app's internal files, and no log folder appears under
        // the public pictures directory.
        assertTrue(new File(app.getFilesDir(), "TrainingLog/" + Utils.getLogFileName()).length() > 0);
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "TrainingLog").exists());
        BhartiDb.getInstance(app).UpdateFeedback("TKT1001"); // the uploaded ticket's feedback marked, then cleared
        // deleteFeedback returns how many rows went, one per feedback answer of the ticket.
        assertEquals(4, BhartiDb.getInstance(app).deleteFeedback("1"));
        // Once the result is uploaded the server no longer assigns the ticket, while the other one
        // stays.
        String tasks = ask("assign_task", "{\"id\":\"E1001\"}").toString();
        assertFalse(tasks.contains("TKT1001"));
        assertTrue(tasks.contains("TKT1002"));
    }

    @Test
    public void afterADataDownloadLibraryOpensPptHtmlAndPdfAndHoldsNextForTheTrainingsDuration() {
        MainActivity main = synced("E1001", "9876543210", "battery_handling.html", "electrical_safety.pdf");
        // Waiting for the start-up dialogs to close keeps them from being confused with the data
        // download's dialogs.
        waitFor("start-up downloads", () -> noDialogShowing());
        BhartiDb.getInstance(app).deleteAccuracy(); // stored again at the download's last step
        main.findViewById(R.id.sync).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.data_download).performClick();
        // The download is done once accuracy rows are back and none of its dialogs is still open.
        waitFor("data download", () -> !BhartiDb.getInstance(app).getServerAccu().isEmpty()
                && noDialogShowing());

        // This training has a pre-test, then a PPT document that opens in another app through an
        // ACTION_VIEW intent.
        QuestioneryPre pre = (QuestioneryPre) next(library(main, "Operations", "Site Maintenance"));
        answerTest(pre);
        Media ppt = (Media) next(pre);
        ppt.findViewById(R.id.link1).performClick();
        Intent deck = shadowOf(ppt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, deck.getAction());
        assertEquals("site_maintenance_intro.ppt", deck.getData().getLastPathSegment());

        AssignedTraining assigned = library(main, "Operations", "Battery Handling");
        // The ticket comes from the intent, since a library training gets its ticket when it
        // opens.
        String ticket = assigned.getIntent().getStringExtra(Constant.TicketNum);
        waitFor("START sent", () -> events(ticket).size() == 1);
        Media html = (Media) next(assigned);
        // One minute is this HTML training's duration.
        QuestioneryPost post = watch(html, 1);
        // The HTML content loads from the server's address, not from the downloaded copy.
        assertEquals("http://www.training-portal.example:8080/files/battery_handling.html", shadowOf((WebView) html.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("2/2", ((TextView) post.findViewById(R.id.status)).getText().toString()); // no video, whatever the PPT training had
        // Restart, once confirmed, opens a new post-test screen that shows the same questions
        // again.
        post.findViewById(R.id.refresh).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        post = (QuestioneryPost) next(post);
        assertTrue(screen(post).contains("Battery acid spill is cleaned with..."));

        Media pdf = (Media) next(library(main, "Safety", "Electrical Safety"));
        // The PDF training holds Next for five minutes.
        post = watch(pdf, 5);
        PDFView pages = pdf.findViewById(R.id.pdfView);
        assertEquals(View.VISIBLE, pages.getVisibility());
        // The downloaded PDF is shown in the app itself, with at least one page.
        assertTrue(pages.getPageCount() > 0);
        assertTrue(screen(post).contains("Before working on a panel you must..."));
        Result result = result(post);
        assertEquals(View.VISIBLE, result.findViewById(R.id.PostLin).getVisibility());
        assertEquals(View.INVISIBLE, result.findViewById(R.id.PreLin).getVisibility()); // no pre-test, whatever the PPT training had
    }

    @Test
    public void postTestRestartedThenFailedIsUploadedWithoutFeedback() throws Exception {
        MainActivity main = synced("E1002", "9123456780", "electrical_safety.pdf", "opt_green.png");
        tap(menu(main, R.id.menu_todo), "TKT2001");
        // This ticket has no pre-test, so it opens its PDF at once.
        QuestioneryPost post = watch((Media) next(main), 5);
        // The post-test is restarted once before it is answered, to show a restarted test can
        // still be finished and uploaded.
        post.findViewById(R.id.refresh).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Result result = result((QuestioneryPost) next(post)); // both answers wrong: 0 % against 50
        assertEquals("Fail", result.postStatus.getText().toString());
        // After a fail the answer section stays hidden.
        assertEquals(View.GONE, result.findViewById(R.id.AnswerLin).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.later).performClick(); // the warning after a fail
        // No to feedback makes Result start the upload itself.
        submit(result, DialogInterface.BUTTON_NEGATIVE);
        JsonObject sent = upload(result);
        assertEquals("T9003", sent.get("task_id").getAsString());
        assertEquals("Fail", sent.get("POST_STATUS").getAsString());
        // The upload carries a media start time even though this training is a PDF.
        assertFalse(sent.get("POST_VIDEO_START").getAsString().isEmpty());
        assertEquals(0, sent.getAsJsonArray("FEEDBACK").size());
    }

    @Test
    public void performanceShowsTheCountsAndScoreCardAndPendingOpensMyPlan() throws Exception {
        MainActivity main = synced("E1001", "9876543210");
        View tab = menu(main, R.id.menu_performance);
        // The score card is filled some time after the tab opens, so the test waits for the user's
        // name.
        waitFor("score card", () -> ((TextView) tab.findViewById(R.id.Name)).getText().toString().equals("Ravi Kumar"));
        // The screen's numbers are compared with what the server answers for the same employee.
        JsonObject counts = ask("performance_list", "{\"empId\":\"E1001\"}");
        JsonObject card = ask("getUserRank", "{\"empId\":\"E1001\"}").getAsJsonArray("wrappedList").get(0).getAsJsonObject();
        assertEquals(counts.get("todayCount").getAsString(), ((TextView) tab.findViewById(R.id.today_count)).getText().toString());
        assertEquals(counts.get("monthCount").getAsString(), ((TextView) tab.findViewById(R.id.monthly_training_count)).getText().toString());
        assertEquals(card.get("points").getAsString(), ((TextView) tab.findViewById(R.id.Points)).getText().toString());
        assertEquals(card.get("rankInZone").getAsString(), ((TextView) tab.findViewById(R.id.zonlRnk)).getText().toString());
        // Pending switches the frame to the assigned-task list.
        tab.findViewById(R.id.pending).performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof TaskAsigned);
    }

    @Test
    public void languageChangeLoadsTheContentAgainAndAPlannedTrainingOpensInIt() {
        MainActivity main = synced("E1001", "9876543210", "battery_handling.html");
        // The start-up downloads must end first so that the language change's downloads are the
        // only ones running.
        waitFor("start-up downloads", () -> noDialogShowing());
        View tab = menu(main, R.id.menu_lang);
        waitFor("languages", () -> find(tab, "Hindi") != null);
        tap(tab, "Hindi");
        File video = new File("stubs/server/files/fire_safety.mp4"), image = new File("stubs/server/files/opt_red.png");
        File[] away = {new File(video + ".away"), new File(image + ".away")};
        // Moving two files out of the server's folder makes their downloads fail.
        assertTrue(video.renameTo(away[0]) && image.renameTo(away[1])); // the first video and image now fail with a 404
        // The finally block puts the files back, even if the wait fails, so later tests still find
        // them.
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
            waitFor("content in Hindi", () -> noDialogShowing()
                    && BhartiDb.getInstance(app).getAssignDataByEmpId("E1001").stream().anyMatch(task -> task.getSub_Training().equals("बैटरी प्रबंधन")));
        } finally {
            away[0].renameTo(video);
            away[1].renameTo(image);
        }
        // One failed download doesn't stop the others.
        assertTrue(downloaded("electrical_safety.pdf", "code_of_conduct_scorm.html", "opt_yellow.png")); // the rest still came
        // The planned ticket now opens in Hindi, from its post-test through to its feedback
        // questions.
        tap(menu(main, R.id.menu_todo), "TKT1002");
        QuestioneryPost post = watch((Media) next(main), 1);
        assertTrue(screen(post).contains("बैटरी एसिड रिसाव किससे साफ़ करें?"));
        assertEquals("बैटरी प्रबंधन", ((TextView) post.findViewById(R.id.questotal)).getText().toString());
        Result result = result(post);
        submit(result, DialogInterface.BUTTON_POSITIVE);
        Feedback feedback = (Feedback) next(result);
        idle();
        assertTrue(screen(feedback).contains("क्या सामग्री स्पष्ट थी?"));
    }

    @Test
    public void languageChangeWithNoPlannedTrainingKeepsTheLastSyncTime() {
        MainActivity main = synced("E1003", "9988776655");
        // A marker value in Synced shows whether the language change overwrote the last sync time.
        SharedpreferenceUtility.getInstance(app).putString(Constant.Synced, "before");
        View tab = menu(main, R.id.menu_lang);
        waitFor("languages", () -> find(tab, "Hindi") != null);
        tap(tab, "Hindi");
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // The incident trainings are still reloaded in Hindi for an employee with no planned
        // training.
        waitFor("content in Hindi", () -> noDialogShowing()
                && BhartiDb.getInstance(app).getIndcidentData("FT", "E1003").stream().anyMatch(t -> t.getSub_Training().equals("अग्नि सुरक्षा")));
        assertEquals("before", SharedpreferenceUtility.getInstance(app).getString(Constant.Synced)); // assign_task answered 204: nothing stored
    }

    @Test
    public void startEventKeptOfflineIsResentOnResume() throws Exception {
        MainActivity main = synced("E1001", "9876543210");
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network state is captured before going offline so that exactly this state can be
        // restored below.
        NetworkInfo online = network.getActiveNetworkInfo(), wifi = network.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        offline();
        AssignedTraining assigned = library(main, "Safety", "Fire Safety");
        String ticket = assigned.getIntent().getStringExtra(Constant.TicketNum);
        assertTrue(next(assigned) instanceof QuestioneryPre);
        // Offline, the START event is kept in the local table instead of being sent.
        assertEquals(1, BhartiDb.getInstance(app).getStartEndData().size());

        // Restores the captured online and wifi state.
        shadowOf(network).setActiveNetworkInfo(online);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        assigned.onBackPressed();
        assertTrue(next(assigned) instanceof MainActivity); // resumed: the kept events go out
        // Running the services sends the kept event.
        runServices();
        List<JsonObject> sent = events(ticket);
        // Exactly one START reaches the server and the local table is emptied, so the event is
        // neither lost nor sent twice.
        assertEquals(1, sent.size());
        assertEquals("START", sent.get(0).get("event").getAsString());
        assertTrue(BhartiDb.getInstance(app).getStartEndData().isEmpty());
    }

    @Test
    public void libraryMediaWithoutDurationOrWithTwoDocumentsThenImageAnswersResultAndFeedback() throws Exception {
        MainActivity main = synced("E1002", "9123456780", "electrical_safety.pdf", "safety_manual.pdf");
        // a row kept from before durations were stored: Next waits for no time
        BhartiDb.getInstance(app).getWritableDatabase().execSQL("UPDATE TrainingData SET duration = NULL WHERE TID = '31'");
        // This SCORM training has no post-test, so Next leads straight to Result.
        Media scorm = (Media) next(library(main, "Compliance", "Code of Conduct"));
        scorm.findViewById(R.id.link1).performClick();
        idle();
        scorm.findViewById(R.id.next1).performClick();
        Result result = (Result) next(scorm);
        View submit = result.findViewById(R.id.Submit);
        submit.performClick();
        // Cancelling the feedback alert must leave Submit enabled so it can be pressed again.
        ShadowAlertDialog.getLatestAlertDialog().cancel(); // touched outside the alert
        idle();
        assertTrue(submit.isEnabled());
        submit(result, DialogInterface.BUTTON_POSITIVE);
        assertTrue(submit.isEnabled()); // for the way back from Feedback
        Feedback feedback = (Feedback) next(result);
        idle();
        assertEquals(6, all(feedback.findViewById(R.id.feedRecycler), CheckBox.class).size()); // two check-box questions of 3 boxes

        QuestioneryPre pre = (QuestioneryPre) next(library(main, "Safety", "Earthing Practice"));
        answerTest(pre);
        // Both documents are handed over, and the second must be opened before Next is accepted.
        Media pdf = (Media) next(pre); // the pre-test hands Media both documents
        pdf.findViewById(R.id.link1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        pdf.findViewById(R.id.next1).performClick();
        // After the duration, Next is still refused with a toast until the second document has
        // been viewed.
        assertEquals("Please Check Second One", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pdf).peekNextStartedActivity());
        pdf.findViewById(R.id.back).performClick();
        pdf.findViewById(R.id.link2).performClick();
        // The title shows the open file's name with its current page and page count.
        assertEquals("safety_manual.pdf 1 / 1", pdf.getTitle().toString());
        pdf.findViewById(R.id.next1).performClick();
        QuestioneryPost post = (QuestioneryPost) next(pdf);
        ViewPager pager = post.findViewById(R.id.pager);
        // This post-test has exactly two pages.
        waitFor("question pages", () -> pager.getChildCount() == 2);
        View first = pager.getChildAt(0); // two image questions: the answer moves to the other group
        first.findViewById(R.id.radio1).performClick();
        first.findViewById(R.id.radio3).performClick();
        // Choosing radio3 clears radio1, so only one answer is kept across the two image groups.
        assertFalse(((RadioButton) first.findViewById(R.id.radio1)).isChecked());
        Result passed = result(post);
        submit(passed, DialogInterface.BUTTON_POSITIVE);
        Feedback none = (Feedback) next(passed); // this training has no feedback questions
        none.findViewById(R.id.feedback).performClick();
        // The upload goes through even though the feedback list is empty.
        upload(none);

        // a library training without a pre-test hands Media its second document too
        BhartiDb.getInstance(app).getWritableDatabase().execSQL("UPDATE TrainingData SET Video1 = 'safety_manual.pdf' WHERE TID = '12'");
        Media two = (Media) next(library(main, "Safety", "Electrical Safety"));
        // The second link is shown only when a second document exists.
        assertEquals(View.VISIBLE, two.findViewById(R.id.link2).getVisibility());
    }
}
