/*
 * Renders a questionnaire in a RecyclerView, one feedbackdata row per Questions_Item, and shows
 * the input that matches the item's option type: free text, radio choice, check boxes, rating,
 * number, pin code or seek bar. Every input writes into the answers map keyed by question id,
 * which callers read through sendOutput. Text and number answers and the chosen radio id are also
 * stored on the item itself, so a later bind of the same position restores them. Each position
 * gets its own view type and its holder is marked not recyclable, so a holder is never rebound to
 * a different question.
 */
package com.developer.bharti.Training.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.developer.bharti.Training.Model.Questions_Item;
import com.developer.bharti.Training.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Myadapter1 extends RecyclerView.Adapter<Myadapter1.MyViewHolder> {
    private RadioGroup lastCheckedRadioGroup = null;
    /**
     * Gets the option type appended on every bind, so it grows with repeated binds and holds
     * duplicates.
     */
    List<String> optionTypeLog = new ArrayList<>();
    Context context;
    /**
     * Maps a question id to its answer values. Each change replaces the whole list for that id,
     * except check boxes, which add to or remove from a shared list.
     */
    Map<String, ArrayList<String>> answers = new HashMap<>();
    /**
     * Replaced by a new empty list for each radio option bound; a radio click adds its text and a
     * check change in the group clears it.
     */
    List<String> radioAnswers;

    private int mYear, mMonth, mDay;
    /**
     * Counts binds of check-box questions, whether or not boxes were added on that bind.
     */
    private int count = 0;
    private List<Questions_Item> questionsList;
    /**
     * Both maps only gain entries, each set to true, inside the radio group's check listener.
     */
    HashMap<Integer, Boolean> checkedRadioIds = new HashMap<>();
    HashMap<String, Boolean> checkedQuestionIds = new HashMap<>();

    /**
     * Stored and returned through the setter and getter at the end of the class.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(MyViewHolder item, int position);
    }

    public Myadapter1(Context context, List<Questions_Item> questionsList) {
        this.context = context;
        this.questionsList = questionsList;
    }

    public OnItemClickListener getOnItemClickListener() {
        return this.onItemClickListener;
    }

    /**
     * Removes in place both real nulls and the text "null", then returns the same list. The i--
     * keeps the index on the entry that slid into the removed slot: ["a", null, "null", "b"] loses
     * index 1, steps back, checks the new index 1 "null", removes it too, and ends as ["a", "b"].
     */
    private List removeNull(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == null || list.get(i).equals("null")) {
                list.remove(i--);
            }
        }
        return list;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView question, txtdate;
        RadioGroup radioGroup;
        EditText textInput, numberInput, pincodeInput;
        LinearLayout optionsLayout;
        SeekBar seekBar;
        RatingBar ratingBar;

        public MyViewHolder(View view) {
            super(view);
            question = view.findViewById(R.id.question);

            question = view.findViewById(R.id.question);
            txtdate = view.findViewById(R.id.datetext);
            optionsLayout = view.findViewById(R.id.options);
            // Indents the option area 70 px on the left and 30 px on the right.
            optionsLayout.setPadding(70, 0, 30, 0);
            radioGroup = view.findViewById(R.id.radio_group);
            textInput = view.findViewById(R.id.et_text);
            numberInput = view.findViewById(R.id.et_number);
            pincodeInput = view.findViewById(R.id.et_pincode);
            seekBar = view.findViewById(R.id.seekbar);
            ratingBar = view.findViewById(R.id.rating);
            CheckBox checkbox = view.findViewById(R.id.checkbo);
            Button date = view.findViewById(R.id.date);
            CalendarView calendar = view.findViewById(R.id.calendar);
            EditText emailInput = view.findViewById(R.id.et_email);
            EditText datetimeInput = view.findViewById(R.id.et_date);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.feedbackdata, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return questionsList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Set first so the holder stays tied to this position; the same call inside the cases
        // repeats it.
        holder.setIsRecyclable(false);

        Questions_Item questionItem = questionsList.get(position);
        // Numbering is one-based: position 0 shows "Q.1- " followed by the question text.
        holder.question.setText("Q." + (position + 1) + "- " + questionItem.getQuestion());

        final String quesId = questionItem.getQues_id();
        String optionType = questionItem.getOptionType();
        questionItem.getSize();
        optionTypeLog.add(optionType);
        // Copying the options means removeNull below trims this copy, not the item's own list.
        final ArrayList options = new ArrayList<String>(questionItem.getList());
        Log.v("opyions=", "" + options.toString());
        List<String> filtered = removeNull(options);

        Log.v("MyAdap", filtered.toString());

        // Switching on a null option type throws NullPointerException; a type with no matching
        // case shows no input.
        switch (optionType) {

            case ("1"):
                // The saved text is set before the watcher is attached, so restoring it does not
                // write an answer back.
                final String answer = questionsList.get(position).getTextAnswer();
                holder.textInput.setText(answer);

                holder.setIsRecyclable(false);
                holder.textInput.setVisibility(View.VISIBLE);

                holder.textInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence values, int start, int before, int count) {

                        Log.i("updated", values.toString());
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(values.toString());
                        // Every keystroke replaces the answer with a one-element list holding the
                        // whole current text and saves it on the item; clearing the field stores
                        // an empty string rather than removing the answer.
                        questionsList.get(position).setTextAnswer(values.toString());
                        answers.put(quesId, arrayList);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                break;
            case ("3"):
                holder.setIsRecyclable(false);
                Log.i("position=", "" + position);
                // The list was already cleaned, so this second pass changes nothing.
                filtered = removeNull(filtered);
                // radio button ids start at (position + 1) * 100 so they stay unique per question
                int gen = (position + 1) * 100;
                for (String value : filtered) {
                    if (value != null) {
                        radioAnswers = new ArrayList<String>();
                        RadioButton radioButton = new RadioButton(context);
                        // For position 2 with three options the buttons get ids 300, 301 and 302.
                        radioButton.setId(gen);
                        holder.radioGroup.addView(radioButton);

                        // Restores the earlier choice: checkedRadioId holds the radio id saved in
                        // onCheckedChanged, and it is compared with gen before gen is increased.
                        if (questionsList.get(position).isChecked() && questionsList.get(position).getCheckedRadioId() == gen) {
                            Log.e("Selected id ", gen + "");
                            radioButton.setChecked(true);
                        } else {
                            radioButton.setChecked(false);
                        }

                        // The label is set after the checked state; both happen once the button is
                        // already inside the group.
                        radioButton.setText(value);

                        gen++;
                        // A click replaces any earlier choice for this question with a one-element
                        // list holding the clicked option's text.
                        radioButton.setOnClickListener((view) -> {
                            radioButton.getText();

                            ArrayList list1 = new ArrayList();
                            list1.add(radioButton.getText().toString());
                            Log.i("radiobutton_checked", radioButton.getText().toString());
                            radioAnswers.add(radioButton.getText().toString());

                            answers.put(quesId, list1);
                        });
                    }
                    Log.i("Hashmap is", answers.toString() + "is");
                }


                // Attached only after all buttons are added and the saved choice restored, so
                // restoring does not run this listener.
                holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                        radioAnswers.clear();
                        // Saves the checked radio id on the item so the next bind can reselect it.
                        // checkedRadioIds is keyed by radio id, not by adapter position.
                        checkedQuestionIds.put(questionsList.get(position).ques_id, true);
                        checkedRadioIds.put(checkedId, true);
                        questionsList.get(position).setChecked(true);
                        questionsList.get(position).setCheckedRadioId(checkedId);
                    }
                });

                break;

            case ("4"):
                holder.setIsRecyclable(false);
                Log.i("inp===", optionType);
                // Boxes are added once per row view: the first box's id shows they are there.
                if (holder.optionsLayout.findViewById((position + 1) * 100) == null) {
                    // For position 0 the boxes get ids 100, 101 and so on, the first of which is
                    // the id tested above.
                    int gen1 = (position + 1) * 100;

                    // One list is shared by all boxes of this question: a tick adds that box's
                    // text, an untick removes it, and the question has no answer when none is left.
                    ArrayList list = new ArrayList();

                    for (String value : filtered) {
                        if (value != null) {
                            Log.i("Checkbox OPtions=", value);
                            CheckBox checkBox = new CheckBox(context);

                            checkBox.setId(gen1);
                            Log.i("options=", value);
                            checkBox.setText(value);
                            // Leaves 100 px after each box's label.
                            checkBox.setPadding(0, 0, 100, 0);
                            holder.optionsLayout.addView(checkBox);
                            checkBox.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Log.i("click_value", checkBox.getText().toString());
                                    // When the click listener runs, isChecked already reports the
                                    // box's new state.
                                    if (checkBox.isChecked()) {
                                        list.add(checkBox.getText().toString());
                                    } else {
                                        list.remove(checkBox.getText().toString());
                                    }
                                    if (list.isEmpty()) {
                                        answers.remove(quesId);
                                    } else {
                                        // The map holds this same list object, so later ticks and
                                        // unticks change the stored answer directly.
                                        answers.put(quesId, list);
                                    }
                                }
                            });
                            gen1++;
                        }
                    }
                }
                count++;


                break;
            case ("rating"):
                holder.setIsRecyclable(false);
                holder.ratingBar.setVisibility(View.VISIBLE);
                // The rating is stored as float text: 3.5 stars gives "3.5" and 4 stars gives
                // "4.0". It is not saved on the item, so a rebind does not restore it.
                holder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
                        Toast.makeText(context, "rating " + rating, Toast.LENGTH_LONG).show();
                        Log.i("ratting is", rating + "");

                        holder.ratingBar.setRating(rating);
                        ArrayList list1 = new ArrayList();
                        list1.add(rating + "");
                        answers.put(quesId, list1);

                    }
                });
                holder.ratingBar.setVisibility(View.VISIBLE);
                break;
            case ("number"):
                // Restored before the watcher is attached, as for the text question; each change
                // replaces the answer and saves it on the item.
                String answer1 = questionsList.get(position).getTextAnswer();
                holder.numberInput.setText(answer1);
                holder.setIsRecyclable(false);
                holder.numberInput.setVisibility(View.VISIBLE);
                holder.numberInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence values, int i, int i1, int i2) {
                        Log.i("updated1", values.toString());
                        ArrayList list1 = new ArrayList();
                        list1.add(values.toString());
                        questionsList.get(position).setTextAnswer(values.toString());

                        answers.put(quesId, list1);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                break;

            case ("pincode"):
                // The pin code is kept only in answers, not on the item, so a rebind does not
                // restore it.
                holder.pincodeInput.setVisibility(View.VISIBLE);
                holder.pincodeInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence values, int i, int i1, int i2) {
                        Log.i("updated2", values.toString());
                        ArrayList list1 = new ArrayList();
                        list1.add(values.toString());
                        // Each change replaces the answer with the whole current text; clearing
                        // the field stores an empty string.
                        answers.put(quesId, list1);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        Log.i("he", editable.toString());
                    }
                });
                break;

            case ("seekbar"):
                holder.seekBar.setVisibility(View.VISIBLE);
                holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                        // Progress is stored as integer text: a value of 42 gives "42", and
                        // releasing the thumb then shows "Progress is 42%".
                        ArrayList strings = new ArrayList();
                        strings.add(progress + "");
                        answers.put(quesId, strings);
                        seekBar.setProgress(progress);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        Toast.makeText(context, "Progress is " + seekBar.getProgress() + "%" , Toast.LENGTH_SHORT).show();

                    }
                });

                break;


        }

    }

    /**
     * Returns the live map, not a copy, so answers entered after this call still show through it.
     */
    public Map<String, ArrayList<String>> sendOutput() {
        return answers;
    }

    public void setOnItemClickListener(final OnItemClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }

}
