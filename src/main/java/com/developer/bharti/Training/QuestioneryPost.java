/*
 * Runs the post-training question stage. It loads the post questions stored for the current
 * training, role and employee, picks a random subset of the size held on the training record, and
 * pages through them with a QuestioneryAdapter. The adapter gets the same training, ticket and
 * task values this activity received in its intent. The chosen question ids are saved to
 * preferences as a comma-separated string, next to a start time. The refresh button offers a
 * restart, which relaunches the first stage marked present in preferences (pre questions, then
 * video, then post) with the same extras.
 */
package com.developer.bharti.Training;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

public class QuestioneryPost extends AppCompatActivity {
    TextView typeText;
    TextView statusText;
    ImageView backImage;
    TextView refreshButton;
    TextView questionTotalText;
    ViewPager pager;
    BhartiDb database;
    Context context;
    /**
     * Copied from the launching intent in onCreate and passed on unchanged to the adapter and to
     * any restarted stage.
     */
    String openingType, ticketNum, trainingType, trainingId="", taskId;

    /**
     * Back just closes the screen; the toolbar back image is hidden in onCreate.
     */
    @Override
    public void onBackPressed() {


        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionery);
        context = this;
        database = BhartiDb.getInstance(context);
        Intent intent = getIntent();
        trainingType = intent.getStringExtra(Constant.TrainingType);
        openingType = intent.getStringExtra(Constant.Openingtype);
        trainingId = intent.getStringExtra(Constant.TrainingId);
        ticketNum = intent.getStringExtra(Constant.TicketNum);
        taskId = intent.getStringExtra(Constant.TaskId);
        // Recorded every time the stage opens, including after a restart.
        SharedpreferenceUtility.getInstance(this).putString(Constant.Post_Start, Utils.getDateTime());
        questionTotalText = findViewById(R.id.questotal);
        questionTotalText.setText(SharedpreferenceUtility.getInstance(this).getString(Constant.SubCategory));
        ArrayList list = database.getPostQuestionByTID(trainingId, SharedpreferenceUtility.getInstance(this).getString(Constant.EmpRole), SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));

        backImage = findViewById(R.id.back);
        backImage.setVisibility(View.INVISIBLE);
        refreshButton = findViewById(R.id.refresh);

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showReatartDiloge("Do you want to Restart Training");


            }
        });
        pager = findViewById(R.id.pager);
        typeText = findViewById(R.id.type);
        typeText.setText("Post Question");
        statusText = findViewById(R.id.status);
        // Shows this stage as the last one: 3/3 when a video stage exists, otherwise 2/2. When
        // PostPresent is not YES, the text stays as the layout set it.
        if (SharedpreferenceUtility.getInstance(context).getString(Constant.VedioPresent).equals("YES")) {

            if (SharedpreferenceUtility.getInstance(context).getString(Constant.PostPresent).equals("YES")) {

                statusText.setText("3/3");
            }
        } else {

            if (SharedpreferenceUtility.getInstance(context).getString(Constant.PostPresent).equals("YES")) {

                statusText.setText("2/2");
            }

        }
        pager.setCurrentItem(0);
        pager.setSelected(true);


        ArrayList arrayList = new ArrayList<>();
        String All_ID = "";
        // arrayList is a separate copy, so the shuffle below leaves list in database order. All_ID
        // collects every id, with a trailing comma, for the fallback.
        for (int m = 0; m < list.size(); m++) {
            arrayList.add(list.get(m));
            QuestionModel quest = (QuestionModel) list.get(m);
            All_ID = All_ID + quest.getId() + ",";

        }
        // Only the first training record is used, for its minimum post-question count.
        ArrayList<Training_Model> indcidents = database.getIndcidentDatabyTID(trainingId, SharedpreferenceUtility.getInstance(context).getString(Constant.EmpRole), SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));


        // pick a random subset of the configured size; on any failure all questions are used
        ArrayList chosenQuestions = new ArrayList();
        try {

            // With no questions nothing is chosen, Postquest keeps its old value, and the pager
            // gets an empty list.
            if (arrayList.size() > 0) {
                String ID = "";
                Collections.shuffle(arrayList);
                // Example: 10 questions and a count of "4" take the first four after the shuffle
                // and store ids such as "12,7,3,9,". A count larger than the list, a non-numeric
                // count or no training record throws and ends in the catch.
                for (int i = 0; i < Integer.valueOf(indcidents.get(0).getMinPostQust()); i++) {

                    chosenQuestions.add(arrayList.get(i));
                    QuestionModel quest = (QuestionModel) arrayList.get(i);
                    ID = ID + quest.getId() + ",";
                }
                SharedpreferenceUtility.getInstance(QuestioneryPost.this).putString(Constant.Postquest, ID);

            }

        } catch (Exception ex) {

            // The fallback uses every question, but in whatever order the shuffle left them, since
            // arrayList may already be shuffled when the exception is thrown. The stored ids keep
            // database order.
            SharedpreferenceUtility.getInstance(QuestioneryPost.this).putString(Constant.Postquest, All_ID);
            chosenQuestions = arrayList;
        }
        pager.setAdapter(new QuestioneryAdapter(QuestioneryPost.this, chosenQuestions, "Post", trainingId, trainingType, openingType, ticketNum, taskId, pager));
        // Keeps a page alive for every loaded question, so swiping back does not rebuild earlier
        // pages. The limit uses the full list size even when fewer were chosen, and ViewPager
        // raises a value under 1 to its default of 1.
        pager.setOffscreenPageLimit(list.size());
        // All three callbacks are empty, so page changes start nothing here.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    /**
     * Asks whether to restart the training and, on yes, relaunches its first present stage. It
     * behaves the same as showReatartDiloge.
     */
    public void showDiloge(String text) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.restart_training);
        final Button yesButton = dialog.findViewById(R.id.yes);
        Button noButton = dialog.findViewById(R.id.no);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = null;

                // Stages are tried in training order: pre questions, then video, then post. A
                // restart goes back to the earliest one this training has, and if none is marked
                // YES the screen just closes.
                if (SharedpreferenceUtility.getInstance(QuestioneryPost.this).getString(Constant.PrePresent).equals
                        ("YES")) {
                    intent = new Intent(getApplicationContext(), QuestioneryPre.class);

                } else if (SharedpreferenceUtility.getInstance(QuestioneryPost.this).getString(Constant.VedioPresent).equals
                        ("YES")) {
                    intent = new Intent(getApplicationContext(), Video.class);

                } else if (SharedpreferenceUtility.getInstance(QuestioneryPost.this).getString(Constant.PostPresent).equals
                        ("YES")) {
                    intent = new Intent(getApplicationContext(), QuestioneryPost.class);

                } else {

                    finish();
                    return;

                }
                // These five values are passed on so the relaunched stage loads the same training,
                // ticket and task.
                intent.putExtra(Constant.Openingtype, openingType);
                intent.putExtra(Constant.TrainingId, trainingId);
                intent.putExtra(Constant.TicketNum, ticketNum);
                intent.putExtra(Constant.TaskId, taskId);
                intent.putExtra(Constant.TrainingType, trainingType);

                startActivity(intent);
                // This screen finishes so the old copy is not left behind the restarted stage in
                // the back stack.
                finish();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        Window window = dialog.getWindow();
        // Set on the window after setContentView. MATCH_PARENT width lets the dialog span the
        // screen, and the transparent background replaces the default window frame so only the
        // layout shows.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public void showReatartDiloge(String text) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.restart_training);
        Button yesButton = dialog.findViewById(R.id.yes);
        Button noButton = dialog.findViewById(R.id.no);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before any finish below, so the dialog is not left attached to a
                // closing activity.
                dialog.dismiss();
                Intent intent = null;

                // Same stage order as in showDiloge.
                if (SharedpreferenceUtility.getInstance(QuestioneryPost.this).getString(Constant.PrePresent).equals
                        ("YES")) {
                    intent = new Intent(getApplicationContext(), QuestioneryPre.class);

                } else if (SharedpreferenceUtility.getInstance(QuestioneryPost.this).getString(Constant.VedioPresent).equals
                        ("YES")) {
                    intent = new Intent(getApplicationContext(), Video.class);

                } else if (SharedpreferenceUtility.getInstance(QuestioneryPost.this).getString(Constant.PostPresent).equals
                        ("YES")) {
                    intent = new Intent(getApplicationContext(), QuestioneryPost.class);

                } else {

                    finish();
                    return;

                }
                intent.putExtra(Constant.Openingtype, openingType);
                intent.putExtra(Constant.TrainingId, trainingId);
                intent.putExtra(Constant.TicketNum, ticketNum);
                intent.putExtra(Constant.TaskId, taskId);
                intent.putExtra(Constant.TrainingType, trainingType);

                startActivity(intent);
                finish();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }
}
