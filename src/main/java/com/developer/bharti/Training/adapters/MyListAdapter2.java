/*
 * Feeds a ListView with upload summaries using the uplod_sum layout, where each row shows one
 * UploadSummaryMod's ticket number, purpose, status, date and from date.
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

public class MyListAdapter2 extends BaseAdapter {
    ArrayList<UploadSummaryMod>summaries;
    Context context;

    public MyListAdapter2(ArrayList<UploadSummaryMod>summaries,Context context){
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
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        // A fresh row is inflated for every call; the recycled view argument is overwritten.
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // the row layout is inflated into a view and returned.
        view = layoutInflater.inflate(R.layout.uplod_sum, viewGroup, false);
        // set the label text.
        TextView tktno = view.findViewById(R.id.tktno);
        TextView status = view.findViewById(R.id.status);
        TextView datetime = view.findViewById(R.id.date_time);
        TextView fdatetime = view.findViewById(R.id.Fromdate);
        TextView purpose = view.findViewById(R.id.purpose);

        // All five labels read the summary at position i, which must be below getCount(); the from
        // date comes from getFDate and goes into the Fromdate label.
        tktno.setText(summaries.get(i).getTktNo());
        purpose.setText(summaries.get(i).getPurpose());
        status.setText(summaries.get(i).getStatus());
        datetime.setText(summaries.get(i).getDate());
        fdatetime.setText(summaries.get(i).getFDate());

        return view;
    }
}
