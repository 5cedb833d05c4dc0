/*
 * Lists the training tasks planned for the signed-in employee, lets the user start one, and
 * handles the server sync for that list. The list is read from the local database in onCreateView,
 * and parseAsignedTask writes server results into the same tables. Tapping a task clears the
 * previous session's preferences and checks battery, storage and sync state. It then sends a START
 * event through callStartEnd, which falls back to SaveStartEndOffline, and opens the pre
 * questionnaire, media player, video or post questionnaire screen. The location fields and
 * ticketNumber are shared state, so the click handler must set them before callStartEnd reads
 * them.
 */
package com.developer.bharti.Training.fragements;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.developer.bharti.Training.Database.BhartiDb;
import com.developer.bharti.Training.GPSTracker;
import com.developer.bharti.Training.Model.SaveAll;
import com.developer.bharti.Training.Model.StartEndModel;
import com.developer.bharti.Training.Model.Training_Model;
import com.developer.bharti.Training.QuestioneryPost;
import com.developer.bharti.Training.QuestioneryPre;
import com.developer.bharti.Training.MainActivity;
import com.developer.bharti.Training.R;
import com.developer.bharti.Training.Utill.Constant;
import com.developer.bharti.Training.Utill.Media;
import com.developer.bharti.Training.Utill.NetworkUtil;
import com.developer.bharti.Training.Utill.SharedpreferenceUtility;
import com.developer.bharti.Training.Utill.Utils;
import com.developer.bharti.Training.Video;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose inner adapter is non-static, so each row's click handler reaches the fragment's
 * database, location fields, ticketNumber and syncTimeText directly.
 */
public class TaskAsigned extends Fragment {
    RecyclerView taskList;
    /**
     * syncTimeText is looked up in the host activity's layout, not this fragment's, and its text
     * decides whether a task may be started.
     */
    TextView storageText,profileText,syncTimeText,uploadNoText;
    /**
     * Assigned in onCreateView, so every method that touches the database depends on the view
     * having been created first.
     */
    BhartiDb database;
    Context context;
    // latitude and longitude
    Double latitude=0.0, longitude=0.0;
    /**
     * Starts at 50; GPsTracker replaces it with the reported accuracy, or with 40 when reading the
     * fix throws.
     */
    Float accuracy=50f;
    /**
     * Set from the tapped row just before callStartEnd, and reused by SaveStartEndOffline when the
     * START event has to be stored locally.
     */
    String ticketNumber="";
    public TaskAsigned() {
        // Required empty public constructor
    }
    /**
     * Posts an assigned-task request for the stored employee id and hands a successful reply to
     * parseAsignedTask; a failed request is ignored and changes nothing.
     */
    public void  AssignedData()
    {
        JSONObject jsonObject = new JSONObject();
        final  JSONObject requestInfo = new JSONObject();
        try {
            JSONObject j1=new JSONObject();
            j1.put("type","assign_task");
            // The employee id and language code go into requestInfo, which is the body that is
            // actually posted below.
            requestInfo.put("id", SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
            requestInfo.put("short_code","EN");
            jsonObject.put("request",j1);
            jsonObject.put("requestinfo", requestInfo);

        } catch (JSONException e) {

        }
        // The full URL is the fixed service base followed by Constant.AsssignTaskUrl, sent as a
        // POST with a JSON body.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, "http://www.server.example:8080/Trinity_WS/TND/"+Constant.AsssignTaskUrl, requestInfo, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Runs on the main thread once Volley delivers the reply, so the database
                        // writes in parseAsignedTask happen there too.
                        parseAsignedTask(response);
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {


                    }
                });

        // Creates a new Volley queue for every call instead of sharing one, and it needs a live
        // activity from getActivity().
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // Sets a 1,200,000 ms (20 minute) timeout with 0 retries and a backoff multiplier of 1.0,
        // so a slow server gets one long attempt and no repeat.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 60 * 1000, 0, 1.0f));

        requestQueue.add(jsObjRequest);


    }

    /**
     * Reads the current position from GPSTracker into the shared latitude, longitude and accuracy
     * fields; runs when the view is created and again on every task tap.
     */
    public void GPsTracker(){
        GPSTracker gps = new GPSTracker(getActivity());

        latitude = gps.getLatitude();
        longitude = gps.getLongitude();
        try {
            // getLocation() can yield no fix or throw, and any exception here falls through to the
            // fixed fallback below.
            accuracy = gps.getLocation().getAccuracy();
        }
        catch (Exception e)
        {
            // Fallback accuracy used when no location object could be read; it differs from the
            // field's starting value of 50.
            accuracy=40f;
        }
    }

    /**
     * Builds a START record from the shared fields and stored preferences and inserts it into the
     * local database, for when the event cannot reach the server.
     */
    public void SaveStartEndOffline()
    {
        PackageInfo pInfo = null;

        // The package info supplies versionName for the record, looked up through the fragment's
        // stored context.
        PackageManager m = context.getPackageManager();
        try {
            pInfo=m.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Distance is always "0.0" and the event always "START", the same values callStartEnd
        // posts, so offline and online records match.
        StartEndModel startEndModel=new StartEndModel();
        startEndModel.setImei(SharedpreferenceUtility.getInstance(context).getString(Constant.EmpPhno));
        startEndModel.setAccuracy(""+accuracy);
        startEndModel.setDistance("0.0");
        startEndModel.setEvent("START");
        startEndModel.setEmployeeId(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
        startEndModel.setLatitude(""+latitude);
        startEndModel.setLongitude(""+longitude);
        startEndModel.setLocationType(SharedpreferenceUtility.getInstance(context).getString(Constant.AllLocationType));
        startEndModel.setVersionCode(pInfo.versionName);
        // The site id is a single space here, while the online body in callStartEnd sends two
        // spaces.
        startEndModel.setInfratelSiteId(" ");
        startEndModel.setTicketNumber(ticketNumber);
        // The database object is passed back into its own insert method along with the model.
        database.insertStartEndData(startEndModel,database);

    }
    /**
     * Reports a START event for the tapped task: posts it when the network is up, and stores it
     * locally when offline or when the post fails.
     */
    public void callStartEnd()
    {
        // Stores the current coordinates and accuracy as strings before any network check, so they
        // are saved whether or not the event is sent.
        SharedpreferenceUtility.getInstance(getActivity()).putString(Constant.Latitude, ""+latitude);
        SharedpreferenceUtility.getInstance(getActivity()).putString(Constant.Longitude,  ""+longitude);
        SharedpreferenceUtility.getInstance(getActivity()).putString(Constant.SendAccu, ""+accuracy);
        // With no network the request is never built, and the offline save below runs at once.
        if (NetworkUtil.checkNetworkStatus(getActivity()))
        {
            JSONObject jsonObject = new JSONObject();
            final JSONObject postobj = new JSONObject();
            try {
                PackageInfo pInfo = null;

                PackageManager m = getActivity().getPackageManager();
                try {
                    pInfo=m.getPackageInfo(getActivity().getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Accuracy is sent as a string, while latitude and longitude below go in as JSON
                // numbers; the offline model stores all three as strings.
                postobj.put("accuracy",""+accuracy);
                postobj.put("applicationName", "TND");
                postobj.put("distance","0.0");
                postobj.put("employeeId",SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                postobj.put("event", "START");
                postobj.put("imei",SharedpreferenceUtility.getInstance(context).getString(Constant.EmpPhno));
                postobj.put("infratelSiteId", "  ");
                postobj.put("latitude", latitude);
                postobj.put("locationType",SharedpreferenceUtility.getInstance(getActivity()).getString(Constant.AllLocationType));
                postobj.put("longitude", longitude);
                // ticketNumber comes from the shared field, so the click handler must assign it
                // before calling this method.
                postobj.put("ticketNumber", ticketNumber);
                postobj.put("versionCode", pInfo.versionName);



            } catch (JSONException e) {

            }
            // A successful reply is ignored; only a failure changes anything, by triggering the
            // offline save.
            JsonObjectRequest jsObjRequest = new JsonObjectRequest
                    (Request.Method.POST, Constant.startEndUrl, postobj, new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Any Volley error, including the single 20 minute timeout, stores the
                            // event locally so it is not lost.
                            SaveStartEndOffline();
                        }
                    });

            RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 60 * 1000, 0, 1.0f));

            requestQueue.add(jsObjRequest);

        }
        else
        {
            // The offline path uses the same record builder as the error path.
            SaveStartEndOffline();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.activity_task_asigned, container, false);
        // container must be non-null here; its context becomes the fragment-wide context used by
        // the database and preferences.
        context=container.getContext();
        // BhartiDb.getInstance is given the context and returns the database used for every read
        // and write in this file.
        database=BhartiDb.getInstance(context);
        // Reads the sync status view from the activity, so the activity layout must contain
        // R.id.syncTime1.
        syncTimeText=getActivity().findViewById(R.id.syncTime1);
        // Gets a first location fix as the view is built, so the fields hold real values before
        // any task is tapped.
        GPsTracker();

        taskList=view.findViewById(R.id.taskList);

        TextView nettext=view.findViewById(R.id.network);
        storageText=view.findViewById(R.id.storage);
        profileText=view.findViewById(R.id.profile);
        LinearLayout profilelay=view.findViewById(R.id.profilelay);
        profileText.setText(SharedpreferenceUtility.getInstance(getActivity()).getString(Constant.USERNAME));
        LinearLayout folder=view.findViewById(R.id.folder);
        // The folder row hands control to MainActivity.getFolderData, so this fragment must be
        // hosted by MainActivity or the cast fails.
        folder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).getFolderData();
            }
        });
        TextView battr=view.findViewById(R.id.bat);
        // The storage label shows Utils.applicationMemory() once, when the view is built, and is
        // not refreshed.
        storageText.setText(Utils.applicationMemory());
        LinearLayout uplodSummry=view.findViewById(R.id.uploadSummary);
        LinearLayout syncTime=view.findViewById(R.id.sync);
         LinearLayout notfication=view.findViewById(R.id.notification);
        uploadNoText=view.findViewById(R.id.UploadNo);
        LinearLayout alert=view.findViewById(R.id.alert);
        String empId = SharedpreferenceUtility.getInstance(getActivity()).getString(Constant.EMPID);

        // Counts the employee's stored upload rows for the badge; with rows it shows their count,
        // with none it shows "0".
        ArrayList<SaveAll> alluploadesdata = database.getSaveAllDataByEmpId(empId);
        if (alluploadesdata.size() > 0) {
            uploadNoText.setText(String.valueOf(alluploadesdata.size()));
        } else {
            uploadNoText.setText("0");
        }
        // Marks the training type as PLAN in preferences every time this list is shown.
        SharedpreferenceUtility.getInstance(getActivity()).putString(Constant.TRAININGTYPE,Constant.PLAN);
        // Assigned tasks come only from the local database, so rows that parseAsignedTask inserts
        // appear the next time the view is created.
        ArrayList<Training_Model> assignedTask = database.getAssignDataByEmpId(SharedpreferenceUtility.getInstance(getActivity()).getString(Constant.EMPID));
        Log.v("assignedTask", "" + assignedTask.size());

        // With at least one task the list is shown and the alert hidden; with none the alert
        // replaces the list.
        if (assignedTask.size() > 0) {
            alert.setVisibility(View.GONE);
            taskList.setVisibility(View.VISIBLE);
            taskList.setAdapter(new RegisteredmenuAdapter(assignedTask,getActivity()));
        }
        else
        {

            TextView textView=view.findViewById(R.id.atext);
            // Html.fromHtml turns the &ldquo; and &rdquo; entities into curly quotation marks
            // around the message.
            Spanned quote= Html.fromHtml("&ldquo; There is no Planned Training for you now,You can do  Training from Library &rdquo;");
            textView.setText(quote);
            alert.setVisibility(View.VISIBLE);
            taskList.setVisibility(View.GONE);

        }


        return  view;
    }
    /**
     * Replaces the employee's stored assigned tasks with the server list, but only when the
     * reply's code is the string "200"; any other reply leaves the database untouched.
     */
    public void parseAsignedTask(JSONObject response)
    {
        try {
            // Both the presence of "code" and its string value are checked, so a missing code or a
            // code such as "500" skips the whole update.
            if (response.has("code")&&response.getString("code").equals("200")) {
                // Existing rows are deleted before the new ones are inserted, so an empty "data"
                // array leaves the employee with no assigned tasks.
                database.deleteAssignTask(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                ArrayList<Training_Model> posttraininglist = new ArrayList<>();
                // Each element must carry tId, trainingType, subTraining, post, pre, video1,
                // ticketNum and date; a missing key throws, the catch below absorbs it, and rows
                // already inserted stay.
                JSONArray jsonArray = response.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    Training_Model model = new Training_Model();
                    JSONObject task = jsonArray.getJSONObject(i);
                    model.setTID(task.getString("tId"));
                    model.setTraining_Type(task.getString("trainingType"));
                    model.setSub_Training(task.getString("subTraining"));
                    model.setPost(task.getString("post"));
                    model.setPre(task.getString("pre"));
                    // The logo URL comes from the organisation preference, not from the task, so
                    // every row gets the same logo.
                    model.setLogoUrl(SharedpreferenceUtility.getInstance(context).getString(Constant.OrgLogo));
                    model.setVideo(task.getString("video1"));
                    model.setTICKET_NUM(task.getString("ticketNum"));
                    model.setEmpId(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                    model.setDate(task.getString("date"));

                    // Rows are inserted one at a time inside the loop, in server order, so a
                    // failure partway leaves a partial list in place.
                    database.insertAsssignData(model, database);
                }

            }


        }
        catch (Exception e)
        {

        }

    }

    /**
     * Binds each assigned task to a custom_task row, and its click handler runs the whole task
     * start sequence using the enclosing fragment's state.
     */
    public class RegisteredmenuAdapter extends RecyclerView.Adapter<RegisteredmenuAdapter.MyViewHolder> {
        ArrayList<Training_Model> items =new ArrayList<>();
        /**
         * Holds the activity passed in by onCreateView and hides the fragment's own context field
         * inside the adapter, so preferences here are read through this one.
         */
        Context context;



        /**
         * Holds the row's text views, image and clickable layout, looked up once per inflated row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView typeText,ticketText,subtypeText,nameText;
            LinearLayout mainLayout;
            ImageView taskImage;

            public MyViewHolder(View view) {
                super(view);
                nameText=view.findViewById(R.id.name);
                typeText=view.findViewById(R.id.type);
                subtypeText=view.findViewById(R.id.subtype);
                ticketText=view.findViewById(R.id.ticket);
                // The date view is looked up but not kept; the date is shown through nameText in
                // onBindViewHolder.
                TextView dateText=view.findViewById(R.id.date);
                taskImage=view.findViewById(R.id.taskImage);
                mainLayout=view.findViewById(R.id.mainlayout);




            }
        }

        /**
         * Keeps the given list itself, so items reflects the list read in onCreateView.
         */
        public RegisteredmenuAdapter(ArrayList<Training_Model>items, Context context) {
            this.context = context;
            this.items = items;

        }

        @Override
        public RegisteredmenuAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false so the RecyclerView can add and recycle the row
            // itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_task, parent, false);
            return new RegisteredmenuAdapter.MyViewHolder(itemView);
        }



        @Override
        public void onBindViewHolder(final RegisteredmenuAdapter.MyViewHolder holder, final int position) {


            String logoUrl=items.get(position).getLogoUrl();

            // The name field shows the task's date, while type, ticket and sub-training fill their
            // matching views.
            holder.nameText.setText(items.get(position).getDate());
            holder.typeText.setText(items.get(position).getTraining_Type());
            holder.ticketText.setText(items.get(position).getTICKET_NUM());
            holder.subtypeText.setText(items.get(position).getSub_Training());
            Log.v("logo12",""+SharedpreferenceUtility.getInstance(context).getString(Constant.OrgLogo));


            // When the stored organisation logo equals the empty string, the black_box drawable is
            // loaded; otherwise the stored logo URL is loaded with Picasso.
            RequestCreator image="".equals(SharedpreferenceUtility.getInstance(context).getString(Constant.OrgLogo))? Picasso.with(context).load(R.drawable.black_box):Picasso.with(context).load(SharedpreferenceUtility.getInstance(context).getString(Constant.OrgLogo));
            // A failed load also falls back to black_box, and the image is resized to 1000 by 1000
            // pixels before being set on the row.
            image.error(R.drawable.black_box)
                    .resize(1000, 1000)
                    .into(holder.taskImage);


            // position is captured as final at bind time, so the handler uses the index the row
            // had when it was bound.
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears saved rows keyed by "0" in the SavePP table before a new task session
                    // begins.
                    database.deleteSavePP("0");
                    // Refreshes the shared location fields so the START event carries the position
                    // at tap time, not at view creation.
                    GPsTracker();
                    // Must come before callStartEnd below, which reads this field for the ticket
                    // number it sends or saves.
                    ticketNumber=items.get(position).getTICKET_NUM();
                    // Blanks every pre, post and video result, timing and presence key from any
                    // earlier session, so the next screens start from empty values.
                    SharedpreferenceUtility.getInstance(context).putString(Constant.PreResult,"");
                    SharedpreferenceUtility.getInstance(context).putString(Constant.PostResult,"");
                    SharedpreferenceUtility.getInstance(context).putString(Constant.Pre_Start,"");
                    SharedpreferenceUtility.getInstance(context).putString(Constant.Pre_Stop,"");
                    SharedpreferenceUtility.getInstance(context).putString(Constant.Vedio_Start,"");
                    SharedpreferenceUtility.getInstance(context).putString(Constant.Vedio_Stop,"");
                    SharedpreferenceUtility.getInstance(context).putString(Constant.Post_Start,"");
                    SharedpreferenceUtility.getInstance(context).putString(Constant.Post_End,"");
                    SharedpreferenceUtility.getInstance(context).putString(Constant.PrePresent,"");
                    SharedpreferenceUtility.getInstance(context).putString(Constant.PostPresent,"");
                    SharedpreferenceUtility.getInstance(context).putString(Constant.VedioPresent,"");
                    SharedpreferenceUtility.getInstance(context).putString(Constant.PostResult,"");
                    SharedpreferenceUtility.getInstance(context).putString(Constant.PreResult,"");
                    // The two percentage counters are stored as ints and reset to 0, separate from
                    // the string keys above.
                    SharedpreferenceUtility.getInstance(context).putInt("PostPerchantage",0);
                    SharedpreferenceUtility.getInstance(context).putInt("PrePerchantage",0);
                    SharedpreferenceUtility.getInstance(context).putString(Constant.Postquest,"");
                    SharedpreferenceUtility.getInstance(context).putString(Constant.Prequest,"");

                    // Storage and battery values are read from preferences, written elsewhere, and
                    // compared with the Constant thresholds below.
                    Integer currentStorage = SharedpreferenceUtility.getInstance(getActivity()).getInt(Constant.StorageValue);

                    Integer currentBattery = SharedpreferenceUtility.getInstance(getActivity()).getInt(Constant.BatteryValue);
                        // A task starts only when battery is at least Constant.Battery, storage is
                        // at least Constant.Storage, and the sync label does not read "Not
                        // Synced".
                        if (currentBattery >= Constant.Battery && currentStorage >= Constant.Storage && !syncTimeText.getText().toString().equals("Not Synced")) {
                                    // The START event is sent or saved before any screen opens,
                                    // even if the chosen screen then reports missing data.
                                    callStartEnd();

                                    // Pre-questionnaire tasks come first: isPre must be exactly
                                    // "YES", and any other value falls through to the media and
                                    // video checks.
                                    if (items.get(position).isPre().equals("YES")) {
                                        SharedpreferenceUtility.getInstance(context).putString(Constant.PrePresent, items.get(position).isPre());
                                        SharedpreferenceUtility.getInstance(context).putString(Constant.PostPresent, items.get(position).isPost());
                                        // The video is treated as absent only when its value is
                                        // the literal text "null", which is how a null video1
                                        // field reads back from getString.
                                        if (items.get(position).getVideo().equals("null")) {
                                            SharedpreferenceUtility.getInstance(context).putString(Constant.VedioPresent, "");
                                        } else {
                                            SharedpreferenceUtility.getInstance(context).putString(Constant.VedioPresent, "YES");
                                        }

                                        Log.v("TID++", items.get(position).getTID());
                                        // Pre questions are matched on training id, the employee's
                                        // role and employee id, so tasks whose questions were not
                                        // synced return an empty list.
                                        ArrayList preQuestion = database.getPreQuestionByTID(items.get(position).getTID(),SharedpreferenceUtility.getInstance(getActivity()).getString(Constant.EmpRole),SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                                        Log.v("TaskAssigned", preQuestion.size() + "bulk question list size");
                                        // Opens the pre questionnaire only when questions exist
                                        // locally; otherwise a dialog asks the user to sync again.
                                        if(preQuestion.size()>0){
                                            Intent intent;
                                            intent = new Intent(TaskAsigned.this.getContext(), QuestioneryPre.class);
                                            SharedpreferenceUtility.getInstance(getActivity()).putString(Constant.SelectedCategory,items.get(position).getTraining_Type());
                                            SharedpreferenceUtility.getInstance(getActivity()).putString(Constant.SubCategory, items.get(position).getSub_Training());
                                            intent.putExtra(Constant.Openingtype, Constant.Planned);
                                            intent.putExtra(Constant.TaskId, items.get(position).getTaskId());
                                            intent.putExtra(Constant.TrainingType, items.get(position).getTraining_Type());
                                            intent.putExtra(Constant.SubTrainig, items.get(position).getSub_Training());
                                            intent.putExtra(Constant.TrainingId, items.get(position).getTID());
                                            intent.putExtra(Constant.TicketNum,items.get(position).getTICKET_NUM());
                                            // Closes the host activity after launching, so Back
                                            // from the questionnaire does not return to this list.
                                            startActivity(intent);
                                            ((Activity)context).finish();

                                        }else {
                                            Utils.showInformationdialog(getActivity(),"Your pre data is not synced properly.Please sync again");
                                        }


                                    } else {
                                        // getMediaType must hold a numeric string or parseInt
                                        // throws; a value above 1 sends the task to the Media
                                        // player with two paths.
                                        if (Integer.parseInt(items.get(position).getMediaType()) > 1) {
                                            SharedpreferenceUtility.getInstance(context).putString(Constant.PostPresent, items.get(position).isPost());
                                            SharedpreferenceUtility.getInstance(getActivity()).putString(Constant.SubCategory, items.get(position).getSub_Training());
                                            // The media screen receives two paths, video first and
                                            // then the second video, as a string array under the
                                            // "media" extra.
                                            String[] mediaPaths = new String[2];
                                            Log.i("AssignedTraining ", "vedio size" + items.size());
                                            Log.v("in", "exe");
                                            String path2 = "";
                                            String path1 = "";
                                            path1 = items.get(position).getVideo();
                                            path2 = items.get(position).getVedio1();
                                            Log.e("AssignedTraining", "path==" + path1);
                                            Log.e("AssignedTraining", "path==" + path2);
                                            mediaPaths[0] = path1;
                                            mediaPaths[1] = path2;
                                            Log.e("AssignedTraining", "inside mediatype loop");

                                            Intent playMedia = new Intent(getContext(), Media.class);
                                            // CLEAR_TOP makes Android remove activities above an
                                            // existing Media instance instead of stacking a new
                                            // one.
                                            playMedia.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            playMedia.putExtra(Constant.TrainingId, items.get(position).getTID());
                                            playMedia.putExtra(Constant.Openingtype, Constant.Planned);
                                            playMedia.putExtra(Constant.TicketNum,items.get(position).getTICKET_NUM());
                                            playMedia.putExtra(Constant.TrainingType, items.get(position).getTraining_Type());
                                            playMedia.putExtra(Constant.TaskId, items.get(position).getTaskId());
                                            playMedia.putExtra("MediaType", items.get(position).getMediaType());
                                            playMedia.putExtra("media", mediaPaths);
                                            playMedia.putExtra("isPlanned", true);
                                            SharedpreferenceUtility.getInstance(context).putString(Constant.TrainingId, items.get(position).getTID());
                                            SharedpreferenceUtility.getInstance(context).putString(Constant.Openingtype, Constant.Incident);
                                            SharedpreferenceUtility.getInstance(context).putString(Constant.TicketNum,items.get(position).getTICKET_NUM());
                                            SharedpreferenceUtility.getInstance(context).putString(Constant.TrainingType, items.get(position).getTraining_Type());
                                            SharedpreferenceUtility.getInstance(context).putString(Constant.TaskId, items.get(position).getTaskId());
                                            // Launched through the adapter's context, and unlike
                                            // the other branches the host activity is not finished
                                            // here, so Back returns to this list.
                                            context.startActivity(playMedia);

                                        } else {
                                            // A task with no pre questionnaire and a single real
                                            // video opens the Video screen; with no video it goes
                                            // to the post questionnaire.
                                            if (!items.get(position).getVideo().equals("null")) {
                                                SharedpreferenceUtility.getInstance(context).putString(Constant.PrePresent, items.get(position).isPre());
                                                SharedpreferenceUtility.getInstance(context).putString(Constant.PostPresent, items.get(position).isPost());
                                                SharedpreferenceUtility.getInstance(context).putString(Constant.VedioPresent, "YES");
                                                // Video data is looked up by training id, role and
                                                // employee id; an empty result means the video was
                                                // not synced, and a dialog is shown instead.
                                                ArrayList trainingRows = database.getIndcidentDatabyTID(items.get(position).getTID(),SharedpreferenceUtility.getInstance(getActivity()).getString(Constant.EmpRole),SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                                                if(trainingRows.size()>0) {
                                                    Intent inciint = new Intent(TaskAsigned.this.getContext(), Video.class);
                                                    SharedpreferenceUtility.getInstance(getActivity()).putString(Constant.SelectedCategory, items.get(position).getTraining_Type());
                                                    SharedpreferenceUtility.getInstance(getActivity()).putString(Constant.SubCategory, items.get(position).getSub_Training());
                                                    inciint.putExtra(Constant.Openingtype, Constant.Planned);
                                                    inciint.putExtra(Constant.TaskId, items.get(position).getTaskId());
                                                    inciint.putExtra(Constant.TrainingType, items.get(position).getTraining_Type());
                                                    inciint.putExtra(Constant.SubTrainig, items.get(position).getSub_Training());
                                                    inciint.putExtra(Constant.TrainingId, items.get(position).getTID());
                                                    inciint.putExtra(Constant.TicketNum,items.get(position).getTICKET_NUM());
                                                    startActivity(inciint);
                                                    ((Activity)context).finish();

                                                }else {
                                                    Utils.showInformationdialog(getActivity(),"Your video data is not synced properly.Please sync again");
                                                }

                                            }
                                            else {
                                                SharedpreferenceUtility.getInstance(context).putString(Constant.PrePresent, items.get(position).isPre());
                                                SharedpreferenceUtility.getInstance(context).putString(Constant.PostPresent, items.get(position).isPost());
                                                // In this branch the video value always reads as
                                                // "null", so this check always clears VedioPresent.
                                                if (items.get(position).getVideo().equals("null")) {
                                                    SharedpreferenceUtility.getInstance(context).putString(Constant.VedioPresent, "");
                                                } else {
                                                    SharedpreferenceUtility.getInstance(context).putString(Constant.VedioPresent, "YES");
                                                }
                                                // Post questions are fetched with the same three
                                                // keys as the pre questions; none found shows a sync
                                                // dialog.
                                                ArrayList postquestion = database.getPostQuestionByTID(items.get(position).getTID(),SharedpreferenceUtility.getInstance(getActivity()).getString(Constant.EmpRole),SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                                                if(postquestion.size()>0) {
                                                    // Category and sub-category go into preferences and
                                                    // the extras, so the post questionnaire sees them
                                                    // either way.
                                                    Intent secintent = new Intent(TaskAsigned.this.getContext(), QuestioneryPost.class);
                                                    SharedpreferenceUtility.getInstance(getActivity()).putString(Constant.SelectedCategory, items.get(position).getTraining_Type());
                                                    SharedpreferenceUtility.getInstance(getActivity()).putString(Constant.SubCategory, items.get(position).getSub_Training());
                                                    secintent.putExtra(Constant.Openingtype, Constant.Planned);
                                                    secintent.putExtra(Constant.TaskId, items.get(position).getTaskId());
                                                    secintent.putExtra(Constant.TrainingType, items.get(position).getTraining_Type());
                                                    secintent.putExtra(Constant.SubTrainig, items.get(position).getSub_Training());
                                                    secintent.putExtra(Constant.TrainingId, items.get(position).getTID());
                                                    secintent.putExtra(Constant.TicketNum,items.get(position).getTICKET_NUM());
                                                    startActivity(secintent);
                                                    ((Activity)context).finish();
                                                }
                                                else {
                                                    Utils.showInformationdialog(getActivity(),"Your  post data is not synced properly.Please sync again");
                                                }

                                            }

                                        }
                                    }
                        }
                        else if (currentBattery <= Constant.Battery) {
                            // Reached when the start check fails and the battery is at or below
                            // the threshold; the battery message takes priority even when storage
                            // or sync also failed.
                            Utils.showInformationdialog(getActivity(),"Your Mobile Battery is Less or Equal to "+ Constant.Battery+"%");
                        }
                        else if (currentStorage > Constant.Storage) {
                            // Reached with battery above the threshold and storage above it. Since
                            // the start check failed, the label must read "Not Synced". For
                            // example, battery at the threshold plus 10 and storage at the
                            // threshold plus 100 with an unsynced label gives the sync message.
                            if (syncTimeText.getText().toString().equals("Not Synced")) {
                                Utils.showInformationdialog(getActivity(),"Your sync data is not synced properly.Please sync again");
                            }
                        }
                        else {
                            // Reached when battery is above the threshold and storage is at or
                            // below it. That includes storage exactly equal to the threshold with
                            // an unsynced label, which gets the memory message.
                            Utils.showInformationdialog(getActivity(),"Your Memory is Less or Equal to "+Constant.Storage+"MB");
                        }


                }
            });


        }

        @Override
        public int getItemCount() {
            // The row count is the size of the list passed in at construction.
            return items.size();
        }
    }

}
