/*
 * Checks a picked leave end date against the start date and existing leave, stores it on
 * MainActivity, then refreshes the day count. The start field must already be filled. The end may
 * equal the start but not come before it, and it is refused if it, or any day from start to end,
 * is already in the activity's leaveDates. After that, whether or not the pick was accepted, the
 * day count is recomputed from the stored start and end strings.
 */
package com.developer.bharti.Training;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

class EndDateSetListener implements DatePickerDialog.OnDateSetListener {

    private final EndDateClickListener listener;

    EndDateSetListener(EndDateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDateSet(DatePicker view, int year,
                          int monthOfYear, int dayOfMonth) {
        try {


            if (!listener.startDateField.getText().toString().equals("")) {

                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                // DatePicker months are zero-based, hence the +1. Parsing with dd/MM/yyyy also
                // accepts the unpadded day and month built here.
                Date date = sdf.parse(dayOfMonth + "/" + (monthOfYear+1) + "/" + year);
                Date selectedDate = sdf.parse(listener.startDateField.getText().toString());
                Log.v("EndDate", dayOfMonth + "/" + (monthOfYear+1) + "/" + year + "Ens" + listener.startDateField.getText().toString());
                if (date.compareTo(selectedDate) < 0) {
                    listener.endDateField.setError("Cannot set previous date");
                } else {
                    SimpleDateFormat fieldFormat = new SimpleDateFormat("dd/MM/yyyy");
                    SimpleDateFormat leaveDateFormat = new SimpleDateFormat("dd-MM-yyyy");

                    String leaveDate = leaveDateFormat.format(fieldFormat.parse(dayOfMonth + "/" + (monthOfYear+1) + "/" + year));
                    String selectedStartDate = leaveDateFormat.format(fieldFormat.parse(listener.startDateField.getText().toString()));
                    Boolean stopLeaveAdd = false;

                    // Both bounds are turned into dd-MM-yyyy text so the day list can be matched
                    // against leaveDates by string equality, and leaveDates must hold that same
                    // form.
                    ArrayList<String> dates = listener.activity.getAllDatesFromTo(selectedStartDate, leaveDate);

                    // any already applied leave inside the chosen range blocks the end date
                    for (int i = 0; i < listener.activity.leaveDates.size(); i++) {
                        if (dates.contains(listener.activity.leaveDates.get(i))) {
                            stopLeaveAdd = true;
                        }
                    }
                    if (!listener.activity.leaveDates.contains(leaveDate) && !stopLeaveAdd) {

                        listener.endDateField.setError(null);
                        listener.endDateField.setText(dayOfMonth + "/" + (monthOfYear+1) + "/" + year);
                        // Stored with spaces, not slashes, because the day count below parses it
                        // with the listener's shared format, which must match this form.
                        listener.activity.selectedEndDate = dayOfMonth + " " + (monthOfYear+1) + " " + year;
                    } else {
                        listener.endDateField.setError("You have already applied leave for same day. Please enter different date.");
                    }


                }

            } else {
                listener.endDateField.setError("Select Start Date First");
            }
        } catch (Exception ex) {
            // A parse failure is only logged and leaves the end field as it was, while the day
            // count below still runs.
            Log.v("Exception", "" + ex);
        }

        if (listener.activity.selectedStartDate != null && listener.activity.selectedEndDate != null && listener.activity.selectedStartDate != "" && listener.activity.selectedEndDate != "") {

            try {
                // number of days from start to end date, both included
                Date date1 = listener.format.parse(listener.activity.selectedStartDate);
                Date date2 = listener.format.parse(listener.activity.selectedEndDate);
                long dateDiff = date2.getTime() - date1.getTime();
                // Example: an end two days after the start gives 172800000 ms / 86400000 = 2.0,
                // plus one is 3. Rounding absorbs a 23- or 25-hour day around clock changes.
                float dayCount = dateDiff / (24 * 60 * 60 * 1000f);
                listener.daysField.setText("" + Math.round(dayCount + 1));
            } catch (Exception ept) {
                Log.v("Exception", "" + ept);

            }
        }
    }
}
