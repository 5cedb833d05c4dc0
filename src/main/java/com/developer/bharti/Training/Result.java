/*
 * Shows the outcome of a training's pre and post tests, sends an END location event for the
 * ticket, and records the finished training in the local database. onCreate reads the GPS fix,
 * reports it through callStartEnd, and takes the pass marks from the stored training record. It
 * then compares them with the scores held in shared preferences to label each section Pass or
 * Fail, and saves a SaveAll row built from those labels and the stored timestamps. The Answer
 * button opens a dialog whose two lists use AppListAdapter to show the questions named in
 * preferences. Submit asks about feedback, and onReceiveResult returns to MainActivity when it
 * gets STATUS_FINISHED.
 */
package com.developer.bharti.Training;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.developer.bharti.Training.Database.BhartiDb;
import com.developer.bharti.Training.Model.QuestionModel;
import com.developer.bharti.Training.Model.SaveAll;
import com.developer.bharti.Training.Model.StartEndModel;
import com.developer.bharti.Training.Model.Training_Model;
import com.developer.bharti.Training.Service.DownloadResultReceiver;
import com.developer.bharti.Training.Service.GetAllData;
import com.developer.bharti.Training.Utill.Constant;
import com.developer.bharti.Training.Utill.NetworkUtil;
import com.developer.bharti.Training.Utill.SharedpreferenceUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Result extends AppCompatActivity implements DownloadResultReceiver.Receiver {

    Context context;
    TextView preStatus, postStatus, prePercentText, postPercentText;
    Button submitButton, answerButton;
    String openingType;
    BhartiDb database;
    RelativeLayout preLayout, postLayout;
    AppListAdapter preAdapter, postAdapter;
    ImageView congratsImage;
    View preSection, postSection;
    /**
     * Pass mark for the pre test. The 50 holds only when no training record is found; otherwise
     * onCreate replaces it with the record's value, or with 0 if that value cannot be parsed.
     */
    int prePercentage = 50;
    /**
     * onReceiveResult acts only on this result code and ignores every other code.
     */
    public static final int STATUS_FINISHED = 1;
    LinearLayout answerLayout;
    /**
     * Pass mark for the post test, set the same way as prePercentage.
     */
    Integer postPercentage = 50;
    /**
     * These defaults hold until GPsTracker runs at the start of onCreate. The values are then sent
     * in the END event and copied into preferences.
     */
    Double latitude = 0.0;
    Double longitude = 0.0;
    Float accuracy = 50f;
    /**
     * Filled from the launching intent in onCreate and sent with the END event, both online and
     * offline.
     */
    String ticketNumber = "";

    String trainingId = "";

    /**
     * Takes one reading from GPSTracker. If getLocation() throws for any reason, such as having no
     * fix to read, accuracy falls back to 40 rather than keeping the field's 50 default.
     */
    public void GPsTracker() {
        GPSTracker gps = new GPSTracker(this);
        latitude = gps.getLatitude();
        longitude = gps.getLongitude();
        try {
            accuracy = gps.getLocation().getAccuracy();
        } catch (Exception e) {
            accuracy = 40f;
        }
    }

    /**
     * Stores the END event in the local database when it cannot be posted. It carries the same
     * values as the JSON built in callStartEnd, with the distance fixed at "0.0".
     */
    public void SaveStartEndOffline() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        StartEndModel startEndModel = new StartEndModel();
        startEndModel.setImei(SharedpreferenceUtility.getInstance(context).getString(Constant.EmpPhno));
        startEndModel.setAccuracy(accuracy + "");
        startEndModel.setDistance("0.0");
        startEndModel.setEvent("END");
        startEndModel.setEmployeeId(SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
        startEndModel.setLatitude(latitude + "");
        startEndModel.setLongitude(longitude + "");
        startEndModel.setLocationType(SharedpreferenceUtility.getInstance(this).getString(Constant.AllLocationType));
        // The version name sent with the event is the app's own, read from the package manager
        // just above.
        startEndModel.setVersionCode(info.versionName);
        startEndModel.setInfratelSiteId(" ");
        startEndModel.setTicketNumber(ticketNumber);
        database.insertStartEndData(startEndModel, database);
    }

    /**
     * Posts the END event when the network is up and stores it offline otherwise. Either way the
     * event is kept once: on the server, or in the database through SaveStartEndOffline.
     */
    public void callStartEnd() {
        if (NetworkUtil.checkNetworkStatus(this)) {
            JSONObject myJson = new JSONObject();
            try {
                PackageManager manager = this.getPackageManager();
                PackageInfo info = null;
                try {
                    info = manager.getPackageInfo(this.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Accuracy is sent as a string, while latitude and longitude go in as JSON
                // numbers.
                myJson.put("accuracy", (accuracy + ""));
                myJson.put("applicationName", "TND");
                myJson.put("distance", "0.0");
                myJson.put("employeeId", SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                myJson.put("event", "END");
                myJson.put("imei", SharedpreferenceUtility.getInstance(context).getString(Constant.EmpPhno));
                myJson.put("infratelSiteId", "  ");
                myJson.put("latitude", latitude);
                myJson.put("locationType", SharedpreferenceUtility.getInstance(this).getString(Constant.AllLocationType));
                myJson.put("longitude", longitude);
                myJson.put("ticketNumber", ticketNumber);
                myJson.put("versionCode", info.versionName);

            } catch (JSONException e) {
            }
            // The reply is not read. A failed post writes the event to the database, as the
            // no-network branch does.
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, Constant.startEndUrl, myJson, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    SaveStartEndOffline();
                }
            });
            // A new request queue is created on each call, with no reference kept to it.
            RequestQueue queue = Volley.newRequestQueue(this);
            // The timeout is 20 * 60 * 1000 = 1,200,000 ms, which is 20 minutes, with 0 retries
            // and a backoff of 1.0. So there is one attempt, and a server that never answers
            // reaches the offline save only after 20 minutes.
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                    20 * 60 * 1000,
                    0,
                    1.0f));
            queue.add(jsObjRequest);
        } else {
            SaveStartEndOffline();
        }
    }

    /**
     * super is not called, so Back only shows this toast and never closes the screen. The user
     * leaves through Submit or the warning dialog.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(context, "Please give feedback", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // context must be set before anything below uses it, including the preference reads and
        // callStartEnd.
        context = this;
        database = BhartiDb.getInstance(context);
        // The fix is read before callStartEnd and before the coordinates are written to
        // preferences, so both use this one reading.
        GPsTracker();
        submitButton = findViewById(R.id.Submit);
        LinearLayout homeImage = findViewById(R.id.home);
        prePercentText = findViewById(R.id.percentpre);
        postPercentText = findViewById(R.id.percentpost);
        preStatus = findViewById(R.id.statuspre);
        postStatus = findViewById(R.id.statuspost);
        congratsImage = findViewById(R.id.congo);
        answerButton = findViewById(R.id.Answer);
        preLayout = findViewById(R.id.PreLin);
        postLayout = findViewById(R.id.PostLin);
        preSection = findViewById(R.id.preView);
        postSection = findViewById(R.id.postView);
        answerLayout = findViewById(R.id.AnswerLin);
        // Both result sections start hidden. A section is shown only when its preference flag
        // reads "YES", and its score text is taken from preferences.
        preLayout.setVisibility(View.INVISIBLE);
        postLayout.setVisibility(View.INVISIBLE);
        preSection.setVisibility(View.INVISIBLE);
        postSection.setVisibility(View.INVISIBLE);
        if (SharedpreferenceUtility.getInstance(context).getString(Constant.PostPresent).equals("YES")) {
            postLayout.setVisibility(View.VISIBLE);
            postSection.setVisibility(View.VISIBLE);
            postPercentText.setText(SharedpreferenceUtility.getInstance(this).getString(Constant.PostResult));
        }

        if (SharedpreferenceUtility.getInstance(context).getString(Constant.PrePresent).equals("YES")) {
            preLayout.setVisibility(View.VISIBLE);
            preSection.setVisibility(View.VISIBLE);
            prePercentText.setText(SharedpreferenceUtility.getInstance(this).getString(Constant.PreResult));
        }

        final Intent intent = getIntent();
        openingType = intent.getStringExtra(Constant.Openingtype);
        trainingId = intent.getStringExtra(Constant.TrainingId);
        String ticket = intent.getStringExtra(Constant.TicketNum);
        // ticket and ticketNumber hold the same extra. ticket keys the SaveAll row and the
        // database calls at the end, while ticketNumber goes into the END event.
        Log.v("TICKET", ticket);
        final String taskid = intent.getStringExtra(Constant.TaskId);
        ticketNumber = intent.getStringExtra(Constant.TicketNum);
        // The coordinates and accuracy are stored as strings, so a read without a fix gives the
        // field defaults written as text.
        SharedpreferenceUtility.getInstance(this).putString(Constant.Latitude, latitude + "");
        SharedpreferenceUtility.getInstance(this).putString(Constant.Longitude, longitude + "");
        SharedpreferenceUtility.getInstance(this).putString(Constant.SendAccu, accuracy + "");
        callStartEnd();

        // Only the first record in the result is used, and only for its two pass marks.
        ArrayList<Training_Model> model = database.getIndcidentDatabyTID(trainingId, SharedpreferenceUtility.getInstance(this).getString(Constant.EmpRole), SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));

        // Pass marks for this training; fall back to 0 when they cannot be parsed
        if (model.size() > 0) {
            try {
                prePercentage = (int) Math.round(Double.valueOf(model.get(0).getPrePercentage()));
            } catch (Exception e) {
                prePercentage = 0;
            }
            try {
                postPercentage = (int) Math.round(Double.valueOf(model.get(0).getPostPercentatge()));
            } catch (Exception e) {
                postPercentage = 0;
            }
        }

        // Builds a new dialog and new adapters on every tap, loading the questions again from the
        // database.
        answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(Result.this);
                dialog.setCancelable(false);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.result_data);
                final LinearLayout preQuest, postQuest;
                final TextView preHeader, postheader;
                final RecyclerView preList, postList;
                ImageView back, cross;
                preQuest = dialog.findViewById(R.id.PreQuest);
                postQuest = dialog.findViewById(R.id.PostQuest);
                preHeader = dialog.findViewById(R.id.PreQuestText);
                postheader = dialog.findViewById(R.id.PostQuestText);
                preList = dialog.findViewById(R.id.preList);
                postList = dialog.findViewById(R.id.postList);
                back = dialog.findViewById(R.id.back);
                cross = dialog.findViewById(R.id.cross);
                // The preference holds question ids joined by commas. Each id is queried on its
                // own, and the rows are appended in the order the ids are listed.
                String questionId = SharedpreferenceUtility.getInstance(Result.this).getString(Constant.Prequest);
                String questiondId[] = questionId.split(",");
                ArrayList<QuestionModel> model = new ArrayList<>();
                for (int i = 0; i < questiondId.length; i++) {
                    ArrayList<QuestionModel> models = database.getPreQuestionByTIDQust(trainingId, SharedpreferenceUtility.getInstance(Result.this).getString(Constant.EmpRole), SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID), questiondId[i]);
                    for (int j = 0; j < models.size(); j++) {
                        model.add(models.get(j));
                    }
                }
                preAdapter = new AppListAdapter(model);
                preList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                preList.setItemAnimator(new DefaultItemAnimator());
                preList.setAdapter(preAdapter);

                // model is replaced rather than cleared, so the pre adapter keeps its own list
                // while the post list is built.
                questiondId = SharedpreferenceUtility.getInstance(Result.this).getString(Constant.Postquest).split(",");
                model = new ArrayList<>();
                for (int i = 0; i < questiondId.length; i++) {
                    ArrayList<QuestionModel> models = database.getPostQuestionByTIDQust(trainingId, SharedpreferenceUtility.getInstance(Result.this).getString(Constant.EmpRole), SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID), questiondId[i]);
                    for (int j = 0; j < models.size(); j++) {
                        model.add(models.get(j));
                    }
                }
                postAdapter = new AppListAdapter(model);
                postList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                postList.setItemAnimator(new DefaultItemAnimator());
                postList.setAdapter(postAdapter);

                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                cross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // The two headers act as tabs. Choosing one shows its list, hides the other, and
                // swaps the background and text colours.
                preQuest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        preQuest.setBackgroundResource(R.color.background);
                        preList.setVisibility(View.VISIBLE);
                        postheader.setTextColor(getResources().getColor(R.color.background));
                        postList.setVisibility(View.GONE);
                        postQuest.setBackgroundResource(android.R.color.transparent);
                        preHeader.setTextColor(getResources().getColor(R.color.white));
                    }
                });

                postQuest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        preQuest.setBackgroundResource(android.R.color.transparent);
                        preList.setVisibility(View.GONE);
                        postheader.setTextColor(getResources().getColor(R.color.white));
                        postList.setVisibility(View.VISIBLE);
                        postQuest.setBackgroundResource(R.color.background);
                        preHeader.setTextColor(getResources().getColor(R.color.background));
                    }
                });
                // The width is set after setContentView, so the dialog spans the screen width and
                // its height fits the content.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.show();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled to block repeat taps. It is enabled again when the alert is dismissed
                // without a choice, and on "Yes", so Submit works on coming back from Feedback.
                submitButton.setEnabled(false);
                new AlertDialog.Builder(context)
                        .setTitle("Feedback")
                        .setMessage("Do you want to give Feedback?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Reads the ticket from the launching intent again, which gives
                                // the same value as ticket.
                                String ticketNum = intent.getStringExtra(Constant.TicketNum);
                                Intent i = new Intent(getApplicationContext(), Feedback.class);
                                i.putExtra("TID", trainingId);
                                i.putExtra(Constant.TicketNum, ticketNum);
                                // setFlags replaces any flags already on the intent, and addFlags
                                // then adds CLEAR_TOP to it.
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                submitButton.setEnabled(true);
                                startActivity(i);
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            // Submit stays disabled after "No". The screen waits for
                            // onReceiveResult to move on.
                            public void onClick(DialogInterface dialog, int which) {
                                GetAllData allData = new GetAllData(Result.this);
                                allData.getTrainingData(Result.this, database);
                            }
                        })
                        .setOnCancelListener(dialog -> submitButton.setEnabled(true))
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });

        // A score below the pass mark fails, and an equal score passes. For example, with a mark
        // of 50, a score of 49 is Fail and 50 is Pass. The scores are stored ints under
        // "PrePerchantage" and "PostPerchantage".
        if (SharedpreferenceUtility.getInstance(context).getString(Constant.PrePresent).equals("YES")) {
            if (SharedpreferenceUtility.getInstance(this).getInt("PrePerchantage") < prePercentage) {
                preStatus.setTextColor(getResources().getColor(R.color.wrong));
                preStatus.setText("Fail");
                congratsImage.setVisibility(View.GONE);
            } else {
                preStatus.setTextColor(getResources().getColor(R.color.green));
                preStatus.setText("Pass");
                congratsImage.setVisibility(View.VISIBLE);
            }
        }

        // This check runs after the pre check, so when both sections are present the post result
        // decides whether the congratulations image is shown. A failed post test also opens the
        // warning dialog.
        if (SharedpreferenceUtility.getInstance(context).getString(Constant.PostPresent).equals("YES")) {
            if (SharedpreferenceUtility.getInstance(this).getInt("PostPerchantage") < postPercentage) {
                postStatus.setTextColor(getResources().getColor(R.color.wrong));
                postStatus.setText("Fail");
                congratsImage.setVisibility(View.GONE);
                showDiloge();
            } else {
                postStatus.setTextColor(getResources().getColor(R.color.green));
                postStatus.setText("Pass");
                congratsImage.setVisibility(View.VISIBLE);
            }
        }

        // The answers are offered only when the post status reads "Pass", which this method sets
        // only when a post test is present and passed.
        if (postStatus.getText().toString().equals("Pass")) {
            answerLayout.setVisibility(View.VISIBLE);
        } else {
            answerLayout.setVisibility(View.GONE);
        }

        // Built from the status texts set above and from the start and stop times in preferences.
        // The SaveAll insert runs before the two calls keyed by the ticket, and all three run each
        // time onCreate runs.
        SaveAll all = new SaveAll();
        all.setTaskid(taskid);
        all.setTid(trainingId);
        all.setEmpId(SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
        all.setPost_Start(SharedpreferenceUtility.getInstance(this).getString(Constant.Post_Start));
        all.setPost_Stop(SharedpreferenceUtility.getInstance(this).getString(Constant.Post_End));
        all.setPre_Start(SharedpreferenceUtility.getInstance(this).getString(Constant.Pre_Start));
        all.setPre_Stop(SharedpreferenceUtility.getInstance(this).getString(Constant.Pre_Stop));
        all.setVedio_Start(SharedpreferenceUtility.getInstance(this).getString(Constant.Vedio_Start));
        all.setVedio_Stop(SharedpreferenceUtility.getInstance(this).getString(Constant.Vedio_Stop));
        all.setTicketNum(ticket);
        all.setPostResult(postStatus.getText().toString());
        all.setPrePercentage(String.valueOf(SharedpreferenceUtility.getInstance(this).getInt("PrePerchantage")));
        all.setPostPercentage(String.valueOf(SharedpreferenceUtility.getInstance(this).getInt("PostPerchantage")));
        all.setPreResult(preStatus.getText().toString());
        all.setTicketType(openingType);
        all.setTraningType(SharedpreferenceUtility.getInstance(this).getString(Constant.SubCategory));
        database.insertSaveAll(all, database);
        database.UpdateSavePrePOst(ticket);
        database.deleteAssignDatabyTkt(ticket);

    }

    /**
     * Callback from DownloadResultReceiver. On STATUS_FINISHED it opens MainActivity and finishes
     * this screen, so Back cannot return here.
     */
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == STATUS_FINISHED) {
            Intent intent = new Intent(this, MainActivity.class);
            Toast.makeText(this, "Sucessfully Added", Toast.LENGTH_SHORT).show();
            startActivity(intent);
            finish();
        }
    }

    /**
     * Lists question rows for the answer dialog. It shows an image answer from local storage or a
     * text answer, depending on the question type.
     */
    public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.MyViewHolder> {

        /**
         * Holds the list passed in and reads it on each bind and count.
         */
        private List<QuestionModel> appData;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView questionText, answerText;
            ImageView answerImage;

            public MyViewHolder(View view) {
                super(view);
                questionText = view.findViewById(R.id.textQuest);
                answerText = view.findViewById(R.id.answer);
                answerImage = view.findViewById(R.id.ImageAnswer);
            }
        }

        /**
         * The list is kept as given, so later changes to it show only after the adapter is
         * notified.
         */
        public AppListAdapter(List<QuestionModel> appData) {
            this.appData = appData;
        }

        @Override
        public AppListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_list, parent, false);
            return new AppListAdapter.MyViewHolder(itemView);
        }

        /**
         * Chooses one of three displays. A stored answer of the text "null" shows only the label,
         * an image-type question shows the local image file, and any other question shows the
         * answer as text.
         */
        @Override
        public void onBindViewHolder(AppListAdapter.MyViewHolder holder, int i) {
            final QuestionModel questionModel = appData.get(i);
            // Rows are numbered from 1, so the first row reads "1." followed by its question.
            holder.questionText.setText((i + 1) + "." + questionModel.getQuestion());
            // This compares the answer with the four-letter text "null", not with a null
            // reference.
            if (questionModel.getAnswer().equals("null")) {
                holder.answerText.setText("Ans:-");
                holder.answerImage.setVisibility(View.GONE);
            } else if (questionModel.getType().equals(Constant.Image)) {
                holder.answerImage.setVisibility(View.VISIBLE);
                holder.answerText.setVisibility(View.VISIBLE);
                // Cleared first, so a reused row shows nothing of the question bound before.
                holder.answerText.setText("Ans:-");
                holder.answerImage.setImageBitmap(null);
                if (questionModel.getActualAns() != null) {
                    // The answer image is looked up by file name in the local TrainingImage folder
                    String arr[] = questionModel.getActualAns().split("/");
                    // Only the part after the last "/" is kept. For example, "folder/abc.jpg"
                    // becomes "abc.jpg", looked up as TrainingImage/abc.jpg under external
                    // storage, and a value with no "/" is used whole.
                    String imageName = arr[arr.length - 1];
                    File imgFile = new File(Environment.getExternalStorageDirectory() + File.separator + "TrainingImage/" + imageName);
                    holder.answerText.setText("Ans:-");
                    // When the file is missing, the image stays cleared from the reset above.
                    if (imgFile.exists()) {
                        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                        holder.answerImage.setImageBitmap(myBitmap);
                    }
                }
            } else {
                holder.answerImage.setVisibility(View.GONE);
                holder.answerText.setVisibility(View.VISIBLE);
                // Concatenating a null actual answer gives "Ans:-null".
                holder.answerText.setText("Ans:-" + questionModel.getActualAns());
            }

        }

        @Override
        public int getItemCount() {
            // The count comes from the list held by the adapter, read each time it is asked for.
            return appData.size();
        }

    }

    /**
     * Shown when the post test fails. It cannot be cancelled, so the user must pick Later, which
     * only closes it, or Yes.
     */
    public void showDiloge() {
        final Dialog warningDialog = new Dialog(this);
        warningDialog.setCancelable(false);
        warningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        warningDialog.setContentView(R.layout.custom_result_warning);
        warningDialog.getWindow().setGravity(Gravity.END);
        warningDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView later, yes;
        later = warningDialog.findViewById(R.id.later);
        yes = warningDialog.findViewById(R.id.yes);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warningDialog.dismiss();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity without finishing this activity or dismissing the dialog.
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
        warningDialog.show();
    }

}
