/*
 * Shows the feedback questions for the id passed as "TID" and saves the answers locally once every
 * question is answered. onCreate records a start time, loads the questions by id, role and
 * employee, and binds them to the screen through Myadapter1. Submit compares the adapter's answer
 * map with the question count. When they match, it records a stop time, disables the button,
 * inserts one feedback row per answered question and starts GetAllData's training sync.
 * onReceiveResult returns to MainActivity when it receives STATUS_FINISHED.
 */
package com.developer.bharti.Training;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.developer.bharti.Training.Database.BhartiDb;
import com.developer.bharti.Training.Model.FeedbackModel;
import com.developer.bharti.Training.Model.QuestionModel;
import com.developer.bharti.Training.Model.Questions_Item;
import com.developer.bharti.Training.Service.DownloadResultReceiver;
import com.developer.bharti.Training.Service.GetAllData;
import com.developer.bharti.Training.Utill.Constant;
import com.developer.bharti.Training.Utill.SharedpreferenceUtility;
import com.developer.bharti.Training.Utill.Utils;
import com.developer.bharti.Training.adapters.Myadapter1;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;

public class Feedback extends AppCompatActivity implements DownloadResultReceiver.Receiver {
    BhartiDb database;
    String feedbackId ="";
    RecyclerView recyclerView;
    Button feedbackButton;
    ArrayList<Questions_Item> questionItems = new ArrayList<>();
    /**
     * Built over the shared questionItems list; onCreate replaces it with an adapter over the same
     * list.
     */
    Myadapter1 adapter = new Myadapter1(this, questionItems);

    Context context;
    /**
     * Submit is allowed only when the adapter's answer map has exactly this many entries.
     */
    int questionCount = 0;
    String ticketNumber = "";

    public static final int STATUS_FINISHED = 1;

    /**
     * Each map entry is a question id and its chosen values, joined with commas; for example ["A",
     * "C"] becomes "A,C". Every row gets the same ticket, start time and stop time. Sync starts
     * only after all rows are inserted.
     */
    private void sendOutputToServer(Map<String, ArrayList<String>> sendOutput, String employeeId) {
        ProgressDialog progDailog = new ProgressDialog(this);
        int outputLength = adapter.getItemCount();
        Log.i("OutputLength", "" +sendOutput.size()+"andoutput"+""+sendOutput);

        JSONArray list = new JSONArray();
        for (String key : sendOutput.keySet()) {
            ArrayList<String> values = sendOutput.get(key);
            // Each list must hold at least one value, or get(0) throws.
            String value = values.get(0);
            for(int i = 1; i < values.size(); i++){
                value += "," + values.get(i);
            }
            FeedbackModel model =new FeedbackModel();
            model.setFID(key);
            model.setFANSWER(value);
            model.setTicketNum(ticketNumber);
            model.setFEEDBACK_START(feedbackStart);
            model.setFEEDBACK_STOP(feedbackStop);
           database.insertFeedbackData(model,database);
        }
        new GetAllData(Feedback.this).getTrainingData(Feedback.this,database);

    }
    String feedbackStart ="";
    String feedbackStop="";
    String employeeId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);


        recyclerView = findViewById(R.id.feedRecycler);
        feedbackButton = findViewById(R.id.feedback);
        context = this;
        database = BhartiDb.getInstance(this);
        Intent intent = getIntent();
        feedbackId = intent.getStringExtra("TID");
        ticketNumber = intent.getStringExtra(Constant.TicketNum);

        employeeId = SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID);
        // The start time is taken when the screen opens, so it covers the time spent reading and
        // answering.
        feedbackStart = Utils.getDateTime();
        final ArrayList<QuestionModel> feedbackQuestions = database.getFeedbackQuestionByFID(feedbackId,SharedpreferenceUtility.getInstance(Feedback.this).getString(Constant.EmpRole),SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));



        questionCount = feedbackQuestions.size();

        for (int i = 0; i < feedbackQuestions.size(); i++) {
            QuestionModel model = feedbackQuestions.get(i);
            questionItems.add(new Questions_Item(model.getQuestion(), model.getOp1(), model.getOp2(),
                    model.getOp3(), model.getOp4(), model.getOp5(), model.getOp6(),
                    model.getOp7(), model.getOp8(), model.getType(), model.getId(),model.getOptionSize()));

            // The adapter is rebuilt on each pass, so only the last build is kept. With no
            // questions, the empty one made with the field stays, and submit saves no answers.
            adapter = new Myadapter1(Feedback.this, questionItems);
            RecyclerView.LayoutManager gm = new LinearLayoutManager(this.getApplicationContext(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(gm);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }

        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter.sendOutput().size()==questionCount) {
                    feedbackStop = Utils.getDateTime();
                    // Disabling the button before saving stops a second tap from inserting the
                    // rows again.
                    feedbackButton.setEnabled(false);
                    sendOutputToServer(adapter.sendOutput(),employeeId);
                } else{
                    Toast.makeText(Feedback.this, "Please Give all answers", Toast.LENGTH_LONG).show();
                }
                }

        });


    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // Any other result code is ignored, and the screen stays open with the button disabled.
        if (resultCode == STATUS_FINISHED) {
            Intent intent = new Intent(Feedback.this,MainActivity.class);
            Toast.makeText(this, "Sucessfully Added", Toast.LENGTH_SHORT).show();
            startActivity(intent);
            finish();
        }
    }

}
