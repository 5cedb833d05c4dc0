/*
 * Runs the sign-in screen. At start it may jump straight to Splash, either because an earlier OTP
 * login set a one-time flag or because another app sent employee details in a text/plain share
 * intent. Otherwise the user types an ID and a password. When a network is available, requestOtp
 * sends both to the server, caches the returned profile in the local database and shared
 * preferences, and keeps the OTP. It then registers the device once and swaps the login layout for
 * the OTP layout. Without a network, LoginOffline matches the typed pair against the cached rows.
 * The activity-wide fields expectedOtp and typedPassword carry state between these asynchronous
 * callbacks.
 */
package com.developer.bharti.Training;

import Decoder.BASE64Encoder;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.developer.bharti.Training.Database.BhartiDb;
import com.developer.bharti.Training.Database.UserDetailPojo;
import com.developer.bharti.Training.Utill.Constant;
import com.developer.bharti.Training.Utill.NetworkUtil;
import com.developer.bharti.Training.Utill.ProgressBarUtil;
import com.developer.bharti.Training.Utill.SharedpreferenceUtility;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the login button, which onCreate registers. Every view field is
 * assigned in onCreate before any callback can read it.
 */
public class Login extends AppCompatActivity implements View.OnClickListener {
    CheckBox rememberCheckBox;
    BhartiDb database;
    Button loginButton;
    EditText passwordField, usernameField;
    Context context;
    private static final String TAG = "Login.java";
    ProgressDialog progressDialog;
    /**
     * Key length in bits passed to PBEKeySpec, so encrypt derives a 128-bit AES key.
     */
    private static final int keySize = 128;
    /**
     * PBKDF2 iteration count used by encrypt.
     */
    private static final int pswdIterations = 10;
    /**
     * Filled in onCreate from the package manager and stays null if that lookup throws. The
     * version label and the offline version check both read its versionName.
     */
    PackageInfo packageInfo = null;
     /**
      * Assigned only when permission request 101 reports a grant.
      */
     TelephonyManager telephonyManager;
    /**
     * The two layouts are swapped, login hidden and OTP shown, once the server has accepted the
     * credentials.
     */
    LinearLayout otpLayout,loginLayout;
    Button otpButton;
    EditText otpField;
    /**
     * Holds the "otp" value from a successful requestOtp response. The OTP button compares the
     * typed code with it character for character.
     */
    String expectedOtp="";
    /**
     * Cleared at the start of requestOtp and refilled from the password field. It is stored with
     * the cached user rows, which lets LoginOffline compare against it later, and request() hands
     * it to parseAuthenticationResponse.
     */
    String typedPassword ="";

    /**
     * The ONETIMELOGIN flag is written only by the OTP button after a match. While it is true,
     * every launch skips this screen and opens Splash. finish() does not stop the caller, so the
     * rest of onCreate still runs after this returns.
     */
    private void checkAlreadyLogin() {
        boolean isRemember = SharedpreferenceUtility.getInstance(Login.this).getBoolean(Constant.ONETIMELOGIN);
        if (isRemember) {
            Intent iLogin = new Intent(this, Splash.class);
            startActivity(iLogin);
            finish();

        }
    }

    /**
     * Derives a key with PBKDF2WithHmacSHA1 from the password and the hex-decoded salt (10
     * iterations, 128 bits). It then encrypts with AES/CBC/PKCS5Padding under the hex-decoded IV
     * and returns the ciphertext as Base64. The IV must decode to 16 bytes, that is 32 hex
     * characters, or init throws InvalidAlgorithmParameterException. For example, a 3-byte
     * plaintext is padded to one 16-byte block, and those 16 bytes become 24 Base64 characters.
     */
    public static String encrypt(String plaintext, String pBEPassword, String salt, String iv)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, DecoderException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        // Hex.decodeHex throws DecoderException on an odd-length or non-hex salt, and encrypt
        // declares that exception.
        PBEKeySpec spec = new PBEKeySpec(pBEPassword.toCharArray(), Hex.decodeHex(salt.toCharArray()), pswdIterations, keySize);
        SecretKey secretKey = factory.generateSecret(spec);
        // The factory returns a PBKDF2 key object, so its raw bytes are wrapped again as an "AES"
        // key that the cipher can accept.
        SecretKey secret = new SecretKeySpec(secretKey.getEncoded(), "AES");
        cipher.init(Cipher.ENCRYPT_MODE, secret, new IvParameterSpec(Hex.decodeHex(iv.toCharArray())));
        // getBytes uses the platform default charset, so non-ASCII plaintext encrypts differently
        // if that charset differs.
        byte[] encrypted = cipher.doFinal(plaintext.getBytes());
        BASE64Encoder encoder = new BASE64Encoder();
        return encoder.encodeBuffer(encrypted);
    }

    /**
     * Copies the app's database file from the data directory into this app's files directory under
     * a .db name. The copy overwrites any earlier one on every onCreate. When the source file
     * cannot be opened or read, the IOException is printed and no copy is made.
     */
    private void exportDB() {
        File sd = getFilesDir();
        File data = Environment.getDataDirectory();
        FileChannel source = null;
        FileChannel destination = null;

        // File collapses the doubled separators, so this resolves to the usual databases folder of
        // this package under the data directory.
        String currentDBPath = "//data//" + "com.developer.bharti.Training" + "//databases//" + "BhartiTraning1";
        String backupDBPath = "BhartiTraning1.db";
        File currentDB = new File(data, currentDBPath);
        File backupDB = new File(sd, backupDBPath);
        try {
            source = new FileInputStream(currentDB).getChannel();
            destination = new FileOutputStream(backupDB).getChannel();
            // Copies the whole file in one call, from position 0 for the source's full size.
            destination.transferFrom(source, 0, source.size());
            source.close();
            destination.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a GET with the typed ID and the second field's text as query parameters. A status of
     * "1" records that the device is saved and moves the user to the OTP layout. "-100003" shows a
     * credentials error.
     */
    private void registerDevice() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        String deviceName = android.os.Build.MODEL;
        String deviceManufacturer = android.os.Build.MANUFACTURER;


        // Uri.encode percent-escapes the typed text, so an '&' or a space in it cannot split or
        // break the query string.
        String url = "http://training.example/app/saveDevice.php?emp_id=" + Uri.encode(usernameField.getText().toString()) + "&imei=" + Uri.encode(passwordField.getText().toString());
        // the query carries the user's credentials, so only the endpoint is logged
        Log.v("url device", url.substring(0, url.indexOf('?')));
        JSONObject request = new JSONObject();

        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    String isRegisetred = jsonObject.getString("status");
                    // The dialog is dismissed as soon as the status is read, so every parsed
                    // response closes it, whatever the status.
                    progressDialog.dismiss();


                    if (isRegisetred.toString() != null && isRegisetred.equals("1")) {

                        // AnotherApp false marks a login made here rather than one handed over by
                        // another app. saveDevice true makes later requestOtp calls skip this
                        // registration.
                        SharedpreferenceUtility.getInstance(Login.this).putBoolean(Constant.AnotherApp, false);
                        SharedpreferenceUtility.getInstance(Login.this).putBoolean("saveDevice", true);
                        loginLayout.setVisibility(View.GONE);
                        Log.v("exe","inside login");
                        otpLayout.setVisibility(View.VISIBLE);
                    } else if (isRegisetred != null && isRegisetred.equals("-100003")) {
                        Crouton.makeText(Login.this, "Either employeeID or password is incorrect", Style.ALERT).show();
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("exception", e.getMessage());
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.dismiss();
                Log.v(" volley Exception", "" + volleyError.getMessage());

            }
        });
        // Creates a new queue for each call. A 5000 ms timeout, 0 retries and a backoff of 1.0
        // give exactly one attempt, after which onErrorResponse dismisses the dialog.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0F);
        jsonObjectRequest.setRetryPolicy(policy);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Loads the cached rows for the typed ID and checks each row's user ID and stored password
     * against the fields. On a match it copies the profile into preferences and opens Splash
     * without the OTP step. An empty lookup shows the "doesn't exist" message instead.
     */
    public void LoginOffline() {
        String getPassword = "";
        try {
            getPassword = passwordField.getText().toString();

        } catch (Exception e) {

        }

        ArrayList<UserDetailPojo> userDeatailList;
        // Rows exist here only after an earlier online login cached them, through requestOtp or
        // parseAuthenticationResponse.
        userDeatailList = database.getUserDetailsbyEmpId(usernameField.getText().toString());
        if (userDeatailList.size() > 0) {
            for (int i = 0; i < userDeatailList.size(); i++) {
                UserDetailPojo userObj = userDeatailList.get(i);
                if (usernameField.getText().toString().equals(userObj.getUserId()) && getPassword.equals(userObj.getPasssword())) {
                    SharedpreferenceUtility.getInstance(this).putString(Constant.USERNAME, userObj.getEmpName());
                    SharedpreferenceUtility.getInstance(this).putString(Constant.EMPID, userObj.getEmpId());
                    SharedpreferenceUtility.getInstance(this).putString(Constant.EmpPhno, userObj.getEmpContact());
                    SharedpreferenceUtility.getInstance(this).putString(Constant.EmpRole, userObj.getEmpRole());
                    SharedpreferenceUtility.getInstance(this).putBoolean(Constant.AnotherApp, false);
                    Intent iLogin = new Intent(Login.this, Splash.class);
                    startActivity(iLogin);
                    finish();
                } else {
                    Crouton.makeText(Login.this, "Either employeeID or password is incorrect", Style.ALERT).show();
                }
            }
        } else {
            Crouton.makeText(Login.this, "User Doesn't Exist In Local Database", Style.ALERT).show();

        }
    }

    /**
     * Reached from offline login when the stored app version differs from the installed one. It
     * first dismisses the progress dialog, and the empty catch covers the case where that fails.
     */
    public void ShowVersioDialog() {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {

        }

        final Dialog versionAlert = new Dialog(Login.this);
        versionAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        versionAlert.setContentView(R.layout.version_layout);

        TextView alerttext = versionAlert.findViewById(R.id.alerttext);

        Button buttoncancel = versionAlert.findViewById(R.id.alertcancel);
        final Button buttonOK = versionAlert.findViewById(R.id.alertOk);
        alerttext.setText("A newer version of this application is present,\nPlease call helpdesk to Update the application");


        buttoncancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                versionAlert.dismiss();

            }


        });

        // OK is disabled for 5 seconds to absorb repeated taps. It then retries online with
        // requestOtp, or falls back to LoginOffline when still offline.
        buttonOK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                buttonOK.setEnabled(false);
                buttonOK.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        buttonOK.setEnabled(true);
                    }
                }, 5000);

                if (NetworkUtil.checkNetworkStatus(Login.this)) {
                    requestOtp();
                } else {

                    LoginOffline();
                }


            }
        });


        // The width is stretched to the screen after setContentView, because the dialog's window
        // would otherwise wrap its content.
        versionAlert.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        versionAlert.show();

    }

    /**
     * Accepts only an ACTION_SEND intent of type text/plain. It copies the EmployeeID, ROLE,
     * EMPLOYEENAME, EMPLOYEEPHONE and HELPDESK extras into preferences, sets both Login and
     * AnotherApp to true, and opens Splash without any credential check. Any other intent leaves
     * this screen open.
     */
    public void checkAnotherApplicationData() {

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();


        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                String EmpID = intent.getExtras().getString("EmployeeID");
                SharedpreferenceUtility.getInstance(this).putString(Constant.EMPID, intent.getExtras().getString("EmployeeID"));
                SharedpreferenceUtility.getInstance(this).putString(Constant.EmpRole, intent.getExtras().getString("ROLE"));
                SharedpreferenceUtility.getInstance(this).putString(Constant.USERNAME, intent.getExtras().getString("EMPLOYEENAME"));
                SharedpreferenceUtility.getInstance(this).putString(Constant.EmpPhno, intent.getExtras().getString("EMPLOYEEPHONE"));
                SharedpreferenceUtility.getInstance(Login.this).putBoolean(Constant.Login, true);
                SharedpreferenceUtility.getInstance(Login.this).putBoolean(Constant.AnotherApp, true);
                SharedpreferenceUtility.getInstance(Login.this).putString(Constant.PhoneNumber, intent.getExtras().getString("HELPDESK"));
                Intent iLogin = new Intent(Login.this, Splash.class);
                startActivity(iLogin);
                finish();
            }
        }
    }

    /**
     * Restores the saved ID and password when ISREMEMBER is set. If the box was unchecked,
     * setChecked(true) fires the listener registered in onCreate, which writes the same values
     * straight back.
     */
    public void checkPrevious() {


        boolean isRemember = SharedpreferenceUtility.getInstance(Login.this).getBoolean(Constant.ISREMEMBER);
        if (isRemember) {

            usernameField.setText(SharedpreferenceUtility.getInstance(Login.this).getString(Constant.UserId));
            passwordField.setText(SharedpreferenceUtility.getInstance(Login.this).getString(Constant.PASSWORD));
            rememberCheckBox.setChecked(true);
        }
    }

    /**
     * Fetches the helpdesk number and stores the phoneNumber of every wrappedList entry under the
     * same key, so the last one wins. With three entries, the third number is kept. Parse failures
     * and network errors are ignored, which leaves any number stored earlier in place.
     */
    public void getHelpDeskNub() {
        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, Constant.getHelpdeskNumber, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    JSONArray wrappedList = jsonObject.getJSONArray("wrappedList");
                    for (int i = 0; i < wrappedList.length(); i++) {
                        JSONObject innerObject = wrappedList.getJSONObject(i);
                        SharedpreferenceUtility.getInstance(Login.this).putString(Constant.PhoneNumber, innerObject.getString("phoneNumber"));

                    }
                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        // A 0 timeout value with 0 retries and a backoff of 1.0 makes a single attempt.
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0F);
        jsonObjectRequest.setRetryPolicy(policy);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Runs only if both fields are filled. The button is disabled for 5 seconds so a double tap
     * cannot start two logins. Online, it shows the non-cancelable dialog and calls requestOtp.
     * Offline, it compares the stored AppVersion with the installed versionName: a stored "1.2"
     * against an installed "1.3" shows the version dialog, and equal strings go to LoginOffline.
     */
    @Override
    public void onClick(View v) {
        if (validation()) {
            loginButton.setEnabled(false);
            loginButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loginButton.setEnabled(true);
                }
            }, 5000);
            if (NetworkUtil.checkNetworkStatus(this)) {
                Log.v("Login", "inside");
                progressDialog.setMessage("Authentication....");
                progressDialog.show();
                requestOtp();

            } else {


                String version = SharedpreferenceUtility.getInstance(Login.this).getString(Constant.AppVersion);
                if (!version.equals(packageInfo.versionName)) {
                    ShowVersioDialog();
                } else {
                    LoginOffline();
                }
            }
            // Only the login button is registered, so the default branch runs and hides the
            // keyboard after the request has been started.
            switch (v.getId()) {
                case R.id.username:
                    break;
                case R.id.password:
                    break;
                default:
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputManager.hideSoftInputFromWindow(usernameField.getWindowToken(), 0);
                    break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_mainn);
        context = Login.this;
        database = BhartiDb.getInstance(context);
        Fabric.with(this, new Crashlytics());
        progressDialog = new ProgressDialog(Login.this, R.style.NewDialog);
        // Because the dialog cannot be cancelled, only code closes it. Every response and error
        // path in the request methods dismisses it.
        progressDialog.setCancelable(false);
        loginButton = findViewById(R.id.login);
        passwordField = findViewById(R.id.password);
        usernameField = findViewById(R.id.username);
        TextView versionName = findViewById(R.id.versionCode);
        TextView version = findViewById(R.id.versionType);
        otpLayout = findViewById(R.id.loginOtp);
        loginLayout = findViewById(R.id.loginLinear);
        otpButton = findViewById(R.id.otpBtn);
        otpField = findViewById(R.id.otp);


        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // Check if the READ_PHONE_STATE permission is already available.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

            //If the app doesn't have permission then the user will be prompt to grant permissions
             ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},
                            101);
        }

        // Runs after the permission request has been made, so the system prompt may still be
        // pending when Splash is launched.
        checkAlreadyLogin();
        PackageManager manager = this.getPackageManager();

        try {
            // getPackageInfo with flags 0 is enough for versionName, which the label and the
            // offline version check read.
            packageInfo = manager.getPackageInfo(
                    this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Runs after packageInfo is set, so the version label below can be filled even when this
        // launches Splash.
        checkAnotherApplicationData();
        versionName.setText(" " + packageInfo.versionName);

        // Runs on every create, so the copy in the files directory mirrors the database as it was
        // at the last launch.
        exportDB();
        getHelpDeskNub();
        usernameField.clearFocus();
        // Looked up only here, after the calls above, none of which touch the checkbox.
        rememberCheckBox = findViewById(R.id.remembercheck);
        loginButton.setOnClickListener(this);


        Calendar c = Calendar.getInstance();

        SimpleDateFormat df = new SimpleDateFormat("hh:mm:ss");
        String tim = df.format(c.getTime());

        // Set to true on every create of this screen, just as the share-intent path does.
        SharedpreferenceUtility.getInstance(Login.this).putBoolean(Constant.Login, true);

        // Saves the field text as it stands at the moment the box is checked. Later edits are
        // saved only if the box is checked again. Unchecking overwrites the saved ID and password
        // with empty strings and clears ISREMEMBER.
        rememberCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    SharedpreferenceUtility.getInstance(getApplicationContext()).putString(Constant.UserId, usernameField.getText().toString());
                    SharedpreferenceUtility.getInstance(getApplicationContext()).putString(Constant.PASSWORD, passwordField.getText().toString());
                    SharedpreferenceUtility.getInstance(getApplicationContext()).putBoolean(Constant.ISREMEMBER, true);


                } else {
                    SharedpreferenceUtility.getInstance(getApplicationContext()).putString(Constant.UserId, "");
                    SharedpreferenceUtility.getInstance(getApplicationContext()).putString(Constant.PASSWORD, "");
                    SharedpreferenceUtility.getInstance(getApplicationContext()).putBoolean(Constant.ISREMEMBER, false);


                }
            }
        });

        // A match sets ONETIMELOGIN, which makes checkAlreadyLogin skip this screen on every later
        // launch. A mismatch leaves the OTP layout showing so the user can try again.
        otpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(otpField.getText().toString().equals(expectedOtp)){
                    SharedpreferenceUtility.getInstance(getApplicationContext()).putBoolean(Constant.ONETIMELOGIN, true);
                    Intent iLogin = new Intent(Login.this, Splash.class);
                    startActivity(iLogin);
                    finish();

                }else{
                    Crouton.makeText(Login.this, "Please provide correct otp", Style.ALERT).show();
                }

            }
        });

        // Called last, after the checkbox listener is attached.
        checkPrevious();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty array here means the request was cancelled, so the grant checks below test the
        // length before index 0.
        Log.v(TAG, "grant size" + grantResults.length);

        switch (requestCode) {
            case 3: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(this,
                                new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                                3);

                    }



                } else {

                    Toast.makeText(Login.this, "please give permission", Toast.LENGTH_LONG).show();


                }
                break;
            }


            case 101: {

                // If request is cancelled, the result arrays are empty.

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.READ_PHONE_STATE},
                                101);

                    } else {
                        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

                        // getDeviceId requires READ_PHONE_STATE, which the check just above has
                        // confirmed.
                        String deviceId = telephonyManager.getDeviceId();
                        return;
                    }

                } else {

                    Toast.makeText(Login.this, "please give permission", Toast.LENGTH_LONG).show();

                    return;


                }
                break;
            }

            case 102:

            {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(this,
                                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                102);

                    }


                } else {

                    Toast.makeText(Login.this, "please give permission", Toast.LENGTH_LONG).show();

                    return;
                }

            }
        }
    }

    /**
     * Handles the response built by request(). Code "100000" caches every wrappedList entry with
     * the typed ID and password, writes the name under the literal key "UserName" along with the
     * ID and role, then opens Splash. "-100003" shows a credentials error, and any other code
     * leaves the screen unchanged.
     */
    public void parseAuthenticationResponse(JSONObject response, String getPassword) {

        // Runs before the status is read, so even a failed response clears the cached rows for
        // this ID.
        database.deleteUserDetail(usernameField.getText().toString());
        try {

            String status = response.getString("responseCode");


            if (status.toString() != null && status.equals("100000")) {

                database.deleteUserDetail(usernameField.getText().toString());
                JSONArray jsonArray = response.getJSONArray("wrappedList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject innerObject = jsonArray.getJSONObject(i);
                    UserDetailPojo userDetailPojo = new UserDetailPojo();
                    userDetailPojo.setUserId(usernameField.getText().toString());
                    userDetailPojo.setPasssword(getPassword);
                    userDetailPojo.setEmpId(innerObject.getString("employeeID"));
                    userDetailPojo.setEmpName(innerObject.getString("employeeName"));
                    userDetailPojo.setEmailId(innerObject.getString("employeeEmailID"));
                    userDetailPojo.setEmpContact(innerObject.getString("contactNumber"));
                    userDetailPojo.setEmpRole(innerObject.getString("role"));

                    // Each entry becomes its own row, so a list of two entries caches two rows for
                    // the same user ID.
                    database.insertUserData(userDetailPojo, database);

                    // The profile keys are rewritten on each pass of the loop, so the last entry's
                    // values stay in preferences.
                    SharedpreferenceUtility.getInstance(Login.this).putString("UserName", innerObject.getString("employeeName"));
                    SharedpreferenceUtility.getInstance(Login.this).putString(Constant.EMPID, innerObject.getString("employeeID"));
                    SharedpreferenceUtility.getInstance(Login.this).putString(Constant.EmpRole, innerObject.getString("role"));



                }
                Intent iLogin = new Intent(Login.this, Splash.class);
                startActivity(iLogin);
                finish();

            } else if (status != null && status.equals("-100003")) {
                Crouton.makeText(Login.this, "Either employeeID or password is incorrect", Style.ALERT).show();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * POSTs a JSON body and sends the reply to parseAuthenticationResponse together with
     * typedPassword. These callbacks close ProgressBarUtil rather than the activity's
     * progressDialog.
     */
    public void request() {
        JSONObject request = new JSONObject();
        JSONArray array = new JSONArray();


        try {
            int count = 0;

            // Appends the string "1" three times, so the body is {"event":["1","1","1"]}.
            while (count < 3) {


                array.put("1");

                count++;
            }
            request.put("event", array);
        } catch (Exception e) {

        }

        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://training.example/app/authenticate.php", request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                ProgressBarUtil.dismiss();
                parseAuthenticationResponse(jsonObject, typedPassword);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ProgressBarUtil.dismiss();
            }
        }) {
        };
        RequestQueue requestQueue = Volley.newRequestQueue(Login.this);
        // A 0 timeout value with 0 retries makes a single attempt.
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0F);
        jsonObjectRequest.setRetryPolicy(policy);
        requestQueue.add(jsonObjectRequest);


    }

    /**
     * Starts the online login with a GET that carries the typed ID and the second field's text as
     * the mobile and imei parameters. On "100000" the response supplies the OTP and the profile.
     * Any other code, a missing key or a network error dismisses the dialog and leaves the login
     * layout visible.
     */
    public void requestOtp() {

        typedPassword="";


        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        JSONObject request = new JSONObject();
        JSONObject resultObj = new JSONObject();
        String getMobileNumber = passwordField.getText().toString();




        String url = "http://training.example/app/authenticate.php?employeeID=" + Uri.encode(usernameField.getText().toString()) + "&mobile=" + Uri.encode(passwordField.getText().toString()) + "&imei=" + Uri.encode(passwordField.getText().toString());
        // the query carries the user's credentials, so only the endpoint is logged
        Log.v("Login", url.substring(0, url.indexOf('?')));
        try {
            request.put("employeeID", usernameField.getText().toString());
            // Captured when the request is made, so the password cached on success is the one that
            // was sent, even if the field changes before the reply arrives.
            typedPassword = passwordField.getText().toString();
            request.put("password", typedPassword);
            Log.v("Login","inside requestOtp");
            Log.v("request", "" + resultObj.toString());
        } catch (Exception e) {
            Log.v("exception inside login",e.getMessage());

        }


        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, resultObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // the response carries the OTP, so it is not logged
                    Log.v("respponse","captured");
                    String status = jsonObject.getString("responseCode");

                    if (status.toString() != null && status.equals("100000")) {
                        // Read first. If the response has no "otp" key, getString throws and the
                        // catch dismisses the dialog before anything is cached.
                        expectedOtp = jsonObject.getString("otp");
                        Log.v("Response", status);

                        // Clears this ID's cached rows before the fresh ones are inserted.
                        database.deleteUserDetail(usernameField.getText().toString());
                        JSONArray jsonArray = jsonObject.getJSONArray("wrappedList");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject innerObject = jsonArray.getJSONObject(i);

                            UserDetailPojo userDetailPojo = new UserDetailPojo();
                            userDetailPojo.setUserId(usernameField.getText().toString());
                            userDetailPojo.setPasssword(typedPassword);
                            userDetailPojo.setEmpId(innerObject.getString("employeeID"));
                            // This response names the employee field "empName", whereas
                            // parseAuthenticationResponse reads "employeeName".
                            userDetailPojo.setEmpName(innerObject.getString("empName"));
                            userDetailPojo.setEmailId(innerObject.getString("employeeEmailID"));
                            userDetailPojo.setEmpContact(innerObject.getString("contactNumber"));
                            userDetailPojo.setEmpRole(innerObject.getString("role"));

                            database.insertUserData(userDetailPojo, database);
                            // Rewritten on each pass of the loop, so with two entries the second
                            // one's name, ID, role, phone and logo are what remain.
                            SharedpreferenceUtility.getInstance(Login.this).putString(Constant.USERNAME, innerObject.getString("empName"));
                            SharedpreferenceUtility.getInstance(Login.this).putString(Constant.EMPID, innerObject.getString("employeeID"));
                            SharedpreferenceUtility.getInstance(Login.this).putString(Constant.EmpRole, innerObject.getString("role"));
                            SharedpreferenceUtility.getInstance(Login.this).putString(Constant.EmpPhno, innerObject.getString("contactNumber"));
                            SharedpreferenceUtility.getInstance(Login.this).putString(Constant.OrgLogo, innerObject.getString("organizationLogo"));
                            Log.v("logo1", "" + innerObject.getString("organizationLogo"));




                        }
                        SharedpreferenceUtility.getInstance(Login.this).putBoolean(Constant.AnotherApp, false);
                        // Until registerDevice has seen a status of "1", this flag is not true, so
                        // the first successful login registers the device. The dialog then stays
                        // up until registerDevice's reply dismisses it.
                        boolean isReg = SharedpreferenceUtility.getInstance(Login.this).getBoolean("saveDevice");
                        if (!isReg) {
                            Log.v(TAG, " device not registered");
                            registerDevice();
                        } else {
                            Log.v(TAG, "already device registered");

                            // When the device is already registered, the OTP step is shown here
                            // directly, without a second request.
                            loginLayout.setVisibility(View.GONE);
                            otpLayout.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                        }

                    } else if (status != null && status.equals("-100003")) {
                        Crouton.makeText(Login.this, "Either employeeID or mobile is incorrect", Style.ALERT).show();
                        progressDialog.dismiss();
                    }else {
                        Crouton.makeText(Login.this, "Either employeeID or mobile is incorrect", Style.ALERT).show();
                        progressDialog.dismiss();
                    }


                } catch (Exception e) {
                    Log.v("exception",e.getMessage());
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.v("volleyError",""+volleyError.getLocalizedMessage()+"occur");
                progressDialog.dismiss();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(Login.this);
        // A 10000 ms timeout with no retries: after one attempt the error listener closes the
        // dialog.
        int socketTimeout = 10000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0F);
        jsonObjectRequest.setRetryPolicy(policy);
        requestQueue.add(jsonObjectRequest);


    }

    ;

    /**
     * Checks the username before the password and reports only the first empty field.
     * TextUtils.isEmpty tests length only, so a username of "  " passes.
     */
    public boolean validation() {
        if (TextUtils.isEmpty(usernameField.getText().toString())) {
            Crouton.makeText(Login.this, "Please provide Username", Style.ALERT).show();
            return false;
        }
        if (TextUtils.isEmpty(passwordField.getText().toString())) {
            Crouton.makeText(Login.this, "Please provide Password", Style.ALERT).show();
            return false;
        }
        return true;
    }

}
