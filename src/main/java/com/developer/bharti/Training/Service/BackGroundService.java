/*
 * Runs on an IntentService worker thread and, for each incoming intent, posts one kind of JSON
 * payload to a server, then removes the matching local database rows once the server confirms.
 * onHandleIntent first stores the context, the database and the caller's ResultReceiver in fields,
 * then dispatches on the request type to a send method. Each send method posts with
 * HttpURLConnection, reads the body and passes it to a parse method that decides what to delete.
 * The training path also reports success or failure to tracking endpoints through SucessFullTicket
 * and failedTicekt, which read the assetData field set earlier for the same intent.
 */
package com.developer.bharti.Training.Service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.Nullable;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.developer.bharti.Training.Database.BhartiDb;
import com.developer.bharti.Training.Model.StartEndModel;
import com.developer.bharti.Training.Utill.Constant;
import com.developer.bharti.Training.Utill.SharedpreferenceUtility;
import com.developer.bharti.Training.Utill.Utils;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class BackGroundService extends IntentService {
    /**
     * Result codes for the caller's ResultReceiver; of these, only STATUS_FINISHED is ever sent in
     * this class.
     */
    public static final int STATUS_RUNNING = 0;
    public static final int STATUS_FINISHED = 1;
    public static final int STATUS_ERROR = 2;
    /**
     * These fields are assigned at the start of onHandleIntent, and the send, parse and report
     * methods read them, so they must be set before any of those methods run.
     */
    ResultReceiver resultReceiver;
    BhartiDb database;
    Context context;
    /**
     * Holds the training payload of the current "Taining" intent, so that parseSendDataResult,
     * SucessFullTicket and failedTicekt can log and resend it without receiving it as a parameter.
     */
    String assetData;

    /**
     * IntentService needs a name for its worker thread; the class name is used. Intents are
     * handled one at a time, so the fields above are never overwritten while another intent is
     * still being processed.
     */
    public BackGroundService() {
        super(BackGroundService.class.getName());
    }


    /**
     * Posts the leave JSON. An HTTP 200 passes the body to parseAssetResult, which deletes the
     * leave row for TicketNo only if the body's own "code" is "200". Any other HTTP status throws
     * DownloadException; onHandleIntent swallows it, and the row stays.
     */
    private void SendAssetData(String AssetData, String TicketNo) throws
            DownloadException, IOException {
        InputStream in = null;
        URL url = new URL("http://api.example:8080/Trinity_WS/TND/" + Constant.LeaveUrl);
        String result = "";
        HttpURLConnection client = (HttpURLConnection) url.openConnection();
        client.setRequestProperty("Content-Type", "application/json");
        client.setRequestProperty("Accept", "application/json");
        client.setRequestMethod("POST");
        client.setDoOutput(true);
        // The body is written and the stream closed before getResponseCode, which sends the
        // request and blocks until the server replies.
        OutputStreamWriter os = new OutputStreamWriter(client.getOutputStream());
        os.write(AssetData);
        os.flush();
        os.close();
        int statusCode = client.getResponseCode();
        if (statusCode == 200) {
            in = new BufferedInputStream(client.getInputStream());
            result = convertInputStreamToString(in);
            client.disconnect();
            Log.v("Result", "" + result);
            parseAssetResult(result, TicketNo);
        } else {
            client.disconnect();
            throw new DownloadException("Failed to fetch data!!");
        }
    }

    /**
     * Follows the same flow as SendAssetData, but for attendance. The local row is identified by
     * its timestamp rather than a ticket number, and parseAttendeceResult decides whether to
     * delete it.
     */
    private void SendAttendenceData(String Data, String timeSTamp) throws
            DownloadException, IOException {
        InputStream in = null;
        URL url = new URL("http://api.example:8080/Trinity_WS/TND/" + Constant.AttendanceUrl);
        String result = "";
        HttpURLConnection client = (HttpURLConnection) url.openConnection();
        client.setRequestProperty("Content-Type", "application/json");
        client.setRequestProperty("Accept", "application/json");
        client.setRequestMethod("POST");
        client.setDoOutput(true);
        OutputStreamWriter os = new OutputStreamWriter(client.getOutputStream());
        os.write(Data);
        os.flush();
        os.close();
        int statusCode = client.getResponseCode();
        if (statusCode == 200) {
            in = new BufferedInputStream(client.getInputStream());
            result = convertInputStreamToString(in);
            client.disconnect();
            Log.v("Result", "" + result);
            parseAttendeceResult(result, timeSTamp);
        } else {
            client.disconnect();
            throw new DownloadException("Failed to fetch data!!");
        }
    }


    /**
     * Posts training results. On HTTP 200, parseSendDataResult reads responseCode to decide
     * whether to purge the ticket's local tables and notify the receiver. Any other status is
     * logged and raised as DownloadException.
     */
    private void SendTicketData(String jsonData, String TicketNo) throws
            DownloadException, IOException {
        InputStream in = null;
        URL url = new URL("http://api.example:8080/Trinity_WS/TND/" + Constant.SaveResultUrl);
        String result = "";
        HttpURLConnection client = (HttpURLConnection) url.openConnection();
        client.setRequestProperty("Content-Type", "application/json");
        client.setRequestProperty("Accept", "application/json");
        client.setRequestMethod("POST");
        client.setDoOutput(true);
        OutputStreamWriter os = new OutputStreamWriter(client.getOutputStream());
        os.write(jsonData);
        os.flush();
        os.close();
        int statusCode = client.getResponseCode();
        if (statusCode == 200) {
            in = new BufferedInputStream(client.getInputStream());
            result = convertInputStreamToStringofTicket(in);
            client.disconnect();
            Log.v("Result123", "" + result);

            parseSendDataResult(result, TicketNo);
        } else {
            Log.v("Dataaaa", "DataSend4" + "error");
            client.disconnect();
            throw new DownloadException("Failed to fetch data!!");
        }
    }

    /**
     * Joins lines without separators, so line breaks in the body are dropped: a body of "{", a
     * newline, then "\"code\":\"200\"}" becomes one line that JSONObject still parses. An empty
     * body gives "". Decoding uses the platform default charset.
     */
    private String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        if (null != inputStream) {
            inputStream.close();
        }
        return result;
    }

    /**
     * Reads the stream exactly as convertInputStreamToString does; only the training response path
     * uses it.
     */
    private String convertInputStreamToStringofTicket(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        if (null != inputStream) {
            inputStream.close();
        }
        return result;
    }

    /**
     * The row is deleted only when "code" exists and reads as "200"; getString also returns a
     * numeric 200 as "200". Malformed JSON or any other code leaves the row in place, and the
     * exception is ignored.
     */
    private void parseAssetResult(String result, String ticketNo) {


        try {
            JSONObject response = new JSONObject(result);

            if (response.has("code") && response.getString("code").equals("200")) {
                database.deleteLeave(ticketNo);

            }
        } catch (Exception e) {

        }

    }

    /**
     * Unlike parseAssetResult, this does not check has("code"). A missing "code" throws
     * JSONException, which is caught, so no row is deleted.
     */
    private void parseAttendeceResult(String result, String timeStamp) {


        try {
            JSONObject response = new JSONObject(result);

            if (response.getString("code").equals("200")) {
                database.deleteAttendence(timeStamp);

            }
        } catch (Exception e) {

        }

    }

    /**
     * Handles three outcomes of responseCode. "100000" reports status Y, deletes the ticket's rows
     * from three tables and sends STATUS_FINISHED. "204" deletes and signals the same way without
     * reporting. Any other value reports N, which also triggers failedTicekt, and keeps the rows.
     * A body without responseCode does nothing, not even logging.
     */
    private void parseSendDataResult(String result, String TicketNo) {
        try {
            JSONObject response = new JSONObject(result);
            if (response.has("responseCode")) {
                if (response.getString("responseCode").equals("100000")) {
                    SucessFullTicket(assetData, "Y", result);
                    database.deleteAssignDatabyTkt(TicketNo);
                    database.deleteSavePPbytkt(TicketNo);
                    database.deleteSaveAll(TicketNo);
                    resultReceiver.send(STATUS_FINISHED, Bundle.EMPTY);
                } else if (response.getString("responseCode").equals("204")) {
                    database.deleteAssignDatabyTkt(TicketNo);
                    database.deleteSavePPbytkt(TicketNo);
                    database.deleteSaveAll(TicketNo);
                    resultReceiver.send(STATUS_FINISHED, Bundle.EMPTY);
                } else {
                    SucessFullTicket(assetData, "N", result);
                }
                // For every body that has a responseCode, appends a timestamped entry to the file
                // named by Utils.getLogFileName() under TrainingLog in the app files directory.
                // The entry contains the training payload twice, followed by the server response.
                Utils.writeToFile("\n\n\r" + Calendar.getInstance().getTime() + ":::::"
                        + "" + "\n\n" + assetData +
                        "::::" + "" + "\n\n" +
                        assetData + ":::::" + "\n\n" + result, getFilesDir() + "/" +
                        "TrainingLog/"
                        , Utils.getLogFileName());
            }
        } catch (Exception e) {
            Log.v("Dataaaa", "DataSend4" + e);
        }
    }


    /**
     * Builds a StartEndModel from location preferences, the app version name, the device id, and
     * the training JSON's "empide" and ticket number. It posts that model as JSON to
     * Constant.SucessfulTkt and ignores the reply. Any exception, including a missing JSON key, is
     * logged and swallowed, so nothing is sent.
     */
    public void SucessFullTicket(final String trainingData, String
            status, String response) {
        try {
            StartEndModel startEndModel = new StartEndModel();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(
                        context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            telephonyManager.getDeviceId();

            final JSONObject trainingJson = new JSONObject(trainingData);

            startEndModel.setLongitude(SharedpreferenceUtility.getInstance(BackGroundService.this).getString(Constant.Longitude));
            startEndModel.setLatitude(SharedpreferenceUtility.getInstance(BackGroundService.this).getString(Constant.Latitude));
            startEndModel.setDistance("0.0");
            startEndModel.setApplicationName("TND");
            startEndModel.setEmployeeId(trainingJson.getString("empide"));
            startEndModel.setLocationType(SharedpreferenceUtility.getInstance(BackGroundService.this).getString(Constant.AllLocationType));
            startEndModel.setTicketStatus(status);
            // Ticket_Num is used unless it is an empty string, in which case refTicketNum is used
            // instead. For example, {"Ticket_Num":"","refTicketNum":"R1"} gives "R1". A missing
            // Ticket_Num throws, which ends this method.
            startEndModel.setTicketNumber(trainingJson.getString("Ticket_Num").equals("")?trainingJson.getString("refTicketNum"):trainingJson.getString("Ticket_Num"));
            startEndModel.setInfratelSiteId(" ");
            startEndModel.setVersionCode(info.versionName);
            startEndModel.setImei(telephonyManager.getDeviceId());
            startEndModel.setAccuracy(SharedpreferenceUtility.getInstance(BackGroundService.this).getString(Constant.SendAccu));

            // For status N, the full payload and server response are first queued to the tracking
            // service through failedTicekt; the post below to the success endpoint still follows.
            if (status.equals("N")) {
                failedTicekt(startEndModel.getTicketNumber(), assetData, response);
            }
            final String startEndJson = ((new Gson()).toJson(startEndModel));


            final URL url = new URL(Constant.SucessfulTkt);

            HttpURLConnection client = (HttpURLConnection) url.openConnection();
            client.setRequestProperty("Content-Type", "application/json");
            client.setRequestProperty("Accept", "application/json");
            client.setRequestMethod("POST");
            client.setDoOutput(true);
            OutputStreamWriter os = new OutputStreamWriter(client.getOutputStream());
            os.write((startEndJson));
            os.flush();
            // Calling getResponseCode makes the connection send the request and wait; the returned
            // code is not used.
            client.getResponseCode();

        } catch (Exception e) {
            Log.v("SucessFulTkt", "" + e);
            e.printStackTrace();
        }
    }

    /**
     * Wraps the failure in an envelope: {"request":{"type":"ticket_status"},"requestinfo":{...}}.
     * The requestinfo part holds device, location and employee data, and queues a Volley POST to
     * the tracking service. The method returns as soon as the request is queued, and both
     * listeners are empty, so the outcome is never observed.
     */
    public void failedTicekt(final String ticketno, final String jsonData, final String response) {


        JSONObject jsonObject = new JSONObject();

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        String currentDate = sdf.format(calendar.getTime());


        String date = calendar.get(Calendar.DATE) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR);

        PackageManager manager = context.getPackageManager();
        try {
            manager.getPackageInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.getDeviceId();


        try {

            JSONObject requestJsonObpb = new JSONObject();
            JSONObject requestInfoJsonObpb = new JSONObject();
            requestJsonObpb.put("type", "ticket_status");
            requestInfoJsonObpb.put("imei", telephonyManager.getDeviceId());
            requestInfoJsonObpb.put("ticket_num", ticketno);
            requestInfoJsonObpb.put("latitude", SharedpreferenceUtility.getInstance(BackGroundService.this).getString(Constant.Latitude));
            requestInfoJsonObpb.put("longitude", SharedpreferenceUtility.getInstance(BackGroundService.this).getString(Constant.Longitude));
            requestInfoJsonObpb.put("app_name", "TND");
            requestInfoJsonObpb.put("message", "fail");
            // The raw payload and the server response are concatenated directly, with no separator
            // between them.
            requestInfoJsonObpb.put("json_data", jsonData + response);
            // The employee id here comes from preferences, whereas SucessFullTicket takes it from
            // the payload's "empide".
            requestInfoJsonObpb.put("emp_id", SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
            requestInfoJsonObpb.put("speed", " ");
            requestInfoJsonObpb.put("mcc", " ");
            requestInfoJsonObpb.put("site_id"," ");
            requestInfoJsonObpb.put("distance", "0.0");
            requestInfoJsonObpb.put("distance_start", "0.0");
            requestInfoJsonObpb.put("mnc", " ");
            requestInfoJsonObpb.put("lacid", " ");
            requestInfoJsonObpb.put("cellid", " ");
            requestInfoJsonObpb.put("accuracy", SharedpreferenceUtility.getInstance(BackGroundService.this).getString(Constant.SendAccu));
            requestInfoJsonObpb.put("location_type", SharedpreferenceUtility.getInstance(BackGroundService.this).getString(Constant.AllLocationType));
            requestInfoJsonObpb.put("signal_strength", " ");
            requestInfoJsonObpb.put("datetime", currentDate);

            // If any put throws, the JSONException is ignored and whatever has been assembled so
            // far is still sent.
            jsonObject.put("request", requestJsonObpb);
            jsonObject.put("requestinfo", requestInfoJsonObpb);
        } catch (JSONException e) {
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "http://tracking.example/app/index.php/webservice/getResponse", jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // Adding request to request queue

        RequestQueue queue = Volley.newRequestQueue(BackGroundService.this);

        // Zero retries means Volley makes exactly one attempt for this request.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0f));
        queue.add(jsonObjReq);


    }

    /**
     * Runs on the worker thread for each queued intent. The fields are set first because every
     * helper reads them. A request type that matches no case falls through the switch and does
     * nothing.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        context = BackGroundService.this;
        database = BhartiDb.getInstance(context);
        resultReceiver = intent.getParcelableExtra("receiver");
        intent.getStringExtra(Constant.CallUrl);

        final String requesttype = intent.getStringExtra(Constant.RequestType);
        Log.v("Dataaaa", "DataSend2" + requesttype);

        new Bundle();

        // Each case catches every exception, so a network or parse failure ends the intent quietly
        // and leaves local data untouched.
        switch (requesttype) {
            case "SendAttendance":

                try {


                    String data = intent.getStringExtra("Data");
                    String timeStamp = intent.getStringExtra("timeStamp");
                    SendAttendenceData(data, timeStamp);


                } catch (Exception e) {
                }


                break;
            case "Leave":
                try {

                    String assetdata = intent.getStringExtra("AssetData");
                    String TicketNo = intent.getStringExtra("TicketNo");
                    SendAssetData(assetdata, TicketNo);

                } catch (Exception e) {

                }

                break;
            // Callers must send exactly "Taining". The payload is stored in assetData before
            // sending, because the parse and report helpers read it from that field.
            case "Taining":

                try {
                    Log.v("Dataaaa", "DataSend3");
                    assetData = intent.getStringExtra("AssetData");
                    String TicketNo = intent.getStringExtra("TicketNo");
                    SendTicketData(assetData, TicketNo);

                } catch (Exception e) {

                }

                break;
            // Parses ImageData into a StartEndModel first, to get the event and ticket number
            // needed for deletion, then posts the raw string unchanged. On HTTP 200 the matching
            // row is deleted and the body is never read. A parse failure aborts before any request
            // is made.
            case "StartEndData":

                try {
                    StartEndModel startEndModel = new Gson().fromJson(intent.getStringExtra("ImageData"), StartEndModel.class);
                    URL url = new URL(Constant.startEndUrl);
                    HttpURLConnection client = (HttpURLConnection) url.openConnection();
                    client.setRequestProperty("Content-Type", "application/json");
                    client.setRequestProperty("Accept", "application/json");
                    client.setRequestMethod("POST");
                    client.setDoOutput(true);
                    OutputStreamWriter os = new OutputStreamWriter(client.getOutputStream());
                    // String.valueOf turns a missing extra into the text "null" rather than
                    // throwing.
                    os.write(String.valueOf(intent.getStringExtra("ImageData")));
                    os.flush();
                    int statusCode = client.getResponseCode();

                    if (statusCode == 200) {

                        database.deleteStartend(startEndModel.getEvent(), startEndModel.getTicketNumber());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
        }


    }

    public class DownloadException extends Exception {

        public DownloadException(String message, Throwable cause) {
            super(message, cause);
        }

        public DownloadException(String message) {

            super(message);
        }


    }
}
