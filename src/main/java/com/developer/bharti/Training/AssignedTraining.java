/*
 * Lists the sub-trainings of one training type for the current employee's role, and sends a tap to
 * the next training screen. onCreate reads the type and ticket number from the launching intent
 * and loads matching rows from the local database. It fills three parallel lists (names, training
 * ids, task ids) that all share the list position as index. A tap refreshes the GPS fix and clears
 * the previous session's stored progress. It then reloads the row by training id, sends a START
 * event through callStartEnd, and opens the pre-questionnaire, media, post-questionnaire or video
 * screen. callStartEnd falls back to SaveStartEndOffline when there is no network or the post
 * fails, so the event is stored locally instead.
 */
package com.developer.bharti.Training;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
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
import com.developer.bharti.Training.Model.StartEndModel;
import com.developer.bharti.Training.Model.Training_Model;
import com.developer.bharti.Training.Utill.Constant;
import com.developer.bharti.Training.Utill.Media;
import com.developer.bharti.Training.Utill.NetworkUtil;
import com.developer.bharti.Training.Utill.SharedpreferenceUtility;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AssignedTraining extends AppCompatActivity {
    Context context;
    ListView listView;
    BhartiDb database;
    String trainingType = "";
    TextView trainingTypeView;
    /**
     * Parallel to the adapter's subTrainings list and filled once in onCreate, so the position
     * passed to the click listener indexes all three lists.
     */
    ArrayList<String> trainingIds; ArrayList<String> taskIds;
    public static final String TAG = "AssignedTraining";
    String ticketNumber = "";
    /**
     * These defaults (0.0, 0.0 and accuracy 50) are replaced by GPsTracker, which onCreate runs
     * before any tap, so a START event carries the latest fix.
     */
    Double latitude = 0.0, longitude = 0.0;
    Float accuracy=(float)50;




    /**
     * Takes latitude and longitude straight from a new GPSTracker built on this activity, so each
     * call replaces the previous fix.
     */
    public void GPsTracker() {
        GPSTracker tracker = new GPSTracker(AssignedTraining.this);
        latitude = tracker.getLatitude();
        longitude = tracker.getLongitude();
        try {
            // Any exception while reading the tracker's location sets accuracy to 40 instead of
            // keeping the earlier value.
            accuracy =tracker.getLocation().getAccuracy();
        }catch (Exception e){
            accuracy = (float) 40;
        }
    }
    /**
     * Builds the same START event that callStartEnd posts, but as a model written to the local
     * database. Distance is fixed at "0.0", the site id is a single space, and the app's version
     * name is sent as the version code.
     */
    public void SaveStartEndOffline(){

        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        StartEndModel model = new StartEndModel();
        // The imei field takes the value stored under the employee phone-number preference.
        model.setImei(SharedpreferenceUtility.getInstance(context).getString(Constant.EmpPhno));
        model.setAccuracy(""+accuracy);
        model.setDistance("0.0");
        model.setEvent("START");
        model.setEmployeeId(SharedpreferenceUtility.getInstance(AssignedTraining.this).getString(Constant.EMPID));
        model.setLatitude("" + latitude);
        model.setLongitude("" + longitude);
        model.setLocationType(SharedpreferenceUtility.getInstance(this).getString(Constant.AllLocationType));
        model.setVersionCode(info.versionName);
        model.setInfratelSiteId(" ");
        model.setTicketNumber(ticketNumber);
        database.insertStartEndData(model,database);
    }
    /**
     * Saves the current fix to shared preferences first, so it is stored whichever branch runs.
     * With a network it posts the START event as JSON to the start/end URL; without one, or when
     * the post fails, it stores the event offline. Unlike the offline model, the JSON also carries
     * applicationName "TND" and sends latitude and longitude as numbers rather than strings.
     */
    public void callStartEnd() {
        SharedpreferenceUtility.getInstance(this).putString(Constant.Latitude, latitude + "");
        SharedpreferenceUtility.getInstance(this).putString(Constant.Longitude, longitude + "");
        SharedpreferenceUtility.getInstance(this).putString(Constant.SendAccu, accuracy + "");

        if(NetworkUtil.checkNetworkStatus(AssignedTraining.this)) {
                JSONObject obj = new JSONObject();
                JSONObject object = new JSONObject();
                try {
                    PackageManager manager = this.getPackageManager();
                    PackageInfo info = null;
                    try {
                        info = manager.getPackageInfo(this.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    TelephonyManager m_telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    String deviceId = m_telephonyManager.getDeviceId();

                    object.put("accuracy", ""+accuracy);
                    object.put("applicationName", "TND");
                    object.put("distance", "0.0");
                    object.put("employeeId", SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                    object.put("event", "START");
                    object.put("imei", SharedpreferenceUtility.getInstance(context).getString(Constant.EmpPhno));
                    object.put("infratelSiteId", "  ");
                    object.put("latitude", latitude);
                    object.put("locationType", SharedpreferenceUtility.getInstance(this).getString(Constant.AllLocationType));

                    object.put("longitude", longitude);
                    object.put("ticketNumber", ticketNumber);
                    object.put("versionCode", info.versionName);

                }catch(JSONException e){}
                // The reply is not read. A failed post writes the event to the database, as the
                // no-network branch does.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.startEndUrl, object,new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                }, new Response.ErrorListener() {

                    @Override

                    public void onErrorResponse (VolleyError error){
                        SaveStartEndOffline();
                    }
                });
                // 20 minutes
                int socketTimeout = 20 * 60 * 1000;

                // Each call creates its own request queue for this one request.
                RequestQueue requestQueue = Volley.newRequestQueue(this);
                // Zero retries means a single attempt: a timeout or server error goes straight to
                // the error listener and so to SaveStartEndOffline.
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, 0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                requestQueue.add(jsonObjectRequest);

            }else{
                SaveStartEndOffline();
            }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(AssignedTraining.this, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assigned_training);
        context = this;
        database = BhartiDb.getInstance(context);
        trainingTypeView = findViewById(R.id.type);
        listView = findViewById(R.id.listview);
        Intent intent = getIntent();
        String trainingid = intent.getStringExtra(Constant.TrainingId);
        trainingType = intent.getStringExtra(Constant.TrainingType);
        ticketNumber = intent.getStringExtra(Constant.TicketNum);
        // Rows are filtered by the intent's training type plus the stored role and employee id.
        ArrayList<Training_Model> vlist = database.getIndcidentDatabyTrTpe(trainingType,SharedpreferenceUtility.getInstance(AssignedTraining.this).getString(Constant.EmpRole),SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));

        ArrayList<String> subTrainings = new ArrayList<>();
        trainingIds = new ArrayList<>();
        taskIds = new ArrayList<>();
        // Each pass overwrites the header, so it shows the last row's training type. With no rows,
        // the list is empty and the header keeps its layout text.
        for (int i = 0; i < vlist.size(); i++) {
            trainingTypeView.setText(vlist.get(i).getTraining_Type());
            subTrainings.add(vlist.get(i).getSub_Training());
            trainingIds.add(vlist.get(i).getTID());
            taskIds.add(vlist.get(i).getTaskId());
        }
        GPsTracker();

        // The adapter and the click listener share subTrainings, so the names shown match the
        // indexes used on tap.
        listView.setAdapter(new CustomAdaptor(subTrainings));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Refreshes the fix so the START event sent below uses the position at tap time.
                GPsTracker();

                // Resets the scores, timestamps and question state left by an earlier session so
                // the following screens start empty. PreResult and PostResult are cleared twice.
                SharedpreferenceUtility.getInstance(context).putString(Constant.PreResult, "");
                SharedpreferenceUtility.getInstance(context).putString(Constant.PostResult, "");
                SharedpreferenceUtility.getInstance(context).putString(Constant.Pre_Start, "");
                SharedpreferenceUtility.getInstance(context).putString(Constant.Pre_Stop, "");
                SharedpreferenceUtility.getInstance(context).putString(Constant.Vedio_Start, "");
                SharedpreferenceUtility.getInstance(context).putString(Constant.Vedio_Stop, "");

                SharedpreferenceUtility.getInstance(context).putString(Constant.PostResult, "");
                SharedpreferenceUtility.getInstance(context).putString(Constant.PreResult, "");
                SharedpreferenceUtility.getInstance(context).putInt("PostPerchantage", 0);
                SharedpreferenceUtility.getInstance(context).putInt("PrePerchantage", 0);
                SharedpreferenceUtility.getInstance(context).putString(Constant.Postquest, "");
                SharedpreferenceUtility.getInstance(context).putString(Constant.Prequest, "");
                SharedpreferenceUtility.getInstance(AssignedTraining.this).putString(Constant.Post_Start, "");
                SharedpreferenceUtility.getInstance(AssignedTraining.this).putString(Constant.Post_End, "");


                // The tapped sub-training name is stored for the screens opened next.
                SharedpreferenceUtility.getInstance(AssignedTraining.this).putString(Constant.SubCategory, subTrainings.get(position));
                Log.e(TAG, trainingIds.get(position) + " Tid");
                // Reloads rows for the tapped training id. If none come back, nothing happens and
                // no START event is sent.
                ArrayList<Training_Model> vlist = database.getIndcidentDatabyTrId(trainingIds.get(position),SharedpreferenceUtility.getInstance(AssignedTraining.this).getString(Constant.EmpRole),SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                if(vlist.size()>0){
                    // The START event is sent before routing, whichever screen follows.
                    callStartEnd();
                    Log.i("Assigned Training",vlist.get(0).getMediaType() + " ");
                    Intent myIntent = null;
                    // Routing: pre "YES" goes to QuestioneryPre. Otherwise a media type above 1
                    // goes to Media. Otherwise a video of "null" goes to QuestioneryPost, and
                    // anything else goes to Video. Example: pre "NO", media type "1", video "null"
                    // leads to QuestioneryPost with PrePresent "NO".
                    String pre = vlist.get(0).isPre();
                    if (pre.equals("YES")){
                        SharedpreferenceUtility.getInstance(context).putString(Constant.PrePresent, "YES");
                        SharedpreferenceUtility.getInstance(context).putString(Constant.PostPresent, vlist.get(0).isPost());
                        // The video field is compared with the literal text "null", not with a
                        // null reference.
                        if (vlist.get(0).getVideo().equals("null")) {
                            SharedpreferenceUtility.getInstance(context).putString(Constant.VedioPresent, "");
                        } else {
                            SharedpreferenceUtility.getInstance(context).putString(Constant.VedioPresent, "YES");
                        }
                        myIntent = new Intent(getApplicationContext(), QuestioneryPre.class);

                    }

                    else {
                        // The media type is parsed as an integer, so a non-numeric value throws
                        // NumberFormatException here.
                        if (Integer.parseInt(vlist.get(0).getMediaType()) > 1) {
                            SharedpreferenceUtility.getInstance(context).putString(Constant.PrePresent, vlist.get(0).isPre());
                            SharedpreferenceUtility.getInstance(context).putString(Constant.PostPresent, vlist.get(0).isPost());
                            SharedpreferenceUtility.getInstance(context).putString(Constant.VedioPresent, "");
                            // Two slots per row: row u writes slots 2u and 2u+1, so with one row
                            // the array is [video, vedio1].
                            String[] media = new String[vlist.size()*2];

                            Log.i(TAG,  "vedio size"+ vlist.size());
                            for (int u = 0; u < vlist.size(); u++) {
                                Log.v("in","exe");
                                String videoPath = vlist.get(u).getVideo();
                                String videoPath1 = vlist.get(u).getVedio1();
                                Log.e(TAG,"path=="+videoPath);
                                Log.e(TAG,"path=="+videoPath1);
                                media[2 * u] = videoPath;
                                media[2 * u + 1] = videoPath1;
                            }


                            Log.e(TAG,"inside mediatype loop");
                            // The Media branch sets its own extras, mirrors them into shared
                            // preferences, starts the screen and returns early, so the common
                            // extras below are not added.
                            myIntent = new Intent(AssignedTraining.this,Media.class);
                            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            myIntent.putExtra(Constant.TrainingId, vlist.get(0).getTID());
                            myIntent.putExtra(Constant.Openingtype, Constant.Incident);
                            myIntent.putExtra(Constant.TicketNum, ticketNumber);
                            myIntent.putExtra(Constant.TrainingType,trainingType);
                            myIntent.putExtra(Constant.TaskId, vlist.get(0).getTaskId());
                            myIntent.putExtra("MediaType", vlist.get(0).getMediaType());
                            myIntent.putExtra("media", media);

                            SharedpreferenceUtility.getInstance(context).putString(Constant.TrainingId, vlist.get(0).getTID());
                            SharedpreferenceUtility.getInstance(context).putString(Constant.Openingtype, Constant.Incident);
                            SharedpreferenceUtility.getInstance(context).putString(Constant.TicketNum, ticketNumber);
                            SharedpreferenceUtility.getInstance(context).putString(Constant.TrainingType,trainingType);
                            // The stored TaskId comes from the position-indexed list, while the
                            // extra above uses the reloaded row's task id.
                            SharedpreferenceUtility.getInstance(context).putString(Constant.TaskId, taskIds.get(position));
                            context.startActivity(myIntent);
                            return;
                        } else {
                            if (vlist.get(0).getVideo().equals("null")) {

                                SharedpreferenceUtility.getInstance(context).putString(Constant.PrePresent, "NO");
                                SharedpreferenceUtility.getInstance(context).putString(Constant.PostPresent, vlist.get(0).isPost());
                                // This repeats the enclosing condition, so VedioPresent is always
                                // set to "" on this path.
                                if (vlist.get(0).getVideo().equals("null")) {
                                    SharedpreferenceUtility.getInstance(context).putString(Constant.VedioPresent, "");
                                } else {
                                    SharedpreferenceUtility.getInstance(context).putString(Constant.VedioPresent, "YES");
                                }
                                myIntent = new Intent(getApplicationContext(), QuestioneryPost.class);
                            } else {
                                SharedpreferenceUtility.getInstance(context).putString(Constant.PrePresent, "NO");
                                SharedpreferenceUtility.getInstance(context).putString(Constant.PostPresent, vlist.get(0).isPost());
                                // On this path the video is not "null". VedioPresent becomes ""
                                // only when it is an empty string.
                                if(vlist.get(0).getVideo().equals(""))
                                {
                                    SharedpreferenceUtility.getInstance(context).putString(Constant.VedioPresent, "");

                                }
                                else{
                                    SharedpreferenceUtility.getInstance(context).putString(Constant.VedioPresent, "YES");

                                }
                                myIntent = new Intent(getApplicationContext(), Video.class);
                            }

                        }
                    }
                    // Extras shared by the QuestioneryPre, QuestioneryPost and Video paths.
                    // TrainingType is taken from the header text, which is the last row's type
                    // from onCreate rather than the intent value.
                    myIntent.putExtra(Constant.Openingtype, Constant.Incident);
                    myIntent.putExtra(Constant.TrainingId, trainingIds.get(position));
                    myIntent.putExtra(Constant.TicketNum, ticketNumber);
                   myIntent.putExtra(Constant.TaskId, taskIds.get(position));
                    myIntent.putExtra(Constant.TrainingType,trainingTypeView.getText().toString());

                    startActivity(myIntent);
                }
            }
        });

    }

    /**
     * Shows one row per sub-training name. getItem returns null and getItemId returns 0, so the
     * click handling relies on position alone.
     */
    class CustomAdaptor extends BaseAdapter {


        LayoutInflater inflater;
        ArrayList<String> items;

        CustomAdaptor(ArrayList<String> items) {
            this.items = items;
            this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            // A new view is inflated for every row; convertView is never reused.
            view = this.inflater.inflate(R.layout.custom_subtraining_view, null);
            TextView subtraining = view.findViewById(R.id.subtype);
            subtraining.setText(items.get(position));


            return view;
        }
    }


}
