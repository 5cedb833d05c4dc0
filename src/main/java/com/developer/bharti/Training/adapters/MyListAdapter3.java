/*
 * Feeds a ListView with attendance summaries: each attendence_list row shows one
 * UploadSummaryMod's ticket number, status, date and post status.
 */
package com.developer.bharti.Training.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.developer.bharti.Training.Model.UploadSummaryMod;
import com.developer.bharti.Training.R;

import java.util.ArrayList;

public class MyListAdapter3 extends BaseAdapter {
    ArrayList<UploadSummaryMod>summaries;
    Context context;

    public MyListAdapter3(ArrayList<UploadSummaryMod>summaries, Context context){
        this.context = context;
        this.summaries = summaries;
    }

    @Override
    public int getCount() {
        // Row count is read from the list given to the constructor on each call.
        return summaries.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated for every call; the recycled view argument is overwritten.
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // the row layout is inflated into a view and returned.
        view = layoutInflater.inflate(R.layout.attendence_list, viewGroup, false);
        // set the label text.
        TextView tktno = view.findViewById(R.id.tktno);
        TextView status = view.findViewById(R.id.status);
        TextView datetime = view.findViewById(R.id.date_time);
        TextView atostatus = view.findViewById(R.id.atstatus);

        tktno.setText(summaries.get(i).getTktNo());
        status.setText(summaries.get(i).getStatus());
        datetime.setText(summaries.get(i).getDate());
        // The post status goes into the atstatus label; position i must be below getCount().
        atostatus.setText(summaries.get(i).getPostStatus());

        return view;
    }
}
