/*
 * Opens a date picker for the leave end date and gives a new EndDateSetListener a reference to
 * this object. That listener then reads the activity, the three text fields and the shared format
 * from these fields.
 */
package com.developer.bharti.Training;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;

import java.text.SimpleDateFormat;

class EndDateClickListener implements View.OnClickListener {
    final MainActivity activity;
    /**
     * The picker always opens on this day, fixed at construction. Month is zero-based, as
     * DatePickerDialog expects.
     */
    final int year, month, day;
    final EditText startDateField;
    final EditText endDateField;
    final EditText daysField;
    final SimpleDateFormat format;

    EndDateClickListener(MainActivity activity, EditText startDateField, EditText endDateField, SimpleDateFormat format, EditText daysField, int year, int month, int day) {
        this.activity = activity;
        this.startDateField = startDateField;
        this.endDateField = endDateField;
        this.format = format;
        this.daysField = daysField;

        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        DatePickerDialog dpd = new DatePickerDialog(activity, new EndDateSetListener(this), year, month, day);
        dpd.show();
    }

}
