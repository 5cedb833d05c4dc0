/*
 * Splits the logged-in employee's rows from BhartiDb.getLAData into two ListViews, built once in
 * onCreate with no later refresh. The employee id is read from the preferences under
 * Constant.EMPID. Each row becomes an UploadSummaryMod, but the two kinds fill its fields
 * differently, so MyListAdapter3 and MyListAdapter2 each receive objects laid out in their own
 * way.
 */
package com.developer.bharti.Training;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.developer.bharti.Training.Database.BhartiDb;
import com.developer.bharti.Training.Model.LAModel;
import com.developer.bharti.Training.Model.UploadSummaryMod;
import com.developer.bharti.Training.Utill.Constant;
import com.developer.bharti.Training.Utill.SharedpreferenceUtility;
import com.developer.bharti.Training.adapters.MyListAdapter2;
import com.developer.bharti.Training.adapters.MyListAdapter3;

import java.util.ArrayList;

/**
 * The employee's attendance and leave history from the ALData table. Rows of type "attendance"
 * go to the attendance list; every other row is a leave.
 */
public class AttendenceData extends AppCompatActivity {

    ListView attendanceList, leaveList;
    BhartiDb database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendence_data);
        attendanceList = findViewById(R.id.attendance_list);
        leaveList = findViewById(R.id.leave_list);
        database = BhartiDb.getInstance(this);

        ArrayList<UploadSummaryMod> attendances = new ArrayList<>();
        ArrayList<UploadSummaryMod> leaves = new ArrayList<>();
        // Rows keep the order that getLAData returns them in. With no rows, both lists stay empty.
        ArrayList<LAModel> rows = database.getLAData(SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
        for (int i = 0; i < rows.size(); i++) {
            LAModel row = rows.get(i);
            // The match is exact and case-sensitive. A null type fails it, so such a row lands
            // among the leaves.
            if ("attendance".equals(row.getType())) {
                // site, date, status and purpose
                UploadSummaryMod summary = new UploadSummaryMod(row.getSiteID(), row.getStatus(), row.getFromDate());
                // The purpose goes into the post-status field here, not into setPurpose, so
                // anything that reads attendance rows must look for it there.
                summary.setPostStatus(row.getPurpose());
                attendances.add(summary);
            } else {
                // delegate, purpose, from date, to date and status
                UploadSummaryMod summary = new UploadSummaryMod(row.getAssignEmpid(), row.getStatus(), row.getEndDate());
                summary.setPurpose(row.getPurpose());
                summary.setFDate(row.getFromDate());
                leaves.add(summary);
            }
        }
        attendanceList.setAdapter(new MyListAdapter3(attendances, this));
        leaveList.setAdapter(new MyListAdapter2(leaves, this));
    }
}
