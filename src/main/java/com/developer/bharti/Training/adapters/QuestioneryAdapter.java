/*
 * Drives a paged quiz in which each ViewPager page shows one question from a shuffled list and
 * builds the answer widgets for its type: radio, check box, drop-down, free text or image choice.
 * Those widgets are registered in maps keyed by page position and in lists appended in build
 * order. Only the last page's submit button runs ValidateData, and startNext runs only when every
 * built question has an answer. Scoring goes through getAllAnswer and ResultCalc, which also write
 * each answer to the local database and the percentage to shared preferences. In the Pre phase,
 * startNext opens the media, video, post-quiz or result screen according to stored flags; in the
 * Post phase, a result dialog leads to the result screen.
 */
package com.developer.bharti.Training.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.developer.bharti.Training.Database.BhartiDb;
import com.developer.bharti.Training.Model.QuestionModel;
import com.developer.bharti.Training.Model.Result_Pojo;
import com.developer.bharti.Training.Model.SavePrePost;
import com.developer.bharti.Training.Model.Training_Model;
import com.developer.bharti.Training.QuestioneryPost;
import com.developer.bharti.Training.R;
import com.developer.bharti.Training.Result;
import com.developer.bharti.Training.Utill.Constant;
import com.developer.bharti.Training.Utill.Media;
import com.developer.bharti.Training.Utill.SharedpreferenceUtility;
import com.developer.bharti.Training.Utill.Utils;
import com.developer.bharti.Training.Video;
import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Each page's view is also its key in the pager, as isViewFromObject compares identity. Widget
 * references stay in the maps after destroyItem removes a page, so answers on pages scrolled away
 * can still be read at submit time.
 */
public class QuestioneryAdapter extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Keyed by page position; each of the five question types stores its answer widget or its
     * container here when the page is built.
     */
    HashMap<Integer, View> questionViews = new HashMap<>();
    ArrayList<QuestionModel> questions;
    /**
     * Index into questions that startNext uses for the TID copied into the result object. Nothing
     * in this class changes it from 0, so it always refers to the first question in the shuffled
     * order.
     */
    int currentIndex = 0;
    /**
     * Position of the last page, set once from the list size; instantiateItem hides the right
     * arrow there and the right-arrow click refuses to move past it. An empty question list gives
     * -1.
     */
    int lastIndex;
    String trainingId = "";
    String trainingType = "";
    String openingType = "";
    String ticketNum = "";
    String taskId = "";
    String phase;
    /**
     * The widget maps are filled by createLayout under the page position. ValidateData and
     * getAllAnswer look them up using the index into questionTypes, so list order and page
     * positions must agree.
     */
    HashMap<Integer, RadioGroup> radioGroups = new HashMap<>();
    /**
     * For each check-box page, an inner map from option index 0 to 3 to its box; getAllAnswer
     * turns that index into OP1 to OP4.
     */
    HashMap<Integer, HashMap<Integer, CheckBox>> checkBoxGroups = new HashMap<>();
    HashMap<Integer, Spinner> spinners = new HashMap<>();
    HashMap<Integer, EditText> editTexts = new HashMap<>();
    /**
     * An image page has two radio groups, one stored in each map under the same position; together
     * they hold up to four options.
     */
    HashMap<Integer, RadioGroup> imageGroups1 = new HashMap<>();
    HashMap<Integer, RadioGroup> imageGroups2 = new HashMap<>();
    /**
     * These three lists grow by one entry per createLayout call, in build order; entry i of each
     * is treated as page i by the validation and answer loops.
     */
    ArrayList<String> questionTypes = new ArrayList<>();
    ArrayList<String> questionIds = new ArrayList<>();
    /**
     * Raw OP1 text of each built question; for a drop-down this is the whole comma-separated
     * option list.
     */
    ArrayList<String> firstOptions = new ArrayList<>();
    ViewPager pager;
    RadioGroup imageGroup2, imageGroup1;
    BhartiDb database;
    /**
     * Guard shared by the image-group listeners. It is false only while one listener clears the
     * other group, so that clear does not trigger a second clear in return.
     */
    private boolean isChecking = true;
    Button submitButton;
    /**
     * Outcome of the latest check. ValidateData sets it, and getAllAnswer also sets it false when
     * it meets an unanswered drop-down, text or check-box page.
     */
    boolean valid = true;
    /**
     * Both fields are overwritten by each createLayout call, so they always refer to the most
     * recently built page.
     */
    View imageLayout;
    LinearLayout mainLayout;


    /**
     * Keeps the ids that are passed on to the next screens and computes lastIndex, which shuffling
     * does not affect. It then shuffles the caller's list in place, so the page order, and the
     * order in which ResultCalc saves answers, is random for each session.
     */
    public QuestioneryAdapter(Context context, ArrayList<QuestionModel> questions, String phase, String trainingId, String trainingType, String openingTye, String ticketNum, String taskId,
                              ViewPager pager
    ) {
        this.context = context;
        database = BhartiDb.getInstance(context);
        this.phase = phase;
        this.questions = questions;
        this.trainingId = trainingId;
        this.ticketNum = ticketNum;
        this.trainingType = trainingType;
        this.openingType = openingTye;
        this.pager = pager;
        this.taskId = taskId;
        lastIndex = questions.size() - 1;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Collections.shuffle(questions);

    }

    /**
     * Returns true when the two answer lists share at least one entry. For example, a chosen
     * "OP1,OP3" against a key of "OP3" shares OP3 and gives true, while "OP2" against "OP1,OP4"
     * gives false. Because only overlap is tested, a multi-select answer with one correct box
     * among several checked already counts as correct.
     */
    public static Boolean hasCommonOption(String[] mArray1, String[] mArray2) {

        ArrayList<String> Answer = new ArrayList<String>();

        Set<String> set1 = new HashSet<String>(Arrays.asList(mArray1));
        Set<String> set2 = new HashSet<String>(Arrays.asList(mArray2));
        Boolean res = null;
        // result is the same set object as set1, so retainAll trims set1 down to the entries also
        // present in set2; an empty intersection gives false.
        Set<String> result = set1;
        result.retainAll(set2);

        if (result.size() > 0) {

            res = true;
        } else {
            res = false;
        }

        return res;
    }

    /**
     * Scores and stores the answers gathered by getAllAnswer. Each answer is inserted into the
     * database with upload status "0", under the pre or post question id depending on phase. Text
     * questions are stored but not scored. The percentage goes to the phase's preference key, and
     * the return value combines the count and percentage, such as "2 Correct (66 %)".
     */
    public String ResultCalc() {

        int scoredCount = 0;
        int correctNow = 0;
        // Keys are the list indexes that getAllAnswer walked; the loop below reads them by
        // question position, which relies on the two orders matching.
        HashMap<Integer, String> values = getAllAnswer();

        for (int position = 0; position < questions.size(); position++) {
            String optionName = values.get(position);
            if (phase.equals("Pre")) {
                SavePrePost savePrePost = new SavePrePost();
                savePrePost.setTicketNum(ticketNum);
                savePrePost.setUploadStatus("0");
                savePrePost.setPreQid(questions.get(position).getId());
                savePrePost.setAnswer(optionName.trim());
                database.insertSavePrePostData(savePrePost, database);

            } else if (phase.equals("Post")) {
                SavePrePost savePrePost = new SavePrePost();
                savePrePost.setTicketNum(ticketNum);
                savePrePost.setUploadStatus("0");
                savePrePost.setPoQid(questions.get(position).getId());
                savePrePost.setAnswer(optionName.trim());
                database.insertSavePrePostData(savePrePost, database);
            }
            QuestionModel model = questions.get(position);
            // A free-text answer has no fixed key, so it adds to neither the scored count nor the
            // correct count.
            if (model.getType().equals(Constant.Text))
                continue;
            else {
                // Both sides are comma lists of option labels such as "OP2", so a multi-select
                // answer is compared entry by entry.
                boolean isCorrect = QuestioneryAdapter.hasCommonOption(optionName.trim().split(","),
                        model.getAnswer().trim().split(","));
                scoredCount = scoredCount + 1;
                if (isCorrect)
                    correctNow = correctNow + 1;

            }

        }

        Result_Pojo model = new Result_Pojo();
        // Any phase other than "Post" writes the Pre key.
        if (phase.equals("Post")) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date date = new Date();
            if (scoredCount != 0) {
                // The division happens in int before the float cast, so the percentage is
                // truncated: 2 correct of 3 scored gives 200 / 3 = 66, and Math.round keeps 66.
                // When only text questions exist, the scored count is zero and the else branch
                // avoids dividing by zero.
                float Accuracy = (float) (correctNow * 100 / scoredCount);
                int Value_of_Accuracy = Math.round(Accuracy);
                SharedpreferenceUtility.getInstance(context).putInt("PostPerchantage", (int) Value_of_Accuracy);
            } else {
                SharedpreferenceUtility.getInstance(context).putInt("PostPerchantage", (int) 0);
            }
        } else {
            if (scoredCount != 0) {
                float Accuracy = (float) (correctNow * 100 / scoredCount);
                int Value_of_Accuracy = Math.round(Accuracy);
                SharedpreferenceUtility.getInstance(context).putInt("PrePerchantage", (int) Value_of_Accuracy);
            } else {
                SharedpreferenceUtility.getInstance(context).putInt("PrePerchantage", (int) 0);
            }
        }

        // The same arithmetic is repeated for the returned text; with no scored questions it reads
        // " Correct (0%)", so the full return is "0 Correct (0%)".
        String perchantage = "";
        if (scoredCount != 0) {
            float Accuracy = (float) (correctNow * 100 / scoredCount);
            int Value_of_Accuracy = Math.round(Accuracy);
            perchantage = " Correct (" + Value_of_Accuracy + " %)";

        } else {
            perchantage = " Correct (0%)";
        }

        return correctNow + perchantage;
    }

    /**
     * Walks the built questions in list order and stops at the first one without an answer. For
     * that one it shows a dialog, sets valid to false and moves the pager to its page. Only this
     * first gap is reported; any later gaps are found on the next submit.
     */
    public Boolean ValidateData() {
        valid = true;
        for (int position = 0; position < questionTypes.size(); position++) {
            if (questionTypes.get(position).equals(Constant.Radio)) {
                RadioGroup radioGroup = radioGroups.get(position);
                if (radioGroup.getCheckedRadioButtonId() == -1) {
                    Utils.showInformationdialog(context, "Please Select any Option First");
                    valid = false;
                    pager.setCurrentItem(position);
                    break;
                } else {
                    continue;
                }
            } else if (questionTypes.get(position).equals(Constant.DropDown)) {
                Spinner spinner = spinners.get(position);
                // Position 0 is the "Select" placeholder added by createLayout, so any real choice
                // is at position 1 or higher.
                if (spinner.getSelectedItemPosition() == 0) {
                    Utils.showInformationdialog(context, "Please Select any Option First");
                    valid = false;
                    pager.setCurrentItem(position);

                    break;
                } else {
                    continue;
                }
            } else if (questionTypes.get(position).equals(Constant.Image)) {
                RadioGroup radioGroup1 = imageGroups1.get(position);
                RadioGroup radioGroup2 = imageGroups2.get(position);
                // An image question counts as answered when either of its two groups has a check;
                // the listeners keep at most one group checked.
                if (radioGroup1.getCheckedRadioButtonId() == -1
                        && radioGroup2.getCheckedRadioButtonId() == -1) {
                    Utils.showInformationdialog(context, "Please Select any Option First");
                    valid = false;
                    pager.setCurrentItem(position);

                    break;
                } else {
                    continue;
                }

            } else if (questionTypes.get(position).equals(Constant.Text)) {
                EditText editText = editTexts.get(position);
                if (editText.getText().toString() == null || editText.getText().toString().equals("")) {
                    Utils.showInformationdialog(context, "Please enter Answer");
                    valid = false;
                    pager.setCurrentItem(position);

                    break;
                } else {
                    continue;
                }

            } else if (questionTypes.get(position).equals(Constant.CheckBox)) {
                // Counts checked boxes by adding one dash per box; an empty string means no box is
                // checked.
                HashMap<Integer, CheckBox> checkBoxes = checkBoxGroups.get(position);

                String checkedMarks = "";
                for (int i = 0; i < checkBoxes.size(); i++) {
                    CheckBox checkBox = checkBoxes.get(i);
                    if (checkBox.isChecked()) {
                        checkedMarks = checkedMarks + "-";
                    }
                }
                if (checkedMarks.equals("")) {
                    valid = false;
                    Utils.showInformationdialog(context, "Please Select any Option First");
                    pager.setCurrentItem(position);
                    break;
                }

            }
        }


        return valid;
    }

    /**
     * Builds the answer widgets of one page and registers them in the position-keyed maps. It also
     * appends type, id and first option to the lists, in the order pages are built.
     */
    public void createLayout(View v, QuestionModel model, int position) {
        //Retriving layout
        mainLayout = v.findViewById(R.id.linear_main);
        // The page container is cleared first so that building the same view again does not stack
        // a second set of widgets.
        mainLayout.removeAllViews();
        String type = model.getType();
        LinearLayout.LayoutParams optionparms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        optionparms.setMargins(5, 10, 10, 10);


        ///////////////////////////////////////////////
        /////////////For Radio Options//////////////////
        ///////////////////////////////////////////////
        if (type.equals(Constant.Radio)) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.radio_layout, null);
            RadioGroup radioGroup = view.findViewById(R.id.radiogroup);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.FILL_PARENT, RadioGroup.LayoutParams.FILL_PARENT, 1f);
            //Margins for Radio groups
            layoutParams.setMargins(0, 20, 0, 0);
            // Adds one button per option up to the option count. Texts exist only for indexes 0 to
            // 3, so a higher count produces unlabelled buttons.
            for (int i = 0; i <= Integer.valueOf(model.getOptionSize()) - 1; i++) {

                RadioButton radioButton = new RadioButton(this.context);
                radioButton.setChecked(false);
                if (i == 0)
                    radioButton.setText(model.getOp1());
                if (i == 1)
                    radioButton.setText(model.getOp2());
                if (i == 2)
                    radioButton.setText(model.getOp3());
                if (i == 3)
                    radioButton.setText(model.getOp4());
                radioButton.setLayoutParams(layoutParams);
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.stext));
                // Ids starting at 5 repeat on every page. They are only looked up inside this
                // page's own group, where getAllAnswer uses the child index, not the id, to choose
                // OP1 to OP4; buttons must therefore be added in option order.
                int id = 5 + i;
                radioButton.setId(id);
                radioGroup.addView(radioButton);
            }

            // Type, id and first option are appended once for every question type, so index i
            // refers to the same question in all three lists.
            firstOptions.add(model.getOp1());
            questionTypes.add(model.getType());
            questionIds.add(model.getId());


            radioGroups.put(position, radioGroup);
            questionViews.put(position, radioGroup);

            mainLayout.addView(view);

        }
        ///////////////////////////////////////////////
        /////////////FOR CHECK BOX////////////////////
        ///////////////////////////////////////////////
        if (type.equals(Constant.CheckBox)) {
            CheckBox checkBox;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1f);
            params.setMargins(0, 20, 0, 0);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            HashMap<Integer, CheckBox> boxHashMap = new HashMap<>();

            // Box i is stored under key i; ValidateData and getAllAnswer iterate keys 0 to size
            // minus 1, so the keys must stay contiguous.
            for (int i = 0; i <= Integer.valueOf(model.getOptionSize()) - 1; i++) {
                checkBox = new CheckBox(context);
                checkBox.setChecked(false);
                if (i == 0)
                    checkBox.setText(model.getOp1());
                if (i == 1)
                    checkBox.setText(model.getOp2());
                if (i == 2)
                    checkBox.setText(model.getOp3());
                if (i == 3)
                    checkBox.setText(model.getOp4());
                checkBox.setLayoutParams(params);
                layout.addView(checkBox);
                checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.stext));
                int id = 5 + i;
                checkBox.setId(id);
                boxHashMap.put(i, checkBox);
            }

            firstOptions.add(model.getOp1());
            questionTypes.add(model.getType());
            questionIds.add(model.getId());

            checkBoxGroups.put(position, boxHashMap);
            questionViews.put(position, layout);
            mainLayout.addView(layout);
        }
        ///////////////////////////////////////////////
        /////////////for SPINNER///////////////////////
        ///////////////////////////////////////////////
        if (type.equals(Constant.DropDown)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            Spinner spinner = new Spinner(context);
            spinner.setDropDownWidth(600);
            ArrayList<String> stringArrayList = new ArrayList<>();
            // The placeholder at position 0 makes each real option's spinner position equal to its
            // 1-based number, so getAllAnswer can emit "OP" plus the position. With OP1 text
            // "Red,Green,Blue", picking Green gives position 2 and "OP2".
            stringArrayList.add("Select");

            String[] options = model.getOp1().split(",");
            for (int i = 0; i < options.length; i++) {
                stringArrayList.add(options[i]);
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_text, R.id.spintext, stringArrayList);
            spinner.setAdapter(adapter);

            spinner.setLayoutParams(params);
            firstOptions.add(model.getOp1());
            questionViews.put(position, spinner);
            questionIds.add(model.getId());
            spinners.put(position, spinner);
            mainLayout.addView(spinner);
            questionTypes.add(model.getType());
        }

        ///////////////////////////////////////////////
        /////////////for EditTExt/////////////////////
        ///////////////////////////////////////////////
        if (type.equals(Constant.Text)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1f);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            // A single-line field. getAllAnswer saves its text unchanged, and ResultCalc stores it
            // without scoring it.
            EditText editText = new EditText(context);
            editText.setSingleLine(true);
            editText.setPaddingRelative(10, 10, 10, 10);
            editText.setBackgroundResource(R.drawable.blue_border);
            layout.addView(editText, params);
            editTexts.put(position, editText);

            questionViews.put(position, editText);
            mainLayout.addView(layout);
            questionIds.add(model.getId());
            questionTypes.add(model.getType());
            firstOptions.add(model.getOp1());

        }
        /////////////////////////////////////////////
        ///////IMAGE TYPE OPTION/////////////////////
        ///////////////////////////////////////////////
        if (type.equals(Constant.Image)) {
            final LayoutInflater Imageinflater = LayoutInflater.from(context);
            imageLayout = Imageinflater.inflate(R.layout.image_optio_lay, null);
            // radiogroup holds the first two image options and radiogroup2 the last two.
            // getAllAnswer maps them to OP1/OP2 and OP3/OP4 by child index.
            // Local to this page, so each listener below clears its own page's other group.
            final RadioGroup imageGroup2 = imageLayout.findViewById(R.id.radiogroup2);
            final RadioGroup imageGroup1 = imageLayout.findViewById(R.id.radiogroup);
            final RadioButton radio1 = imageLayout.findViewById(R.id.radio1);
            final RadioButton radio2 = imageLayout.findViewById(R.id.radio2);
            final RadioButton radio3 = imageLayout.findViewById(R.id.radio3);
            final RadioButton radio4 = imageLayout.findViewById(R.id.radio4);
            // Checking one group clears the other, so only one image option is selected
            isChecking = true;
            imageGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // When a check lands in this group, the guard is closed and the other group is
                    // cleared. That clear reports -1 to the other listener, which therefore skips
                    // its own clear, and the guard is reopened afterwards.
                    if (i != -1 && isChecking) {
                        isChecking = false;
                        imageGroup1.clearCheck();
                    }
                    isChecking = true;
                }
            });

            imageGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    if (i != -1 && isChecking) {
                        isChecking = false;
                        imageGroup2.clearCheck();
                    }
                    isChecking = true;
                }
            });
            // For each option index, the matching radio is made visible and shows an image named
            // by the last path segment of the option text, loaded from the TrainingImage folder on
            // external storage. For example, "images/q1/cat.png" becomes TrainingImage/cat.png.
            // The bitmap is scaled to a square whose side is the _100dp integer resource.
            for (int i = 0; i < Integer.valueOf(model.getOptionSize()); i++) {
                int width = this.context.getResources().getInteger(R.integer._100dp);
                if (i == 0) {
                    try {
                        radio1.setVisibility(View.VISIBLE);
                        String op1 = model.getOp1();
                        String[] url = op1.split("/");
                        String imageName = url[url.length - 1];
                        // If the file is missing or unreadable, decodeFile yields null and scaling
                        // throws. The empty catch then leaves the radio visible but without a
                        // picture.
                        final Bitmap bmp1 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() +
                                File.separator + "TrainingImage/" + imageName);

                        Bitmap resized1 = Bitmap.createScaledBitmap(bmp1, width, width, true);
                        Drawable d1 = new BitmapDrawable(resized1);

                        radio1.setCompoundDrawablesWithIntrinsicBounds(d1, null, null, null);
                    } catch (Exception e) {
                    }
                }
                if (i == 1) {
                    try {
                        radio2.setVisibility(View.VISIBLE);
                        String op2 = model.getOp2();
                        String[] url = op2.split("/");
                        String imageName2 = url[url.length - 1];
                        final Bitmap bmp2 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() +
                                File.separator + "TrainingImage/" + imageName2);

                        Bitmap resized2 = Bitmap.createScaledBitmap(bmp2, width, width, true);
                        Drawable d2 = new BitmapDrawable(resized2);

                        radio2.setCompoundDrawablesWithIntrinsicBounds(d2, null, null, null);
                    } catch (Exception e) {
                    }
                }
                if (i == 2) {
                    try {
                        radio3.setVisibility(View.VISIBLE);
                        String op3 = model.getOp3();
                        String[] url = op3.split("/");
                        String imageName3 = url[url.length - 1];
                        final Bitmap bmp3 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() +
                                File.separator + "TrainingImage/" + imageName3);

                        Bitmap resized3 = Bitmap.createScaledBitmap(bmp3, width, width, true);
                        Drawable d3 = new BitmapDrawable(resized3);

                        radio3.setCompoundDrawablesWithIntrinsicBounds(d3, null, null, null);
                    } catch (Exception e) {
                    }
                }
                if (i == 3) {
                    try {
                        radio4.setVisibility(View.VISIBLE);
                        String op4 = model.getOp4();
                        String[] url = op4.split("/");
                        String imageName4 = url[url.length - 1];
                        final Bitmap bmp4 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() +
                                File.separator + "TrainingImage/" + imageName4);

                        Bitmap resized4 = Bitmap.createScaledBitmap(bmp4, width, width, true);
                        Drawable d4 = new BitmapDrawable(resized4);

                        radio4.setCompoundDrawablesWithIntrinsicBounds(d4, null, null, null);
                    } catch (Exception e) {
                    }
                }
            }

            // Both groups are stored under the same position so that ValidateData and getAllAnswer
            // can inspect them together.
            imageGroups1.put(position, imageGroup1);
            imageGroups2.put(position, imageGroup2);
            mainLayout.addView(imageLayout);
            questionTypes.add(model.getType());
            questionIds.add(model.getId());
            firstOptions.add(model.getOp1());

        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Returns the PagerAdapter default, which reports pages as unchanged, so existing pages
        // are kept rather than rebuilt when the data changes.
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Builds one page with its counter, arrow buttons, submit button and the answer widgets
        // from createLayout. It then adds the view to the container and returns the view itself as
        // the page's key.
        View v = inflater.inflate(R.layout.custom_questionery, container, false);
        TextView question = v.findViewById(R.id.question);
        TextView questNo = v.findViewById(R.id.questNo);
        Button slideLeft = v.findViewById(R.id.slideLeft);
        Button slideRight = v.findViewById(R.id.slideRight);
        // Shows a 1-based counter, so position 2 of 5 reads "3/5".
        questNo.setText(position + 1 + "/" + questions.size());

        if (position == 0) {
            slideLeft.setVisibility(View.GONE);
        } else {
            slideLeft.setVisibility(View.VISIBLE);
        }
        if (position == lastIndex) {
            slideRight.setVisibility(View.GONE);
        } else {
            slideRight.setVisibility(View.VISIBLE);
        }
        slideLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each listener captures its own page's position, so an arrow always moves exactly
                // one page from where it was built; the checks repeat the visibility rules.
                if (position != 0) {
                    pager.setCurrentItem(position - 1);
                }
            }
        });
        slideRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position != lastIndex) {
                    pager.setCurrentItem(position + 1);
                }
            }
        });
        // For any non-null image value this condition holds, so each built page points the shared
        // submitButton field at its own button.
        if (!questions.get(position).getImage().equals("") || questions.get(position).getImage() != null) {
            submitButton = v.findViewById(R.id.submit);
        }

        // Only the last question shows submit; INVISIBLE keeps the button's space on the other
        // pages. The label becomes "Final Submit" in the Post phase or when no post quiz follows;
        // otherwise the layout's own text is left in place.
        if (position != questions.size() - 1) {
            submitButton.setVisibility(View.INVISIBLE);
        } else {
            submitButton.setVisibility(View.VISIBLE);
            if (!SharedpreferenceUtility.getInstance(context).getString(Constant.PostPresent).equals("YES")) {
                submitButton.setText("Final Submit");
            }
            if (phase.equals("Post")) {
                submitButton.setText("Final Submit");
            }
        }
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation must pass first, because getAllAnswer, reached through startNext,
                // leaves null or missing entries for unanswered questions, and ResultCalc reads
                // every position.
                if (ValidateData()) {
                    startNext();
                }
            }
        });

        question.setText(questions.get(position).getQuestion());
        // The answer widgets are built after the question text is set, and they register
        // themselves under this position.
        createLayout(v, questions.get(position), position);
        // Each page build replaces the listener, so only the most recently set one is active.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(pager.getWindowToken(), 0);
            }

            @Override
            public void onPageSelected(int page) {
                // Applies the same submit visibility and label rules as above to whichever button
                // the field currently holds.
                if (page != questions.size() - 1) {
                    submitButton.setVisibility(View.INVISIBLE);
                } else {
                    submitButton.setVisibility(View.VISIBLE);
                    if (!SharedpreferenceUtility.getInstance(context).getString(Constant.PostPresent).equals("YES")) {
                        submitButton.setText("Final Submit");
                    }
                    if (phase.equals("Post")) {
                        submitButton.setText("Final Submit");
                    }
                }
            }
        });
        container.addView(v);
        return v;
    }

    /**
     * Remove a page for the given position.
     * The adapter is responsible
     * for removing the view from its container, although it only must ensure
     * this is done by the time it returns from {@link #finishUpdate(ViewGroup)}.
     *
     * @param container The containing View from which the page will be removed.
     * @param position  The page position to be removed.
     * @param object    The same object that was returned by
     *                  {@link #instantiateItem(ViewGroup, int)}.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root view of custom_questionery to be a LinearLayout. The widget
        // maps keep their references after removal, so answers on destroyed pages are still read.
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return (view == object);
    }

    /**
     * Computes the result through ResultCalc, which also saves every answer and the percentage,
     * then shows a dialog that back presses and outside taps cannot dismiss. Only its button leads
     * on: it saves the phase's result and end time in preferences and starts the next screen.
     */
    public void showDiloge(int position) {
        final String result = ResultCalc();
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dilog_result);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Button button = dialog.findViewById(R.id.btn);
        TextView percantage = dialog.findViewById(R.id.percent);
        TextView question = dialog.findViewById(R.id.PreQust);

        TextView type = dialog.findViewById(R.id.type);
        question.setText(phase + " Question");
        type.setText("Result " + phase + " Question");


        percantage.setText(result);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                {
                    // In the Pre phase, the next screen depends on the stored VedioPresent and
                    // PostPresent flags, and the current activity is finished.
                    if (phase.equals("Pre")) {
                        SharedpreferenceUtility.getInstance(context).putString(Constant.Pre_Stop, Utils.getDateTime());

                        SharedpreferenceUtility.getInstance(context).putString(Constant.PreResult, result);
                        String vedio = SharedpreferenceUtility.getInstance(context).getString(Constant.VedioPresent);
                        String post = SharedpreferenceUtility.getInstance(context).getString(Constant.PostPresent);

                        if (vedio.equals("YES") && post.equals("YES")) {
                            Intent me = new Intent(context, Video.class);
                            me.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            me.putExtra(Constant.TrainingId, trainingId);
                            me.putExtra(Constant.Openingtype, openingType);
                            me.putExtra(Constant.TicketNum, ticketNum);
                            me.putExtra(Constant.TrainingType, trainingType);
                            me.putExtra(Constant.TaskId, taskId);
                            context.startActivity(me);
                            ((Activity) (context)).finish();
                        }
                        if (SharedpreferenceUtility.getInstance(context).getString(Constant.PostPresent).equals("YES")) {
                            Intent me = new Intent(context, QuestioneryPost.class);
                            me.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            me.putExtra(Constant.TrainingId, trainingId);
                            me.putExtra(Constant.Openingtype, openingType);
                            me.putExtra(Constant.TicketNum, ticketNum);
                            me.putExtra(Constant.TrainingType, trainingType);
                            me.putExtra(Constant.TaskId, taskId);
                            context.startActivity(me);
                        } else {
                            Intent me = new Intent(context, Result.class);
                            me.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            me.putExtra(Constant.TrainingId, trainingId);
                            me.putExtra(Constant.TaskId, taskId);
                            me.putExtra(Constant.Openingtype, openingType);
                            me.putExtra(Constant.TicketNum, ticketNum);
                            me.putExtra(Constant.TrainingType, trainingType);
                            context.startActivity(me);
                        }
                        ((Activity) (context)).finish();


                    }
                    // The Post phase always leads to the result screen, after saving the result
                    // text and end time.
                    if (phase.equals("Post")) {
                        SharedpreferenceUtility.getInstance(context).putString(Constant.PostResult, result);
                        SharedpreferenceUtility.getInstance(context).putString(Constant.Post_End, Utils.getDateTime());
                        Intent me = new Intent(context, Result.class);
                        me.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        me.putExtra(Constant.TrainingId, trainingId);
                        me.putExtra(Constant.TaskId, taskId);
                        me.putExtra(Constant.Openingtype, openingType);
                        me.putExtra(Constant.TicketNum, ticketNum);
                        me.putExtra(Constant.TrainingType, trainingType);
                        context.startActivity(me);
                        ((Activity) (context)).finish();

                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Completes a quiz. In the Pre phase it scores and saves the answers, records the stop time
     * and result, then routes on the training's media type and on the stored video and post flags.
     * In the Post phase it stores a JSON result object in preferences and opens the result dialog,
     * which does the scoring.
     */
    public void startNext() {
        if (phase.equals("Pre")) {
            getAllAnswer();
            Result_Pojo Pre_content = new Result_Pojo();
            Pre_content.setNumber(questions.get(currentIndex).getTID());
            Pre_content.setCategory(questions.get(currentIndex).getType());
            Pre_content.setSync("0");
            Pre_content.setTID(questions.get(currentIndex).getTID());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date date = new Date();
            Pre_content.setDate(simpleDateFormat.format(date));
            Pre_content.setTID(questions.get(currentIndex).getTID());

            String result = ResultCalc();
            SharedpreferenceUtility.getInstance(context).putString(Constant.Pre_Stop, Utils.getDateTime());
            SharedpreferenceUtility.getInstance(context).putString(Constant.PreResult, result);

            String videoPresent = SharedpreferenceUtility.getInstance(context).getString(Constant.VedioPresent);
            String postPresent = SharedpreferenceUtility.getInstance(context).getString(Constant.PostPresent);
            ArrayList<Training_Model> arrayList;
            // Rows come from the local database for this training, filtered by the employee role
            // and id held in preferences.
            arrayList = database.getIndcidentDatabyTID(trainingId, SharedpreferenceUtility.getInstance(context).getString(Constant.EmpRole), SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
            // Two slots per row: row i's paths go to indexes 2i and 2i + 1.
            String mediaPathArray[] = new String[arrayList.size() * 2];
            Log.i("QuesAdapter ", "vedio size" + arrayList.size());
            String type = "";
            // i is advanced inside the loop body, so 2*i - 1 after the increment equals 2*old + 1.
            // With two rows, row 0 fills slots 0 and 1 and row 1 fills slots 2 and 3. type ends as
            // the last row's media type, or stays "" when there are no rows.
            for (int i = 0; i < arrayList.size(); ) {
                type = arrayList.get(i).getMediaType();
                Log.i("adapter", arrayList.get(i).getMediaType() + " ");
                String filePath = arrayList.get(i).getVideo();

                Log.v("video path=", filePath + " a");

                String filePath1 = arrayList.get(i).getVedio1();

                Log.v("video path1=", filePath1 + " a");
                mediaPathArray[2 * i] = filePath;
                i = i + 1;
                mediaPathArray[2 * i - 1] = filePath1;
            }
            Log.e("Value of type", type + " is");
            // Document-style media opens the Media screen with the path array and the type, and
            // saves the ids to preferences; this branch does not finish the current activity.
            if (type.equals(Constant.SCORM) || type.equals(Constant.PDF) || type.equals(Constant.PPT) || type.equals(Constant.HTML)) {
                Log.e("QuestionaryAdapter", "inside mediatype loop");
                Intent intent = new Intent(context, Media.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(Constant.TrainingId, trainingId);
                intent.putExtra(Constant.Openingtype, openingType);
                intent.putExtra(Constant.TicketNum, ticketNum);
                intent.putExtra(Constant.TrainingType, trainingType);
                intent.putExtra(Constant.TaskId, taskId);
                intent.putExtra("MediaType", type);
                intent.putExtra("media", mediaPathArray);
                SharedpreferenceUtility.getInstance(context).putString(Constant.TrainingId, trainingId);
                SharedpreferenceUtility.getInstance(context).putString(Constant.Openingtype, openingType);
                SharedpreferenceUtility.getInstance(context).putString(Constant.TicketNum, ticketNum);
                SharedpreferenceUtility.getInstance(context).putString(Constant.TrainingType, trainingType);
                SharedpreferenceUtility.getInstance(context).putString(Constant.TaskId, taskId);
                context.startActivity(intent);
            } else {
                // Otherwise routing follows the flags. Video and post both "YES" opens the video
                // screen; video without post opens the result screen; post without video opens the
                // post quiz; neither opens the result screen.
                if ((SharedpreferenceUtility.getInstance(context).getString(Constant.VedioPresent).equals("YES"))) {
                    if (SharedpreferenceUtility.getInstance(context).getString(Constant.PostPresent).equals("YES")) {
                        Intent me = new Intent(context, Video.class);
                        me.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        me.putExtra(Constant.TrainingId, trainingId);
                        me.putExtra(Constant.Openingtype, openingType);
                        me.putExtra(Constant.TicketNum, ticketNum);
                        me.putExtra(Constant.TrainingType, trainingType);
                        me.putExtra(Constant.TaskId, taskId);
                        SharedpreferenceUtility.getInstance(context).putString(Constant.TrainingId, trainingId);
                        SharedpreferenceUtility.getInstance(context).putString(Constant.Openingtype, openingType);
                        SharedpreferenceUtility.getInstance(context).putString(Constant.TicketNum, ticketNum);
                        SharedpreferenceUtility.getInstance(context).putString(Constant.TrainingType, trainingType);
                        SharedpreferenceUtility.getInstance(context).putString(Constant.TaskId, taskId);
                        ArrayList<Training_Model> trainingRows = null;
                        trainingRows = database.getIndcidentDatabyTID(trainingId, SharedpreferenceUtility.getInstance(context).getString(Constant.EmpRole), SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
                        // The name stored under VedioOf is the last path segment of the last row's
                        // video path; with no rows it stays null.
                        String filename = null;
                        for (int j = 0; j < trainingRows.size(); j++) {
                            String videoPath = trainingRows.get(j).getVideo();
                            String[] pathParts = videoPath.split("/");
                            filename = pathParts[pathParts.length - 1];
                        }
                        SharedpreferenceUtility.getInstance(context).putString(Constant.VedioOf, filename);
                        context.startActivity(me);
                    } else {
                        Intent me = new Intent(context, Result.class);
                        me.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        me.putExtra(Constant.TrainingId, trainingId);
                        me.putExtra(Constant.TaskId, taskId);
                        me.putExtra(Constant.Openingtype, openingType);
                        me.putExtra(Constant.TicketNum, ticketNum);
                        me.putExtra(Constant.TrainingType, trainingType);
                        context.startActivity(me);
                    }
                } else {
                    if (SharedpreferenceUtility.getInstance(context).getString(Constant.PostPresent).equals("YES")) {
                        Intent me = new Intent(context, QuestioneryPost.class);
                        me.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        me.putExtra(Constant.TrainingId, trainingId);
                        me.putExtra(Constant.Openingtype, openingType);
                        me.putExtra(Constant.TicketNum, ticketNum);
                        me.putExtra(Constant.TrainingType, trainingType);
                        me.putExtra(Constant.TaskId, taskId);
                        context.startActivity(me);
                    } else {
                        Intent me = new Intent(context, Result.class);
                        me.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        me.putExtra(Constant.TrainingId, trainingId);
                        me.putExtra(Constant.TaskId, taskId);
                        me.putExtra(Constant.Openingtype, openingType);
                        me.putExtra(Constant.TicketNum, ticketNum);
                        me.putExtra(Constant.TrainingType, trainingType);
                        context.startActivity(me);
                    }
                }
                ((AppCompatActivity) (context)).finish();
            }
        }

        // The result object takes its number and TID from the question at currentIndex and is
        // saved as JSON under "Result_pojo". Scoring and answer storage then happen in showDiloge
        // through ResultCalc.
        if (phase.equals("Post")) {
            getAllAnswer();
            Result_Pojo Post_content = new Result_Pojo();
            Post_content.setNumber(questions.get(currentIndex).getTID());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date date = new Date();
            Post_content.setDate(simpleDateFormat.format(date));
            Post_content.setSync("0");

            Post_content.setTID(questions.get(currentIndex).getTID());
            Gson gson = new Gson();
            SharedpreferenceUtility.getInstance(context).putString("Result_pojo", gson.toJson(Post_content));

            showDiloge(currentIndex);
        }
    }

    /**
     * Turns each built page's widget state into an answer keyed by list index. Radio, image and
     * check-box pages give "OP1" to "OP4" labels, a drop-down gives "OP" plus its spinner
     * position, and a text page gives its raw text. Unanswered drop-down, text and check-box pages
     * add no entry, set valid to false and move the pager to that page; drop-down and text pages
     * also show a toast.
     */
    public HashMap<Integer, String> getAllAnswer() {
        HashMap<Integer, String> questionandAnswer = new HashMap<>();
        for (int position = 0; position < questionTypes.size(); position++) {
            if (questionTypes.get(position).equals(Constant.Radio)) {
                RadioGroup radioGroup = radioGroups.get(position);
                // With nothing checked the id is -1, so no child is found, the index is -1, and
                // the stored entry becomes null.
                int radioButtonID = radioGroup.getCheckedRadioButtonId();
                View radioButton = radioGroup.findViewById(radioButtonID);
                int idx = radioGroup.indexOfChild(radioButton);
                RadioButton r = (RadioButton) radioGroup.getChildAt(idx);
                String optionName = null;
                if (idx == 0) {
                    optionName = "OP1";
                } else if (idx == 1) {
                    optionName = "OP2";
                } else if (idx == 2) {
                    optionName = "OP3";
                } else if (idx == 3) {
                    optionName = "OP4";
                }

                questionandAnswer.put(position, optionName);

            } else if (questionTypes.get(position).equals(Constant.DropDown)) {
                Spinner spinner = spinners.get(position);
                if (spinner.getSelectedItem().toString().equals("Select")) {
                    Toast.makeText(context, "Please Select any Option First", Toast.LENGTH_SHORT).show();
                    valid = false;
                    pager.setCurrentItem(position);

                } else {
                    firstOptions.add(firstOptions.get(position));
                    // Spinner position n stands for option n because "Select" occupies position 0.
                    questionandAnswer.put(position, "OP" + spinner.getSelectedItemPosition());
                }
            } else if (questionTypes.get(position).equals(Constant.Image)) {
                RadioGroup radioGroup1 = imageGroups1.get(position);
                RadioGroup radioGroup2 = imageGroups2.get(position);
                int radioIndex1 = radioGroup1.indexOfChild(radioGroup1.findViewById(radioGroup1.getCheckedRadioButtonId()));
                int radioIndex2 = radioGroup2.indexOfChild(radioGroup2.findViewById(radioGroup2.getCheckedRadioButtonId()));
                String optionName = null;
                RadioButton r = (RadioButton) radioGroup1.getChildAt(radioIndex1);
                // The first group's two children are OP1 and OP2; the second group is consulted
                // for OP3 and OP4 only when the first has no check. If neither group has a check,
                // the stored entry is null.
                if (radioIndex1 == 0)
                    optionName = "OP1";
                else if (radioIndex1 == 1)
                    optionName = "OP2";
                else if (radioIndex2 == 0)
                    optionName = "OP3";
                else if (radioIndex2 == 1)
                    optionName = "OP4";
                questionandAnswer.put(position, optionName);

            } else if (questionTypes.get(position).equals(Constant.Text)) {
                EditText editText = editTexts.get(position);
                if (editText.getText().toString() == null || editText.getText().toString().equals("")) {
                    Toast.makeText(context, "Please enter Answer", Toast.LENGTH_SHORT).show();
                    valid = false;
                    pager.setCurrentItem(position);

                } else {
                    questionandAnswer.put(position, editText.getText().toString());
                }


            } else if (questionTypes.get(position).equals(Constant.CheckBox)) {
                StringBuilder stringBuilder = new StringBuilder("");
                HashMap<Integer, CheckBox> checkBoxes = checkBoxGroups.get(position);
                // The label of the last checked box doubles as the "anything checked" test, so a
                // checked box whose text is empty does not count as an answer.
                String lastCheckedLabel = "";
                for (int i = 0; i < checkBoxes.size(); i++) {
                    CheckBox checkBox = checkBoxes.get(i);
                    if (checkBox.isChecked()) {
                        String optionName = null;
                        if (i == 0)
                            optionName = "OP1";
                        if (i == 1)
                            optionName = "OP2";
                        if (i == 2)
                            optionName = "OP3";
                        if (i == 3)
                            optionName = "OP4";
                        lastCheckedLabel = checkBox.getText().toString();
                        stringBuilder.append(optionName + ",");
                    }
                }

                if (lastCheckedLabel.equals("")) {
                    valid = false;
                    pager.setCurrentItem(position);
                } else {
                    // The trailing comma is dropped, so boxes 0 and 2 give "OP1,OP3". That is the
                    // form hasCommonOption splits.
                    questionandAnswer.put(position, String.valueOf(stringBuilder.deleteCharAt(stringBuilder.length() - 1)));
                }
            }

        }
        return questionandAnswer;
    }



}
