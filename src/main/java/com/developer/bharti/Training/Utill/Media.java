/*
 * Opens one training's material from up to two links and keeps the user from moving on until the
 * training's stored duration has passed. onCreate reads the training id, type, ticket, task, link
 * array and media type from the starting intent. It then loads the training rows by id, role and
 * employee id to get the duration in minutes, the post-question flag and, for PDF and PPT, the
 * local file names. Tapping a link opens it in the WebView, the PDF viewer or an external
 * PowerPoint viewer, and only the first link starts the timer. Next checks the timer and which
 * links were opened, then moves to post questions or results; back and home return to the
 * assigned-training list.
 */
package com.developer.bharti.Training.Utill;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.developer.bharti.Training.AssignedTraining;
import com.developer.bharti.Training.Database.BhartiDb;
import com.developer.bharti.Training.Model.Training_Model;
import com.developer.bharti.Training.QuestioneryPost;
import com.developer.bharti.Training.R;
import com.developer.bharti.Training.Result;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Media extends AppCompatActivity implements View.OnClickListener,
        OnPageChangeListener, OnLoadCompleteListener {

    public static final String TAG = "Media.java";
    // Stays 0 for a training with no duration stored, so Next then waits for no time.
    Long durationMillis = 0L;
    PDFView pdfView;
    String documentName;
    ImageView backButton;
    WebView webView;
    Button link1Button, link2Button;
    /**
     * Comes from the "media" extra. onCreate reads index 1 unconditionally, so callers must pass
     * at least two entries.
     */
    String[] mediaUrls;
    LinearLayout homeLayout;
    Context context;
    private String TicketNum;
    BhartiDb database;
    private String TraningID = "", TraningType, OpeningType = "", TaskId = "";
    /**
     * Holds the last page shown in the PDF viewer. displayFromFile reopens at this page, so after
     * reading to page 3 of the first PDF, the second PDF also opens at page 3.
     */
    Integer currentPage = 0;
    String mediaType = "";
    Button nextButton;
    String videoFileName = "";
    String secondFileName = "";
    /**
     * Each is set to 1 when its link is opened. Next uses them to require both links, or only the
     * first when there is no real second link.
     */
    int link1Clicked = 0, link2Clicked = 0;
    /**
     * Copied from the last training row's isPost(). "YES" sends Next to the post questions; any
     * other value sends it to the results.
     */
    String postFlag = "";
    /**
     * Set true only by the delayed task that a tap on the first link posts.
     */
    boolean timerFinished = false;
    boolean isPlanned = false;

    // A real second link: not missing, "", null, or the text "null" that an absent video2 arrives as.
    private boolean hasSecondLink() {
        // The length test runs first, so mediaUrls[1] is read only when it exists. Calling equals
        // on the literals keeps a null entry from throwing.
        return mediaUrls.length == 2 && !"".equals(mediaUrls[1]) && mediaUrls[1] != null && !"null".equals(mediaUrls[1]);
    }

    /**
     * Opens the named PDF from the Training folder of external storage at currentPage and records
     * the name for the title that onPageChanged builds. The viewer calls back this activity's
     * loadComplete and onPageChanged.
     */
    private void displayFromFile(String fileName) {
        documentName = fileName;
        Uri uri = Uri.parse(Environment.getExternalStorageDirectory() + File.separator + "Training/" +fileName);

        Log.i(TAG,uri.toString());
        pdfView.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator +  "Training/" + fileName))
                .defaultPage(currentPage)
                .enableSwipe(true)

                .swipeHorizontal(false)
                .onPageChange(Media.this)
                .enableAnnotationRendering(true)
                .onLoad(Media.this)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();

        // Logs the second file's path whichever file was opened.
        Uri uri1 = Uri.parse(Environment.getExternalStorageDirectory() + File.separator +  "Training/" + secondFileName);
        Log.i(TAG,uri1.toString());
    }

    @Override
    public void loadComplete(int nbPages) {
        pdfView.getDocumentMeta();
        // Logs the document's table of contents, with top-level entries prefixed by one dash.
        printBookmarksTree(pdfView.getTableOfContents(), "-");

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() already ends this screen. When the training is not planned, a
        // fresh assigned-training screen opens with a new ticket made of "T_" plus the current
        // epoch milliseconds.
        super.onBackPressed();
        if (!isPlanned) {
            Intent intent = new Intent(Media.this, AssignedTraining.class);
            intent.putExtra(Constant.Openingtype, Constant.Incident);
            intent.putExtra(Constant.TrainingId, TraningID);
            intent.putExtra(Constant.TrainingType, TraningType);
            intent.putExtra(Constant.TicketNum, "T_" + Calendar.getInstance().getTimeInMillis());
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                pdfView.setVisibility(View.GONE);

                // Closes the PDF view and shows the links again: link1 for any one- or two-entry
                // array, and link2 only when hasSecondLink holds.
                if (mediaUrls.length == 1 || (mediaUrls.length == 2)) {
                    link1Button.setVisibility(View.VISIBLE);
                }
                if (hasSecondLink()) {
                    link2Button.setVisibility(View.VISIBLE);
                } else {
                    link2Button.setVisibility(View.GONE);
                }
                break;
            case R.id.link1: {
                link1Clicked = 1;
                // Only the first link stamps a start time, so opening the second link later does
                // not move it.
                SharedpreferenceUtility.getInstance(this).putString(Constant.Vedio_Start, Utils.getDateTime());
                if (mediaType.equals(Constant.HTML) || mediaType.equals(Constant.SCORM)) {
                    webView.setVisibility(View.VISIBLE);
                    link1Button.setVisibility(View.GONE);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.loadUrl(mediaUrls[0]);
                    // The plain WebViewClient keeps page navigation inside this WebView instead of
                    // handing links to a browser.
                    webView.setWebViewClient(new WebViewClient());
                }
                // The type ids differ, so at most one of these three branches runs. For PDF both
                // link buttons are hidden until back is pressed.
                if (mediaType.equals(Constant.PDF)) {
                    pdfView.setVisibility(View.VISIBLE);

                    displayFromFile(videoFileName);

                    link1Button.setVisibility(View.GONE);
                    link2Button.setVisibility(View.GONE);
                }
                // PPT opens in another app through a file Uri, and the link buttons stay visible
                // here.
                if (mediaType.equals(Constant.PPT)) {
                    File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Training/" + videoFileName);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-powerpoint");
                    startActivity(intent);
                }
                // durationMillis starts at 0L and is only ever set from parseLong, so this check
                // always passes. A duration of "5" gives 300000 ms. Tapping again resets
                // timerFinished to false, but any task posted earlier still sets it true when its
                // own delay ends.
                if (durationMillis != null) {
                    // Keep the next button disabled until the training duration has elapsed
                    timerFinished = false;
                    nextButton.setBackground(context.getResources().getDrawable(R.drawable.corner_radius_disable_button));

                    nextButton.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            timerFinished = true;

                            nextButton.setBackground(context.getResources().getDrawable(R.drawable.corner_radius_add_button));

                        }
                    }, durationMillis);
                }
                break;
            }
            case R.id.link2:
                // The second link starts no timer and stamps no time; it only marks itself opened.
                link2Clicked = 1;

                if (mediaType.equals(Constant.HTML) || mediaType.equals(Constant.SCORM)) {
                    Log.v("webview", "Clicked");
                    webView.setVisibility(View.VISIBLE);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.loadUrl(mediaUrls[1]);
                    webView.setWebViewClient(new WebViewClient());
                }
                if (mediaType.equals(Constant.PDF)) {
                    pdfView.setVisibility(View.VISIBLE);

                    displayFromFile(secondFileName);
                    link1Button.setVisibility(View.GONE);
                    link2Button.setVisibility(View.GONE);
                }
                if (mediaType.equals(Constant.PPT)) {
                    File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Training/" + secondFileName);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-powerpoint");
                    startActivity(intent);
                }
                break;

            case R.id.next1:
                Log.v(TAG, "post present" + SharedpreferenceUtility.getInstance(context).getString(Constant.PostPresent));
                // The stop time is stamped on every tap, even when the timer still blocks moving
                // on.
                SharedpreferenceUtility.getInstance(this).putString(Constant.Vedio_Stop, Utils.getDateTime());
                if (timerFinished) {
                    // With no real second link, link2 counts as opened, so only the first link is
                    // required.
                    if (!hasSecondLink())

                        link2Clicked = 1;

                    // With link1 opened and link2 not, this warns whenever mediaUrls[1] is
                    // non-null. A missing, null or "null" second link has already set link2Clicked
                    // above, so it skips this branch.
                    if ((link1Clicked == 1 && link2Clicked == 0) && (mediaUrls[1] == "" || mediaUrls[1] != null)) {
                        Toast.makeText(this, "Please Check Second One", Toast.LENGTH_LONG).show();
                    } else if ((link2Clicked == 1 && link1Clicked == 0))
                        Toast.makeText(this, "Please Check First One", Toast.LENGTH_LONG).show();
                    else {
                        Intent intent = null;
                        // Both targets get the same five extras. FLAG_ACTIVITY_CLEAR_TOP removes
                        // the activities above the target if the target is already in the back
                        // stack.
                        if (postFlag.equals("YES")) {
                            intent = new Intent(Media.this, QuestioneryPost.class);
                            intent.addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra(Constant.TrainingId, TraningID);
                            intent.putExtra(Constant.Openingtype, OpeningType);
                            intent.putExtra(Constant.TicketNum, TicketNum);
                            intent.putExtra(Constant.TrainingType, TraningType);
                            intent.putExtra(Constant.TaskId, TaskId);
                        } else {
                            intent = new Intent(Media.this, Result.class);
                            intent.addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra(Constant.TrainingId, TraningID);
                            intent.putExtra(Constant.TaskId, TaskId);
                            intent.putExtra(Constant.Openingtype, OpeningType);
                            intent.putExtra(Constant.TicketNum, TicketNum);
                            intent.putExtra(Constant.TrainingType, TraningType);
                        }
                        startActivity(intent);
                        // Finishing here keeps back on the next screen from returning to this one.
                        finish();
                    }

                } else {
                    // Also shown when Next is tapped before the first link, since only that link's
                    // timer sets timerFinished.
                    Utils.showInformationdialog(context, "Please complete the training first.");
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);

        link1Button = findViewById(R.id.link1);
        link2Button = findViewById(R.id.link2);
        nextButton = findViewById(R.id.next1);
        webView = findViewById(R.id.webView);
        pdfView = findViewById(R.id.pdfView);
        backButton = findViewById(R.id.back);
        homeLayout = findViewById(R.id.gohome);

        database = BhartiDb.getInstance(this);
        context = this;
        Intent intent = getIntent();
        TraningID = intent.getStringExtra(Constant.TrainingId);
        TraningType = intent.getStringExtra(Constant.TrainingType);
        OpeningType = intent.getStringExtra(Constant.Openingtype);
        TicketNum = intent.getStringExtra(Constant.TicketNum);
        TaskId = intent.getStringExtra(Constant.TaskId);
        mediaUrls = intent.getStringArrayExtra("media");
        // Reads index 1 right away, so a one-entry array throws here.
        Log.v("media==", mediaUrls[1] + "is");
        mediaType = intent.getStringExtra("MediaType");
        // MediaType must be present, because both this log and the equals checks below dereference
        // it.
        Log.v("mediaType is", mediaType);
        // A missing extra counts as not planned, so back then opens the assigned-training list.
        isPlanned = intent.getBooleanExtra("isPlanned", false);
        // Unlike back, home always opens the assigned-training list, regardless of isPlanned.
        homeLayout.setOnClickListener((view) -> {
            Intent intent1 = new Intent(Media.this, AssignedTraining.class);
            intent1.putExtra(Constant.Openingtype, Constant.Incident);
            intent1.putExtra(Constant.TrainingId, TraningID);
            intent1.putExtra(Constant.TrainingType, TraningType);
            intent1.putExtra(Constant.TicketNum, "T_" + Calendar.getInstance().getTimeInMillis());
            startActivity(intent1);
            finish();
        });

        // With several rows, the last row's values win, and a row with a null duration keeps the
        // previous value. Duration is in minutes: "2" becomes 2*60*1000 = 120000 ms. Text that is
        // not a number makes parseLong throw NumberFormatException.
        if (mediaType.equals(Constant.PPT) || mediaType.equals(Constant.PDF) || mediaType.equals(Constant.HTML) || mediaType.equals(Constant.SCORM)) {
            link1Button.setVisibility(View.VISIBLE);
            link2Button.setVisibility(View.VISIBLE);
            ArrayList<Training_Model> list = database.getIndcidentDatabyTID(TraningID, SharedpreferenceUtility.getInstance(Media.this).getString(Constant.EmpRole), SharedpreferenceUtility.getInstance(Media.this).getString(Constant.EMPID));

            for (int i = 0; i < list.size(); i++) {
                Log.d("duration", list.get(i).getDuration() + "");
                if (list.get(i).getDuration() != null)
                    durationMillis = Long.parseLong(list.get(i).getDuration()) * 60 * 1000;
                postFlag = list.get(i).isPost();

            }
        }
        // PDF and PPT query the same rows again and keep the last path segment of video and vedio1
        // as local file names, so "a/b/c.pdf" gives "c.pdf" and a path with no slash stays whole.
        // Both paths must be non-null for split to run.
        if (mediaType.equals(Constant.PDF) || mediaType.equals(Constant.PPT)) {
            ArrayList<Training_Model> list = database.getIndcidentDatabyTID(TraningID, SharedpreferenceUtility.getInstance(Media.this).getString(Constant.EmpRole), SharedpreferenceUtility.getInstance(Media.this).getString(Constant.EMPID));

            for (int i = 0; i < list.size(); i++) {
                String 	video = list.get(i).getVideo();
                String 	vedio1 = list.get(i).getVedio1();
                String videoParts[] = video.split("/");
                String secondParts[] = vedio1.split("/");
                videoFileName = videoParts[videoParts.length - 1];
                secondFileName = secondParts[secondParts.length - 1];
                postFlag = list.get(i).isPost();
            }
            link1Button.setVisibility(View.VISIBLE);
            link2Button.setVisibility(View.VISIBLE);
            Log.i(TAG, secondFileName);
        }
        Log.i("media", "media " + mediaUrls[0] + " and second" + mediaUrls[1]);

        if (mediaUrls.length == 1 || (mediaUrls.length == 2)) {
            String mediaUrl1 = mediaUrls[0];
            mediaUrl1.split("/");

        }
        // Without a real second link, link2 is hidden again even though the branches above showed
        // it.
        if (hasSecondLink()) {
            String mediaUrl2 = mediaUrls[1];
            mediaUrl2.split("/");
        } else {
            link2Button.setVisibility(View.GONE);
        }

        // Listeners are attached last, after mediaType, the file names and the duration are set,
        // so onClick never reads them before setup.
        link1Button.setOnClickListener(this);

        link2Button.setOnClickListener(this);

        nextButton.setOnClickListener(this);

        backButton.setOnClickListener(this);

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // page is zero-based, so the first page of a 12-page file shows as "name 1 / 12".
        currentPage = page;
        setTitle(String.format("%s %s / %s", documentName, page + 1, pageCount));
    }

    /**
     * Each nesting level adds one dash to the prefix, so a child of a top-level entry logs with
     * "--".
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {

            Log.e(TAG, String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));

            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    /**
     * Builds a result dialog that cannot be cancelled. Its button stamps Pre_Stop and chooses the
     * next screen from the PostPresent preference instead of postFlag.
     */
    public void showDiloge() {
        Dialog dialog = new Dialog(Media.this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.custom_dilog_result);
        // Applied after setContentView, so the window takes the full width and wraps its height to
        // the content.
        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

        Button btn = dialog.findViewById(R.id.btn);
        TextView percentage = dialog.findViewById(R.id.percent);
        TextView PreQust = dialog.findViewById(R.id.PreQust);
        TextView Type = dialog.findViewById(R.id.type);


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedpreferenceUtility.getInstance(context).putString(Constant.Pre_Stop, Utils.getDateTime());
                Intent intent = null;
                if (SharedpreferenceUtility.getInstance(context).getString(Constant.PostPresent).equals("YES")) {
                    intent = new Intent(Media.this, QuestioneryPost.class);
                    intent.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra(Constant.TrainingId, TraningID);
                    intent.putExtra(Constant.Openingtype, OpeningType);
                    intent.putExtra(Constant.TicketNum, TicketNum);
                    intent.putExtra(Constant.TrainingType, TraningType);
                    intent.putExtra(Constant.TaskId, TaskId);
                } else {
                    intent = new Intent(Media.this, Result.class);
                    intent.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra(Constant.TrainingId, TraningID);
                    intent.putExtra(Constant.TaskId, TaskId);
                    intent.putExtra(Constant.Openingtype, OpeningType);
                    intent.putExtra(Constant.TicketNum, TicketNum);
                    intent.putExtra(Constant.TrainingType, TraningType);
                }
                startActivity(intent);
                finish();

            }
        });

    }

}
