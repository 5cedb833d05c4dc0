/*
 * Drives the Login screen under Robolectric. Each test types an employee ID and a mobile number
 * through typeAndTap, then waits on the screen's text or on the shared preferences for the
 * outcome. Online logins go from the credentials to the OTP layout and on to Splash. Offline
 * logins first need users stored by earlier online logins; the test then cuts the network and
 * checks the local lookup and the version check. The rest covers the remember-me box, the
 * one-time-login flag, a login handed over by another app's send intent, and the static encrypt
 * helper, with launches sharing state only through the preferences singleton.
 */
package com.developer.bharti.Training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.developer.bharti.Training.Utill.Constant;
import com.developer.bharti.Training.Utill.SharedpreferenceUtility;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


public class LoginTest extends AppTest {

    /**
     * Fills both fields and taps Login on the given screen. It returns the same instance, so a
     * launch and a login fit in one expression. The second field takes the mobile number, which
     * the offline messages below call the password.
     */
    private Login typeAndTap(Login login, String id, String mobile) {
        ((EditText) login.findViewById(R.id.username)).setText(id);
        ((EditText) login.findViewById(R.id.password)).setText(mobile);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    private SharedpreferenceUtility prefs() {
        // The tests read this singleton for what the screens stored, and write to it to seed
        // values such as AppVersion before a launch.
        return SharedpreferenceUtility.getInstance(app);
    }

    @Test
    public void launcherShowsLoginWithVersionAndFetchesHelpdesk() {
        // Launching through the package's launcher intent also checks that Login is the screen the
        // launcher opens.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Login login = (Login) launch(Login.class, launch);
        assertTrue(login.findViewById(R.id.username) instanceof EditText);
        assertTrue(login.findViewById(R.id.password) instanceof EditText);
        assertEquals("1.0", ((TextView) login.findViewById(R.id.versionCode)).getText().toString().trim());
        // The help-desk number is stored some time after the launch, so the test polls until the
        // preference is non-empty and only then compares.
        waitFor("help-desk number", () -> !prefs().getString(Constant.PhoneNumber).isEmpty());
        assertEquals("18001027788", prefs().getString(Constant.PhoneNumber));
    }

    @Test
    public void onlineLoginRegistersDeviceAndAsksForTheRightOtp() {
        // The OTP layout turns visible only after the ID and mobile are accepted; by then the
        // device flag and the employee ID are already in preferences.
        Login login = typeAndTap(launch(Login.class), "E1001", "9876543210");
        View otpLayout = login.findViewById(R.id.loginOtp);
        waitFor("OTP layout", () -> otpLayout.getVisibility() == View.VISIBLE);
        assertTrue(prefs().getBoolean("saveDevice"));
        assertEquals("E1001", prefs().getString(Constant.EMPID));

        ((EditText) login.findViewById(R.id.otp)).setText("not-it");
        // A wrong OTP only shows a message and leaves Login running.
        login.findViewById(R.id.otpBtn).performClick();
        waitFor("wrong OTP message", () -> screen(login).contains("Please provide correct otp"));
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.otp)).setText(login.expectedOtp);
        login.findViewById(R.id.otpBtn).performClick();
        assertTrue(login.isFinishing());
        assertTrue(next(login) instanceof Splash);
    }

    @Test
    public void onlineLoginRefusesWrongMobileAndEmptyFields() {
        // Empty fields are refused with a message. The same screen is then reused with a mobile
        // number that doesn't match E1001, and the OTP layout must stay GONE.
        Login login = typeAndTap(launch(Login.class), "", "");
        waitFor("empty id message", () -> screen(login).contains("Please provide Username"));
        typeAndTap(login, "E1001", "1111111111");
        waitFor("wrong mobile message", () -> screen(login).contains("Either employeeID or mobile is incorrect"));
        assertEquals(View.GONE, login.findViewById(R.id.loginOtp).getVisibility());
    }

    @Test
    public void offlineLoginChecksTheStoredUser() {
        // Two online logins store both users locally. E1001 logs in last, yet the offline lookup
        // below must still find E1002 by its own ID.
        Login online = typeAndTap(launch(Login.class), "E1002", "9123456780");
        waitFor("OTP layout", () -> online.findViewById(R.id.loginOtp).getVisibility() == View.VISIBLE);
        Login last = typeAndTap(launch(Login.class), "E1001", "9876543210"); // another role logs in after
        waitFor("OTP layout", () -> last.findViewById(R.id.loginOtp).getVisibility() == View.VISIBLE);
        offline();
        // Setting AppVersion to the version shown on screen keeps the newer-version dialog away;
        // the next test provokes that dialog with a different value.
        prefs().putString(Constant.AppVersion, "1.0");

        // Offline, an unknown ID and a known ID with the wrong mobile each stop on a different
        // message.
        Login unknown = typeAndTap(launch(Login.class), "E9999", "9123456780");
        waitFor("unknown user message", () -> screen(unknown).contains("User Doesn't Exist In Local Database"));
        Login wrong = typeAndTap(launch(Login.class), "E1002", "0000000000");
        waitFor("wrong password message", () -> screen(wrong).contains("Either employeeID or password is incorrect"));

        Login right = typeAndTap(launch(Login.class), "E1002", "9123456780");
        // A correct offline login finishes at once, with no OTP step, and stores the user's name
        // and role.
        assertTrue(right.isFinishing());
        assertTrue(next(right) instanceof Splash);
        assertEquals("Priya Sharma", prefs().getString(Constant.USERNAME));
        assertEquals("SUP", prefs().getString(Constant.EmpRole)); // the trainings are looked up by role
    }

    @Test
    public void offlineLoginShowsVersionDialogWhenServerVersionDiffers() {
        offline();
        // A stored server version that differs from the app's makes the offline login stop on a
        // dialog instead of moving on.
        prefs().putString(Constant.AppVersion, "2.0");
        Login login = typeAndTap(launch(Login.class), "E1001", "9876543210");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alerttext)).getText().toString()
                .startsWith("A newer version of this application is present"));
    }

    @Test
    public void rememberMeRefillsAndOneTimeLoginGoesStraightOn() {
        // Ticking remember-me while the fields are filled is enough for a fresh launch to refill
        // both fields and the box.
        Login first = launch(Login.class);
        ((EditText) first.findViewById(R.id.username)).setText("E1001");
        ((EditText) first.findViewById(R.id.password)).setText("9876543210");
        ((CheckBox) first.findViewById(R.id.remembercheck)).setChecked(true);

        Login again = launch(Login.class);
        assertEquals("E1001", ((EditText) again.findViewById(R.id.username)).getText().toString());
        assertEquals("9876543210", ((EditText) again.findViewById(R.id.password)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.remembercheck)).isChecked());

        // With ONETIMELOGIN set, Login finishes during the launch and goes straight to Splash
        // without any typing.
        prefs().putBoolean(Constant.ONETIMELOGIN, true);
        Login once = launch(Login.class);
        assertTrue(once.isFinishing());
        assertTrue(next(once) instanceof Splash);
    }

    @Test
    public void loginHandedOverByAnotherApp() {
        // A text/plain ACTION_SEND carrying the employee's details logs the user in without
        // typing, and AnotherApp marks where the login came from.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra("EmployeeID", "E1002").putExtra("ROLE", "SUP").putExtra("EMPLOYEENAME", "Priya Sharma")
                .putExtra("EMPLOYEEPHONE", "9123456780").putExtra("HELPDESK", "1800-000-111");
        // The explicit class name routes the send intent to Login itself.
        send.setClassName(app, Login.class.getName());
        Login login = launch(Login.class, send);
        assertTrue(login.isFinishing());
        assertTrue(next(login) instanceof Splash);
        assertEquals("E1002", prefs().getString(Constant.EMPID));
        assertEquals("SUP", prefs().getString(Constant.EmpRole));
        assertTrue(prefs().getBoolean(Constant.AnotherApp));
    }

    @Test
    public void encryptIsAesCbcWithPbkdf2KeyInBase64() throws Exception {
        // worked out with Python's hashlib.pbkdf2_hmac (sha1, 10 rounds, 128 bits) and openssl enc -aes-128-cbc
        assertEquals("e3jaFRb/eWWA8PvrmDyrGQ==\n",
                Login.encrypt("E1001", "secret", "0011223344556677", "009e604a6e419cd6a010ed980eea3d8a"));
    }
}
