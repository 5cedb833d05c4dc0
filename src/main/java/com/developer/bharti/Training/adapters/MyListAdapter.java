/*
 * Feeds a ListView with upload summaries, one upload_sum row per UploadSummaryMod showing its
 * ticket number, status and date.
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

public class MyListAdapter extends BaseAdapter {
    ArrayList<UploadSummaryMod> summaries;
    Context context;
    public  MyListAdapter(ArrayList<UploadSummaryMod> summaries, Context context){
        this.context = context;
        this.summaries=summaries;
    }
    @Override
    public int getCount() {
        // Row count is read from the list given to the constructor on each call, so changes to
        // that list appear once the ListView refreshes.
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
        // A new row is inflated on every call; the recycled view passed in is replaced rather than
        // reused.
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // the row layout is inflated into a view and returned.
        view = layoutInflater.inflate(R.layout.upload_sum, viewGroup, false);
        // set the label text.
        TextView tktno = view.findViewById(R.id.tktno);
        TextView status = view.findViewById(R.id.status);
        TextView datetime = view.findViewById(R.id.date_time);

        // Each label comes from the summary at position i, which must be below getCount().
        tktno.setText(summaries.get(i).getTktNo());
        status.setText(summaries.get(i).getStatus());
        datetime.setText(summaries.get(i).getDate());

        return view;
    }
}
