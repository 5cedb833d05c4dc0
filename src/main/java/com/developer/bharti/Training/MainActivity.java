/*
 * Runs the home screen: header items and a bottom menu swap fragments into content_frame, open
 * dialogs or start activities, each gated on battery level, free storage and the sync label. After
 * sign-in, getAppVersion leads to checkForApi, which chooses per employee and per day between a
 * full bulk sync and a light task refresh. Volley replies are parsed into the local database, and
 * a full sync chains bulk data, assigned tasks, video downloads and then image downloads. Shared
 * preferences, the battery and storage fields, the URL lists and one reused progressDialog field
 * carry state between these steps. onResume re-registers receivers and pushes records queued
 * offline.
 */
package com.developer.bharti.Training;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.developer.bharti.Training.Database.BhartiDb;
import com.developer.bharti.Training.Model.GetFile;
import com.developer.bharti.Training.Model.LAModel;
import com.developer.bharti.Training.Model.LeaveData;
import com.developer.bharti.Training.Model.PuposeModel;
import com.developer.bharti.Training.Model.QuestionModel;
import com.developer.bharti.Training.Model.SaveAll;
import com.developer.bharti.Training.Model.Training_Model;
import com.developer.bharti.Training.Model.UploadModel;
import com.developer.bharti.Training.Model.UploadSummaryMod;
import com.developer.bharti.Training.Model.notification_model;
import com.developer.bharti.Training.Service.BackGroundService;
import com.developer.bharti.Training.Service.DownloadResultReceiver;
import com.developer.bharti.Training.Service.GetAllData;
import com.developer.bharti.Training.Utill.Constant;
import com.developer.bharti.Training.Utill.NetworkUtil;
import com.developer.bharti.Training.Utill.ProgressBarUtil;
import com.developer.bharti.Training.Utill.SharedpreferenceUtility;
import com.developer.bharti.Training.Utill.Utils;
import com.developer.bharti.Training.fragements.Attendence;
import com.developer.bharti.Training.fragements.Language;
import com.developer.bharti.Training.fragements.Performance;
import com.developer.bharti.Training.fragements.TaskAsigned;
import com.developer.bharti.Training.fragements.Training;
import com.google.firebase.FirebaseApp;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DownloadResultReceiver.Receiver so a background service can report progress and
 * completion back through onReceiveResult.
 */
public class MainActivity extends AppCompatActivity implements DownloadResultReceiver.Receiver {
    Context context;
    BhartiDb database;
    LinearLayout trainingMenu,performanceMenu,languageMenu,todoMenu,attendanceMenu,attendDataMenu;
    ImageView attendanceIcon,trainingIcon,performanceIcon,languageIcon,todoIcon;
    TextView attendanceMenuText,trainingText,performanceText,languageText,todoText,syncTimeText,notificationCountText,syncLabelText,syncTimeDetailText;
    /**
     * Set by the first back press and cleared by a Handler 2000 ms later; a second press inside
     * that window opens the logout confirmation instead of showing the toast again.
     */
    Boolean exitPending=false;
    /**
     * Both are reset to null each time Leave_Dialog opens.
     */
    String selectedStartDate,selectedEndDate;
    /**
     * Employee id of the signed-in user; it is compared with the "Employeeidd" preference, which
     * holds the id recorded by the last checkForApi run, to tell a returning user from a different
     * one.
     */
    String empId= "";
    TextView networkText,storageText,batteryText,profileText,notificationText,attendanceText,attendanceDetailText,uploadText,uploadDetailText,planText,profileLabelText,uploadCountText;
    LinearLayout profileLayout,planLayout,uploadSummaryLayout,syncLayout,notificationLayout;
    String imageFileName;
    /**
     * Filled by GPsTracker right before a leave is sent or queued; Leave and LeaveSaveOffline join
     * them as "latitude,longitude", so before the first call the joined text would read
     * "null,null".
     */
    Double latitude,longitude;
    /**
     * Created once in getBatry, registered there and again in onResume, and unregistered in
     * onPause.
     */
    BroadcastReceiver batteryReceiver;
    RecyclerView summaryRecycler;
    /**
     * progressDialog is shared: RequestForBulkData, makeJsonObjectRequest, getAssignDataOnlyOne,
     * DownloadImage and the upload option each assign a new one, and callbacks dismiss whichever
     * instance the field holds at that moment. fileProgressDialog is the horizontal bar driven by
     * DownloadFileFromURL.
     */
    ProgressDialog progressDialog,fileProgressDialog;
    UploadApdapter uploadAdapter;
    UploadSummaryAdapter uploadSummaryAdapter;
    /**
     * Listens for Constant.PUSH_NOTIFICATION local broadcasts and shows the "messagee" extra as
     * the badge count; registered in onResume and unregistered in onPause.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    public MainActivity() {
    }
    /**
     * Files of the folder dialog, rebuilt by parseFile before myFolder shows them.
     */
    ArrayList<GetFile> fileList=new ArrayList<>();
    /**
     * Rows of the pending-upload list; calculatePendingData clears and refills this same instance
     * so the adapter that holds it sees the change.
     */
    ArrayList<UploadModel> pendingUploads=new ArrayList<>();
    /**
     * Replaced by getLastDaysData with the rows read back from the database.
     */
    ArrayList<UploadSummaryMod> uploadSummaries=new ArrayList<>();
    /**
     * Option image URLs of image-type questions, gathered by the bulk parsers and handed to
     * DownloadImage.
     */
    ArrayList<String> imageUrls=new ArrayList<>();
    /**
     * Leave days as dd-MM-yyyy text; leaveData rebuilds it from the server reply and the offline
     * attendance click appends stored from-dates.
     */
    ArrayList<String> leaveDates=new ArrayList<>();
    /**
     * Both start at 0; storageValue is set once in onCreate and batteryValue on every battery
     * broadcast, and every gated action compares them with Constant.Battery and Constant.Storage.
     */
    Integer storageValue=0,batteryValue=0;
    /**
     * Video URLs gathered by parseBulkdata for DownloadFileFromURL; nothing in this class clears
     * it, so a second full sync in the same activity instance adds its URLs to the earlier ones.
     */
    public final ArrayList<String> vedioArr=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Kept for listeners and Volley callbacks that need a Context after onCreate returns.
        context=this;
        database=BhartiDb.getInstance(context);
        Calendar calendar=Calendar.getInstance();
        trainingMenu=findViewById(R.id.menu_training);
        performanceMenu=findViewById(R.id.menu_performance);
        languageMenu=findViewById(R.id.menu_lang);
        todoMenu=findViewById(R.id.menu_todo);
        attendanceMenu=findViewById(R.id.menu_attendence);
        attendanceIcon=findViewById(R.id.attendence_ic);
        trainingIcon=findViewById(R.id.training_ic);
        performanceIcon=findViewById(R.id.menu_performance_image);
        languageIcon=findViewById(R.id.menu_lang_image);
        todoIcon=findViewById(R.id.menu_todo_image);
        trainingText=findViewById(R.id.menu_training_text);
         performanceText=findViewById(R.id.menu_performance_text);
        languageText=findViewById(R.id.menu_lang_text);
        todoText=findViewById(R.id.menu_todo_text);
        attendanceMenuText=findViewById(R.id.menu_attendence_text);
        syncTimeText=findViewById(R.id.syncTime);
        syncTimeDetailText=findViewById(R.id.syncTime1);
        syncLabelText=findViewById(R.id.synText);
        notificationCountText=findViewById(R.id.noti_count);
        empId=SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID);
        // The saved sync stamp is shown only when the current employee is the one recorded by the
        // last checkForApi run; another user keeps the layout's default text.
        if (empId.equals(SharedpreferenceUtility.getInstance(this).getString("Employeeidd"))){
            Log.v("Synced",""+SharedpreferenceUtility.getInstance(this).getString(Constant.Synced));
            // The stored stamp may be the text "null" or empty; both mean there has been no sync
            // yet.
            if(!SharedpreferenceUtility.getInstance(this).getString(Constant.Synced).equals("null")&&!SharedpreferenceUtility.getInstance(this).getString(Constant.Synced).equals("")){
                // The stamp is split on spaces: part 0 goes to syncTimeText and parts 1 and 2 are
                // joined without a space for syncTimeDetailText, so a stamp "A B C" shows "A" and
                // "BC". With fewer than three parts the index error is caught and syncTimeText
                // reads "Not Synced".
                String[] syncedDateTime=SharedpreferenceUtility.getInstance(this).getString(Constant.Synced).split(" ");
                syncTimeText.setText(syncedDateTime[0]);
                Log.i("MainActivity", "syncc1 ,syncc2="+syncedDateTime.toString());
                try {

                    syncTimeDetailText.setText(syncedDateTime[1]+syncedDateTime[2]);
                }catch (Exception e){
                    syncTimeText.setText("Not Synced");
                }


            }

        }
        // The screen opens with the to-do menu item tinted black as the selected one.
        todoIcon.setColorFilter(getResources().getColor(R.color.black));
        todoText.setTextColor(getResources().getColor(R.color.black));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later a notification must belong to a channel, so one with id " " and
            // high importance is created here; showNotification posts to a different channel it
            // creates itself.
            NotificationChannel channel = new NotificationChannel(" ", "MyNotification", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        // A stored unread count other than 0 pops the notification prompt at start-up.
        if(SharedpreferenceUtility.getInstance(getApplicationContext()).getInt(Constant.NOTIFICATION)!=0){
            ShowNotificationDialog();
        }
        Log.v("NotiCount", ""+SharedpreferenceUtility.getInstance(getApplicationContext()).getInt(Constant.NOTIFICATION));
        notificationCountText.setText(""+SharedpreferenceUtility.getInstance(getApplicationContext()).getInt(Constant.NOTIFICATION));
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the push-notification action is handled; the count arrives as a string
                // extra and is shown as it is.
                if (intent.getAction().equals(Constant.PUSH_NOTIFICATION)) {
                    String count=intent.getStringExtra("messagee");
                    Log.v("notificat", "received");
                    notificationCountText.setText(""+count);
                }
            }
        };
        networkText=findViewById(R.id.network);
        storageText=findViewById(R.id.storage);
        profileText=findViewById(R.id.profile);
        profileLayout=findViewById(R.id.profilelay);
        profileText.setText(SharedpreferenceUtility.getInstance(this).getString(Constant.USERNAME));
        batteryText=findViewById(R.id.bat);
        // applicationMemory returns a figure with an "MB" suffix; the suffix is stripped and the
        // rest parsed, so "512MB" becomes 512. Any other text left in the string makes
        // Integer.valueOf throw and onCreate fails.
        storageText.setText(Utils.applicationMemory());
        storageValue=Integer.valueOf(Utils.applicationMemory().replace("MB",""));
        // The parsed figure is also saved under Constant.StorageValue.
        SharedpreferenceUtility.getInstance(this).putInt(Constant.StorageValue,storageValue);
        uploadSummaryLayout=findViewById(R.id.uploadSummary);
        syncLayout=findViewById(R.id.sync);
        notificationLayout=findViewById(R.id.notification);
        notificationText=findViewById(R.id.notiText);
        attendanceText=findViewById(R.id.attenText);
        attendanceDetailText=findViewById(R.id.attenText1);
        uploadText=findViewById(R.id.uploadText);
        uploadDetailText=findViewById(R.id.uploadText1);
        planText=findViewById(R.id.planText);
        profileLabelText=findViewById(R.id.profile);
        uploadCountText=findViewById(R.id.UploadNo);
        LinearLayout bottomBar=findViewById(R.id.bottom_bar);

        attendDataMenu=findViewById(R.id.menu_attend);


        // The upload badge shows how many saved records of this employee are still waiting to be
        // sent.
        ArrayList<SaveAll> saveDataList=database.getSaveAllDataByEmpId(SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
        if (saveDataList.size()>0){
            uploadCountText.setText(String.valueOf(saveDataList.size()));
        }
        else {
            uploadCountText.setText("0");
        }
        planLayout=findViewById(R.id.myPlan);
        //Menu bar

        todoMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets every other bottom-menu icon and label to blue and tints the tapped one
                // black; each menu listener repeats this pattern for its own item.
                languageIcon.clearColorFilter();
                languageText.setTextColor(getResources().getColor(R.color.blue));
                performanceIcon.clearColorFilter();
                performanceText.setTextColor(getResources().getColor(R.color.blue));
                trainingIcon.clearColorFilter();
                trainingText.setTextColor(getResources().getColor(R.color.blue));
                attendanceIcon.clearColorFilter();
                attendanceMenuText.setTextColor(getResources().getColor(R.color.blue));
                todoIcon.setColorFilter(getResources().getColor(R.color.black));
                todoText.setTextColor(getResources().getColor(R.color.black));
                // The gate shared by every menu and header action: battery at or above
                // Constant.Battery, storage at or above Constant.Storage and a sync detail text
                // other than "Not Synced". When it fails, the battery message wins if batteryValue
                // is at or below its threshold; otherwise, with storage above its threshold, the
                // sync message shows only when the detail reads "Not Synced"; any other case shows
                // the memory message, so storage exactly at the threshold while unsynced lands on
                // the memory message.
                if(batteryValue>=Constant.Battery && storageValue>=Constant.Storage && !syncTimeDetailText.getText().toString().equals("Not Synced")){

                // replace drops the current fragment from content_frame; no back-stack entry is
                // added, and onBackPressed never pops fragments anyway.
                TaskAsigned taskAsigned=new TaskAsigned();
                FragmentTransaction transaction;
                transaction=getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame,taskAsigned);
                transaction.commit();}
                else {
                    if(batteryValue<=Constant.Battery){
                        Utils.showInformationdialog(MainActivity.this,"Your Mobile Battery is Less or Equal to "+Constant.Battery+"%");

                    }
                    else if(storageValue>Constant.Storage) {
                     if(syncTimeDetailText.getText().toString().equals("Not Synced")){
                         Utils.showInformationdialog(MainActivity.this,"Your data is not synced properly.Please sync again");

                     }

                    }
                    else{
                        Utils.showInformationdialog(MainActivity.this,"Your Memory is Less or Equal to "+Constant.Storage+"MB");

                    }
                }
            }
        });
        trainingMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same highlight reset as the to-do item, with the training item selected.
                languageIcon.clearColorFilter();
                languageText.setTextColor(getResources().getColor(R.color.blue));
                performanceIcon.clearColorFilter();
                performanceText.setTextColor(getResources().getColor(R.color.blue));
                todoIcon.clearColorFilter();
                todoText.setTextColor(getResources().getColor(R.color.blue));
                attendanceIcon.clearColorFilter();
                attendanceMenuText.setTextColor(getResources().getColor(R.color.blue));
                trainingIcon.setColorFilter(getResources().getColor(R.color.black));
                trainingText.setTextColor(getResources().getColor(R.color.black));
                // Same gate and message order as the to-do item; on success the Training fragment
                // replaces the content.
                if(batteryValue>=Constant.Battery && storageValue>=Constant.Storage && !syncTimeDetailText.getText().toString().equals("Not Synced")) {


                    Training training=new Training();
                    FragmentTransaction transaction;
                    transaction=getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.content_frame,training);
                    transaction.commit();}
                else {
                    if(batteryValue<=Constant.Battery){
                        Utils.showInformationdialog(MainActivity.this,"Your Mobile Battery is Less or Equal to "+Constant.Battery+"%");

                    }
                    else if(storageValue>Constant.Storage) {
                        if(syncTimeDetailText.getText().toString().equals("Not Synced")){
                            Utils.showInformationdialog(MainActivity.this,"Your data is not synced properly.Please sync again");

                        }

                    }
                    else{
                        Utils.showInformationdialog(MainActivity.this,"Your Memory is Less or Equal to "+Constant.Storage+"MB");

                    }
                }
            }
        });
        languageMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the language item and resets the others.
                trainingIcon.clearColorFilter();
                trainingText.setTextColor(getResources().getColor(R.color.blue));
                performanceIcon.clearColorFilter();
                performanceText.setTextColor(getResources().getColor(R.color.blue));
                todoIcon.clearColorFilter();
                todoText.setTextColor(getResources().getColor(R.color.blue));
                attendanceIcon.clearColorFilter();
                attendanceMenuText.setTextColor(getResources().getColor(R.color.blue));
                languageIcon.setColorFilter(getResources().getColor(R.color.black));
                languageText.setTextColor(getResources().getColor(R.color.black));
                // Same gate; the Language fragment is created on the condition line itself.
                if(batteryValue>=Constant.Battery && storageValue>=Constant.Storage && !syncTimeDetailText.getText().toString().equals("Not Synced")) {    Language language=new Language();


                    FragmentTransaction transaction;
                    transaction=getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.content_frame,language);
                    transaction.commit();}
                else {
                    if(batteryValue<=Constant.Battery){
                        Utils.showInformationdialog(MainActivity.this,"Your Mobile Battery is Less or Equal to "+Constant.Battery+"%");

                    }
                    else if(storageValue>Constant.Storage) {
                        if(syncTimeDetailText.getText().toString().equals("Not Synced")){
                            Utils.showInformationdialog(MainActivity.this,"Your data is not synced properly.Please sync again");

                        }

                    }
                    else{
                        Utils.showInformationdialog(MainActivity.this,"Your Memory is Less or Equal to "+Constant.Storage+"MB");

                    }
                }
            }
        });
        performanceMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the performance item and resets the others.
                trainingIcon.clearColorFilter();
                trainingText.setTextColor(getResources().getColor(R.color.blue));
                languageIcon.clearColorFilter();
                languageText.setTextColor(getResources().getColor(R.color.blue));
                todoIcon.clearColorFilter();
                todoText.setTextColor(getResources().getColor(R.color.blue));
                attendanceIcon.clearColorFilter();
                attendanceMenuText.setTextColor(getResources().getColor(R.color.blue));

                performanceIcon.setColorFilter(getResources().getColor(R.color.black));
                performanceText.setTextColor(getResources().getColor(R.color.black));
                // Same gate, opening the Performance fragment.
                if(batteryValue>=Constant.Battery && storageValue>=Constant.Storage&& !syncTimeDetailText.getText().toString().equals("Not Synced")) {
                    Performance performance=new Performance();


                    FragmentTransaction transaction;
                    transaction=getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.content_frame,performance);
                    transaction.commit();}
                else {
                    if(batteryValue<=Constant.Battery){
                        Utils.showInformationdialog(MainActivity.this,"Your Mobile Battery is Less or Equal to "+Constant.Battery+"%");

                    }
                    else if(storageValue>Constant.Storage) {
                        if(syncTimeDetailText.getText().toString().equals("Not Synced")){
                            Utils.showInformationdialog(MainActivity.this,"Your data is not synced properly.Please sync again");

                        }

                    }
                    else{
                        Utils.showInformationdialog(MainActivity.this,"Your Memory is Less or Equal to "+Constant.Storage+"MB");

                    }
                }

            }
        });
        attendanceMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the attendance item and resets the others.
                trainingIcon.clearColorFilter();
                trainingText.setTextColor(getResources().getColor(R.color.blue));
                languageIcon.clearColorFilter();
                languageText.setTextColor(getResources().getColor(R.color.blue));
                todoIcon.clearColorFilter();
                todoText.setTextColor(getResources().getColor(R.color.blue));
                performanceIcon.clearColorFilter();
                performanceText.setTextColor(getResources().getColor(R.color.blue));
                attendanceIcon.setColorFilter(getResources().getColor(R.color.black));
                attendanceMenuText.setTextColor(getResources().getColor(R.color.black));

                // Leftover OTHER_PIC.jpg and Pic.jpg in the root of external storage are deleted
                // if present before an attendance can start.
                File file=new File(Environment.getExternalStorageDirectory(),"OTHER_PIC.jpg");
                if(file.exists()){
                    if(file.delete()){
                        Log.v("file not Deleted:" ,"");                    }

                    else{
                        Log.v("file not Deleted :","");                    }
                }
                File file2=new File(Environment.getExternalStorageDirectory(),"Pic.jpg");
                if(file2.exists()){
                    if(file2.delete()){
                        Log.v("file not Deleted:" ,"");                    }

                    else{
                        Log.v("file not Deleted :","");                    }
                }
                // Offline, leave days come from stored rows of type "leave"; only each row's
                // from-date is appended, and the list is not cleared first, so a second tap
                // appends the same dates again.
                if(!NetworkUtil.checkNetworkStatus(MainActivity.this)){
                    ArrayList<LAModel> LAData=database.getLAData(SharedpreferenceUtility.getInstance(MainActivity.this).getString(Constant.EMPID));
                    for (int i=0;i<LAData.size();i++){
                        if (LAData.get(i).getType().equals("leave")){
                            leaveDates.add(LAData.get(i).getFromDate());
                        }
                    }
                }
                else {
                    // Online the refresh is asynchronous: leaveData replaces leaveDates when the
                    // reply arrives, which may be after the dialog below has already opened.
                    getAttendanceData();
                }
                // Same gate; on success the attendance-or-leave choice dialog opens.
                if(batteryValue>=Constant.Battery && storageValue>=Constant.Storage&& !syncTimeDetailText.getText().toString().equals("Not Synced")) {
                    Attendence_Dialog();}
                else {
                    if(batteryValue<=Constant.Battery){
                        Utils.showInformationdialog(MainActivity.this,"Your Mobile Battery is Less or Equal to "+Constant.Battery+"%");

                    }
                    else if(storageValue>Constant.Storage) {
                        if(syncTimeDetailText.getText().toString().equals("Not Synced")){
                            Utils.showInformationdialog(MainActivity.this,"Your data is not synced properly.Please sync again");

                        }

                    }
                    else{
                        Utils.showInformationdialog(MainActivity.this,"Your Memory is Less or Equal to "+Constant.Storage+"MB");

                    }
                }
            }
        });
        //Header clicks

        notificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Header items use green for the selected one and blue for the rest, separate from
                // the black and blue scheme of the bottom menu.
                notificationText.setTextColor(getResources().getColor(R.color.green));
                attendanceText.setTextColor(getResources().getColor(R.color.blue));
                attendanceDetailText.setTextColor(getResources().getColor(R.color.blue));
                uploadText.setTextColor(getResources().getColor(R.color.blue));
                uploadDetailText.setTextColor(getResources().getColor(R.color.blue));
                planText.setTextColor(getResources().getColor(R.color.blue));
                profileLabelText.setTextColor(getResources().getColor(R.color.blue));
                syncTimeText.setTextColor(getResources().getColor(R.color.blue));
                syncTimeDetailText.setTextColor(getResources().getColor(R.color.blue));
                syncLabelText.setTextColor(getResources().getColor(R.color.blue));
                // Same gate, starting the Notification activity.
                if(batteryValue>=Constant.Battery && storageValue>=Constant.Storage&& !syncTimeDetailText.getText().toString().equals("Not Synced")) {

              startActivity(new Intent(MainActivity.this, Notification.class));}
                else {
                    if(batteryValue<=Constant.Battery){
                        Utils.showInformationdialog(MainActivity.this,"Your Mobile Battery is Less or Equal to "+Constant.Battery+"%");

                    }
                    else if(storageValue>Constant.Storage) {
                        if(syncTimeDetailText.getText().toString().equals("Not Synced")){
                            Utils.showInformationdialog(MainActivity.this,"Your data is not synced properly.Please sync again");
                        }

                    }
                    else{
                        Utils.showInformationdialog(MainActivity.this,"Your Memory is Less or Equal to "+Constant.Storage+"MB");

                    }
                }
            }
        });
        uploadSummaryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the upload summary header item and resets the others.
                uploadText.setTextColor(getResources().getColor(R.color.green));
                uploadDetailText.setTextColor(getResources().getColor(R.color.green));
                notificationText.setTextColor(getResources().getColor(R.color.blue));
                attendanceText.setTextColor(getResources().getColor(R.color.blue));
                attendanceDetailText.setTextColor(getResources().getColor(R.color.blue));

                planText.setTextColor(getResources().getColor(R.color.blue));
                profileLabelText.setTextColor(getResources().getColor(R.color.blue));
                syncTimeText.setTextColor(getResources().getColor(R.color.blue));
                syncTimeDetailText.setTextColor(getResources().getColor(R.color.blue));
                syncLabelText.setTextColor(getResources().getColor(R.color.blue));
                // Same gate, opening the upload summary dialog.
                if(batteryValue>=Constant.Battery && storageValue>=Constant.Storage && !syncTimeDetailText.getText().toString().equals("Not Synced")) {
                showDiloge();}
                else {
                    if(batteryValue<=Constant.Battery){
                        Utils.showInformationdialog(MainActivity.this,"Your Mobile Battery is Less or Equal to "+Constant.Battery+"%");

                    }
                    else if(storageValue>Constant.Storage) {
                        if(syncTimeDetailText.getText().toString().equals("Not Synced")){
                            Utils.showInformationdialog(MainActivity.this,"Your data is not synced properly.Please sync again");

                        }

                    }
                    else{
                        Utils.showInformationdialog(MainActivity.this,"Your Memory is Less or Equal to "+Constant.Storage+"MB");

                    }
                }
            }
        });
        syncLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the sync header item and resets the others.
                syncLabelText.setTextColor(getResources().getColor(R.color.green));
                syncTimeText.setTextColor(getResources().getColor(R.color.green));
                syncTimeDetailText.setTextColor(getResources().getColor(R.color.green));
                uploadText.setTextColor(getResources().getColor(R.color.blue));
                uploadDetailText.setTextColor(getResources().getColor(R.color.blue));
                notificationText.setTextColor(getResources().getColor(R.color.blue));
                attendanceText.setTextColor(getResources().getColor(R.color.blue));
                attendanceDetailText.setTextColor(getResources().getColor(R.color.blue));
                planText.setTextColor(getResources().getColor(R.color.blue));
                profileLabelText.setTextColor(getResources().getColor(R.color.blue));
                // The sync dialog is not gated, since syncing is how the "Not Synced" state gets
                // cleared.
                SyncDataDialog();
            }
        });
        // The network label is read once here; getBatry registers for the battery broadcast, which
        // is sticky, so the current level arrives right after registration.
        getNetworkType();
        getBatry();
        //My plan
        planLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the plan header item and resets the others.
                planText.setTextColor(getResources().getColor(R.color.green));
                notificationText.setTextColor(getResources().getColor(R.color.blue));
                attendanceText.setTextColor(getResources().getColor(R.color.blue));
                attendanceDetailText.setTextColor(getResources().getColor(R.color.blue));
                uploadText.setTextColor(getResources().getColor(R.color.blue));
                uploadDetailText.setTextColor(getResources().getColor(R.color.blue));
                profileLabelText.setTextColor(getResources().getColor(R.color.blue));
                syncTimeText.setTextColor(getResources().getColor(R.color.blue));
                syncTimeDetailText.setTextColor(getResources().getColor(R.color.blue));
                syncLabelText.setTextColor(getResources().getColor(R.color.blue));
                // Same gate; My plan opens the same TaskAsigned fragment as the to-do menu.
                if (batteryValue>=Constant.Battery && storageValue>=Constant.Storage&& !syncTimeDetailText.getText().toString().equals("Not Synced")){
                    TaskAsigned taskAsigned=new TaskAsigned();
                    FragmentTransaction transaction;
                    transaction=getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.content_frame,taskAsigned);
                    transaction.commit();}
                else {
                    if(batteryValue<=Constant.Battery){
                        Utils.showInformationdialog(MainActivity.this,"Your Mobile Battery is Less or Equal to "+Constant.Battery+"%");

                    }
                    else if(storageValue>Constant.Storage) {
                        if(syncTimeDetailText.getText().toString().equals("Not Synced")){
                            Utils.showInformationdialog(MainActivity.this,"Your data is not synced properly.Please sync again");

                        }

                    }
                    else{
                        Utils.showInformationdialog(MainActivity.this,"Your Memory is Less or Equal to "+Constant.Storage+"MB");

                    }
                }
            }
        });
        //Click on User Details
        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("click","click");
                // Each tap posts a local notification titled "hello" with text "check" before the
                // profile dialog opens.
                showNotification("hello","check");
                profileLabelText.setTextColor(getResources().getColor(R.color.green));
                attendanceText.setTextColor(getResources().getColor(R.color.blue));
                attendanceDetailText.setTextColor(getResources().getColor(R.color.blue));
                  planText.setTextColor(getResources().getColor(R.color.blue));
                notificationText.setTextColor(getResources().getColor(R.color.blue));
                uploadText.setTextColor(getResources().getColor(R.color.blue));
                uploadDetailText.setTextColor(getResources().getColor(R.color.blue));
                syncTimeText.setTextColor(getResources().getColor(R.color.blue));
                syncTimeDetailText.setTextColor(getResources().getColor(R.color.blue));
                syncLabelText.setTextColor(getResources().getColor(R.color.blue));

                UserDialog();
            }
        });
        attendDataMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the attendance-data header item and resets the others.
                attendanceText.setTextColor(getResources().getColor(R.color.green));
                attendanceDetailText.setTextColor(getResources().getColor(R.color.green));
                planText.setTextColor(getResources().getColor(R.color.blue));
                notificationText.setTextColor(getResources().getColor(R.color.blue));
                uploadText.setTextColor(getResources().getColor(R.color.blue));
                uploadDetailText.setTextColor(getResources().getColor(R.color.blue));
                profileLabelText.setTextColor(getResources().getColor(R.color.blue));
                syncTimeText.setTextColor(getResources().getColor(R.color.blue));
                syncTimeDetailText.setTextColor(getResources().getColor(R.color.blue));
                syncLabelText.setTextColor(getResources().getColor(R.color.blue));
                // Same gate, starting the AttendenceData activity.
                if(batteryValue>=Constant.Battery && storageValue>=Constant.Storage&& !syncTimeDetailText.getText().toString().equals("Not Synced")) {
                     startActivity(new Intent(MainActivity.this,AttendenceData.class));}
                else {
                    if(batteryValue<=Constant.Battery){
                        Utils.showInformationdialog(MainActivity.this,"Your Mobile Battery is Less or Equal to "+Constant.Battery+"%");

                    }
                    else if(storageValue>Constant.Storage) {
                        if(syncTimeDetailText.getText().toString().equals("Not Synced")){
                            Utils.showInformationdialog(MainActivity.this,"Your data is not synced properly.Please sync again");

                        }

                    }
                    else{
                        Utils.showInformationdialog(MainActivity.this,"Your Memory is Less or Equal to "+Constant.Storage+"MB");

                    }
                }
            }
        });

        //check for api
        if (SharedpreferenceUtility.getInstance(this).getBoolean(Constant.Login)){
            // Constant.Login is true right after sign-in. Offline, the app shows Training, stamps
            // the current time as the sync time, sets isSynced and returns; online it asks
            // getAppVersion, which leads to checkForApi. Without the flag, Training is shown at
            // once.
            if(!NetworkUtil.checkNetworkStatus(this)){
                Training training=new Training();
                FragmentTransaction transaction;
                transaction=getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame,training);
                transaction.commit();
                SharedpreferenceUtility.getInstance(this).putBoolean(Constant.Login,false);
                // The stamp is the current time even though nothing was fetched, so an offline
                // login still passes the "Not Synced" part of the gates.
                String[] dateTime=Utils.getDateTime().split(" ");
                syncTimeText.setText(dateTime[0]);
                try {
                    syncTimeDetailText.setText(dateTime[1]+dateTime[2]);
                }
                catch (Exception e){
                    syncTimeText.setText("Not Synced");
                }
                SharedpreferenceUtility.getInstance(this).putBoolean(Constant.isSynced,true);
                SharedpreferenceUtility.getInstance(this).putString(Constant.Synced,Utils.getDateTime());
                // Returning skips the reset at the end of onCreate; the flag was already cleared
                // just above.
                return;
            }
            // getAppVersion is asynchronous: the reset to false below runs first, and checkForApi
            // sets Login back to true later, when the version reply arrives.
            getAppVersion();
        }
        else {
            Training training=new Training();
            FragmentTransaction transaction;
            transaction=getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame,training);
            transaction.commit();
        }

        SharedpreferenceUtility.getInstance(this).putBoolean(Constant.Login,false);
    }
    //check For Battery
    public void getBatry(){
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Level is scaled to a percentage: level 45 of scale 100 gives 45, level 3 of
                // scale 5 gives 60. Missing extras leave -1, which is below any non-negative
                // Constant.Battery, so every gate then fails with the battery message.
                int battery = -1;
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

                if (level >= 0 && scale > 0) {
                    battery = (level * 100) / scale;
                }
                batteryValue=battery;
                // The value is also stored under Constant.BatteryValue.
                SharedpreferenceUtility.getInstance(MainActivity.this).putInt(Constant.BatteryValue,batteryValue);
                batteryText.setText(String.valueOf(battery+"%"));
            }
        };
        registerReceiver(this.batteryReceiver, filter);
    }
    //Notification show
    private void showNotification(String title,String description){
        NotificationManager notific;
        notific=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // The channel "YOUR_CHANNEL_ID" is created on API 26 and later and the builder below uses
        // the same id; on those versions the ids must match for the notification to appear.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String m_channelId="YOUR_CHANNEL_ID";
            String channelDescription="YOUR_NOTIFICATION_CHANNEL_DISCRIPTION";
            String m_channelName="YOUR_CHANNEL_NAME";
            NotificationChannel intenalChannel=new NotificationChannel(m_channelId, m_channelName, NotificationManager.IMPORTANCE_DEFAULT);
            intenalChannel.setDescription(channelDescription);
            notific.createNotificationChannel(intenalChannel);
        }
        NotificationCompat.Builder noti = new NotificationCompat.Builder(getApplicationContext(), "YOUR_CHANNEL_ID")
                .setSmallIcon(R.mipmap.bharti_icon)
                .setContentTitle(title)
                .setContentText(description)
                .setAutoCancel(true);

        // Tapping opens the Notification activity; request code 0 with FLAG_UPDATE_CURRENT reuses
        // one PendingIntent across calls.
        PendingIntent pending=PendingIntent.getActivity(this,0,new Intent(getApplicationContext(),
                Notification.class),PendingIntent.FLAG_UPDATE_CURRENT);
        noti.setContentIntent(pending);
        // Notification id 0 is fixed, so each call replaces the previous notification.
        notific.notify(0,noti.build());
    }
    //Assigned Data Call
    public void AssignedData(){
        // Builds the assigned-task request for the current employee with language code "EN";
        // onReceiveResult calls this after the background service finishes, so tasks are refreshed
        // after an upload.
        JSONObject jsonObject=new JSONObject();
        JSONObject jsonObject1=new JSONObject();

        try {
            JSONObject jsonObjectType = new JSONObject();
            jsonObjectType.put("type","assign_task");
            jsonObject1.put("id", SharedpreferenceUtility.getInstance(context)
                    .getString(Constant.EMPID));
            jsonObject1.put("short_code","EN");
            jsonObject.put("request",jsonObjectType);
            jsonObject.put("requestinfo",jsonObject1);
        } catch (JSONException e) {
        }

        JsonObjectRequest jsObjRequest;
        jsObjRequest = new JsonObjectRequest(
                Request.Method.POST,"http://www.training-portal.example:8080/Trinity_WS/TND/"+Constant.AsssignTaskUrl,
                jsonObject1,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("MyApp", "response "+response.toString());
                        // parseAsignedTask replaces the stored tasks and redraws only if the task
                        // screen is showing.
                        parseAsignedTask(response);

                    }
                }, new Response.ErrorListener() {
            // On failure the stored tasks stay as they were and nothing is shown.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // 1200000 ms is a 20-minute timeout; with 0 retries and backoff 1 the request is tried
        // exactly once.
        int socketTimeout = 1200000;

        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0, 1f);
        jsObjRequest.setRetryPolicy(policy);

        requestQueue.add(jsObjRequest);

    }
    //Attendance or leave choice dialog
    public void Attendence_Dialog() {
        // Offers attendance or leave: the attendance button shows the Attendence fragment and
        // closes, the leave button closes and opens Leave_Dialog, and the tick image just closes.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.attendence_dialog);
        ImageView ImageTick = dialog.findViewById(R.id.tick);
        Button attendanceButton=dialog.findViewById(R.id.Attendence);
        Button leave=dialog.findViewById(R.id.leave);
        attendanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Attendence attendence = new Attendence();
                // The tapped button turns blue with white text before the dialog closes.
                attendanceButton.setBackgroundColor(getResources().getColor(R.color.blue));
                attendanceButton.setTextColor(getResources().getColor(R.color.white));
                FragmentTransaction transaction;
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, attendence);
                transaction.commit();
                dialog.dismiss();
            }
        });
        leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leave.setBackgroundColor(getResources().getColor(R.color.blue));
                leave.setTextColor(getResources().getColor(R.color.white));
                dialog.dismiss();
                Leave_Dialog();
            }
        });
        ImageTick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Full width and content height, with a transparent window so only the layout's own
        // background shows.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
    //Current location
    public void GPsTracker() {
        // Reads a position from GPSTrackerGps into latitude and longitude, which the leave methods
        // send as the location.
        GPSTrackerGps gpsTracker = new GPSTrackerGps(this);
         latitude = gpsTracker.getLatitude();
         longitude = gpsTracker.getLongitude();
    }
    //Leave Online
    public void Leave(final EditText startdate,final EditText enddate,final EditText calculatedate,final Spinner reason,final EditText assignId) {
        JSONObject jsonObject=new JSONObject();
        try {
            // The body uses the same keys as sendLeave: own and delegate employee ids, start and
            // end dates as typed, the selected reason, the computed day count and the location.
            jsonObject.put("actualEmpId",SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
            jsonObject.put("startDate",startdate.getText().toString());
            jsonObject.put("endDate",enddate.getText().toString());
            jsonObject.put("reason",String.valueOf(reason.getSelectedItem()));
            jsonObject.put("leaveDays",calculatedate.getText().toString());
            jsonObject.put("assignEmpId",assignId.getText().toString());
            jsonObject.put("location",latitude+","+ longitude);



        } catch (JSONException e) {
        }

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                Request.Method.POST,"http://www.training-portal.example:8080/Trinity_WS/TND/"+Constant.LeaveUrl,
                jsonObject,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The confirmation shows for any JSON reply; the attendance data is then
                        // refetched so leaveDates includes the new leave.
                        Crouton.makeText(MainActivity.this,"Leave save sucessfully",Style.CONFIRM).show();
                        getAttendanceData();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the same fields go to LeaveSaveOffline, so the leave is queued on the
                // device instead of lost; the dialog has closed by then but its views still hold
                // the text.
                ProgressBarUtil.dismiss();
                LeaveSaveOffline(startdate, enddate, calculatedate, reason, assignId);
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // A timeout of 0 with no retries; Volley hands the 0 to the connection, where it means no
        // timeout.
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0, 1f);
        jsObjRequest.setRetryPolicy(policy);
        requestQueue.add(jsObjRequest);


    }
    //LeaveSaveOffline
    public void LeaveSaveOffline(final EditText startdate,final EditText enddate,final EditText calculatedate,final Spinner reason,final EditText assignId) {
        LeaveData leaveData=new LeaveData();
        // The current time in milliseconds is the row's key; sendLeave deletes the row by this
        // timestamp once the server answers 200.
        leaveData.setTimeStamp(""+ Calendar.getInstance().getTimeInMillis());
        leaveData.setReason(String.valueOf(reason.getSelectedItem()));
        leaveData.setLocation(latitude+","+longitude);
        leaveData.setStartDate(startdate.getText().toString());
        leaveData.setEndDate(enddate.getText().toString());
        leaveData.setActualEmpId(SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
        leaveData.setAssignEmpId(assignId.getText().toString());
        leaveData.setLeaveDays(calculatedate.getText().toString());
        database.insertLeave(leaveData,database);
        // The ALERT style marks that the leave is only stored on the device for now.
        Crouton.makeText(this,"Leave save sucessfully in offline",Style.ALERT).show();
    }
    //Leave Validation
    public boolean LeaveValidation(final EditText startdate, final EditText enddate, final EditText calculatedate,final EditText assignEmpID, Spinner reason){

        // Checks run in a fixed order and stop at the first failure: start date, end date, day
        // count, reason, delegate id present, delegate id different from the user's own. If start
        // and end are both empty, only the start field shows an error.
        String selectedItemText = String.valueOf(reason.getSelectedItem());

        if(TextUtils.isEmpty(startdate.getText().toString())){
            startdate.setError("Enter Start Date");
            return false;
        }
        else if(TextUtils.isEmpty(enddate.getText().toString())){
            enddate.setError("Enter End Date");
            return false;
        }

        else if(TextUtils.isEmpty(calculatedate.getText().toString())){
            calculatedate.setError("Enter Calculation Date");
            return false;

        }
         // The reason must match the first spinner entry built in Leave_Dialog exactly; changing
         // one text without the other lets the hint entry pass.
         if( selectedItemText.equals("Select reason for leave")){
            // First item is only a hint
            Utils.showInformationdialog(this,"Please select leave reason");

            return false;
        }
        else if(TextUtils.isEmpty(assignEmpID.getText().toString())){
            assignEmpID.setError("Enter Assigned EmpId");
            return false;
        }
        else if(assignEmpID.getText().toString().equals(SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID))){
            assignEmpID.setError("Delegate EMP ID cannot be same as your emp id . Please enter other emp id");
            return false;
        }

        else {
             return true;

        }



    }
    //Leave Dialog
    public void Leave_Dialog(){
        final Dialog dialog = new Dialog(this);
        // Clearing the fields gives each dialog a fresh start.
        selectedStartDate=null;selectedEndDate=null;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.leave_layout);
        final EditText startdate=dialog.findViewById(R.id.startdate);
        final EditText enddate=dialog.findViewById(R.id.enddate);
        final EditText calculatedate=dialog.findViewById(R.id.calculateDate);
        final EditText empidField=dialog.findViewById(R.id.empid);
        Spinner reasonSpinn=dialog.findViewById(R.id.reason_spinn);
        // CLEAR with a transparent colour hides the spinner's default background.
        reasonSpinn.getBackground().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Button cancel=dialog.findViewById(R.id.cancle);
        // Today's year, month (0-based, as Calendar gives it) and day are handed to the two date
        // listeners.
        Calendar cal = Calendar.getInstance();
        final int year = cal.get(Calendar.YEAR);
        final int month = cal.get(Calendar.MONTH);
        final int day = cal.get(Calendar.DAY_OF_MONTH);
        final Button apply=dialog.findViewById(R.id.apply);
        // The first entry is only a hint that LeaveValidation rejects.
        ArrayList<String> reason=new ArrayList<>();
        reason.add("Select reason for leave");
        reason.add("General Leave");
        reason.add("General Leave, Out of Station");
        reason.add("Sick Leave");
        reason.add("Discretionary Leave");
        reason.add("Paternity Leave");
        ArrayAdapter reasonAdapter = new ArrayAdapter(this,R.layout.spinner_text,R.id.spintext, reason);
        reasonSpinn.setAdapter(reasonAdapter);
        // Format handed to both date listeners together with the day-count field.
        final  SimpleDateFormat myFormat = new SimpleDateFormat("dd MM yyyy");
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a valid form is sent; the dialog closes after the send or queue, and stays
                // open after a failed check so the errors remain visible.
                boolean valid=LeaveValidation(startdate,enddate,calculatedate,empidField,reasonSpinn);
              if(valid){

                  // The position is read just before use so the leave carries the current
                  // location.
                  GPsTracker();
                  // Offline goes straight to local storage; online goes to Leave, which itself
                  // falls back to local storage on error.
                  if(NetworkUtil.checkNetworkStatus(MainActivity.this)) {
                      Leave(startdate, enddate, calculatedate, reasonSpinn, empidField);

                  }
                  else {
                      LeaveSaveOffline(startdate, enddate, calculatedate, reasonSpinn, empidField);
                  }
                  dialog.dismiss();

              }


            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Each date field gets a listener that receives both date fields, the format, the
        // day-count field and today's date.
        startdate.setOnClickListener(new StartDateClickListener(this,startdate,enddate,myFormat,calculatedate,year,month,day));
        enddate.setOnClickListener(new EndDateClickListener(this,startdate,enddate,myFormat,calculatedate,year,month,day));

        // The leave dialog fills the whole screen.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }
    //GetPuposeOfvisit
    public void PuposeOfVisit(){
        // Requests the employee's purpose-of-visit list; getPuposeOfVisit stores it.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("empId", SharedpreferenceUtility.getInstance(MainActivity.this).getString(Constant.EMPID));
        }catch (Exception e){

        }
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,"http://www.training-portal.example:8080/Trinity_WS/TND/"+Constant.PuposeOfVisit, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.d("MyApp", "response "+response.toString());
                getPuposeOfVisit(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the shared progress indicator is hidden.
                ProgressBarUtil.dismiss();
            }
        });
        RequestQueue requestQueue= Volley.newRequestQueue(MainActivity.this);
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0, 1f);
        jsonObjectRequest.setRetryPolicy(policy);
        requestQueue.add(jsonObjectRequest);
    }
    //Notification Dialog
    public void ShowNotificationDialog(){
        // Shown at start-up when unread notifications exist.
        final Dialog dialog1 = new Dialog(this);

        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.notifipopup_layout);
        Button cancel=dialog1.findViewById(R.id.alertcancel);
        Button ok=dialog1.findViewById(R.id.alertOk);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK starts the Notification activity without dismissing this dialog; Cancel only
                // closes it.
                startActivity(new Intent(MainActivity.this,Notification.class));
            }
        });
        dialog1.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog1.show();
    }
    //Show Version Dialog
    public void ShowVersioDialog() {
        // Any difference from the server's version opens this prompt.
        new AlertDialog.Builder(context)
                .setTitle("Update!!")
                .setMessage("There is a new update, please update the app.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String appPackageName = context.getPackageName();
                        // The store app is tried through the market scheme; when no app handles
                        // it, the store web page opens instead.
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                        // Sync goes on through checkForApi after the store is opened; closing the
                        // dialog any other way never reaches it.
                        checkForApi();

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
    //SyncedAll Data Dialog
    public void SyncDataDialog() {
        // Four choices: full sync, data download only, upload of saved records and video download;
        // each checks the network first and then closes the dialog.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sync_layout);
        Button All_Sync = dialog.findViewById(R.id.all_sync);
        LinearLayout data_Download=dialog.findViewById(R.id.data_download);
        LinearLayout data_Upload=dialog.findViewById(R.id.data_upload);
        LinearLayout vedio_sync=dialog.findViewById(R.id.vedio_sync);
        ImageView cancel = dialog.findViewById(R.id.cancle);
        All_Sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NetworkUtil.checkNetworkStatus(MainActivity.this)){
                    // Full sync: parseBulkdata stores everything, then fetches assigned tasks and
                    // downloads videos and images.
                    makeJsonObjectRequest();
                }
                else {
                    Utils.showInformationdialog(MainActivity.this,"No Internet, Please connect to Internet");

                }


                dialog.dismiss();
            }
        });
        data_Download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NetworkUtil.checkNetworkStatus(MainActivity.this)){
                    // Download only: responseBulkdata stores training and questions, downloads
                    // images and then fetches assigned tasks.
                    RequestForBulkData();
                }
                else {
                    Utils.showInformationdialog(MainActivity.this,"No Internet, Please connect to Internet");
                }

                dialog.dismiss();
            }
        });
        data_Upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is shown before the network check so it covers the whole
                // upload.
                progressDialog=new ProgressDialog(MainActivity.this, R.style.NewDialog);
                progressDialog.setMessage("Sending Data To Server....");
                progressDialog.show();
                    if(NetworkUtil.checkNetworkStatus(MainActivity.this)){
                        ArrayList<SaveAll> getDataList=database.getSaveAllDataByEmpId(SharedpreferenceUtility.getInstance(MainActivity.this).getString(Constant.EMPID));
                        Log.v("Size",""+getDataList.size());
                        // With nothing saved the dialog closes at once, though getTrainingData is
                        // still called; with saved records it stays up until progressDialog is
                        // dismissed elsewhere, such as onReceiveResult on STATUS_FINISHED.
                        if (getDataList.size()<=0){
                            progressDialog.dismiss();
                        }
                        new GetAllData(MainActivity.this).getTrainingData(MainActivity.this,database);

                    }
                    else {
                        progressDialog.dismiss();
                        Utils.showInformationdialog(MainActivity.this,"No Internet, Please connect to Internet");
                        dialog.dismiss();
                    }
                    dialog.dismiss();
            }
        });
        vedio_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(NetworkUtil.checkNetworkStatus(MainActivity.this)){
                    // Videos listed in the stored training rows are downloaded.
                    downloadTrainingVideos();
                }
                else {
                    Utils.showInformationdialog(MainActivity.this,"No Internet, Please connect to Internet");

                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    // Bulk data
    private void RequestForBulkData(){

        // "1/6" is the first stage text of the sync sequence; getAssignData later shows "3/6".
        progressDialog=new ProgressDialog(this, R.style.NewDialog);
        progressDialog.setMessage("1/6 Getting Data....");
        Log.i("request10 for bulk","in Bulk data");
        // Not cancelable, so the user waits for the reply or an error.
        progressDialog.setCancelable(false);
        progressDialog.show();


        JSONObject jsonObject=new JSONObject();
        JSONObject jsonObject1=new JSONObject();
        try {
            JSONObject jsonObjectType = new JSONObject();
            jsonObjectType.put("type","bulk_data");
            // The body carries role, language code "EN" and employee id.
            jsonObject1.put("role", SharedpreferenceUtility.getInstance(this).getString(Constant.EmpRole));
            jsonObject1.put("short_code","EN");
            jsonObject1.put("empId", SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
            jsonObject.put("request",jsonObjectType);
            jsonObject.put("requestinfo",jsonObject1);
        } catch (JSONException e) {

        }

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                Request.Method.POST, "http://www.training-portal.example:8080/Trinity_WS/TND/"+Constant.BulkdataUrl,
                jsonObject1,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("MyApp", "response " + response.toString());
                        responseBulkdata(response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // 20-minute timeout, tried once.
        int socketTimeout = 1200000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0, 1f);
        jsObjRequest.setRetryPolicy(policy);
        requestQueue.add(jsObjRequest);

    }
    //Bulk Data  Api Call
    private void makeJsonObjectRequest() {
        // Same request and body as RequestForBulkData; only the reply handler and the error
        // message differ.
        progressDialog =new ProgressDialog(this, R.style.NewDialog);
        progressDialog.setMessage("1/6 Getting Data....");
        Log.i("request12 for json","in json request");
        progressDialog.setCancelable(false);
        progressDialog.show();
        JSONObject jsonObject=new JSONObject();
        JSONObject jsonObject1=new JSONObject();
        try {
            JSONObject jsonObjectType=new JSONObject();
            jsonObjectType.put("type","bulk_data");

            jsonObject1.put("role", SharedpreferenceUtility.getInstance(this).getString(Constant.EmpRole));
            jsonObject1.put("short_code","EN");
            jsonObject1.put("empId", SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
            jsonObject.put("request",jsonObjectType);
            jsonObject.put("requestinfo",jsonObject1);
        }
        catch (JSONException ex){

        }
          JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                Request.Method.POST,"http://www.training-portal.example:8080/Trinity_WS/TND/"+Constant.BulkdataUrl,
                jsonObject1,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("MyApp", "response " + response.toString());
                        // parseBulkdata also stores feedback questions and starts the video
                        // downloads.
                        parseBulkdata(response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any failure closes the dialog and reports no connection, whatever the cause.
                progressDialog.dismiss();
                Utils.showInformationdialog(MainActivity.this,"No Internet, Please connect to Internet");


            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        int socketTimeout = 1200000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0, 1f);
        jsObjRequest.setRetryPolicy(policy);
        requestQueue.add(jsObjRequest);

    }
    //Downloads question images to external storage
    private class DownloadImage extends AsyncTask<ArrayList<String>, String, String> {

        /**
         * Runs on a worker thread and saves every URL into the TrainingImage folder of external
         * storage, one after another.
         */
        @Override
        protected String doInBackground(ArrayList<String>... param) {
            Log.v("Countggggggg","Imagecount");
            try {
                // The list is turned into its text form and split on commas: a list of u1 and u2
                // prints as "[u1, u2]", giving "[u1" and " u2]", which the trim and bracket
                // removal turn back into u1 and u2. A URL holding a comma is cut in two, and an
                // empty list gives one empty string that fails in the URL constructor.
                String[] urls=param[0].toString().split(",");
for (int l=0;l<urls.length;l++) {

    String url1=urls[l].toString().trim().replace("[","").replace("]","");

    Log.v("Url",url1);
    // A malformed URL throws outside the per-file try blocks, so it ends the whole loop through
    // the outer catch, not just this file.
    URL url = new URL(url1);
    File file = new File(Environment.getExternalStorageDirectory()
            + File.separator + "TrainingImage");
    // The name keeps its leading slash, so a URL ending in "/q1.png" yields "/q1.png" and the path
    // gets a double slash, which File treats as one.
    imageFileName = url1
            .substring(url1.lastIndexOf('/'));

    String fullpath=Environment.getExternalStorageDirectory()
            + File.separator + "TrainingImage/"+imageFileName;
    Log.v("log_tag initial path", "PATH: " + fullpath);
    boolean exists = (new File(fullpath)).exists();
    // An existing file is fetched again only when the server reports a larger size; an unknown
    // length comes back as -1 and never exceeds the local size, so such files are kept.
    if (exists) {
        try {
            HttpURLConnection c = (HttpURLConnection) url
                    .openConnection();
            c.setRequestMethod("GET");
            c.connect();
            int lenghtOfFile = c.getContentLength();

            Log.v("sizeOfFile", "" + lenghtOfFile);

            final long fileSize = getFileFolderSize(new File(fullpath));
            // Download again only when the server copy is larger than the local one
            if(lenghtOfFile>fileSize){

                Log.v("FileDown","Yes"+lenghtOfFile+"Size"+fileSize);
                file.mkdirs();
                String filename = url1
                        .substring(url1.lastIndexOf('/'));
                FileOutputStream fos = new FileOutputStream(
                        file.getAbsolutePath() + "/" + filename);
                InputStream in = c.getInputStream();
                byte[] buffer = new byte[1024];
                int lastPercentage = 0;
                long total = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    total += read;
                    // Percentage of bytes read: 512 of 2048 bytes gives 25. A reported length of 0
                    // with data in the body makes this division throw, which the per-file catch
                    // absorbs.
                    int percentage = (int) (total * 100 / lenghtOfFile);
                    // Progress is published, but this task does not override onProgressUpdate, so
                    // the dialog keeps its fixed text.
                    publishProgress(percentage + "", l + 1 + "/" + urls.length);
                    if (percentage % 10 == 0 && lastPercentage != percentage) {
                        lastPercentage = percentage;
                    }
                    fos.write(buffer, 0, read);
                }
                fos.close();
                in.close();
            }
        } catch (Exception e) {

        }
        Log.v("directory not created","yy");

    } else {
        // A file not yet on disk: the folder is created if needed and the body streamed to it in 1
        // KB chunks.
        try {
            HttpURLConnection c = (HttpURLConnection) url
                    .openConnection();
            c.setRequestMethod("GET");
            c.connect();
            int lenghtOfFile = c.getContentLength();

            Log.v("sizeOfFile", "" + lenghtOfFile);
            c.getResponseCode();


            Log.v("directory is created", "new  dir");

            file.mkdirs();

            String filename = url1
                    .substring(url1.lastIndexOf('/'));
            FileOutputStream fos = new FileOutputStream(
                    file.getAbsolutePath() + "/" + filename);
            InputStream in = c.getInputStream();
            byte[] buffer = new byte[1024];
            int lastPercentage = 0;
            long total = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                total += read;
                int percentage = (int) (total * 100 / lenghtOfFile);
                publishProgress(percentage + "", l + 1 + "/" + urls.length);
                if (percentage % 10 == 0 && lastPercentage != percentage) {
                    lastPercentage = percentage;
                }
                fos.write(buffer, 0, read);
            }
            fos.close();
            in.close();
        } catch (Exception e) {
        }

    }
    Log.v("FileCall","urll");

}
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }

            return null;

        }



        @Override
        protected void onPostExecute(String args) {

            // Dismisses the dialog made in onPreExecute, unless another method has assigned the
            // field since.
            progressDialog.dismiss();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread, so the dialog can be created here.
            progressDialog=new ProgressDialog(MainActivity.this, R.style.NewDialog);
            progressDialog.setMessage("Downloading Image....");
            progressDialog.show();

        }
    }
    //Downloads training videos to external storage
    class DownloadFileFromURL extends AsyncTask<ArrayList<String>, String, String> {
        /**
         * Name of the file in the current iteration, overwritten on each pass.
         */
        String fileName = "";

        @Override
        protected String doInBackground(ArrayList<String>... param) {
            Log.v("Countggggggg","count");
            try {
                // Same list-to-text splitting as DownloadImage; files go to the Training folder of
                // external storage.
                String[] urls=param[0].toString().split(",");
                // Unlike DownloadImage there is no per-file catch: the first failing file ends the
                // loop, later ones are skipped, and onPostExecute still runs.
                for (int l=0;l<urls.length;l++) {
                    String url1=urls[l].toString().trim().replace("[","").replace("]","");
                    Log.v("Url",url1);
                    URL url = new URL(url1);
                    File file = new File(Environment.getExternalStorageDirectory()
                            + File.separator + "Training");
                    fileName = url1.substring(url1.lastIndexOf('/'));
                    String fullpath=Environment.getExternalStorageDirectory()
                            + File.separator + "Training/"+fileName;
                    Log.v("log_tag initial path", "PATH: " + fullpath);
                    // A missing file is always downloaded; an existing one only when the server
                    // copy is larger.
                    if (!new File(fullpath).exists()) {
                        HttpURLConnection c = (HttpURLConnection) url.openConnection();
                        c.setRequestMethod("GET");
                        c.connect();
                        int lenghtOfFile = c.getContentLength();
                        Log.v("sizeOfFile", "" + lenghtOfFile);
                        c.getResponseCode();
                        Log.v("directory is created", "new  dir");
                        file.mkdirs();
                        String filename = url1.substring(url1.lastIndexOf('/'));
                        FileOutputStream fos = new FileOutputStream(file.getAbsolutePath() + "/" + filename);
                        InputStream in = c.getInputStream();
                        byte[] buffer = new byte[1024];
                        int lastPercentage = 0;
                        long total = 0;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            total += read;
                            int percentage = (int) (total * 100 / lenghtOfFile);
                            // Sends the percentage and a position label such as "2/3" to
                            // onProgressUpdate.
                            publishProgress(percentage + "", l + 1 + "/" + urls.length);
                            if (percentage % 10 == 0 && lastPercentage != percentage) {
                                lastPercentage = percentage;
                            }
                            fos.write(buffer, 0, read);
                        }
                        fos.close();
                        in.close();
                    } else {
                        HttpURLConnection c = (HttpURLConnection) url.openConnection();
                        c.setRequestMethod("GET");
                        c.connect();
                        int lenghtOfFile = c.getContentLength();
                        Log.v("sizeOfFile", "" + lenghtOfFile);
                        final long fileSize = getFileFolderSize(new File(fullpath));
                        // Download again only when the server copy is larger than the local one
                        if (lenghtOfFile > fileSize) {
                            Log.v("FileDown","Yes"+lenghtOfFile+"Size"+fileSize);
                            file.mkdirs();
                            String filename = url1.substring(url1.lastIndexOf('/'));
                            FileOutputStream fos = new FileOutputStream(file.getAbsolutePath() + "/" + filename);
                            InputStream in = c.getInputStream();
                            byte[] buffer = new byte[1024];
                            int lastPercentage = 0;
                            long total = 0;
                            int read;
                            while ((read = in.read(buffer)) != -1) {
                                total += read;
                                int percentage = (int) (total * 100 / lenghtOfFile);
                                publishProgress(percentage + "", l + 1 + "/" + urls.length);
                                if (percentage % 10 == 0 && lastPercentage != percentage) {
                                    lastPercentage = percentage;
                                }
                                fos.write(buffer, 0, read);
                            }
                            fos.close();
                            in.close();
                        }
                        Log.v("directory not created","yy");
                    }
                    Log.v("FileCall","End");
                }
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String args) {
            fileProgressDialog.dismiss();
            // Images follow videos: the image task starts with whatever imageUrls holds when the
            // videos finish.
            new DownloadImage().execute(imageUrls);
            Log.v("filedownload","file");
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Label and text are joined without a space, so the second of three files at 40
            // percent shows "2/3File Downloading" with the bar at 40.
            fileProgressDialog.setMessage(progress[1]+"File Downloading");
            fileProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
    //User profile dialog
    public void UserDialog(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.profile_view);
        TextView UserName=dialog.findViewById(R.id.usernamee);
        TextView UserRole=dialog.findViewById(R.id.userRole);
        TextView helpDesk=dialog.findViewById(R.id.HelpDesk);
        TextView numberPhone=dialog.findViewById(R.id.PhoneNo);
        Button logout=dialog.findViewById(R.id.logout);
        TextView appVersion=dialog.findViewById(R.id.versionCode);
        ImageView Cancel = dialog.findViewById(R.id.cancel);
        // Name, role, phone and help-desk number all come from stored preferences.
        UserName.setText(SharedpreferenceUtility.getInstance(this).getString(Constant.USERNAME));
        UserRole.setText(SharedpreferenceUtility.getInstance(this).getString(Constant.EmpRole));
        numberPhone.setText(SharedpreferenceUtility.getInstance(this).getString(Constant.EmpPhno));
        PackageManager pm = getPackageManager();
        PackageInfo packageInfo=null;
        try {
            // The installed version name is read from PackageManager for display.
            packageInfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appVersion.setText("App Version : "+packageInfo.versionName);
        helpDesk.setText(SharedpreferenceUtility.getInstance(this).getString(Constant.PhoneNumber));

        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // logout only asks for confirmation; nothing is cleared until OK is pressed.
                logout();

            }
        });
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
    //log out
    public void logout() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.logout_alert);
        TextView alertText = dialog.findViewById(R.id.alerttext);
        alertText.setText("Do you want to logout ?");
        Button ok = dialog.findViewById(R.id.alertOk);
        Button close = dialog.findViewById(R.id.alertclose);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Constant.AnotherApp decides how to leave: when false, the login screen opens in
                // a fresh task with the one-time-login and finished-watching flags reset; when
                // true the activity finishes and System.exit ends the process.
                boolean AnotherApp= SharedpreferenceUtility.getInstance(MainActivity.this).getBoolean(Constant.AnotherApp);
                if(!AnotherApp){
                    Intent i= new Intent(MainActivity.this, Login.class);
                    SharedpreferenceUtility.getInstance(MainActivity.this).putBoolean(Constant.ONETIMELOGIN,false);
                    SharedpreferenceUtility.getInstance(context).putBoolean(Constant.FinishedWatching,false);
                    // NEW_TASK with CLEAR_TASK removes this activity and anything under it, so
                    // back cannot return here.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
                else {
                    finish();
                    System.exit(0);
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
    //Get NetworkType
    public void getNetworkType(){

        // Nothing is written when offline, so the label keeps its layout text.
        if(NetworkUtil.checkNetworkStatus(this)) {


            ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // Wi-Fi is tested first; any other connection type is described by
            // NetworkUtil.getNetworkType.
            if (info.isAvailable() && info.isConnected()) {
                Log.d("MyApp", "WIFI");
                networkText.setText("WIFI");



            } else {


                networkText.setText(NetworkUtil.getNetworkType(this));


            }
        }



    }
    //RequestGetAssigned Data
    public void getAssignData(){

        // A local dialog, so the reply handler closes exactly this one even if the shared field
        // changes meanwhile.
        final ProgressDialog assignProgressDialog=new ProgressDialog(this, R.style.NewDialog);
        assignProgressDialog.setMessage("3/6 Getting Assigned Data....");
        assignProgressDialog.setCancelable(false);
        assignProgressDialog.show();


        JSONObject jsonObject=new JSONObject();
        JSONObject jsonObject1=new JSONObject();
        try {
            JSONObject jsonObjectType = new JSONObject();
            jsonObjectType.put("type","assign_task");
            jsonObject1.put("id", SharedpreferenceUtility.getInstance(context)
                    .getString(Constant.EMPID));
            jsonObject1.put("short_code","EN");
            jsonObject.put("request",jsonObjectType);
            jsonObject.put("requestinfo",jsonObject1);
        } catch (JSONException e) {
        }

        JsonObjectRequest jsObjRequest;
        jsObjRequest = new JsonObjectRequest(
                Request.Method.POST,"http://www.training-portal.example:8080/Trinity_WS/TND/"+Constant.AsssignTaskUrl,
                jsonObject1,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Closed first, inside a try because the window may already be gone.
                        try {assignProgressDialog.dismiss();}catch (Exception e){}
                        Log.v("AssignedData","AssuuCall");
                        // After the tasks are stored, site positions, QR code data and the
                        // accuracy value are fetched through GetAllData.
                        parseAsignedTaskData(response,assignProgressDialog);
                        GetAllData getAllData=new GetAllData(MainActivity.this);
                        getAllData.getSiteLatLong(MainActivity.this,database);
                        getAllData.getQRCODE_DATA(MainActivity.this,database);
                        getAllData.getAccuracyValue(MainActivity.this,database);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                // On failure the message reports no connection, and both this dialog and the
                // shared one are closed.
                Utils.showInformationdialog(MainActivity.this,"No Internet, Please connect to Internet");
                progressDialog.dismiss();
                assignProgressDialog.dismiss();
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        int socketTimeout = 1200000;

        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0, 1f);
        jsObjRequest.setRetryPolicy(policy);

        requestQueue.add(jsObjRequest);
    }
    //RequestGetAssigned Data
    public void getAssignDataOnlyOne(){

        // Light refresh used when the day's bulk data is already stored; "1/1" because it is the
        // only step.
        progressDialog=new ProgressDialog(this, R.style.NewDialog);
        progressDialog.setMessage("1/1 Getting Assigned Data....");
        progressDialog.setCancelable(false);
        progressDialog.show();

        JSONObject jsonObject=new JSONObject();
        JSONObject jsonObject1=new JSONObject();
        try {
            JSONObject jsonObjectType = new JSONObject();
            jsonObjectType.put("type","assign_task");
            jsonObject1.put("id", SharedpreferenceUtility.getInstance(context)
                    .getString(Constant.EMPID));
            jsonObject1.put("short_code","EN");
            jsonObject.put("request",jsonObjectType);
            jsonObject.put("requestinfo",jsonObject1);
        } catch (JSONException e) {
        }

        JsonObjectRequest jsObjRequest;
        jsObjRequest = new JsonObjectRequest(
                Request.Method.POST,"http://www.training-portal.example:8080/Trinity_WS/TND/"+Constant.AsssignTaskUrl,
                jsonObject1,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("MyApp", "response "+response.toString());
                        // parseAsignedTaskOnlyOne closes the dialog, stores the tasks, stamps the
                        // sync time and shows the task screen.
                        parseAsignedTaskOnlyOne(response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    progressDialog.dismiss();
                }catch (Exception e){

                }
                // Even on failure the task screen opens with the tasks already stored; the try
                // covers a transaction that throws after the activity state was saved.
                try {
                    TaskAsigned taskAsigned=new TaskAsigned();
                    FragmentTransaction transaction;
                    transaction=getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.content_frame,taskAsigned,"MyFragment");
                    transaction.commit();
                }
                catch (Exception ee){

                }
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        int socketTimeout = 1200000;

        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0, 1f);
        jsObjRequest.setRetryPolicy(policy);

        requestQueue.add(jsObjRequest);
    }
    //Decides which data to fetch, once per day and employee
    public void checkForApi(){
        Calendar calendar=Calendar.getInstance();
        // The date as yyyy-MM-dd is compared with the "CurrentDateCheck" preference so the full
        // sync runs at most once per day per employee.
        String currentDate=new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        // Login is set back to true here, after onCreate has cleared it.
        SharedpreferenceUtility.getInstance(this).putBoolean(Constant.Login,true);
        empId=SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID);
        if(empId.equals(SharedpreferenceUtility.getInstance(this).getString("Employeeidd"))){
            if(SharedpreferenceUtility.getInstance(this).getBoolean(Constant.isSynced)){
                // For the same employee, already synced, on the same day: when online only tasks,
                // notifications and Firebase data are refreshed; either way the day is recorded
                // and the method returns.
                if(currentDate.equals(SharedpreferenceUtility.getInstance(this).getString("CurrentDateCheck"))){
                    if(NetworkUtil.checkNetworkStatus(this)){
                        getAssignDataOnlyOne();
                        getNotificationData();
                        GetAllData.SendFirebasedata(this);
                    }
                    SharedpreferenceUtility.getInstance(this).putString("CurrentDateCheck",currentDate);
                    SharedpreferenceUtility.getInstance(this).putString("Employeeidd",empId);
                    return;
                }
                // Same synced employee on a new day but offline: the day is recorded without
                // fetching anything, so a later online start that same day takes the light branch
                // above and the bulk data waits until the next day.
                if(!NetworkUtil.checkNetworkStatus(this)){
                    SharedpreferenceUtility.getInstance(this).putString("CurrentDateCheck",currentDate);
                    SharedpreferenceUtility.getInstance(this).putString("Employeeidd",empId);
                    return;
                }
            }
            else if(!NetworkUtil.checkNetworkStatus(this)){
                SharedpreferenceUtility.getInstance(this).putString("CurrentDateCheck",currentDate);
                SharedpreferenceUtility.getInstance(this).putString("Employeeidd",empId);
                return;
            }
            // Full sync: bulk data with its chained steps, notifications and attendance, Firebase
            // data and purposes of visit.
            makeJsonObjectRequest();
            getNotificationData();
            GetAllData.SendFirebasedata(this);
            PuposeOfVisit();
        }
        else if(NetworkUtil.checkNetworkStatus(this)){
            makeJsonObjectRequest();
            getNotificationData();
            FirebaseApp.initializeApp(context);
            GetAllData.SendFirebasedata(this);
            PuposeOfVisit();
        }
        // The recorded date and id are what the next run compares against.
        SharedpreferenceUtility.getInstance(this).putString("CurrentDateCheck",currentDate);
        SharedpreferenceUtility.getInstance(this).putString("Employeeidd",empId);
    }
    //Same as checkForApi without the sync flag check
    public void checkForApiWithoutSyncCheck(){
        Calendar calendar=Calendar.getInstance();
        String currentDate=new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        SharedpreferenceUtility.getInstance(this).putBoolean(Constant.Login,true);
        empId=SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID);
        // Same day-and-employee logic as checkForApi without reading isSynced: a returning
        // employee on the same day always gets the light refresh when online, and a new employee
        // online gets the full sync without the Firebase initialisation step.
        if(empId.equals(SharedpreferenceUtility.getInstance(this).getString("Employeeidd"))){
            if(currentDate.equals(SharedpreferenceUtility.getInstance(this).getString("CurrentDateCheck"))){
                if(NetworkUtil.checkNetworkStatus(this)){
                    getAssignDataOnlyOne();
                    getNotificationData();
                    GetAllData.SendFirebasedata(this);
                }
                SharedpreferenceUtility.getInstance(this).putString("CurrentDateCheck",currentDate);
                SharedpreferenceUtility.getInstance(this).putString("Employeeidd",empId);
                return;
            }
            // A new day offline records the day and returns, with the same effect as in
            // checkForApi.
            if(!NetworkUtil.checkNetworkStatus(this)){
                SharedpreferenceUtility.getInstance(this).putString("CurrentDateCheck",currentDate);
                SharedpreferenceUtility.getInstance(this).putString("Employeeidd",empId);
                return;
            }
        }
        else if(!NetworkUtil.checkNetworkStatus(this)){
            SharedpreferenceUtility.getInstance(this).putString("CurrentDateCheck",currentDate);
            SharedpreferenceUtility.getInstance(this).putString("Employeeidd",empId);
            return;
        }
        makeJsonObjectRequest();
        getNotificationData();
        GetAllData.SendFirebasedata(this);
        PuposeOfVisit();
        SharedpreferenceUtility.getInstance(this).putString("CurrentDateCheck",currentDate);
        SharedpreferenceUtility.getInstance(this).putString("Employeeidd",empId);
    }
    //All dates from fromDate to toDate, both included
    public ArrayList<String> getAllDatesFromTo(String fromDate,String toDate){
        // Both dates are parsed as dd-MM-yyyy at local midnight and the start is stepped one day
        // at a time while not past the end, so equal dates give one entry, an end one day later
        // gives two, and an end before the start gives an empty list.
        ArrayList<String> dateList=new ArrayList<>();
        List<Date> dates=new ArrayList<>();
        DateFormat formatter=new SimpleDateFormat("dd-MM-yyyy");
        Date endDate=null;
        Date startDate;
        try {
            startDate=formatter.parse(fromDate);
        } catch (ParseException e) {
            e.printStackTrace();
            startDate=null;
        }
        try {
            endDate=formatter.parse(toDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long endTime=endDate.getTime();
        // one day in milliseconds
        for(long time=startDate.getTime();time<=endTime;time+=86400000L){
            dates.add(new Date(time));
        }
        for(int i=0;i<dates.size();i++){
            // Output uses the same dd-MM-yyyy format as the input.
            String date=formatter.format(dates.get(i));
            dateList.add(date);
            Log.v("Date is",date);
            System.out.println(" Date is ..."+date);
        }
        return dateList;
    }
    //Compare installed version with the server one
    public void getAppVersion(){
        new JSONObject();
        // GET with no body; the reply's "android" field is the server's current version name.
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.GET,"http://www.training-portal.example/TND/getVersion.php", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Stored under Constant.AppVersion before the comparison.
                    SharedpreferenceUtility.getInstance(context).putString(Constant.AppVersion,response.getString("android"));
                    PackageManager pm=context.getPackageManager();
                    // Plain text comparison with the installed versionName, so any difference,
                    // newer or older, shows the update prompt; only an exact match goes straight
                    // on to checkForApi.
                    if(!response.getString("android").equals(pm.getPackageInfo(context.getPackageName(),0).versionName)){
                        ShowVersioDialog();
                    }
                    else {
                        checkForApi();
                    }
                }catch (Exception e){

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure stops the start-up sync here, since checkForApi is not reached.
                Utils.showInformationdialog(context,"No Internet, Please connect to Internet");
            }
        });
        RequestQueue requestQueue= Volley.newRequestQueue(context);
        // 50-second timeout, tried once.
        RetryPolicy policy = new DefaultRetryPolicy(50000,
                0, 1f);
        jsonObjectRequest.setRetryPolicy(policy);
        requestQueue.add(jsonObjectRequest);
    }
    //Files of my folder
    public void getFolderData(){
        JSONObject jsonObject=new JSONObject();
        // The folder listing arrives as a JSON array; after parsing, the folder dialog opens with
        // the new list.
        JsonArrayRequest jsonArrayRequest=new JsonArrayRequest(Request.Method.GET,Constant.MyFolderUrl, jsonObject, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                parseFile(response);
                myFolder();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure no dialog opens.
                ProgressBarUtil.dismiss();
            }
        });
        RequestQueue requestQueue= Volley.newRequestQueue(this);
        RetryPolicy policy = new DefaultRetryPolicy(0,
                0, 1f);
        jsonArrayRequest.setRetryPolicy(policy);
        requestQueue.add(jsonArrayRequest);
    }
    public void getNotificationData(){
        // Two independent requests: the notification list and the attendance and leave history.
        callNotification();
        getAttendanceData();
    }
    //Attendance and leave history request
    public void getAttendanceData(){
        JSONObject jsonObject=new JSONObject();
        try {
            // Posts the employee id; leaveData rebuilds the stored attendance and leave rows from
            // the reply.
            jsonObject.put("empId",SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
        }catch (Exception e){
        }
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,"http://www.training-portal.example:8080/Trinity_WS/TND/"+Constant.AttendanceData, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                leaveData(response);
            }
        }, new Response.ErrorListener() {
            // Failures change nothing stored.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        RequestQueue requestQueue= Volley.newRequestQueue(this);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1f));
        requestQueue.add(jsonObjectRequest);
    }
    //Notification request
    public void callNotification(){
        new JSONObject();
        new JSONObject();
        JSONObject jsonObject=new JSONObject();
        try {
            // Posts the employee id; notificationData replaces the stored notifications.
            jsonObject.put("empId",SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
        }catch (Exception e){

        }
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,"http://www.training-portal.example:8080/Trinity_WS/TND/"+Constant.getEmpNotification, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("MyApp", "response "+response.toString());
                notificationData(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        RequestQueue requestQueue= Volley.newRequestQueue(this);
        RetryPolicy policy = new DefaultRetryPolicy(0,
                0, 1f);
        jsonObjectRequest.setRetryPolicy(policy);
        requestQueue.add(jsonObjectRequest);
    }
    //Parse purpose of visit
    public void getPuposeOfVisit(JSONObject response){
        try {
            // Only a "200" code replaces the stored purposes; other codes leave them untouched.
            if(response.getString("code").equals("200")){
                database.deletePupOFVisit(SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
                // Each purpose has a label under "lebel" and a subCategory array; one row is
                // stored per subcategory carrying its parent label, so a purpose with three
                // subcategories gives three rows with the same label. A parse error midway keeps
                // the rows inserted so far, the old ones being gone already.
                JSONArray purposeArray=response.getJSONArray("purpose");
                for(int i=0;i<purposeArray.length();i++){
                    JSONObject purposeEntry=purposeArray.getJSONObject(i);
                    String label=purposeEntry.getString("lebel");
                    JSONArray subCategoryArray=purposeEntry.getJSONArray("subCategory");
                    for(int j=0;j<subCategoryArray.length();j++){
                        JSONObject subCategoryEntry=subCategoryArray.getJSONObject(j);
                        PuposeModel model=new PuposeModel();
                        model.setEmpId(SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
                        model.setLabel(label);
                        model.setSubCat(subCategoryEntry.getString("subLebel"));
                        database.insertPuposeOfVisit(model,database);
                    }
                }
            }
        }catch (Exception e){
            Log.v("errorrrr",""+e);
        }
    }
    //Parse attendance and leave data
    public void leaveData(JSONObject response){
        try {
            // leaveDates is replaced before anything else, so a failed reply leaves it empty.
            leaveDates=new ArrayList<>();
            new ArrayList<>();
            try {
                // Stored rows are deleted before the code is checked, so a reply other than 200
                // leaves this employee with no stored attendance or leave rows.
                database.deleteLAData(SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
            }catch (Exception e){
                Log.v("errorrr",""+e);
            }
            if(response.getString("code").equals("200")){
                JSONObject attData=response.getJSONObject("attData");
                JSONArray attendanceArray=attData.getJSONArray("attenanceData");
                JSONArray leaveArray=attData.getJSONArray("leaveData");
                // Attendance rows take their date from the entry's "toDate" and are marked type
                // "attendance" with upload status "1".
                for(int i=0;i<attendanceArray.length();i++){
                    LAModel model=new LAModel();
                    JSONObject enty=attendanceArray.getJSONObject(i);
                    model.setFromDate(enty.getString("toDate"));
                    model.setPurpose(enty.getString("purpose"));
                    model.setSiteID(enty.getString("siteId"));
                    model.setType("attendance");
                    model.setUploadStatus("1");
                    model.setStatus(enty.getString("status"));
                    model.setEmpId(SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
                    database.insertLAData(model,database);
                }
                // Leave rows keep both dates and take their type from the reply, and every day of
                // the range goes into leaveDates; a leave over three days adds three dd-MM-yyyy
                // strings.
                for(int i=0;i<leaveArray.length();i++){
                    LAModel model=new LAModel();
                    JSONObject enty=leaveArray.getJSONObject(i);
                    model.setAssignEmpid(enty.getString("assignEmpId"));
                    model.setPurpose(enty.getString("purpose"));
                    model.setFromDate(enty.getString("fromDate"));
                    model.setEndDate(enty.getString("toDate"));
                    model.setUploadStatus("1");
                    model.setType(enty.getString("type"));
                    model.setStatus(enty.getString("status"));
                    model.setEmpId(SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
                    database.insertLAData(model,database);
                    ArrayList<String> dates=getAllDatesFromTo(enty.getString("fromDate"),enty.getString("toDate"));
                    for(int j=0;j<dates.size();j++){
                        leaveDates.add(dates.get(j));
                    }
                }
            }
        }catch (Exception e){
            Log.v("error",""+e);
        }
    }
    //Send a leave saved offline
    public void sendLeave(final LeaveData leaveData){
        // Sends one leave queued by LeaveSaveOffline, with the location text stored at queue time.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("actualEmpId",leaveData.getActualEmpId());
            jsonObject.put("startDate",leaveData.getStartDate());
            jsonObject.put("endDate",leaveData.getEndDate());
            jsonObject.put("reason",leaveData.getReason());
            jsonObject.put("leaveDays",leaveData.getLeaveDays());
            jsonObject.put("assignEmpId",leaveData.getAssignEmpId());
            jsonObject.put("location",leaveData.getLocation());
        } catch (JSONException e) {
        }
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                Request.Method.POST,"http://www.training-portal.example:8080/Trinity_WS/TND/"+Constant.LeaveUrl,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Only a "200" code removes the local row by its timestamp; any other
                            // reply, or an error, keeps it queued.
                            if(response.getString("code").equals("200")){
                                database.deleteLeave(leaveData.getTimeStamp());
                            }
                        }catch (Exception e){

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarUtil.dismiss();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        RetryPolicy policy = new DefaultRetryPolicy(0,
                0, 1f);
        jsObjRequest.setRetryPolicy(policy);
        requestQueue.add(jsObjRequest);
    }
    //Download all training videos
    public void downloadTrainingVideos(){
        // Reads stored training rows for the role and employee; video fields holding the text
        // "null" mean no video.
        ArrayList<Training_Model> trainingList=database.getIndcidentData(SharedpreferenceUtility.getInstance(this).getString(Constant.EmpRole),SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
        ArrayList<String> videoList=new ArrayList<>();
        for(int i=0;i<trainingList.size();i++){
            if(!trainingList.get(i).getVideo().equals("null")){
                videoList.add(trainingList.get(i).getVideo());
            }
            if(!trainingList.get(i).getVedio1().equals("null")){
                videoList.add(trainingList.get(i).getVedio1());
            }
        }
        // With no videos nothing starts, not even the image download that normally follows the
        // videos.
        if(videoList.size()>0){
            fileProgressDialog=new ProgressDialog(this);
            fileProgressDialog.setMax(100);
            fileProgressDialog.setCancelable(false);
            fileProgressDialog.setMessage("File Downloading");
            fileProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            fileProgressDialog.show();
            // The image download follows in the task's onPostExecute.
            new DownloadFileFromURL().execute(videoList);
        }
    }
    //Parse Notification Data Reponse
    public void notificationData(JSONObject response){

        try{
            // This service reports its status under "responseCode", not "code".
            String code=response.getString("responseCode");
            if(code.equals("200")){
                // On 200 all stored notifications of the employee are deleted and replaced by the
                // reply's list.
                database.deleteNotificationData(SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
                JSONArray responseArr=response.getJSONArray("wrappedList");
                for(int i=0;i<responseArr.length();i++){
                    notification_model model=new notification_model();
                    JSONObject enty=responseArr.getJSONObject(i);
                    model.setDate(enty.getString("createdDate"));
                    model.setTitle(enty.getString("title"));
                    model.setDescription(enty.getString("description"));
                    model.setNotificatioId(enty.getString("notificationId"));
                    model.setEmpId(SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
                    model.setImage(enty.getString("image"));
                    database.insertNotification(model,database);
                }
            }
        }
        catch (Exception ee){
            Log.v("NotificatioError",""+ee);
        }


    }
    //Parse file Folder Myfolder
    public void parseFile(JSONArray response){

        // A new list on each call, so the folder dialog never shows entries from an earlier
        // listing; an entry that fails to parse stops the loop but keeps the entries read before
        // it.
        fileList=new ArrayList<>();
        try{

            for(int i=0;i<response.length();i++){
                GetFile file=new GetFile();
                JSONObject enty=response.getJSONObject(i);
                file.setFileName(enty.getString("fileName"));
                file.setFileSize(enty.getString("fileSize"));
                fileList.add(file);
            }

        }
        catch (Exception e){
        }
    }
    //Size of a file or of a whole folder
    public static long getFileFolderSize(File dir) {
        // A file returns its length and a folder the sum of all files below it, so a folder with
        // files of 100 and 250 bytes and a subfolder holding 50 bytes gives 400; a missing path
        // returns 0, which makes the download tasks treat a missing file as empty.
        long size = 0;
        if (dir.isDirectory()) {
            for (File file : dir.listFiles()) {
                if (file.isFile()) {
                    size += file.length();
                }
                else
                    size += getFileFolderSize(file);
            }
        }
        else if (dir.isFile()) {
            size += dir.length();
        }
        return size;
    }
    //Adapter Uplode Data
    public class UploadApdapter extends RecyclerView.Adapter<UploadApdapter.MyViewHolder> {

        /**
         * Holds the list passed in, not a copy, so changes to pendingUploads show after
         * notifyDataSetChanged.
         */
        private List<UploadModel>uploads;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView Category,Ticeket_No,Date_Time;

            public MyViewHolder(View view) {
                super(view);
                Ticeket_No = view.findViewById(R.id.ticketno);
                Date_Time=view.findViewById(R.id.date_Time);
                Category=view.findViewById(R.id.Category);


            }

        }
        public UploadApdapter(List<UploadModel> uploads) {this.uploads=uploads;}

        @Override
        public UploadApdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.upload_data, parent, false);

            return new UploadApdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final UploadApdapter.MyViewHolder holder,final int position) {
            UploadModel models = uploads.get(position);

            // Each row shows ticket number, date and ticket type from its UploadModel.
            holder.Ticeket_No.setText(models.getTktNo());

            holder.Date_Time.setText(models.getDate());
            holder.Category.setText(models.getTicketType());
        }

        @Override
        public int getItemCount() {
            return uploads.size();
        }
    }
    //Adapter Upload Summary
    public class UploadSummaryAdapter extends RecyclerView.Adapter<UploadSummaryAdapter.MyViewHolder> {

        private List<UploadSummaryMod>summaries;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView  Ticeket_No,PostStatus,Date_Time,Status;


            public MyViewHolder(View view) {
                super(view);
                Ticeket_No = view.findViewById(R.id.tktno);
                Status=view.findViewById(R.id.status);
                Date_Time=view.findViewById(R.id.date_time);
                PostStatus=view.findViewById(R.id.Poststatus);

            }

        }
        public UploadSummaryAdapter(List<UploadSummaryMod> summaries) {this.summaries=summaries;}

        @Override
        public UploadSummaryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.upload_sum, parent, false);

            return new UploadSummaryAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final UploadSummaryAdapter.MyViewHolder holder, final int position) {
            UploadSummaryMod models = summaries.get(position);
            holder.Ticeket_No.setText(models.getTktNo());
            holder.Date_Time.setText(models.getDate());

            // Missing statuses arrive as the text "null" and show as "NA".
            if(models.getStatus().equals("null")){
                holder.Status.setText("NA");
            }
            else {
                holder.Status.setText(models.getStatus());
            }
            if(models.getPostStatus().equals("null")){
                holder.PostStatus.setText("NA");
            }
            else {
                holder.PostStatus.setText(models.getPostStatus());

            }


        }

        @Override
        public int getItemCount() {
            return summaries.size();
        }
    }
    //Adapter My Folder Files
    public class FileAdapter extends RecyclerView.Adapter<FileAdapter.MyViewHolder> {

        private List<GetFile> fileList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView FileName,FileSize;
            LinearLayout fileLayout;

            public MyViewHolder(View view) {
                super(view);
                FileName=view.findViewById(R.id.fileName);
                FileSize=view.findViewById(R.id.fileSize);
                fileLayout=view.findViewById(R.id.fileclicl);
            }
        }
        public FileAdapter(List<GetFile> fileList) {this.fileList=fileList;}

        @Override
        public FileAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fileview, parent, false);

            return new FileAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final FileAdapter.MyViewHolder holder, final int position) {
            final GetFile file = fileList.get(position);
            holder.FileName.setText(file.getFileName());
            holder.FileSize.setText(file.getFileSize());
            holder.fileLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a file opens Constant.DownloadUrl plus the download path and file
                    // name with ACTION_VIEW; a missing handler or bad URI is only logged.
                    String fileName=file.getFileName();
                    try {
                        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.DownloadUrl+"downloadMyFolderFile?fileName="+fileName));
                        startActivity(intent);
                    }catch (Exception e){
                        Log.v("FileEror",""+e);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return fileList.size();
        }
    }
    // Back Press Exit App
    @Override
    public void onBackPressed() {
        // super is never called, so back neither pops fragments nor finishes; a second press
        // within 2000 ms opens the logout confirmation.
        if (exitPending) {
            logout();
        } else {
            exitPending = true;
            Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }
    //parse Bulk data
    public void parseBulkdata(JSONObject response) {
        // imageUrls starts empty so only this reply's images are downloaded.
        imageUrls=new ArrayList<>();
        try {

            // Only a "200" reply replaces the stored training, pre, post and feedback rows of this
            // role and employee; they are deleted first and then reinserted.
            if (response.getString("code").equals("200")) {
                String role=SharedpreferenceUtility.getInstance(context).getString(Constant.EmpRole);
                database.deleteTraning(role,SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                database.deletePostQust(role,SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                database.deletePreQust(role,SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                database.deleteFeedback(role,SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));

                JSONObject data = response.getJSONObject("data");

                // Each training entry carries a subTrainingName array; one row is stored per
                // sub-training with the parent's trainingName, so two trainings with three and one
                // sub-trainings give four rows.
                JSONArray trainingUplodeResponseArray = data.getJSONArray("training");
                JSONArray preQuestionResponseArray = data.getJSONArray("preQuestion");
                JSONArray feedbackQuestionResponseArray = data.getJSONArray("feedbackQuestion");
                JSONArray postQuestionResponseArray = data.getJSONArray("postQuestion");

                try {
                    for (int i = 0; i < trainingUplodeResponseArray.length(); i++) {

                        JSONObject trainingUplodeResponseEntry = trainingUplodeResponseArray.getJSONObject(i);

                        Log.v("length==",trainingUplodeResponseEntry.getJSONArray("subTrainingName").length()+" name="+trainingUplodeResponseEntry.getJSONArray("subTrainingName"));

                        for(int j=0; j< trainingUplodeResponseEntry.getJSONArray("subTrainingName").length(); j++){
                            JSONObject trainingUplodeResponse = trainingUplodeResponseEntry.getJSONArray("subTrainingName").getJSONObject(j);
                            Training_Model trainingModel = new Training_Model();
                            trainingModel.setTID(trainingUplodeResponse.getString("tId"));
                            trainingUplodeResponse.getString("tId");
                            trainingModel.setTraining_Type(trainingUplodeResponseEntry.getString("trainingName"));
                            trainingModel.setSub_Training(trainingUplodeResponse.getString("subTraining"));
                            trainingModel.setPre(trainingUplodeResponse.getString("pre"));
                            // Both the URL and the media type fields receive the reply's
                            // mediaType.
                            trainingModel.setUrl(trainingUplodeResponse.getString("mediaType"));
                            trainingModel.setLogoUrl(SharedpreferenceUtility.getInstance(context).getString(Constant.OrgLogo));
                            trainingModel.setMediaType(trainingUplodeResponse.getString("mediaType"));
                            // The "mediaType" preference is overwritten for each row, so it ends
                            // holding the last row's value.
                            SharedpreferenceUtility.getInstance(context).putString("mediaType",trainingUplodeResponse.getString("mediaType"));
                            trainingModel.setVideo(trainingUplodeResponse.getString("video1"));
                            trainingModel.setVedio1(trainingUplodeResponse.getString("video2"));
                            // Video URLs other than the text "null" are collected for download
                            // after parsing.
                            if (!trainingUplodeResponse.getString("video1").equals("null")){
                                vedioArr.add(trainingUplodeResponse.getString("video1"));
                            }
                            if (!trainingUplodeResponse.getString("video2").equals("null")){
                                vedioArr.add(trainingUplodeResponse.getString("video2"));
                            }
                            trainingModel.setPost(trainingUplodeResponse.getString("post"));
                            trainingModel.setPostPercentatge(trainingUplodeResponse.getString("postPassingPercentage"));
                            trainingModel.setPrePercentage(trainingUplodeResponse.getString("prePassingPercentage"));
                            trainingModel.setMinPreQust(trainingUplodeResponse.getString("minPreQuestion"));
                            trainingModel.setMinPostQust(trainingUplodeResponse.getString("minPostQuestion"));
                            trainingModel.setDuration(trainingUplodeResponse.getString("duration"));
                            trainingModel.setEmpRole(SharedpreferenceUtility.getInstance(context).getString(Constant.EmpRole));
                            trainingModel.setEmpId(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                            database.insertTraningData(trainingModel, database);
                        }

                    }
                } catch (JSONException e) {
                    // A bad training entry stops only the training loop; the questions are still
                    // parsed.
                    Log.e("JSonExcepion", e.getMessage());
                }

                // for Pre Questions of Upload Data
                Log.v("PreQuesLength",""+preQuestionResponseArray.length());
                for (int i = 0 ;i < preQuestionResponseArray.length(); i++){
                    QuestionModel questModel = new QuestionModel();
                    JSONObject preQuestionResponseEntry = preQuestionResponseArray.getJSONObject(i);

                    Log.v("TID In PreQuestionArray",preQuestionResponseEntry.getString("tId"));
                    // Pre questions use prqId as their id and the training's tId.
                    questModel.setTID(preQuestionResponseEntry.getString("tId"));
                    questModel.setActualAns(preQuestionResponseEntry.getString("answer"));
                    questModel.setId(preQuestionResponseEntry.getString("prqId"));
                    questModel.setType(preQuestionResponseEntry.getString("optionType"));
                    questModel.setImage(preQuestionResponseEntry.getString("image"));
                    questModel.setQuestion(preQuestionResponseEntry.getString("question"));
                    questModel.setOp1(preQuestionResponseEntry.getString("optionOne"));
                    questModel.setOp2(preQuestionResponseEntry.getString("optionTwo"));
                    questModel.setOp3(preQuestionResponseEntry.getString("optionThree"));
                    questModel.setOp4(preQuestionResponseEntry.getString("optionFour"));
                    questModel.setAnswer(preQuestionResponseEntry.getString("pranswer"));
                    questModel.setLang(preQuestionResponseEntry.getString("lang"));
                    questModel.setOptionSize(preQuestionResponseEntry.getString("optionSize"));
                    questModel.setEmpRole(SharedpreferenceUtility.getInstance(context).getString(Constant.EmpRole));
                    questModel.setEmpId(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                    // For image-type questions the four option texts are image URLs; those not
                    // "null" are queued for download.
                    if (preQuestionResponseEntry.getString("optionType").equals(Constant.Image)){
                        if (!preQuestionResponseEntry.getString("optionOne").equals("null")){
                            imageUrls.add(preQuestionResponseEntry.getString("optionOne"));
                        }
                        if (!preQuestionResponseEntry.getString("optionTwo").equals("null")){
                            imageUrls.add(preQuestionResponseEntry.getString("optionTwo"));
                        }
                        if (!preQuestionResponseEntry.getString("optionThree").equals("null")){
                            imageUrls.add(preQuestionResponseEntry.getString("optionThree"));
                        }
                        if (!preQuestionResponseEntry.getString("optionFour").equals("null")){
                            imageUrls.add(preQuestionResponseEntry.getString("optionFour"));
                        }
                    }
                    database.insertPreQuestData(questModel,database);
                }

                // for Feedback Questions of Upload Data
                for (int i = 0 ;i < feedbackQuestionResponseArray.length(); i++){

                    QuestionModel questModel = new QuestionModel();
                    JSONObject feedbackQuestionResponseEntry = feedbackQuestionResponseArray.getJSONObject(i);
                    // Feedback questions store tId as their feedback id and carry up to eight
                    // options, but only the first four are scanned for image URLs.
                    questModel.setFid(feedbackQuestionResponseEntry.getString("tId"));
                    questModel.setActualAns(feedbackQuestionResponseEntry.getString("answer"));
                    questModel.setId(feedbackQuestionResponseEntry.getString("prqId"));
                    questModel.setType(feedbackQuestionResponseEntry.getString("optionType"));
                    questModel.setImage(feedbackQuestionResponseEntry.getString("image"));
                    questModel.setQuestion(feedbackQuestionResponseEntry.getString("question"));
                    questModel.setOp1(feedbackQuestionResponseEntry.getString("optionOne"));
                    questModel.setOp2(feedbackQuestionResponseEntry.getString("optionTwo"));
                    questModel.setOp3(feedbackQuestionResponseEntry.getString("optionThree"));
                    questModel.setOp4(feedbackQuestionResponseEntry.getString("optionFour"));
                    questModel.setOp5(feedbackQuestionResponseEntry.getString("optionFive"));
                    questModel.setOp6(feedbackQuestionResponseEntry.getString("optionSix"));
                    questModel.setOp7(feedbackQuestionResponseEntry.getString("optionSeven"));
                    questModel.setOp8(feedbackQuestionResponseEntry.getString("optionEight"));
                    questModel.setAnswer(feedbackQuestionResponseEntry.getString("pranswer"));
                    questModel.setLang(feedbackQuestionResponseEntry.getString("lang"));
                    questModel.setOptionSize(feedbackQuestionResponseEntry.getString("optionSize"));
                    questModel.setEmpRole(SharedpreferenceUtility.getInstance(context).getString(Constant.EmpRole));
                    questModel.setEmpId(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                    if (feedbackQuestionResponseEntry.getString("optionType").equals(Constant.Image)){
                        if (!feedbackQuestionResponseEntry.getString("optionOne").equals("null")){
                            imageUrls.add(feedbackQuestionResponseEntry.getString("optionOne"));
                        }
                        if (!feedbackQuestionResponseEntry.getString("optionTwo").equals("null")){
                            imageUrls.add(feedbackQuestionResponseEntry.getString("optionTwo"));
                        }
                        if (!feedbackQuestionResponseEntry.getString("optionThree").equals("null")){
                            imageUrls.add(feedbackQuestionResponseEntry.getString("optionThree"));
                        }
                        if (!feedbackQuestionResponseEntry.getString("optionFour").equals("null")){
                            imageUrls.add(feedbackQuestionResponseEntry.getString("optionFour"));
                        }
                    }
                    database.insertFeedbackQuestData(questModel,database);
                }

                // for Post Questions of Upload Data
                for (int i = 0 ;i < postQuestionResponseArray.length(); i++){
                    QuestionModel questModel = new QuestionModel();
                    JSONObject postQuestionResponseEntry = postQuestionResponseArray.getJSONObject(i);
                    questModel.setTID(postQuestionResponseEntry.getString("tId"));
                    questModel.setActualAns(postQuestionResponseEntry.getString("answer"));
                    // Post questions use poqId as their id and poanswer as the answer.
                    questModel.setId(postQuestionResponseEntry.getString("poqId"));
                    questModel.setType(postQuestionResponseEntry.getString("optionType"));
                    questModel.setImage(postQuestionResponseEntry.getString("image"));
                    questModel.setOp1(postQuestionResponseEntry.getString("optionOne"));
                    questModel.setOp2(postQuestionResponseEntry.getString("optionTwo"));
                    questModel.setOp3(postQuestionResponseEntry.getString("optionThree"));
                    questModel.setOp4(postQuestionResponseEntry.getString("optionFour"));
                    questModel.setAnswer(postQuestionResponseEntry.getString("poanswer"));
                    questModel.setQuestion(postQuestionResponseEntry.getString("question"));
                    questModel.setLang(postQuestionResponseEntry.getString("lang"));
                    questModel.setOptionSize(postQuestionResponseEntry.getString("optionSize"));
                    questModel.setEmpRole(SharedpreferenceUtility.getInstance(context).getString(Constant.EmpRole));
                    questModel.setEmpId(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                    if (postQuestionResponseEntry.getString("optionType").equals(Constant.Image)){
                        if (!postQuestionResponseEntry.getString("optionOne").equals("null")){
                            imageUrls.add(postQuestionResponseEntry.getString("optionOne"));
                        }
                        if (!postQuestionResponseEntry.getString("optionTwo").equals("null")){
                            imageUrls.add(postQuestionResponseEntry.getString("optionTwo"));
                        }
                        if (!postQuestionResponseEntry.getString("optionThree").equals("null")){
                            imageUrls.add(postQuestionResponseEntry.getString("optionThree"));
                        }
                        if (!postQuestionResponseEntry.getString("optionFour").equals("null")){
                            imageUrls.add(postQuestionResponseEntry.getString("optionFour"));
                        }
                    }
                    database.insertPostQuestData(questModel,database);
                }
                Log.v("FileSize",""+vedioArr.size());

                try {
                    progressDialog.dismiss();
                }catch (Exception e){

                }
            }
            else {
                // On a non-200 reply the dialog closes and the steps below still run.
                progressDialog.dismiss();
            }


        } catch (JSONException e) {

            Log.d("MyApp","Error in  parse bulk data"+ e.toString());

        }
        Log.v("AssignedData","AssuuCallBulk");
        // Assigned tasks are always fetched next, even after a non-200 reply or a parse error,
        // with their own "3/6" dialog.
        getAssignData();
        // Videos go first when any were found, and images start from
        // DownloadFileFromURL.onPostExecute; otherwise images download alone.
        if(vedioArr.size()>0){
            fileProgressDialog=new ProgressDialog(this);
            fileProgressDialog.setMax(100);
            fileProgressDialog.setCancelable(false);
            fileProgressDialog.setMessage("File Downloading");
            fileProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

            fileProgressDialog.show();
            new DownloadFileFromURL().execute(vedioArr);
        }
        else {
            new DownloadImage().execute(imageUrls);
        }
    }
    //getAssignDataOnly one
    public void parseAsignedTaskOnlyOne(JSONObject response) {
        try {
            // Closes the shared dialog shown by getAssignDataOnlyOne.
            progressDialog.dismiss();

            if (response.has("code")) {
                if (response.getString("code").equals("200")) {
                    // A "200" reply replaces all stored assigned tasks of the employee.
                    database.deleteAssignTask(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                    List list = new ArrayList();
                    JSONArray assignResponseArray = response.getJSONArray("data");

                    for (int i = 0; i < assignResponseArray.length(); i++) {
                        Training_Model trainingModel = new Training_Model();

                        JSONObject assignResponseEntry = assignResponseArray.getJSONObject(i);
                        trainingModel.setTID(assignResponseEntry.getString("tId"));
                        trainingModel.setTaskId(assignResponseEntry.getString("taskId"));
                        trainingModel.setTraining_Type(assignResponseEntry.getString("trainingType"));
                        trainingModel.setSub_Training(assignResponseEntry.getString("subTraining"));
                        trainingModel.setPost(assignResponseEntry.getString("post"));
                        trainingModel.setPre(assignResponseEntry.getString("pre"));
                        trainingModel.setTICKET_NUM(assignResponseEntry.getString("ticketNum"));
                        trainingModel.setVideo(assignResponseEntry.getString("video1"));
                        trainingModel.setEmpId(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                        trainingModel.setDate(assignResponseEntry.getString("date"));
                        trainingModel.setMediaType(assignResponseEntry.getString("mediaType"));
                        database.insertAsssignData(trainingModel, database);
                    }
                }
                // Tasks whose ticket already has a saved, unsent record are removed, so work done
                // offline is not listed again as pending; this runs for any reply that has a code.
                ArrayList<SaveAll> getDataList=database.getSaveAllDataByEmpId(SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
                for(int m=0;m<getDataList.size();m++){
                    database.deleteAssignDatabyTkt(getDataList.get(m).getTicketNum());
                }
            }

            // Same stamp split as in onCreate; isSynced is not touched here, unlike in
            // parseAsignedTaskData.
            String[] dateTime=Utils.getDateTime().split(" ");
            syncTimeText.setText(dateTime[0]);
            try {

                syncTimeDetailText.setText(dateTime[1]+dateTime[2]);
            }catch (Exception e){
                syncTimeText.setText("Not Synced");
            }
            SharedpreferenceUtility.getInstance(this).putString(Constant.Synced,Utils.getDateTime());
            // The task screen always opens, tagged "MyFragment".
            TaskAsigned taskAsigned=new TaskAsigned();
            FragmentTransaction transaction;
            transaction=getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame,taskAsigned,"MyFragment");
            transaction.commit();


        } catch (Exception e) {

            Log.d("MyApp", "Error " + e.toString());

        }

    }
    //Parse assigned tasks and refresh the task screen when it is shown
    public void parseAsignedTask(JSONObject response) {
        try {
            Log.i("MainA", "Inside AssignTraining");


            if (response.has("code")) {
                if (response.getString("code").equals("200")) {
                    // Replaces the stored tasks on 200; no taskId is stored on this path.
                    database.deleteAssignTask(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                    List list = new ArrayList();
                    JSONArray assignResponseArray = response.getJSONArray("data");

                    for (int i = 0; i < assignResponseArray.length(); i++) {
                        Training_Model trainingModel = new Training_Model();

                        JSONObject assignResponseEntry = assignResponseArray.getJSONObject(i);
                        trainingModel.setTID(assignResponseEntry.getString("tId"));
                        trainingModel.setTraining_Type(assignResponseEntry.getString("trainingType"));
                        trainingModel.setSub_Training(assignResponseEntry.getString("subTraining"));
                        trainingModel.setPost(assignResponseEntry.getString("post"));
                        trainingModel.setPre(assignResponseEntry.getString("pre"));
                        trainingModel.setVideo(assignResponseEntry.getString("video1"));
                        trainingModel.setTICKET_NUM(assignResponseEntry.getString("ticketNum"));
                        trainingModel.setMediaType(assignResponseEntry.getString("mediaType"));
                        Log.e("MainActivity", "inside assign training" + assignResponseEntry.getString("mediaType"));
                        trainingModel.setEmpId(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                        trainingModel.setDate(assignResponseEntry.getString("date"));
                        database.insertAsssignData(trainingModel, database);
                    }
                }
                // Same removal of tickets that already have a saved record.
                ArrayList<SaveAll> getDataList=database.getSaveAllDataByEmpId(SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
                for(int m=0;m<getDataList.size();m++){
                    database.deleteAssignDatabyTkt(getDataList.get(m).getTicketNum());
                }
                getSupportFragmentManager().findFragmentByTag("MyFragment");
                // The screen is rebuilt only when TaskAsigned is the fragment in content_frame, so
                // a refresh after a background upload does not switch the user's screen.
                if(getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof TaskAsigned) {
                    Log.v("CallAssignedFrag","Yes");

                    TaskAsigned taskAsigned=new TaskAsigned();
                    FragmentTransaction transaction;
                    transaction=getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.content_frame,taskAsigned,"MyFragment");
                    transaction.commit();
                }
            }


        } catch (Exception e) {

            Log.d("MyApp", "Error " + e.toString());

        }

    }
    public void parseAsignedTaskData(JSONObject response,final ProgressDialog dialog) {
        try {
            Log.v("AssignedData","Assuu");

            // Closes the shared bulk dialog; the caller has already closed the assigned-data
            // dialog.
            try {progressDialog.dismiss();}catch (Exception ee){}

            if (response.has("code")) {
                // A "204" code clears the stored tasks; "200" replaces them with the reply's data,
                // including both video fields and the stored organisation logo.
                if (response.getString("code").equals("204")) {
                    database.deleteAssignTask(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                }
                if (response.getString("code").equals("200")) {
                    database.deleteAssignTask(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                    List list = new ArrayList();
                    JSONArray assignResponseArray = response.getJSONArray("data");

                    for (int i = 0; i < assignResponseArray.length(); i++) {
                        Training_Model trainingModel = new Training_Model();

                        JSONObject assignResponseEntry = assignResponseArray.getJSONObject(i);
                        Log.e("Inside MainActivity",assignResponseEntry.getString("mediaType"));
                        trainingModel.setTID(assignResponseEntry.getString("tId"));
                        trainingModel.setTaskId(assignResponseEntry.getString("taskId"));
                        trainingModel.setTraining_Type(assignResponseEntry.getString("trainingType"));
                        trainingModel.setSub_Training(assignResponseEntry.getString("subTraining"));
                        trainingModel.setPost(assignResponseEntry.getString("post"));
                        trainingModel.setPre(assignResponseEntry.getString("pre"));
                        trainingModel.setLogoUrl(SharedpreferenceUtility.getInstance(context).getString(Constant.OrgLogo));
                        trainingModel.setVideo(assignResponseEntry.getString("video1"));
                        trainingModel.setVedio1(assignResponseEntry.getString("video2"));
                        trainingModel.setMediaType(assignResponseEntry.getString("mediaType"));
                        Log.e("Assign mediatype",assignResponseEntry.getString("mediaType"));
                        trainingModel.setTICKET_NUM(assignResponseEntry.getString("ticketNum"));
                        trainingModel.setEmpId(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                        trainingModel.setDate(assignResponseEntry.getString("date"));
                        database.insertAsssignData(trainingModel, database);
                    }
                }
            }
            // Removal of saved tickets runs whatever the code.
            ArrayList<SaveAll> getDataList=database.getSaveAllDataByEmpId(SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));

            for(int m=0;m<getDataList.size();m++){
                database.deleteAssignDatabyTkt(getDataList.get(m).getTicketNum());
            }
            try {
                    // The task screen opens at the end of every full or download-only sync.
                    TaskAsigned taskAsigned=new TaskAsigned();
                    FragmentTransaction transaction;
                    transaction=getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.content_frame,taskAsigned);
                    transaction.commit();
            }catch (Exception e){

            }

            String[] dateTime=Utils.getDateTime().split(" ");
            // The sync views are looked up again by id; they are the same views held in the
            // fields.
            TextView syncTime=findViewById(R.id.syncTime);
            TextView syncTimeDetail=findViewById(R.id.syncTime1);

            syncTime.setText(dateTime[0]);
            try {

                syncTimeDetail.setText(dateTime[1]+dateTime[2]);
            }catch (Exception e){
                syncTime.setText("Not Synced");
            }
            // Setting isSynced and the stamp here is what later lets checkForApi take the light
            // path and lets the gates pass.
            SharedpreferenceUtility.getInstance(context).putBoolean(Constant.isSynced,true);
            SharedpreferenceUtility.getInstance(context).putString(Constant.Synced,Utils.getDateTime());


        } catch (Exception e) {
            // On a parse error both dialogs are closed.
            progressDialog.dismiss();
            dialog.dismiss();
            Log.d("MyAppAssignedError", "Error " + e.toString());

        }

    }
    //parse  Bulk data
    public void responseBulkdata(JSONObject response) {
        ArrayList<String> videoList=new ArrayList<>();
        try {

            // A non-200 reply closes the dialog and stops: no image download and no assigned-data
            // fetch follow.
            if (!response.getString("code").equals("200")) {
                progressDialog.dismiss();
                return;
            }
            // Unlike parseBulkdata, feedback questions are neither deleted nor stored on this
            // path.
            String role=SharedpreferenceUtility.getInstance(context).getString(Constant.EmpRole);
            database.deleteTraning(role,SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
            database.deletePostQust(role,SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
            database.deletePreQust(role,SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));

            JSONObject data = response.getJSONObject("data");

            JSONArray trainingUplodeResponseArray = data.getJSONArray("training");
            JSONArray preQuestionResponseArray = data.getJSONArray("preQuestion");
            JSONArray postQuestionResponseArray = data.getJSONArray("postQuestion");

            for (int i = 0; i < trainingUplodeResponseArray.length(); i++) {
                JSONObject trainingUplodeResponseEntry = trainingUplodeResponseArray.getJSONObject(i);

                for(int j=0; j< trainingUplodeResponseEntry.getJSONArray("subTrainingName").length(); j++){
                    JSONObject trainingUplodeResponse = trainingUplodeResponseEntry.getJSONArray("subTrainingName").getJSONObject(j);
                    Training_Model trainingModel = new Training_Model();
                    SharedpreferenceUtility.getInstance(context).putString("mediaType",trainingUplodeResponse.getString("mediaType"));
                    trainingModel.setTID(trainingUplodeResponse.getString("tId"));
                    trainingModel.setTraining_Type(trainingUplodeResponseEntry.getString("trainingName"));
                    trainingModel.setSub_Training(trainingUplodeResponse.getString("subTraining"));
                    trainingModel.setPre(trainingUplodeResponse.getString("pre"));
                    trainingModel.setUrl(trainingUplodeResponse.getString("mediaType"));
                    trainingModel.setLogoUrl(SharedpreferenceUtility.getInstance(context).getString(Constant.OrgLogo));
                    trainingModel.setMediaType(trainingUplodeResponse.getString("mediaType"));
                    trainingModel.setVideo(trainingUplodeResponse.getString("video1"));
                    trainingModel.setVedio1(trainingUplodeResponse.getString("video2"));
                    if (!trainingUplodeResponse.getString("video1").equals("null")){
                        videoList.add(trainingUplodeResponse.getString("video1"));
                    }
                    if (!trainingUplodeResponse.getString("video2").equals("null")){
                        videoList.add(trainingUplodeResponse.getString("video2"));
                    }
                    trainingModel.setPost(trainingUplodeResponse.getString("post"));
                    trainingModel.setPostPercentatge(trainingUplodeResponse.getString("postPassingPercentage"));
                    trainingModel.setPrePercentage(trainingUplodeResponse.getString("prePassingPercentage"));
                    trainingModel.setMinPreQust(trainingUplodeResponse.getString("minPreQuestion"));
                    trainingModel.setMinPostQust(trainingUplodeResponse.getString("minPostQuestion"));
                    trainingModel.setDuration(trainingUplodeResponse.getString("duration"));
                    trainingModel.setEmpId(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                    trainingModel.setEmpRole(SharedpreferenceUtility.getInstance(context).getString(Constant.EmpRole));
                    database.insertTraningData(trainingModel, database);
                }

            }
            // for Pre Questions of Upload Data
            for (int i = 0 ;i < preQuestionResponseArray.length(); i++){
                QuestionModel questModel = new QuestionModel();
                JSONObject preQuestionResponseEntry = preQuestionResponseArray.getJSONObject(i);
                questModel.setTID(preQuestionResponseEntry.getString("tId"));
                questModel.setId(preQuestionResponseEntry.getString("prqId"));
                questModel.setType(preQuestionResponseEntry.getString("optionType"));
                questModel.setImage(preQuestionResponseEntry.getString("image"));
                questModel.setQuestion(preQuestionResponseEntry.getString("question"));
                questModel.setOp1(preQuestionResponseEntry.getString("optionOne"));
                questModel.setOp2(preQuestionResponseEntry.getString("optionTwo"));
                questModel.setOp3(preQuestionResponseEntry.getString("optionThree"));
                questModel.setOp4(preQuestionResponseEntry.getString("optionFour"));
                questModel.setAnswer(preQuestionResponseEntry.getString("pranswer"));
                questModel.setLang(preQuestionResponseEntry.getString("lang"));
                questModel.setOptionSize(preQuestionResponseEntry.getString("optionSize"));
                questModel.setEmpId(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                questModel.setEmpRole(SharedpreferenceUtility.getInstance(context).getString(Constant.EmpRole));
                // imageUrls is not cleared on this path, so URLs are added to whatever it already
                // held.
                if (preQuestionResponseEntry.getString("optionType").equals(Constant.Image)){
                    if (!preQuestionResponseEntry.getString("optionOne").equals("null")){
                        imageUrls.add(preQuestionResponseEntry.getString("optionOne"));
                    }
                    if (!preQuestionResponseEntry.getString("optionTwo").equals("null")){
                        imageUrls.add(preQuestionResponseEntry.getString("optionTwo"));
                    }
                    if (!preQuestionResponseEntry.getString("optionThree").equals("null")){
                        imageUrls.add(preQuestionResponseEntry.getString("optionThree"));
                    }
                    if (!preQuestionResponseEntry.getString("optionFour").equals("null")){
                        imageUrls.add(preQuestionResponseEntry.getString("optionFour"));
                    }
                }
                database.insertPreQuestData(questModel,database);
            }

            // for Post Questions of Upload Data
            for (int i = 0 ;i < postQuestionResponseArray.length(); i++){
                QuestionModel questModel = new QuestionModel();
                JSONObject postQuestionResponseEntry = postQuestionResponseArray.getJSONObject(i);
                questModel.setTID(postQuestionResponseEntry.getString("tId"));
                questModel.setId(postQuestionResponseEntry.getString("poqId"));
                questModel.setType(postQuestionResponseEntry.getString("optionType"));
                questModel.setImage(postQuestionResponseEntry.getString("image"));
                questModel.setOp1(postQuestionResponseEntry.getString("optionOne"));
                questModel.setOp2(postQuestionResponseEntry.getString("optionTwo"));
                questModel.setOp3(postQuestionResponseEntry.getString("optionThree"));
                questModel.setOp4(postQuestionResponseEntry.getString("optionFour"));
                questModel.setAnswer(postQuestionResponseEntry.getString("poanswer"));
                questModel.setQuestion(postQuestionResponseEntry.getString("question"));
                questModel.setLang(postQuestionResponseEntry.getString("lang"));
                questModel.setOptionSize(postQuestionResponseEntry.getString("optionSize"));
                questModel.setEmpRole(SharedpreferenceUtility.getInstance(context).getString(Constant.EmpRole));
                questModel.setEmpId(SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                if (postQuestionResponseEntry.getString("optionType").equals(Constant.Image)){
                    if (!postQuestionResponseEntry.getString("optionOne").equals("null")){
                        imageUrls.add(postQuestionResponseEntry.getString("optionOne"));
                    }
                    if (!postQuestionResponseEntry.getString("optionTwo").equals("null")){
                        imageUrls.add(postQuestionResponseEntry.getString("optionTwo"));
                    }
                    if (!postQuestionResponseEntry.getString("optionThree").equals("null")){
                        imageUrls.add(postQuestionResponseEntry.getString("optionThree"));
                    }
                    if (!postQuestionResponseEntry.getString("optionFour").equals("null")){
                        imageUrls.add(postQuestionResponseEntry.getString("optionFour"));
                    }
                }
                database.insertPostQuestData(questModel,database);
            }


        } catch (JSONException e) {

            // A parse error closes the dialog and returns before the downloads and the task fetch.
            Log.d("MyApp", "Error in " + e.toString());
            progressDialog.dismiss();
            return;

        }
        try {
            progressDialog.dismiss();
        }catch (Exception e){

        }

        // Images download while assigned tasks are fetched; both run at the same time.
        new DownloadImage().execute(imageUrls);
        getAssignData();

    }
    //Upload summary dialog
    public void showDiloge() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_upload_summary_new);

        // The window's layout params are copied and widened to fill the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        RecyclerView upLoadData=dialog.findViewById(R.id.uploadrecycler);
        upLoadData.setLayoutManager(new LinearLayoutManager(this));
        upLoadData.setItemAnimator(new DefaultItemAnimator());
        // The adapter must exist before calculatePendingData runs, since that method notifies
        // uploadAdapter and would fail on a null field during the first call.
        RecyclerView.Adapter adapter = uploadAdapter=new UploadApdapter(pendingUploads);

        calculatePendingData();
        upLoadData.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        summaryRecycler=dialog.findViewById(R.id.uploadSummaryq);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        summaryRecycler.setLayoutManager(mLayoutManager);
        summaryRecycler.setItemAnimator(new DefaultItemAnimator());
        uploadSummaryAdapter=new UploadSummaryAdapter(uploadSummaries);
        // Online, the last-submitted list is fetched and stored before display; offline, the
        // stored copy is shown.
        if(NetworkUtil.checkNetworkStatus(this)) {
            calculateLastData();

        }
        else {
            getLastDaysData();
        }

        ImageView cancel=dialog.findViewById(R.id.uploadcancle);


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }
    //Last saved data request
    public void calculateLastData(){
        JSONObject jsonObject=new JSONObject();
        JSONObject jsonObject2=new JSONObject();
        JSONObject jsonObject1=new JSONObject();
        try {
            jsonObject2.put("type","lastsavedate");
            // Only the inner object holding the employee id is sent as the body.
            jsonObject1.put("empId",SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
            jsonObject.put("request",jsonObject2);
            jsonObject.put("requestinfo",jsonObject1);

        }
        catch (Exception e){
            Log.v("LastError",""+e);
        }


        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,"http://www.training-portal.example:8080/Trinity_WS/TND/"+Constant.LastsavedateUrl, jsonObject1, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("MyApp", "response "+response.toString());
                // lastData stores the reply and then displays from the database.
                lastData(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarUtil.dismiss();
            }
        });
        RequestQueue requestQueue= Volley.newRequestQueue(this);
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0, 1f);
        jsonObjectRequest.setRetryPolicy(policy);
        requestQueue.add(jsonObjectRequest);
    }
    //Parse Last Date
    public void lastData(JSONObject response){
        try{
            // Stored rows are deleted before the code is checked, so a non-200 reply shows an
            // empty list.
            database.deleteAllLAst(SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
            if(response.getString("code").equals("200")){
                JSONArray dataArray=response.getJSONArray("data");
                for(int i=0;i<dataArray.length();i++){
                    JSONObject enty=dataArray.getJSONObject(i);
                    UploadSummaryMod model=new UploadSummaryMod();
                    model.setTktNo(enty.getString("ticketNum"));
                    model.setStatus(enty.getString("preStatus"));
                    model.setPostStatus(enty.getString("postStatus"));
                    model.setDate(enty.getString("submitDate"));
                    model.setEmpid(SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
                    database.insertLastDays(model,database);
                }
            }
            // Both the online and offline paths display from the database.
            getLastDaysData();
        }
        catch (Exception e){

        }
    }
    //getLastDate
    public void getLastDaysData(){
        uploadSummaries=new ArrayList<>();
        // A new adapter is built each time; if the summary dialog has never opened,
        // summaryRecycler is null and the error is caught and logged.
        uploadSummaries=database.getLastDays(SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
        try{
            RecyclerView.Adapter adapter1 = uploadSummaryAdapter=new UploadSummaryAdapter(uploadSummaries);
            summaryRecycler.setAdapter(adapter1);
            adapter1.notifyDataSetChanged();
        }catch (Exception e){
            Log.v("ErrorRecy",""+e);
        }

    }
    //Calculate Pending Data
    public void calculatePendingData(){
        // Cleared in place so the adapter keeps pointing at the same list.
        pendingUploads.clear();
        ArrayList<SaveAll> getDataList=database.getSaveAllDataByEmpId(SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
        for (int i=0;i<getDataList.size();i++){
            // Each saved record becomes one row built from its training type, ticket number and
            // post-stop value.
            pendingUploads.add(new UploadModel(getDataList.get(i).getTraningType(),getDataList.get(i).getTicketNum(),getDataList.get(i).getPost_Stop()));
        }
        uploadAdapter.notifyDataSetChanged();
    }

    //My folder dialog
    public void myFolder(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.folder_layout);
        // Shows fileList as it stands; getFolderData refreshes it right before calling this.
        RecyclerView fileRecycler = dialog.findViewById(R.id.fileList);
        RecyclerView.Adapter adapter = new FileAdapter(fileList);
        ImageView cancel = dialog.findViewById(R.id.cancel);
        fileRecycler.setLayoutManager(new LinearLayoutManager(this));
        fileRecycler.setItemAnimator(new DefaultItemAnimator());
        fileRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }


    //Download service result
    @Override
    public void onReceiveResult(int resultCode, Bundle bundle) {

        // Result codes come from BackGroundService.
        switch (resultCode){

            case BackGroundService.STATUS_RUNNING:{
                // Shows the window's indeterminate progress while the service runs.
                setProgressBarIndeterminateVisibility(true);
                break;
            }
            case BackGroundService.STATUS_FINISHED:{
                Log.v("Service","Finish");
                // On finish the upload badge is recounted, assigned tasks are refetched so
                // uploaded tickets are reconciled, and the upload progress dialog closes.
                ArrayList<SaveAll> getDataList = database.getSaveAllDataByEmpId(SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
                if (getDataList.size() > 0) {
                    uploadCountText.setText(String.valueOf(getDataList.size()));
                } else {
                    uploadCountText.setText("0");
                }
                AssignedData();
                    try {progressDialog.dismiss();}catch (Exception e){}

                break;

            }
            case BackGroundService.STATUS_ERROR:{
                String url = bundle.getString(Intent.EXTRA_TEXT);

                break;
            }
        }

    }

    @Override
    protected void onPause() {

        // Pairs with the registration in onResume; both receivers are off while the screen is
        // hidden.
        unregisterReceiver(this.batteryReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The badge is refreshed from the stored count in case notifications arrived while the
        // screen was hidden.
        notificationCountText.setText(""+SharedpreferenceUtility.getInstance(getApplicationContext()).getInt(Constant.NOTIFICATION));

        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Re-registers the battery receiver that onPause removed.
        this.registerReceiver(this.batteryReceiver, filter);
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter(Constant.PUSH_NOTIFICATION));
        // After super.onResume, queued leave, attendance and start/end records are pushed through
        // GetAllData each time the screen returns.
        super.onResume();

        (new GetAllData(this)).getSendLeaveData(this,database);

        (new GetAllData(this)).SendAttendence(this,database);

        (new GetAllData(this)).sendStartEndData(this,database);

    }

}
