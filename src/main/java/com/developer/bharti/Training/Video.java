/*
 * Finds the downloaded file for one training, plays it, and records start and stop times in the
 * preferences. The training id and four other extras arrive with the intent and are passed on
 * unchanged to the next screen. The end of playback is the only path into openNext, so leaving
 * early records no stop time and sets no finished flag.
 */
package com.developer.bharti.Training;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.developer.bharti.Training.Database.BhartiDb;
import com.developer.bharti.Training.Model.Training_Model;
import com.developer.bharti.Training.Utill.Constant;
import com.developer.bharti.Training.Utill.SharedpreferenceUtility;
import com.developer.bharti.Training.Utill.Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * Plays the training's downloaded video from /sdcard/Training/. When it ends, the post-test opens
 * if the training has one, else the result, with the extras this screen was given.
 */
public class Video extends AppCompatActivity {

    public static final String TAG = "Video.java";
    VideoView videoView;
    BhartiDb database;
    String trainingId, trainingType, openingType, ticketNum, taskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        videoView = findViewById(R.id.videoView);
        database = BhartiDb.getInstance(this);

        Intent intent = getIntent();
        trainingId = intent.getStringExtra(Constant.TrainingId);
        trainingType = intent.getStringExtra(Constant.TrainingType);
        openingType = intent.getStringExtra(Constant.Openingtype);
        ticketNum = intent.getStringExtra(Constant.TicketNum);
        taskId = intent.getStringExtra(Constant.TaskId);

        // The file is saved under the last segment of the training's video URL.
        String videoFileName = "";
        // Rows are filtered by the employee's role and id from the preferences. If several rows
        // match, the last one's URL decides the file name.
        ArrayList<Training_Model> list = database.getIndcidentDatabyTID(trainingId, SharedpreferenceUtility.getInstance(this).getString(Constant.EmpRole), SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
        for (int i = 0; i < list.size(); i++) {
            String video = list.get(i).getVideo();
            // Example: a URL ending in "/media/intro.mp4" splits on "/" and yields "intro.mp4".
            String videoParts[] = video.split("/");
            videoFileName = videoParts[videoParts.length - 1];
        }
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Training/" + videoFileName);
        Log.i(TAG, file.getPath());

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                openNext();
            }
        });
        // Stored just before playback begins, so the time is taken before the video has loaded.
        SharedpreferenceUtility.getInstance(this).putString(Constant.Vedio_Start, Utils.getDateTime());
        videoView.setVideoPath(file.getPath());
        videoView.start();
    }

    /**
     * Records the stop time, then opens the post-test or the result.
     */
    void openNext() {
        SharedpreferenceUtility.getInstance(this).putString(Constant.Vedio_Stop, Utils.getDateTime());
        SharedpreferenceUtility.getInstance(this).putBoolean(Constant.FinishedWatching, true);
        Intent intent;
        // The match is exact and case-sensitive. Any other value, an unset key included, opens
        // Result.
        if (SharedpreferenceUtility.getInstance(this).getString(Constant.PostPresent).equals("YES")) {
            intent = new Intent(Video.this, QuestioneryPost.class);
        } else {
            intent = new Intent(Video.this, Result.class);
        }
        // If the target is already in the back stack, the activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(Constant.TrainingId, trainingId);
        intent.putExtra(Constant.Openingtype, openingType);
        intent.putExtra(Constant.TicketNum, ticketNum);
        intent.putExtra(Constant.TrainingType, trainingType);
        intent.putExtra(Constant.TaskId, taskId);
        startActivity(intent);
        // Finishing keeps Back from returning to the video.
        finish();
    }
}
