/*
 * Runs the pre-training quiz screen. It loads the pre questions for a training id, employee role
 * and employee id from the local database, shuffles them and trims them to a per-training minimum.
 * It saves the chosen question ids and a start time in shared preferences, then hands the
 * questions to a ViewPager adapter. A refresh control opens a confirm dialog that relaunches the
 * screen with the same extras and finishes the current one.
 */
package com.developer.bharti.Training;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.developer.bharti.Training.Database.BhartiDb;
import com.developer.bharti.Training.Model.QuestionModel;
import com.developer.bharti.Training.Model.Training_Model;
import com.developer.bharti.Training.Utill.Constant;
import com.developer.bharti.Training.Utill.SharedpreferenceUtility;
import com.developer.bharti.Training.Utill.Utils;
import com.developer.bharti.Training.adapters.QuestioneryAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class QuestioneryPre extends AppCompatActivity {
    ViewPager pager;
    TextView totalView, statusView, typeView;
    BhartiDb database;
    Context context;
    String trainingType,openingType,trainingId,ticketNumber,taskId;
    ImageView backButton;
    TextView refreshView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionery);
        context = QuestioneryPre.this;
        database = BhartiDb.getInstance(context);
        totalView = findViewById(R.id.questotal);
        pager = findViewById(R.id.pager);
        typeView = findViewById(R.id.type);
        typeView.setText("Pre Question");
        statusView = findViewById(R.id.status);
        // Step text comes from two preference flags. If both are "YES" it shows 1/3. If only
        // PostPresent is "YES" it shows 1/2. Every other combination shows 1/1.
        if (SharedpreferenceUtility.getInstance(context).getString(Constant.VedioPresent).equals("YES")) {
            if(SharedpreferenceUtility.getInstance(context).getString(Constant.PostPresent).equals("YES")) {
                statusView.setText("1/3");
            }else{
                statusView.setText("1/1");

            }
        } else {
            if(SharedpreferenceUtility.getInstance(context).getString(Constant.PostPresent).equals("YES")) {
                statusView.setText("1/2");
            }else {
                statusView.setText("1/1");
            }
        }
        backButton = findViewById(R.id.back);
        refreshView = findViewById(R.id.refresh);
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDiloge();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        totalView = findViewById(R.id.questotal);
        totalView.setText(SharedpreferenceUtility.getInstance(QuestioneryPre.this).getString(Constant.SubCategory));
        Intent intent = getIntent();
        trainingType = intent.getStringExtra(Constant.TrainingType);
        openingType = intent.getStringExtra(Constant.Openingtype);
        trainingId = intent.getStringExtra(Constant.TrainingId);
        ticketNumber = intent.getStringExtra(Constant.TicketNum);
        taskId = intent.getStringExtra(Constant.TaskId);
        Log.v("QuestionPre",trainingId+"== TID");
        // The start time is written on every onCreate, so a restart from the dialog replaces the
        // earlier value.
        SharedpreferenceUtility.getInstance(QuestioneryPre.this).putString(Constant.Pre_Start,Utils.getDateTime());

        ArrayList<QuestionModel> modelArrayList = database.getPreQuestionByTID(trainingId, SharedpreferenceUtility.getInstance(this).getString(Constant.EmpRole) , SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
        Log.v("QUEsPre",modelArrayList.size() +"" );
        pager.setCurrentItem(0);
        pager.setSelected(true);
        // The loop copies the loaded questions into datalist and builds a comma-terminated id list
        // in load order, for example ids 4 and 7 give "4,7,". That id list is stored only if the
        // subset pick below fails.
        ArrayList<QuestionModel>datalist=new ArrayList<QuestionModel>();
        String addedQuestion = "";
        for(int i=0;i<modelArrayList.size();i++){
            datalist.add(modelArrayList.get(i));
            addedQuestion += modelArrayList.get(i).getId()+",";
        }
        // Only the first record's MinPreQust is read from this list.
        ArrayList<Training_Model> arrayList = database.getIndcidentDatabyTID(trainingId, SharedpreferenceUtility.getInstance(context).getString(Constant.EmpRole), SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
        ArrayList<QuestionModel> datapre = new ArrayList<>();
        // Pick a shuffled subset of MinPreQust questions; on any failure use all questions
        try {
            if (datalist.size() > 0) {
                Collections.shuffle(datalist);
                String questions = "";
                // The subset size comes from MinPreQust. With 5 questions and a minimum of 3, the
                // first 3 shuffled questions are kept. An empty training list, a non-numeric
                // minimum, or a minimum above the question count throws, and the catch then uses
                // every question. If datalist is empty, nothing is stored and datapre stays empty.
                for (int i = 0; i < Integer.valueOf(arrayList.get(0).getMinPreQust()); i++) {
                    datapre.add(datalist.get(i));
                    questions += datalist.get(i).getId()+",";
                }
                SharedpreferenceUtility.getInstance(QuestioneryPre.this).putString(Constant.Prequest, questions);
            }
        }catch (Exception e){
            SharedpreferenceUtility.getInstance(QuestioneryPre.this).putString(Constant.Prequest, addedQuestion);

            // This replaces any partial subset that was added before the exception. The list is
            // already shuffled at this point, while the stored ids keep load order.
            datapre = datalist;
        }


        // The pager itself is passed to the adapter, presumably so the pages can change the
        // current page.
        pager.setAdapter(new QuestioneryAdapter(QuestioneryPre.this, datapre, "Pre", trainingId, trainingType, openingType, ticketNumber, taskId, pager));
        // The limit equals the loaded count rather than the displayed subset, so every page stays
        // alive and its state is not rebuilt while swiping.
        pager.setOffscreenPageLimit(modelArrayList.size());

    }

    /**
     * Asks the user to confirm before restarting the quiz from scratch.
     */
    public void showDiloge() {
        final Dialog dialog2 = new Dialog(QuestioneryPre.this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.restart_training);
        Button yes = dialog2.findViewById(R.id.yes);
        Button no = dialog2.findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new instance gets the same extras, so its onCreate reloads, reshuffles and
                // re-stamps the start time. The current activity finishes after the start, so Back
                // does not return to the abandoned attempt.
                Intent intent = new Intent(getApplicationContext(), QuestioneryPre.class);
                intent.putExtra(Constant.Openingtype, openingType);
                intent.putExtra(Constant.TrainingId, trainingId);
                intent.putExtra(Constant.TicketNum, ticketNumber);
                intent.putExtra(Constant.TaskId, taskId);
                intent.putExtra(Constant.TrainingType,trainingType);
                startActivity(intent);
                dialog2.dismiss();
                QuestioneryPre.this.finish();


            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.dismiss();
            }
        });

        // Window sizing is applied after the content view is set. The layout stretches to full
        // width, and the transparent background leaves only the layout's own drawing visible.
        dialog2.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog2.show();
    }
}
