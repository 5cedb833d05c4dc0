/*
 * Gathers locally saved records from BhartiDb (attendance, leave, training results, start/end
 * entries) and turns each into JSON. Each record is handed to BackGroundService in its own
 * ACTION_SYNC intent, with a DownloadResultReceiver so the outcome comes back to the calling
 * activity. It also downloads master data (site coordinates, QR codes, accuracy settings) with
 * Volley POST requests and replaces the matching local tables. Once accuracy data arrives, it
 * writes the sync time into the activity's views and preferences. The numbered progress steps
 * share the progressDialog field: getSiteLatLong creates and shows it, while getQRCODE_DATA and
 * getAccuracyValue only change its message. getSiteLatLong must therefore run first on the same
 * instance, or those calls hit a null dialog.
 */
package com.developer.bharti.Training.Service;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.developer.bharti.Training.Database.BhartiDb;
import com.developer.bharti.Training.Feedback;
import com.developer.bharti.Training.MainActivity;
import com.developer.bharti.Training.Model.AppAccuracyModel;
import com.developer.bharti.Training.Model.AttendenceModel;
import com.developer.bharti.Training.Model.Attendence_Pojo;
import com.developer.bharti.Training.Model.FeedbackModel;
import com.developer.bharti.Training.Model.LeaveData;
import com.developer.bharti.Training.Model.QR_Model;
import com.developer.bharti.Training.Model.SaveAll;
import com.developer.bharti.Training.Model.SavePrePost;
import com.developer.bharti.Training.Model.StartEndModel;
import com.developer.bharti.Training.R;
import com.developer.bharti.Training.Result;
import com.developer.bharti.Training.Utill.Constant;
import com.developer.bharti.Training.Utill.ProgressBarUtil;
import com.developer.bharti.Training.Utill.SharedpreferenceUtility;
import com.developer.bharti.Training.Utill.Utils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAllData {
    /**
     * Created only by getSiteLatLong and reused by the later sync steps, so its lifetime spans
     * several requests on this instance.
     */
    ProgressDialog progressDialog;
    /**
     * Used only by parseAccuracy, which looks up the sync-time views in this screen and uses it as
     * the preferences context.
     */
    AppCompatActivity activity;

    /**
     * Each constructor only stores the given screen as activity; the three overloads accept the
     * screens this helper is built from.
     */
    public GetAllData(Result result) {
        activity=result;
    }

    public GetAllData(MainActivity mainActivity) {
        activity=mainActivity;
    }
    public GetAllData(Feedback feedback) {
        activity=feedback;
    }


    /**
     * Builds the leave request body from one LeaveData row; the database argument is not read
     * here.
     */
    public Object[] GenerateJsonForAsset(LeaveData model, BhartiDb bhartiDbHelper) {
        JSONObject jsonLeave = new JSONObject();
        try {
            jsonLeave.put("actualEmpId", model.getActualEmpId());
            jsonLeave.put("startDate", model.getStartDate());
            jsonLeave.put("endDate", model.getEndDate());
            jsonLeave.put("reason", model.getReason());
            jsonLeave.put("leaveDays", model.getLeaveDays());
            jsonLeave.put("assignEmpId", model.getAssignEmpId());
            jsonLeave.put("location", model.getLocation());
        } catch (Exception e) {
        }
        // Slot 0 is the JSON body and slot 1 the row's timestamp; getSendLeaveData calls toString
        // on both, so a null timestamp would throw there.
        return new Object[]{jsonLeave, model.getTimeStamp()};
    }
    /**
     * Posts the device's messaging token with the employee id, device model and the stored phone
     * number; both listeners are empty, so the outcome is neither reported nor retried.
     */
    public static void SendFirebasedata(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tokenId", FirebaseInstanceId.getInstance().getToken());
            jsonObject.put("empId", SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
            jsonObject.put("deviceType", Build.MODEL);
            jsonObject.put("imeiNo", SharedpreferenceUtility.getInstance(context).getString(Constant.EmpPhno));

        } catch (JSONException e) {
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://api.example:8080/Trinity_WS/TND/" + Constant.NotificationUrl, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // A new RequestQueue is created for every call rather than shared across requests.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        // Timeout of 50000 ms with zero retries; the backoff multiplier of 1.0 has no effect
        // because no retry ever happens.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1.0f));

        requestQueue.add(jsonObjectRequest);

    }
    /**
     * Builds the attendance body from one stored AttendenceModel; like the leave builder, it
     * swallows put failures and ignores the database argument.
     */
    public Object[] GenerateJsonForAttendence(AttendenceModel model, BhartiDb bhartiDbHelper) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empId", model.getEmpid());
            jsonObject.put("siteId", model.getSiteId());
            jsonObject.put("qrcode", model.getQrCode());
            jsonObject.put("image", model.getImage());
            jsonObject.put("sign", model.getSign());
            jsonObject.put("latitude", model.getLatitude());
            jsonObject.put("longitude", model.getLongitue());
            jsonObject.put("distance", model.getDistance());
            jsonObject.put("dateTime", model.getDateTime());
            jsonObject.put("purpose", model.getPurpose());
            // The server field purpose2 carries the model's reason value, not a second purpose.
            jsonObject.put("purpose2", model.getReason());
            jsonObject.put("mobile", model.getMobile());
            jsonObject.put("type", model.getAttendType());
        } catch (Exception e) {
        }
        return new Object[]{jsonObject, model.getTimeStamp()};
    }

    /**
     * Starts one BackGroundService job per stored attendance row. Each job gets its own receiver
     * bound to mainActivity and tagged with requestId 101, so results for different rows arrive
     * separately.
     */
    public void SendAttendence(MainActivity mainActivity, BhartiDb bhartiDbHelper) {
        ArrayList<AttendenceModel> attendenceModels = bhartiDbHelper.getAttendenceData();

        for (int i = 0; i < attendenceModels.size(); i++) {
            AttendenceModel attendenceModel = attendenceModels.get(i);
            Object[] objects = GenerateJsonForAttendence(attendenceModel, bhartiDbHelper);
            // ACTION_SYNC with a null data URI and an explicit BackGroundService component, so
            // only that service handles the intent.
            Intent intent = new Intent(Intent.ACTION_SYNC, null, mainActivity, BackGroundService.class);

            // new Handler() binds to the calling thread's Looper, so results are delivered on that
            // thread; calling this from a thread without a Looper throws.
            DownloadResultReceiver receiver = new DownloadResultReceiver(new Handler());
            receiver.setReceiver(mainActivity);
            intent.putExtra("receiver", receiver);
            intent.putExtra("Data", objects[0].toString());
            intent.putExtra("timeStamp", objects[1].toString());
            intent.putExtra(Constant.RequestType, "SendAttendance");
            intent.putExtra(Constant.CallUrl, "http://api.example:8080/Trinity_WS/TND/");
            intent.putExtra("requestId", 101);
            mainActivity.startService(intent);
        }


    }

    /**
     * Builds the full training submission for one SaveAll row by combining its timing fields with
     * the feedback and pre/post answers stored under the same ticket number.
     */
    public Object[] generateJsonForTraining(SaveAll saveAll, BhartiDb db) {
        JSONObject jsonBasic = new JSONObject();
        // Stays null only if reading the ticket number fails; that null is then returned in slot
        // 1, and getTrainingData calls toString on it.
        String ticketNum = null;
        try {
            ticketNum=saveAll.getTicketNum();
            jsonBasic.put("empide", saveAll.getEmpId());
            jsonBasic.put("task_id", saveAll.getTaskid());
            jsonBasic.put("tid", saveAll.getTid());
            jsonBasic.put("POST_START", saveAll.getPost_Start());
            jsonBasic.put("POST_STOP", saveAll.getPost_Stop());
            jsonBasic.put("POST_VIDEO_START", saveAll.getVedio_Start());
            jsonBasic.put("POST_VIDEO_STOP", saveAll.getVedio_Stop());
            jsonBasic.put("PRE_START", saveAll.getPre_Start());
            jsonBasic.put("PRE_STOP", saveAll.getPre_Stop());


            //feedback data
            ArrayList<FeedbackModel> models = db.getFeedback(ticketNum);
            JSONArray jsonArray = new JSONArray();
            // Only the last feedback row's start and stop survive the loop; with three rows the
            // third row's values are sent, and with no rows both are sent as empty strings.
            String Start = "";
            String End = "";
            for (int i = 0; i < models.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FID", models.get(i).getFID());
                jsonObject.put("FANSWER", models.get(i).getFANSWER());
                Start = models.get(i).getFEEDBACK_START();
                End = models.get(i).getFEEDBACK_STOP();
                jsonArray.put(jsonObject);
            }
            jsonBasic.put("FEEDBACK", jsonArray);
            jsonBasic.put("FEEDBACK_START", Start);
            jsonBasic.put("FEEDBACK_STOP", End);

            // Incident tickets are sent as refTicketNum with an empty Ticket_Num, and every other
            // type the other way round. A null ticket type throws here and jumps to the catch, so
            // none of the fields below it are added.
            if (!saveAll.getTicketType().equals(Constant.Incident)) {
                jsonBasic.put("Ticket_Num", saveAll.getTicketNum());
                jsonBasic.put("refTicketNum", "");
            } else {
                jsonBasic.put("Ticket_Num", "");
                jsonBasic.put("refTicketNum", saveAll.getTicketNum());
            }

            jsonBasic.put("POST_STATUS", saveAll.getPostResult());
            jsonBasic.put("pre_percentage", saveAll.getPrePercentage());
            jsonBasic.put("post_percentage", saveAll.getPostPercentage());
            jsonBasic.put("pre_status", saveAll.getPreResult());
            // The submit date is taken when the JSON is built, not when the training was saved.
            jsonBasic.put("submitDate", Utils.getDateTime());

            //pre post data
            JSONArray jsonPre = new JSONArray();
            JSONArray jsonPost = new JSONArray();
            ArrayList<SavePrePost> savePrePosts = db.getSavePrePost(ticketNum);
            for (int i = 0; i < savePrePosts.size(); i++) {
                JSONObject jsonPreObject = new JSONObject();
                JSONObject jsonPostObject = new JSONObject();
                // Rows are split by whether a post question id exists. For example, a row with
                // preQid 5 and no poQid goes to PRE_DATA as PRQID 5, while a row with poQid 7 goes
                // to PO_DATA as POQID 7.
                if (savePrePosts.get(i).getPoQid() == null) {
                    jsonPreObject.put("PRQID", savePrePosts.get(i).getPreQid());
                    jsonPreObject.put("PRANSWER", savePrePosts.get(i).getAnswer());
                    jsonPre.put(jsonPreObject);
                } else {
                    jsonPostObject.put("POQID", savePrePosts.get(i).getPoQid());
                    jsonPostObject.put("POANSWER", savePrePosts.get(i).getAnswer());
                    jsonPost.put(jsonPostObject);
                }
            }
            jsonBasic.put("PRE_DATA", jsonPre);
            jsonBasic.put("PO_DATA", jsonPost);

        } catch (Exception e) {
            // The error is only logged, and the partly filled object is still returned and sent.
            Log.d("Error", "" + e.getLocalizedMessage());
        }
        return new Object[]{jsonBasic,ticketNum};
    }

    /**
     * T must be both a Context (to start the service) and a Receiver (to get results). The list of
     * rows comes from the static BhartiDb.bhartiDb, while feedback and answers are read through
     * the db argument.
     */
    public <T extends Context & DownloadResultReceiver.Receiver> void getTrainingData(T result, BhartiDb db) {
        ArrayList<SaveAll> saveAlls = BhartiDb.bhartiDb.getSaveAllData();
        for (int i = 0; i < saveAlls.size(); i++) {
            SaveAll saveAll = saveAlls.get(i);
            Log.v("Dataaaa","DataSend1");
            Object[] objects = generateJsonForTraining(saveAll, db);
            Intent intent = new Intent(Intent.ACTION_SYNC, null, result, BackGroundService.class);
            DownloadResultReceiver receiver = new DownloadResultReceiver(new Handler());
            receiver.setReceiver(result);
            intent.putExtra("AssetData", objects[0].toString());
            intent.putExtra("TicketNo", objects[1].toString());
            intent.putExtra("receiver", receiver);
            intent.putExtra(Constant.RequestType, "Taining");
            // requestId 104 marks training results for the receiver; the training JSON and ticket
            // number travel in the AssetData and TicketNo extras.
            intent.putExtra("requestId", 104);
            result.startService(intent);

        }
    }


    /**
     * Step 4 of the sync: creates and shows the shared non-cancelable dialog, which stays on
     * screen until the response or error callback dismisses it.
     */
    public void getSiteLatLong(Context context, BhartiDb db) {
        progressDialog = new ProgressDialog(context, R.style.NewDialog);
        progressDialog.setMessage("4/6 Getting Site Lat-Long");
        progressDialog.setCancelable(false);
        progressDialog.show();

        JSONObject jsonBasic = new JSONObject();
        try {
            jsonBasic.put("employeeId", SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
        } catch (JSONException je) {

        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://api.example:8080/Trinity_WS/FSR/getSiteLatLongbyEmpId", jsonBasic, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("MyApp", "response " + response.toString());
                // Parses into the static BhartiDb.bhartiDb rather than the db argument.
                parseSiteLat_Long(response, context, BhartiDb.bhartiDb);
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Every Volley error, including timeouts and server errors, is shown to the user
                // as a missing connection.
                Utils.showInformationdialog(context, "No Internet, Please connect to Internet");
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Step 5 only relabels the existing dialog, so it needs getSiteLatLong to have run first on
     * this instance.
     */
    public void getQRCODE_DATA(Context context, BhartiDb db) {
        progressDialog.setMessage("5/6 Getting QR CODE Master....");
        JSONObject jsonBasic = new JSONObject();
        try {
            jsonBasic.put("employeeId", SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
        } catch (JSONException je) {

        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://api.example:8080/Trinity_WS/FSR/getQRCodeMasterList", jsonBasic, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("response", response.toString());
                try {
                    // On success, progressDialog is not touched here; parseQr dismisses
                    // ProgressBarUtil instead.
                    parseQr(response, context, db);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showInformationdialog(context, "No Internet, Please connect to Internet");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends each stored leave row as its own service job with requestId 102; the TicketNo extra
     * carries the row's timestamp from GenerateJsonForAsset.
     */
    public void getSendLeaveData(MainActivity mainActivity, BhartiDb bhartiDbHelper) {
        ArrayList<LeaveData> leaveData = BhartiDb.bhartiDb.getLeaveData();
        for (int i = 0; i < leaveData.size(); i++) {
            LeaveData data = leaveData.get(i);
            Object[] objects = GenerateJsonForAsset(data, bhartiDbHelper);
            Intent intent = new Intent(Intent.ACTION_SYNC, null, mainActivity, BackGroundService.class);
            DownloadResultReceiver receiver = new DownloadResultReceiver(new Handler());
            receiver.setReceiver(mainActivity);
            intent.putExtra("AssetData", objects[0].toString());
            intent.putExtra("TicketNo", objects[1].toString());
            intent.putExtra("receiver", receiver);
            intent.putExtra(Constant.RequestType, "Leave");
            intent.putExtra("requestId", 102);
            mainActivity.startService(intent);

        }
    }

    /**
     * Step 6 relabels the shared dialog and requests accuracy settings for the app name TND;
     * parseAccuracy dismisses the dialog on success.
     */
    public void getAccuracyValue(Context context, BhartiDb db) {
        progressDialog.setMessage("6/6 Getting Accuracy....");
        JSONObject jsonBasic = new JSONObject();
        try {
            jsonBasic.put("app_name", "TND");
        } catch (JSONException je) {

        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://api.example:8080/Trinity_WS/FSR/getSiteTicketAccuracyPav", jsonBasic, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("response", response.toString());
                try {
                    parseAccuracy(response, context, db);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showInformationdialog(context, "No Internet, Please connect to Internet");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }
    /**
     * Same request as getAccuracyValue but without touching the dialog, so it also works when
     * progressDialog was never created; parseAccuracy checks for null before dismissing. Network
     * errors are silently ignored.
     */
    public void getAccuracyValueOneTime(Context context, BhartiDb db) {
        JSONObject jsonBasic = new JSONObject();
        try {
            jsonBasic.put("app_name", "TND");
        } catch (JSONException je) {

        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://api.example:8080/Trinity_WS/FSR/getSiteTicketAccuracyPav", jsonBasic, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("response", response.toString());
                try {
                    parseAccuracy(response, context, db);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showInformationdialog(context, "No Internet, Please connect to Internet");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Deletes the current employee's site coordinates before reading the response. A missing
     * wrappedList leaves that table empty, and a bad entry stops the loop with earlier rows
     * already inserted and later ones dropped.
     */
    public void parseSiteLat_Long(JSONObject jsonObject, Context context, BhartiDb dbHelper) {
        try {
            dbHelper.deleteSiteLat_Long(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
            JSONArray jsonArray = jsonObject.getJSONArray("wrappedList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                Attendence_Pojo pojo = new Attendence_Pojo();
                pojo.setInfratelSiteId(jsonObject1.getString("infratelSiteId"));
                pojo.setLatitude(jsonObject1.getString("latitude"));
                pojo.setLongitude(jsonObject1.getString("longitude"));
                // Rows are stamped with the employee id from preferences rather than from the
                // response.
                pojo.setEmpId(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                dbHelper.insertSiteLAt_Long(pojo, dbHelper);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The delete runs outside the try, so the employee's QR rows are cleared even when the
     * response cannot be parsed.
     */
    public void parseQr(JSONObject jsonObject, Context context, BhartiDb dbHelper) {
        dbHelper.deleteQRCode(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("wrappedList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                QR_Model qr_model = new QR_Model();
                qr_model.setAssetId(jsonObject1.getString("assetId"));
                qr_model.setQrCode(jsonObject1.getString("qrCode"));
                qr_model.setAssetType(jsonObject1.getString("assetType"));
                qr_model.setInfratelSiteId(jsonObject1.getString("infratelSiteId"));
                // Every downloaded QR row is stored with IsQRScan set to Y.
                qr_model.setIsQRScan("Y");
                qr_model.setEmpId(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                dbHelper.insertQrCode(qr_model, dbHelper);
            }
            // Reached only when every row was inserted; a parse failure leaves the ProgressBarUtil
            // indicator showing.
            ProgressBarUtil.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Clears the accuracy table and dismisses the dialog before parsing, so a malformed response
     * leaves no accuracy row at all. The four values arrive as strings and are converted to float
     * or double; a non-numeric value throws and is only logged.
     */
    public void parseAccuracy(JSONObject jsonObject, Context context, BhartiDb dbHelper) {
        dbHelper.deleteAccuracy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        try {
            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
           AppAccuracyModel pojo = new AppAccuracyModel();
            pojo.setGpsAccuracy(Float.valueOf(jsonObject1.getString("accuracy")));
            pojo.setGpsDistance(Double.valueOf(jsonObject1.getString("distance")));
            pojo.setNetworkAccuracy(Float.valueOf(jsonObject1.getString("netwrkAccuracy")));
            pojo.setNetworkDistanc(Double.valueOf(jsonObject1.getString("distancenet")));
            dbHelper.insertAccu(pojo, dbHelper);
        } catch (Exception e) {
            Log.d("MyApp", "exception " + e.toString());
        }

        // The sync-time display and flags below run even when parsing failed, so the screen shows
        // a fresh sync time either way.
        String[] timeStamp = Utils.getDateTime().split(" ");
        // Both views must exist in the stored activity's layout; a missing id returns null and the
        // setText calls below would throw.
        TextView txt_sync = activity.findViewById(R.id.syncTime);
        TextView txt_sync1 = activity.findViewById(R.id.syncTime1);
        // The first space-separated part goes to syncTime and parts two and three are joined with
        // no space into syncTime1. For example, "a b c" shows "a" and "bc". With fewer than three
        // parts the index error is caught and syncTime is replaced with "Not Synced".
        txt_sync.setText(timeStamp[0]);
        try {
            txt_sync1.setText(timeStamp[1] + timeStamp[2]);
        } catch (Exception e) {
            txt_sync.setText("Not Synced");
        }
        // Marks the app as synced and records the full date-time string for later display.
        SharedpreferenceUtility.getInstance(activity).putBoolean(Constant.isSynced, true);
        SharedpreferenceUtility.getInstance(activity).putString(Constant.Synced, Utils.getDateTime());
    }

    /**
     * Sends each stored start/end record as its own service job with requestId 108. The model is
     * serialized whole with Gson after its application name is set to TND, and the JSON travels
     * under the ImageData extra.
     */
    public void sendStartEndData(MainActivity mainActivity, BhartiDb bhartiDbHelper) {
        ArrayList<StartEndModel> models=bhartiDbHelper.getStartEndData();
        for(int i=0;i<models.size();i++)
        {
            StartEndModel startEndModel=models.get(i);
            startEndModel.setApplicationName("TND");
            String startEndJson =new Gson().toJson(startEndModel);
            Log.v("DataLog",startEndJson);
            Intent intent = new Intent(Intent.ACTION_SYNC, null, mainActivity, BackGroundService.class);
            DownloadResultReceiver receiver = new DownloadResultReceiver(new Handler());
            receiver.setReceiver(mainActivity);

            intent.putExtra("receiver", receiver);
            intent.putExtra("ImageData", startEndJson);
            intent.putExtra(Constant.RequestType, "StartEndData");
            intent.putExtra("requestId", 108);
            mainActivity.startService(intent);
        }

    }
}
