/*
 * Lets the user pick a training language and then refreshes the locally stored training content
 * for it. onCreateView fetches the language list, parseLanguage turns it into one button per
 * language, and a click asks for confirmation before deleting the Training and TrainingImage
 * folders on external storage. Confirming posts a bulk-data request whose handler, parseBulkdata,
 * replaces the employee's training, pre-question, post-question and feedback rows in BhartiDb and
 * starts a video download task, which in turn starts an image download task. getAssignData runs
 * once the bulk request settles and replaces the assigned tasks, recording the sync time on
 * success. Fields carry state across these asynchronous steps: shortCode from the click to the
 * assignment request, imageUrls from parsing to the image task, and the progress dialogs between
 * the steps that open and dismiss them.
 */
package com.developer.bharti.Training.fragements;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.developer.bharti.Training.Database.BhartiDb;
import com.developer.bharti.Training.Model.QuestionModel;
import com.developer.bharti.Training.Model.Training_Model;
import com.developer.bharti.Training.R;
import com.developer.bharti.Training.Utill.Constant;
import com.developer.bharti.Training.Utill.NetworkUtil;
import com.developer.bharti.Training.Utill.SharedpreferenceUtility;
import com.developer.bharti.Training.Utill.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must stay attached to an activity through every asynchronous step, because the callbacks call
 * getActivity() and getResources() to build dialogs, read preferences and look up the sync views.
 */
public class Language extends Fragment {
    LinearLayout mainLayout;
    /**
     * Filled only by parseLanguage; each entry's position is the tag of its button, so a click
     * maps back to a language by index.
     */
    ArrayList<LanguageModel> languages = new ArrayList<>();
    /**
     * languageDialog is created in onCreateView and replaced by DownloadImage.onPreExecute;
     * dataDialog is created per bulk request and reused by getAssignData; fileDownloadDialog is
     * created by parseBulkdata for the video task.
     */
    ProgressDialog languageDialog, fileDownloadDialog, dataDialog;
    BhartiDb database;
    /**
     * Taken from the container in onCreateView and used for preference and database access in the
     * parse methods.
     */
    Context context;
    /**
     * Rebuilt by parseBulkdata with the image option addresses and read later by
     * DownloadFileFromURL.onPostExecute when it starts DownloadImage.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * shortCode is written by makeJsonObjectRequest and read by getAssignData, so the assignment
     * request uses the last confirmed language; fileName is written by DownloadImage, while
     * DownloadFileFromURL has its own field of the same name.
     */
    String shortCode,fileName;

    /**
     * Returns the byte size of a file, or the sum over all files beneath a directory by recursion;
     * a path that is neither, such as one that does not exist, gives 0. Example: a folder with
     * files of 10 and 20 bytes and a subfolder holding a 5 byte file gives 35. DownloadImage calls
     * it on a single stored image to compare with the server's length.
     */
    public static long getFileFolderSize(File dir) {
        long size = 0;
        if (dir.isDirectory()) {
            for (File file : dir.listFiles()) {
                if (file.isFile()) {
                    size += file.length();
                } else
                    size += getFileFolderSize(file);
            }
        } else if (dir.isFile()) {
            size += dir.length();
        }
        return size;
    }


    /**
     * Starts the bulk download for a language: stores the code for getAssignData, shows
     * dataDialog, and posts role, empId and short_code. A success goes to parseBulkdata, which
     * calls getAssignData itself; a failure goes straight to getAssignData, so assigned tasks are
     * refreshed either way.
     */
    private void makeJsonObjectRequest(String code) {
        shortCode = code;
        // A new dialog is made on each call; getAssignData and both parse handlers dismiss this
        // instance.
        dataDialog = new ProgressDialog(getActivity(), R.style.NewDialog);
        dataDialog.setMessage("Getting Data..");
        dataDialog.show();
        JSONObject jsonObject = new JSONObject();
        JSONObject innerObject = new JSONObject();
        try {
            JSONObject object1 = new JSONObject();
            object1.put("type", "bulk_data");
            innerObject.put("role", SharedpreferenceUtility.getInstance(getActivity()).getString(Constant.EmpRole));
            innerObject.put("empId", SharedpreferenceUtility.getInstance(getActivity()).getString(Constant.EMPID));
            innerObject.put("short_code", shortCode);
            jsonObject.put("request", object1);
            jsonObject.put("requestinfo", innerObject);
        } catch (JSONException e) {
        }
        // The body sent is innerObject, holding role, empId and short_code. No retry policy is set
        // here, so Volley's default timeout and retry count apply.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, "http://ws.example:8080/Trinity_WS/TND/" + Constant.BulkdataUrl, innerObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        parseBulkdata(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                getAssignData();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(jsObjRequest);
    }

    public void CreateButton() {

        // Declared final so every click listener can reach all the buttons to restyle them.
        final Button b[] = new Button[languages.size()];
        for (int i = 0; i < languages.size(); i++) {
            b[i] = new Button(getActivity());
            LinearLayout.LayoutParams lparam = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 100);
            // The height of 100 given above is replaced by the R.integer.size value on the next
            // line.
            params.setMargins(80, 20, 80, 0);
            params.height = getResources().getInteger(R.integer.size);
            b[i].setLayoutParams(params);
            b[i].setText(languages.get(i).getLanguge());
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching getDimension, which already returns
            // pixels.
            b[i].setTextSize(0, getResources().getDimension(R.dimen._25sp));
            b[i].setTypeface(b[i].getTypeface(), Typeface.BOLD);
            // The tag is the list index as a string, parsed back to an Integer on click; the third
            // button carries "2".
            b[i].setTag(i+"");
            if(i==0) {
                b[i].setTextColor(getResources().getColor(R.color.white));
                b[i].setBackgroundColor(getResources().getColor(R.color.blue));
            }
            else{
                b[i].setBackgroundColor(getResources().getColor(R.color.blue));
                b[i].setTextColor(getResources().getColor(R.color.white));
            }
            final int finalI = i;
            b[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Equals finalI; the loop compares it with each index so only the clicked
                    // button gets black text and all others white.
                    Integer tag = Integer.valueOf(b[finalI].getTag()+"");
                    for (int i = 0; i < languages.size(); i++) {
                        if(i==tag) {
                            b[i].setTextColor(getResources().getColor(R.color.black));
                            b[i].setBackgroundColor(getResources().getColor(R.color.blue));
                        }
                        else{
                            b[i].setBackgroundColor(getResources().getColor(R.color.blue));
                            b[i].setTextColor(getResources().getColor(R.color.white));
                        }

                    }
                    // The code comes from the model at the clicked index, so languages must not
                    // change between building the buttons and the click.
                    LanguageDailog(languages.get(finalI).getShortCode());
                }
            });
            mainLayout.addView(b[i]);
        }
    }

    /**
     * Shows a confirmation dialog for switching to the language with this code. Yes deletes both
     * content folders before starting the bulk request, so the download tasks later find no stored
     * files and fetch everything again; No only closes the dialog.
     */
    public void LanguageDailog(final String code) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.lan_dialog);
        Button yes = dialog.findViewById(R.id.yes);
        Button no = dialog.findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.deleteDir(new File(Environment.getExternalStorageDirectory().getPath() + "/Training/"));
                Utils.deleteDir(new File(Environment.getExternalStorageDirectory().getPath() + "/TrainingImage/"));
                makeJsonObjectRequest(code);
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Set after setContentView so the dialog spans the screen width and fits its content
        // height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Requests the employee's assigned tasks for the current shortCode and hands them to
     * parseAsignedTask. It reuses dataDialog, so makeJsonObjectRequest must have run first; both
     * bulk callbacks lead here.
     */
    public void getAssignData() {
        dataDialog.setMessage("Getting Assigned Data..");
        JSONObject jsonObject = new JSONObject();
        JSONObject innerObject = new JSONObject();
        try {
            JSONObject object1 = new JSONObject();
            object1.put("type", "assign_task");
            // Here the employee id is sent under the key id, not empId as in the bulk request.
            innerObject.put("id", SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
            innerObject.put("short_code", shortCode);
            jsonObject.put("request", object1);
            jsonObject.put("requestinfo", innerObject);
        } catch (JSONException e) {
        }
        // The body sent is innerObject, holding id and short_code.
        final JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, "http://ws.example:8080/Trinity_WS/TND/" + Constant.AsssignTaskUrl, innerObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        parseAsignedTask(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dataDialog.dismiss();
                Utils.showInformationdialog(getActivity(), "No Internet, Please connect to Internet");
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // A 50000 ms timeout, 0 retries and backoff 1.0 give one attempt that may wait up to 50
        // seconds; any failure ends in the information dialog.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                0,
                1.0f));
        requestQueue.add(jsObjRequest);

    }

    /**
     * Inflates the layout, captures the context and database, and loads languages only when
     * NetworkUtil reports a connection; offline, no language buttons are built and no dialog
     * appears.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_language, container, false);
        // Uses the container's context, so the fragment must be added to a parent view.
        context = container.getContext();
        languageDialog = new ProgressDialog(getActivity(), R.style.NewDialog);
        // This instance cannot be cancelled by the user; DownloadImage later replaces it with one
        // that lacks this setting.
        languageDialog.setCancelable(false);
        database = BhartiDb.getInstance(context);
        mainLayout = view.findViewById(R.id.mainlayout);
        if (NetworkUtil.checkNetworkStatus(getActivity())) {
            requestLanguages();
        }
        return view;
    }

    /**
     * Replaces the employee's stored assigned tasks with the data array when code is "200", then
     * dismisses dataDialog. Only on "200" does it record the sync: it shows the current date and
     * time from Utils.getDateTime() in the sync views and saves isSynced and the sync time. Any
     * exception, including a field absent from one entry, dismisses the dialog and stops, and rows
     * inserted before it stay stored.
     */
    public void parseAsignedTask(JSONObject json) {
        try {
            if (json.has("code")) {
                if (json.getString("code").equals("200")) {
                    // Deleting before the loop means an empty data array leaves the employee with
                    // no assigned tasks.
                    database.deleteAssignTask(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                    Training_Model object = null;
                    JSONArray jsonArray;
                    JSONObject jsonObject;
                    ArrayList<Training_Model> traningList = new ArrayList<>();
                    jsonArray = json.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        object = new Training_Model();
                        jsonObject = jsonArray.getJSONObject(i);
                        object.setTID(jsonObject.getString("tId"));
                        object.setTraining_Type(jsonObject.getString("trainingType"));
                        object.setSub_Training(jsonObject.getString("subTraining"));
                        object.setPost(jsonObject.getString("post"));
                        object.setPre(jsonObject.getString("pre"));
                        object.setTICKET_NUM(jsonObject.getString("ticketNum"));
                        object.setVideo(jsonObject.getString("video1"));
                        object.setTaskId(jsonObject.getString("taskId"));
                        object.setVedio1(jsonObject.getString("video2"));
                        object.setMediaType(jsonObject.getString("mediaType"));
                        object.setDate(jsonObject.getString("date"));
                        // The logo and employee id come from preferences, not from the response.
                        object.setLogoUrl(SharedpreferenceUtility.getInstance(context).getString(Constant.OrgLogo));
                        object.setEmpId(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                        traningList.add(object);
                        object = null;
                        // traningList.get(i) is the model added just above, since exactly one
                        // entry is appended per pass.
                        database.insertAsssignData(traningList.get(i), database);
                    }
                }
            }
            dataDialog.dismiss();
            // optString yields no match for "200" when code is absent, so such a reply also
            // returns here after the dialog is dismissed.
            if (!json.optString("code").equals("200")) return;
            String currDate = Utils.getDateTime();
            // With three or more space-separated parts, day[0] fills the first view and day[1] and
            // day[2] are joined with no space in the second; with fewer, the index error below is
            // caught and the first view reads Not Synced.
            String day[] = currDate.split(" ");
            // Looked up in the activity, not in this fragment's view, so the host layout must
            // contain both views.
            TextView daySync = getActivity().findViewById(R.id.syncTime);
            TextView timeSync = getActivity().findViewById(R.id.syncTime1);
            daySync.setText(day[0]);
            try {
                timeSync.setText(day[1] + day[2]);

            } catch (Exception e) {
                daySync.setText("Not Synced");
            }
            SharedpreferenceUtility.getInstance(getActivity()).putBoolean(Constant.isSynced, true);
            // The time saved is read afresh from Utils.getDateTime(), separately from the value
            // shown above.
            SharedpreferenceUtility.getInstance(getActivity()).putString(Constant.Synced, Utils.getDateTime());
        } catch (Exception e) {
            dataDialog.dismiss();
        }
    }


    /**
     * Replaces all locally stored content for the employee's role and id with the bulk response
     * and starts downloading media. With code "200" it deletes training, pre-question,
     * post-question and feedback rows, inserts one training row per sub-training, then the
     * question and feedback rows, collecting video and image addresses on the way. A JSONException
     * at any point skips the rest, including the downloads, but getAssignData still runs at the
     * end; with any other code nothing is deleted.
     */
    public void parseBulkdata(JSONObject json) {
        // Reset before parsing so images from an earlier language are not fetched again along with
        // the new ones.
        imageUrls = new ArrayList<>();
        ArrayList<String> videoUrl = new ArrayList<>();
        try {
            if (json.getString("code").equals("200")) {
                String role=SharedpreferenceUtility.getInstance(context).getString(Constant.EmpRole);
                // All four deletes happen before any insert, so an exception partway through
                // leaves the tables partly filled.
                database.deleteTraning(role, SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                database.deletePostQust(role, SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                database.deletePreQust(role, SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                database.deleteFeedback(role, SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                JSONObject data = json.getJSONObject("data");
                JSONArray trainingDataArray;
                JSONArray preQuestArray;
                JSONArray postQuestArray;
                JSONObject trainingDataObject;
                JSONObject preQuestObject;
                JSONObject postQuestObject;
                ArrayList<QuestionModel> preQuestList = new ArrayList<>();
                ArrayList<QuestionModel> postQuestList = new ArrayList<>();
                trainingDataArray = data.getJSONArray("training");
                preQuestArray = data.getJSONArray("preQuestion");
                postQuestArray = data.getJSONArray("postQuestion");
                for (int i = 0; i < trainingDataArray.length(); i++) {
                    trainingDataObject = trainingDataArray.getJSONObject(i);
                    // Each training carries a subTrainingName array; every element becomes its own
                    // row whose training type is the parent's trainingName.
                    for (int j = 0; j < trainingDataObject.getJSONArray("subTrainingName").length(); j++) {
                        JSONObject subTrainingObject = trainingDataObject.getJSONArray("subTrainingName").getJSONObject(j);
                        Training_Model trainingModel = new Training_Model();
                        trainingModel.setTID(subTrainingObject.getString("tId"));
                        trainingModel.setTraining_Type(trainingDataArray.getJSONObject(i).getString("trainingName"));
                        trainingModel.setSub_Training(subTrainingObject.getString("subTraining"));
                        trainingModel.setPre(subTrainingObject.getString("pre"));
                        trainingModel.setLogoUrl(SharedpreferenceUtility.getInstance(context).getString(Constant.OrgLogo));
                        trainingModel.setMediaType(subTrainingObject.getString("mediaType"));
                        // Overwritten for every sub-training, so the preference ends up holding
                        // the mediaType of the last one parsed.
                        SharedpreferenceUtility.getInstance(context).putString("mediaType", subTrainingObject.getString("mediaType"));
                        trainingModel.setDuration(subTrainingObject.getString("duration"));
                        trainingModel.setVideo(subTrainingObject.getString("video1"));
                        trainingModel.setVedio1(subTrainingObject.getString("video2"));
                        // Values equal to the text "null" are skipped, so only given addresses
                        // reach the video list.
                        if (!subTrainingObject.getString("video1").equals("null")) {
                            videoUrl.add(subTrainingObject.getString("video1"));
                        }
                        if (!subTrainingObject.getString("video2").equals("null")) {
                            videoUrl.add(subTrainingObject.getString("video2"));
                        }
                        trainingModel.setPost(subTrainingObject.getString("post"));
                        trainingModel.setPostPercentatge(subTrainingObject.getString("postPassingPercentage"));
                        trainingModel.setPrePercentage(subTrainingObject.getString("prePassingPercentage"));
                        trainingModel.setMinPreQust(subTrainingObject.getString("minPreQuestion"));
                        trainingModel.setMinPostQust(subTrainingObject.getString("minPostQuestion"));
                        trainingModel.setEmpId(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                        trainingModel.setEmpRole(SharedpreferenceUtility.getInstance(context).getString(Constant.EmpRole));
                        database.insertTraningData(trainingModel,database);
                    }
                }
                for (int i = 0; i < preQuestArray.length(); i++) {
                    QuestionModel model = new QuestionModel();
                    preQuestObject = preQuestArray.getJSONObject(i);
                    model.setTID(preQuestObject.getString("tId"));
                    model.setId(preQuestObject.getString("prqId"));
                    model.setType(preQuestObject.getString("optionType"));
                    model.setImage(preQuestObject.getString("image"));
                    model.setQuestion(preQuestObject.getString("question"));
                    model.setOp1(preQuestObject.getString("optionOne"));
                    model.setOp2(preQuestObject.getString("optionTwo"));
                    model.setOp3(preQuestObject.getString("optionThree"));
                    model.setOp4(preQuestObject.getString("optionFour"));
                    model.setAnswer(preQuestObject.getString("pranswer"));
                    model.setLang(preQuestObject.getString("lang"));
                    model.setActualAns(preQuestObject.getString("answer"));
                    model.setOptionSize(preQuestObject.getString("optionSize"));
                    model.setEmpRole(SharedpreferenceUtility.getInstance(context).getString(Constant.EmpRole));
                    model.setEmpId(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                    // Only questions whose optionType equals Constant.Image add their option
                    // values to imageUrls; other options are stored but nothing is downloaded for
                    // them.
                    if (preQuestObject.getString("optionType").equals(Constant.Image)) {
                        if (!preQuestObject.getString("optionOne").equals("null")) {
                            imageUrls.add(preQuestObject.getString("optionOne"));
                        }
                        if (!preQuestObject.getString("optionTwo").equals("null")) {
                            imageUrls.add(preQuestObject.getString("optionTwo"));
                        }
                        if (!preQuestObject.getString("optionThree").equals("null")) {
                            imageUrls.add(preQuestObject.getString("optionThree"));
                        }
                        if (!preQuestObject.getString("optionFour").equals("null")) {
                            imageUrls.add(preQuestObject.getString("optionFour"));
                        }
                    }
                    preQuestList.add(model);
                    // preQuestList.get(i) is the model added just above, because the list grows by
                    // one each pass.
                    database.insertPreQuestData(preQuestList.get(i), database);
                }
                for (int i = 0; i < postQuestArray.length(); i++) {
                    QuestionModel model = new QuestionModel();
                    postQuestObject = postQuestArray.getJSONObject(i);
                    model.setTID(postQuestObject.getString("tId"));
                    model.setId(postQuestObject.getString("poqId"));
                    model.setType(postQuestObject.getString("optionType"));
                    model.setImage(postQuestObject.getString("image"));
                    model.setOp1(postQuestObject.getString("optionOne"));
                    model.setOp2(postQuestObject.getString("optionTwo"));
                    model.setOp3(postQuestObject.getString("optionThree"));
                    model.setOp4(postQuestObject.getString("optionFour"));
                    model.setAnswer(postQuestObject.getString("poanswer"));
                    model.setQuestion(postQuestObject.getString("question"));
                    model.setLang(postQuestObject.getString("lang"));
                    model.setOptionSize(postQuestObject.getString("optionSize"));
                    model.setActualAns(postQuestObject.getString("answer"));
                    model.setEmpRole(SharedpreferenceUtility.getInstance(context).getString(Constant.EmpRole));
                    model.setEmpId(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                    // Post questions feed the same imageUrls list under the same rule, after the
                    // pre-question images.
                    if (postQuestObject.getString("optionType").equals(Constant.Image)) {
                        if (!postQuestObject.getString("optionOne").equals("null")) {
                            imageUrls.add(postQuestObject.getString("optionOne"));
                        }
                        if (!postQuestObject.getString("optionTwo").equals("null")) {
                            imageUrls.add(postQuestObject.getString("optionTwo"));
                        }
                        if (!postQuestObject.getString("optionThree").equals("null")) {
                            imageUrls.add(postQuestObject.getString("optionThree"));

                        }
                        if (!postQuestObject.getString("optionFour").equals("null")) {
                            imageUrls.add(postQuestObject.getString("optionFour"));
                        }
                    }
                    postQuestList.add(model);
                    // As with pre questions, postQuestList.get(i) is the model just added.
                    database.insertPostQuestData(postQuestList.get(i), database);
                }
                // Read after the question loops, so a missing feedbackQuestion key throws only
                // after training and question rows are stored.
                JSONArray feedbackQuestArray = data.getJSONArray("feedbackQuestion");
                for (int i = 0; i < feedbackQuestArray.length(); i++) {
                    JSONObject feedbackQuestObject = feedbackQuestArray.getJSONObject(i);
                    QuestionModel model = new QuestionModel();
                    // The feedback's tId is stored through setFid, and its id comes from prqId,
                    // the same key the pre questions use.
                    model.setFid(feedbackQuestObject.getString("tId"));
                    model.setId(feedbackQuestObject.getString("prqId"));
                    model.setType(feedbackQuestObject.getString("optionType"));
                    model.setQuestion(feedbackQuestObject.getString("question"));
                    model.setOp1(feedbackQuestObject.getString("optionOne"));
                    model.setOp2(feedbackQuestObject.getString("optionTwo"));
                    model.setOp3(feedbackQuestObject.getString("optionThree"));
                    model.setOp4(feedbackQuestObject.getString("optionFour"));
                    model.setOp5(feedbackQuestObject.getString("optionFive"));
                    model.setOp6(feedbackQuestObject.getString("optionSix"));
                    model.setOp7(feedbackQuestObject.getString("optionSeven"));
                    model.setOp8(feedbackQuestObject.getString("optionEight"));
                    model.setOptionSize(feedbackQuestObject.getString("optionSize"));
                    model.setEmpRole(SharedpreferenceUtility.getInstance(context).getString(Constant.EmpRole));
                    model.setEmpId(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                    database.insertFeedbackQuestData(model, database);
                }
                // A horizontal bar from 0 to 100 driven by DownloadFileFromURL.onProgressUpdate;
                // it cannot be cancelled and is dismissed in that task's onPostExecute.
                fileDownloadDialog = new ProgressDialog(getActivity());
                fileDownloadDialog.setMax(100);
                fileDownloadDialog.setCancelable(false);
                fileDownloadDialog.setMessage("File Downloading");
                fileDownloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                fileDownloadDialog.show();
                // Runs in the background while getAssignData below proceeds, so the assignment
                // request and the video downloads overlap.
                new Language.DownloadFileFromURL().execute(videoUrl);

            }
        } catch (
                JSONException e) {
        }
        // Reached on success, on a code other than "200" and on JSONException alike.
        getAssignData();
    }


    /**
     * Downloads each video into the Training folder on external storage, skipping names already
     * present, then starts DownloadImage with imageUrls. The fileName field here shadows the
     * fragment's field of the same name.
     */
    class DownloadFileFromURL extends AsyncTask<ArrayList<String>, String, String> {
        String fileName = "";

        @Override
        protected String doInBackground(ArrayList<String>... urls) {
            String path = null;
            // The list arrives in its toString form and is split on commas: elements a and b give
            // "[a, b]", which splits into "[a" and " b]", each then trimmed and stripped of
            // brackets. An empty list gives "[]", which becomes an empty string whose URL fails,
            // so nothing is downloaded.
            String url[] = urls[0].toString().split(",");
            for (int i = 0; i < url.length; i++) {
                // The try wraps each address on its own, so a malformed address or failed
                // connection skips only that file and the loop goes on.
                try {
                    url[i] = url[i].toString().trim();
                    url[i] = url[i].replace("[", "");
                    url[i] = url[i].replace("]", "");
                    URL filePath = new URL(url[i]);
                    File trainingFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Training");
                    // Keeps the leading slash, so the name is the part after the last slash with a
                    // slash in front; the same name serves the exists check and the final file.
                    String fname = url[i].substring(url[i].lastIndexOf('/'));
                    fileName = fname;
                    fname = Environment.getExternalStorageDirectory() + File.separator + "Training/" + fname;
                    if (!new File(fname).exists()) {
                        HttpURLConnection c = (HttpURLConnection) filePath.openConnection();
                        c.setRequestMethod("GET");
                        c.connect();
                        // getContentLength is -1 when the server sends no length, which makes the
                        // progress below read 0.
                        int totalByte = c.getContentLength();
                        int statusCode = c.getResponseCode();
                        trainingFolder.mkdirs();
                        String file = url[i].substring(url[i].lastIndexOf('/'));
                        // Written under .part and renamed when complete, so a failed download leaves
                        // no file that the exists check above would skip.
                        FileOutputStream fos = new FileOutputStream(trainingFolder.getAbsolutePath() + "/" + file + ".part");
                        InputStream is = c.getInputStream();
                        byte[] buffer = new byte[1024];
                        long total = 0;
                        int len;
                        int val = 0;
                        while ((len = is.read(buffer)) != -1) {
                            total += len;
                            // Percent of bytes read: 512000 of 1024000 gives 50. The second value
                            // labels the file position, such as "2/5" for the second of five.
                            int val1 = totalByte > 0 ? (int) (total * 100 / totalByte) : 0;
                            publishProgress("" + val1, (i + 1) + "/" + url.length);
                            if (val1 % 10 == 0 && val != val1) {
                                val = val1;
                            }
                            fos.write(buffer, 0, len);
                        }
                        fos.close();
                        is.close();
                        new File(trainingFolder.getAbsolutePath() + "/" + file + ".part").renameTo(new File(fname));
                    }
                } catch (Exception e) {
                }
            }
            // Always null; onPostExecute does not use it.
            return path;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Starting the image task here means images download only after every video has been
            // tried.
            new Language.DownloadImage().execute(imageUrls);
            fileDownloadDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // values[1] is placed directly before the text, giving for example "2/5File
            // Downloading".
            fileDownloadDialog.setMessage(values[1] + "File Downloading");
            fileDownloadDialog.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // parseBulkdata already showed this dialog; this shows the same instance again.
            fileDownloadDialog.show();
        }
    }

    /**
     * Downloads each address in imageUrls into the TrainingImage folder. A file not yet stored is
     * fetched straight to its final name; a stored one is fetched again only if the server's
     * reported length is larger than its size on disk.
     */
    private class DownloadImage extends AsyncTask<ArrayList<String>, String, String> {
        @Override
        protected String doInBackground(ArrayList<String>... arg0) {
            // Parsed from the list's toString form in the same way as the video addresses.
            String imagePathC[] = arg0[0].toString().split(",");
            for (int i = 0; i < imagePathC.length; i++) {
                try {
                    imagePathC[i] = imagePathC[i].toString().trim();
                    imagePathC[i] = imagePathC[i].replace("[", "");
                    imagePathC[i] = imagePathC[i].replace("]", "");
                    URL filePath = new URL(imagePathC[i]);
                    File imageFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "TrainingImage");
                    // Writes the fragment's fileName field, not a local.
                    fileName = imagePathC[i].substring(imagePathC[i].lastIndexOf('/'));
                    String path = Environment.getExternalStorageDirectory() + File.separator + "TrainingImage/" + fileName;
                    String attachFilePath = imagePathC[i];
                    if (!(new File(path).exists())) {
                        HttpURLConnection c = (HttpURLConnection) filePath.openConnection();
                        c.setRequestMethod("GET");
                        c.connect();
                        int totalByte = c.getContentLength();
                        int statusCode = c.getResponseCode();
                        imageFolder.mkdirs();
                        String file = imagePathC[i].substring(imagePathC[i].lastIndexOf('/'));
                        FileOutputStream fos = new FileOutputStream(imageFolder.getAbsolutePath() + "/" + file);
                        InputStream is = c.getInputStream();
                        byte[] buffer = new byte[1024];
                        long total = 0;
                        int len, val = 0;
                        while ((len = is.read(buffer)) != -1) {
                            total += len;
                            int val1 = totalByte > 0 ? (int) (total * 100 / totalByte) : 0;
                            publishProgress("" + val1, (i + 1) + "/" + imagePathC.length);
                            if (val1 % 10 == 0 && val != val1) {
                                val = val1;
                            }
                            fos.write(buffer, 0, len);
                        }
                        fos.close();
                        is.close();
                    } else {
                        // Re-download when the server copy is larger than the stored file
                        URL url = new URL(attachFilePath);
                        HttpURLConnection c = (HttpURLConnection) url.openConnection();

                        c.setRequestMethod("GET");

                        c.connect();
                        // A connection is opened for every image already on disk, even when it is
                        // not downloaded again. A length of -1, sent when unknown, is never larger
                        // than the stored size, so the stored file is kept.
                        int totalbyte = c.getContentLength();
                        if (totalbyte > getFileFolderSize(new File(path))) {
                            imageFolder.mkdirs();
                            String file = imagePathC[i].substring(imagePathC[i].lastIndexOf('/'));
                            FileOutputStream fos = new FileOutputStream(imageFolder.getAbsolutePath() + "/" + file);
                            InputStream is = c.getInputStream();
                            byte[] buffer = new byte[1024];
                            long total = 0;
                            int len, val = 0;
                            while ((len = is.read(buffer)) != -1) {
                                total += len;
                                int val1 = totalbyte > 0 ? (int) (total * 100 / totalbyte) : 0;
                                publishProgress("" + val1, (i + 1) + "/" + imagePathC.length);
                                if (val1 % 10 == 0 && val != val1) {
                                    val = val1;
                                }
                                fos.write(buffer, 0, len);
                            }

                            fos.close();
                            is.close();
                        }
                    }
                } catch (Exception e) {
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {

            // Dismisses the dialog created in onPreExecute, ending the download chain.
            languageDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the fragment's languageDialog, so later code that uses that field acts on
            // this dialog.
            languageDialog = new ProgressDialog(getActivity(), R.style.NewDialog);
            languageDialog.setMessage("Downloading Image....");
            languageDialog.show();
        }
    }


    /**
     * Holds one entry of the language list: id, the display name read through getLanguge, and
     * shortCode, which is sent with the bulk and assignment requests.
     */
    public class LanguageModel {
        String id;
        String language;
        String shortCode;

        public String getId() {
            return id;
        }

        public String getLanguge() {
            return language;
        }

        public String getShortCode() {
            return shortCode;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLanguge(String languge) {
            this.language = languge;
        }

        public void setShortCode(String shortCode) {
            this.shortCode = shortCode;
        }
    }


    /**
     * Shows languageDialog and fetches the language list with a GET; on success parseLanguage
     * builds the buttons, and on failure the dialog closes with no buttons and no message.
     */
    public void requestLanguages() {

        try {
            languageDialog.setMessage("Getting Language ");
            languageDialog.show();
            JSONObject jsonObject = new JSONObject();
            JSONObject object1 = new JSONObject();
            object1.put("type", "language");
            jsonObject.put("request", object1);

            final JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, "http://ws.example:8080/Trinity_WS/TND/" + Constant.LanguageUrl,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            parseLanguage(response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                         languageDialog.dismiss();
                    }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
            // A 5000 ms timeout with no retries: the list must arrive within five seconds in one
            // attempt.
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                    5000,
                    0,
                    1.0f));
            requestQueue.add(jsObjRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears languages and refills it from the data array in response order, then builds the
     * buttons. Any exception, such as a field absent from an entry, leaves languages partly filled
     * and no buttons built; the dialog is dismissed either way.
     */
    public void parseLanguage(JSONObject json) {

        try {
            languages.clear();
            JSONArray language = json.getJSONArray("data");
            for (int i = 0; i < language.length(); i++) {
                JSONObject object = language.getJSONObject(i);
                LanguageModel model = new LanguageModel();
                model.setId(object.getString("id"));
                model.setLanguge(object.getString("language"));
                model.setShortCode(object.getString("shortCode"));
                languages.add(model);
            }


            CreateButton();

        } catch (Exception e) {
            e.printStackTrace();
        }
        languageDialog.dismiss();
    }
}
