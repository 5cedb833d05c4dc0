/*
 * Base for Robolectric tests that drive the app's screens end to end against a local
 * TrainingServer. device runs before each test and prepares a fresh simulated phone. The helpers
 * then launch activities, follow the intents they start, run background services by hand, and pump
 * the main looper until asynchronous server answers arrive.
 */
package com.developer.bharti.Training;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.developer.bharti.Training.Database.BhartiDb;
import com.developer.bharti.Training.Service.BackGroundService;
import com.developer.bharti.Training.Utill.Constant;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.TrainingServer;

/** The device the app runs on in every test: permissions, battery, storage, network, the server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;

    @Before
    public void device() throws Exception {
        TrainingServer.start();
        // Clears the database singleton so that the next getInstance builds one for this test's
        // application instead of reusing an earlier one.
        BhartiDb.bhartiDb = null;
        Crouton.cancelAllCroutons(); // its queue outlives the activities of an earlier test
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the app's runtime permission checks pass without prompts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Registers 1<<20 blocks with half of them free and available, so free-space checks see
        // room.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
        // The broadcast is sticky, so a registerReceiver call with a null receiver returns it.
        // Level 80 on a scale of 100 reads as 80 percent.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    protected void offline() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, NetworkUtil.checkNetworkStatus returns false and getNetworkType
        // returns "No Network".
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until the condition holds: the server answers on Volley's threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            // The condition is tested before the deadline, so a condition that already holds never
            // fails. The limit is 20 seconds of real time.
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            // Advancing the looper's clock runs posted work such as delayed Handler callbacks. The
            // real sleep gives background threads time to deliver their responses.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume, so it is visible when
        // returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the activity that the given one asked for, as the system would. */
    protected static Activity next(Activity from) {
        // This call removes the intent it returns, so a second call returns the next intent or
        // fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) fail(from.getClass().getSimpleName() + " started nothing");
        try {
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in online with the OTP, as the employee would, and returns the home screen that Splash opens. */
    protected MainActivity home(String empId, String mobile) {
        Login login = launch(Login.class);
        ((EditText) login.findViewById(R.id.username)).setText(empId);
        ((EditText) login.findViewById(R.id.password)).setText(mobile);
        login.findViewById(R.id.login).performClick();
        waitFor("OTP layout", () -> login.findViewById(R.id.loginOtp).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.otp)).setText(login.expectedOtp);
        login.findViewById(R.id.otpBtn).performClick();
        // Splash is built from the intent that Login started, so it runs its own onCreate and
        // timer.
        Activity splash = next(login);
        // Splash's one-second delay passes in idled looper time. This check consumes the intent
        // Splash started, so the home screen is launched directly below rather than through next.
        waitFor("Splash going on", () -> shadowOf(splash).getNextStartedActivity() != null || splash.isFinishing());
        return (MainActivity) launch(MainActivity.class, new Intent(app, MainActivity.class));
    }

    /** Leaves the activity and comes back to it. */
    protected static void resume(Activity activity) {
        // Pause and then resume, with no stop in between, so onResume logic runs again on the same
        // instance.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    /** Plays the system's part for BackGroundService: runs each service the app started; returns their request types. */
    protected List<String> runServices() throws Exception {
        List<String> types = new ArrayList<>();
        // Reached by reflection so the test can call it directly. It runs on the test thread.
        Method handle = BackGroundService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        // Polls until nothing is left, so a service started while another is being handled also
        // runs, in start order.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            types.add(intent.getStringExtra(Constant.RequestType));
            handle.invoke(Robolectric.buildService(BackGroundService.class, intent).create().get(), intent);
        }
        // Runs whatever the services posted to the main thread before the types are returned.
        shadowOf(Looper.getMainLooper()).idle();
        return types;
    }

    /** The server's answer to a POST, as the app would get it. */
    protected static JsonObject ask(String endpoint, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://www.training-portal.example:8080/Trinity_WS/TND/" + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // No content type is set. The whole response body is read and must parse as a JSON object.
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** All the text the activity's window shows. */
    protected static String screen(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // Invisible or gone views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        // EditText and Button extend TextView, so typed input and button labels are collected too,
        // one per line, in depth-first order.
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
