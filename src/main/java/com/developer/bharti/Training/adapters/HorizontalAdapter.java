/*
 * Shows one row per Training_Model in a RecyclerView, labelled with its training type and showing
 * the organisation logo whose URL is kept in shared preferences. Each view holder's constructor
 * refreshes adapter-wide fields, including the database handle that the row click listener later
 * uses. A click first calls deleteSavePP("0"), then opens AssignedTraining only when the stored
 * battery and storage values both reach the thresholds in Constant.
 */
package com.developer.bharti.Training.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.developer.bharti.Training.AssignedTraining;
import com.developer.bharti.Training.Database.BhartiDb;
import com.developer.bharti.Training.Model.Training_Model;
import com.developer.bharti.Training.R;
import com.developer.bharti.Training.Utill.Constant;
import com.developer.bharti.Training.Utill.SharedpreferenceUtility;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

    /**
     * Rows to display, kept by reference as passed in; its size is the item count and each bind
     * reads its entry by position.
     */
    private ArrayList<Training_Model> list;
    Context context;
    ArrayList<Training_Model> incidentList;
    String trainingType, orgLogo;
    /**
     * Assigned in MyViewHolder's constructor, so it is set once the first holder exists, which is
     * before any row can be clicked.
     */
    BhartiDb database;


    public HorizontalAdapter(ArrayList<Training_Model> list, Context context) {
        this.list = list;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        Log.v("listSize1", list.size() + "");
        return list.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Training_Model training = list.get(position);
        // Overwritten on every bind, so this field holds the type of the most recently bound row;
        // the click listener uses the final training instead.
        trainingType = training.getTraining_Type();

        holder.textView.setText(trainingType);
        // Every row loads the same logo URL; if loading fails the black_box drawable is shown, and
        // the image is scaled to 1000 by 1000.
        Picasso.with(context).
                load(SharedpreferenceUtility.getInstance(context).getString(Constant.OrgLogo)).
                error(R.drawable.black_box).
                resize(1000, 1000).
                into(holder.imageView);

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs on every click before the battery and storage check, so it happens even
                // when the activity is not opened.
                database.deleteSavePP("0");
                Integer storage = SharedpreferenceUtility.getInstance(context).getInt(Constant.StorageValue);
                Integer battery = SharedpreferenceUtility.getInstance(context).getInt(Constant.BatteryValue);
                // Both stored values must be at least their threshold, and equal passes; if either
                // falls short the click does nothing more.
                if (battery >= Constant.Battery && storage >= Constant.Storage) {
                    {

                        Log.v("Training", "goes to assigned training");
                        Intent intent = new Intent(context, AssignedTraining.class);
                        SharedpreferenceUtility.getInstance(context).putString(Constant.SelectedCategory, training.getSub_Training());
                        intent.putExtra(Constant.Openingtype, Constant.Incident);
                        intent.putExtra(Constant.TrainingId, training.getTID());
                        intent.putExtra(Constant.TrainingType, training.getTraining_Type());

                        // Ticket number is "T_" plus the training's ticket number plus the current
                        // epoch millis, so ticket 42 at 5000 ms gives "T_425000"; each click makes
                        // a new value.
                        intent.putExtra(Constant.TicketNum, "T_" + training.getTICKET_NUM() + Calendar.getInstance().getTimeInMillis());
                        context.startActivity(intent);
                    }
                }

            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.traning_task, viewGroup, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView textView;
        LinearLayout linearLayout;

        public MyViewHolder(View view) {
            super(view);
            // Each holder creation rereads the logo URL, fetches the database instance and reruns
            // the incident query with the stored role and employee id, replacing the adapter's
            // shared fields.
            orgLogo = SharedpreferenceUtility.getInstance(context).getString(Constant.OrgLogo);
            Log.e("logo is", orgLogo + "is");
            imageView = view.findViewById(R.id.trainingImage);
            textView = view.findViewById(R.id.IListtext);
            linearLayout = view.findViewById(R.id.mainLinear);
            database = BhartiDb.getInstance(context);
            incidentList = database.getIndcidentData(SharedpreferenceUtility.getInstance(context).getString(Constant.EmpRole), SharedpreferenceUtility.getInstance(context).getString(Constant.EMPID));
        }
    }
}
