/*
 * Checks a picked leave start date, stores it on MainActivity, then refreshes the day count it
 * shares with the end date listener. The date must be after today, so today and earlier days are
 * refused. It must not come after an end date already chosen, and it must not already be in the
 * activity's leaveDates. Only then are the field text and selectedStartDate updated. The day count
 * at the end runs whether or not the pick was accepted.
 */
package com.developer.bharti.Training;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.EditText;

import com.developer.bharti.Training.Utill.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {

    private final StartDateClickListener listener;

    StartDateSetListener(StartDateClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onDateSet(DatePicker view, int year,
                          int monthOfYear, int dayOfMonth) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date date = sdf.parse(dayOfMonth + "/" + (monthOfYear+1) + "/" + year);
            // Utils.CurrentDate must return dd/MM/yyyy text for this parse. Both dates then sit at
            // midnight, so compareTo compares whole days.
            Date today = sdf.parse(Utils.CurrentDate());
            Log.v("Compare", "" + date);
            Log.v("Compare", "" + today);

            // Today is refused here first, so the >= test below only lets later days through.
            if (date.compareTo(today) == 0) {
                listener.startDateField.setError("Cannot set todays date");
            } else {
                if (date.compareTo(today) >= 0) {
                    // The end is read back from the end field's text, which the end listener sets
                    // together with selectedEndDate.
                    if (listener.activity.selectedEndDate != null && listener.activity.selectedEndDate != "") {
                        Date endDate = sdf.parse(listener.endDateField.getText().toString());
                        Date startDate = sdf.parse(dayOfMonth + "/" + (monthOfYear+1) + "/" + year);

                        // A start equal to the end is allowed, which gives a one-day leave.
                        if (startDate.compareTo(endDate) > 0) {
                            listener.startDateField.setError("Cannot set date after end date");
                        } else {
                            SimpleDateFormat fieldFormat = new SimpleDateFormat("dd/MM/yyyy");
                            SimpleDateFormat leaveDateFormat = new SimpleDateFormat("dd-MM-yyyy");

                            String leaveDate = leaveDateFormat.format(fieldFormat.parse(dayOfMonth + "/" + (monthOfYear+1) + "/" + year));
                            Log.v("LeaveDate", leaveDate);

                            // Only the start day itself is checked against leaveDates here; leave
                            // inside the range is checked when an end date is picked.
                            if (!listener.activity.leaveDates.contains(leaveDate)) {

                                listener.startDateField.setError(null);

                                listener.startDateField.setText(dayOfMonth + "/" + (monthOfYear+1) + "/" + year);
                                // Space-separated, the same form selectedEndDate uses, so the
                                // shared format can parse both below.
                                listener.activity.selectedStartDate = dayOfMonth + " " + (monthOfYear+1) + " " + year;
                            } else {
                                listener.startDateField.setError("You have already applied leave for same day. Please enter different date.");
                            }

                        }

                    } else {
                        // With no end date yet there is nothing to order against, so only the
                        // leave check applies.
                        SimpleDateFormat fieldFormat = new SimpleDateFormat("dd/MM/yyyy");
                        SimpleDateFormat leaveDateFormat = new SimpleDateFormat("dd-MM-yyyy");

                        String leaveDate = leaveDateFormat.format(fieldFormat.parse(dayOfMonth + "/" + (monthOfYear+1) + "/" + year));
                        Log.v("LeaveDate", leaveDate);

                        if (!listener.activity.leaveDates.contains(leaveDate)) {

                            listener.startDateField.setError(null);

                            listener.startDateField.setText(dayOfMonth + "/" + (monthOfYear+1) + "/" + year);
                            listener.activity.selectedStartDate = dayOfMonth + " " + (monthOfYear+1) + " " + year;
                        } else {
                            listener.startDateField.setError("You have already applied leave for same day. Please enter different date.");
                        }


                    }

                } else {
                    listener.startDateField.setError("You cannot select previous date. Please enter different date.");
                }

            }
        }catch (Exception ex){
            // Any parse failure is only logged, leaving the start field as it was.
            Log.v("error",""+ex);
        }

        if(listener.activity.selectedStartDate!=null && listener.activity.selectedEndDate!=null && listener.activity.selectedStartDate!= "" && listener.activity.selectedEndDate!="") {

                try {
                    // number of days from start to end date, both included
                    Date date1 = listener.format.parse(listener.activity.selectedStartDate);
                    Date date2 = listener.format.parse(listener.activity.selectedEndDate);
                    long dateDiff = date2.getTime() - date1.getTime();
                    // Example: a start and end on the same day give 0 ms and 0.0 days, plus one is
                    // 1.
                    float dayCount = dateDiff / (24 * 60 * 60 * 1000f);
                    listener.daysField.setText(""+Math.round(dayCount+1));
                }catch (Exception ept){
                    Log.v("Exception",""+ept);

            }
        }
    }
}
