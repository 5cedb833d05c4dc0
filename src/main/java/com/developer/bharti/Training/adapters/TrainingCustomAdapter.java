/*
 * Builds one ViewPager page per Training_Model: a fixed city image, the training type as title,
 * and an inner ListView holding that training's sub training as its single row. Tapping the row
 * sets the training type preference to the unplanned value and opens QuestioneryPre with the
 * page's training serialised as JSON. Pages are created and added in instantiateItem and removed
 * in destroyItem, with the page view itself serving as the key object.
 */
package com.developer.bharti.Training.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.developer.bharti.Training.Model.Training_Model;
import com.developer.bharti.Training.QuestioneryPre;
import com.developer.bharti.Training.R;
import com.developer.bharti.Training.Utill.Constant;
import com.developer.bharti.Training.Utill.SharedpreferenceUtility;
import com.google.gson.Gson;

import java.util.ArrayList;

public class TrainingCustomAdapter extends PagerAdapter {

    Context context;
    ArrayList<Training_Model> trainings;
    /**
     * Created once from the context and reused for every page.
     */
    LayoutInflater inflater;

    public TrainingCustomAdapter(Context context,ArrayList<Training_Model> trainings) {
        this.context = context;
        this.trainings=trainings;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        // Page count follows the list given to the constructor.
        return trainings.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Inflated without attaching; the view is added to the container explicitly below, which
        // the pager needs before it can show the page.
        View itemView = inflater.inflate(R.layout.custom_training_type, container, false);

        ImageView imageView = itemView.findViewById(R.id.imageview);
        ListView listView = itemView.findViewById(R.id.subtype);
        imageView.setImageResource(R.drawable.city);

        // The inner list always holds exactly one entry, so each page shows a single sub training
        // row.
        ArrayList<String> strings = new ArrayList<>();
        strings.add(trainings.get(position).getSub_Training());
        CustomAdaptor customAdaptor = new CustomAdaptor(strings);
        listView.setAdapter(customAdaptor);

        TextView textView = itemView.findViewById(R.id.textView);
        textView.setText(trainings.get(position).getTraining_Type());

        // The final position captured here is the page index, so the click sends this page's
        // training whatever row index i is.
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context.getApplicationContext(), QuestioneryPre.class);
                SharedpreferenceUtility.getInstance(context).putString(Constant.TRAININGTYPE, Constant.UNPLAN);
                // The whole model travels as a JSON string under the key "data".
                intent.putExtra("data", new Gson().toJson(trainings.get(position)));
                context.startActivity(intent);
            }
        });
        container.addView(itemView);

        return itemView;
    }

    // Remove a page's LinearLayout from the ViewPager
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Casts the key back to LinearLayout, so the root of custom_training_type must be a
        // LinearLayout or this throws ClassCastException.
        container.removeView((LinearLayout) object);
    }

    /**
     * Inner list adapter that uses the outer adapter's context to get its inflater.
     */
    class CustomAdaptor extends BaseAdapter {
        ArrayList<String> subTypes;
        LayoutInflater inflater;
        CustomAdaptor(ArrayList<String> subTypes){
            this.subTypes=subTypes;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return subTypes.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // Inflated with no parent and without reusing convertView, so each call builds a new
            // row.
            View view = inflater.inflate(R.layout.custom_subtraining_view, null);
            TextView textView = view.findViewById(R.id.subtype);
            textView.setText(subTypes.get(position));
            return view;
        }
    }
}
