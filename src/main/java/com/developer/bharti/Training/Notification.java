/*
 * Shows the signed-in employee's notifications from the local database and refreshes them from the
 * server. onCreate binds the cached rows to the RecyclerView at once and sends a Volley POST
 * carrying the employee id. When the reply arrives, notificationData replaces that employee's
 * cached rows with the server list and binds a new adapter read back from the database. The list
 * is always drawn from the database, so a failed request leaves the cached rows on screen. The
 * inner adapter binds title, description, date and an optional image for each row.
 */
package com.developer.bharti.Training;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.developer.bharti.Training.Database.BhartiDb;
import com.developer.bharti.Training.Model.notification_model;
import com.developer.bharti.Training.Utill.Constant;
import com.developer.bharti.Training.Utill.SharedpreferenceUtility;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Notification extends AppCompatActivity{
    Context context;
    RecyclerView notificationRecycler;
    NotificationAdapter adapter;
    BhartiDb database;
    Toolbar toolbar;
    ImageView backButton;

public void getNotificationData(){
    JSONObject json = new JSONObject();
    JSONObject json1 = new JSONObject();
    JSONObject jb_parameter = new JSONObject();
    try {
        // If this put throws, the exception is swallowed and the request is sent without an
        // employee id.
        jb_parameter.put("empId", SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
    } catch (Exception ex) {
    }
    JsonObjectRequest jsonreq = new JsonObjectRequest(
            Request.Method.POST, "http://www.training-portal.example:8080/Portal_WS/TND/" + Constant.getEmpNotification, jb_parameter,
            new com.android.volley.Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {

                    Log.d("MyApp123", "response " + response.toString());
                    // Volley delivers this on the main thread, so it only runs after onCreate has
                    // returned and replaces the adapter set there.
                    notificationData(response);
                }
            },
            new Response.ErrorListener() {

                // Errors are ignored, so the list keeps showing what onCreate loaded from the
                // database.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });

    RequestQueue queue = Volley.newRequestQueue(this);
    // Zero retries, so a failed request is not sent again.
    jsonreq.setRetryPolicy(new
            DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    queue.add(jsonreq);
}
public void notificationData(JSONObject response)
{

    try {
        String text_response = response.getString("responseCode");
        // Only a 200 code replaces the cache. For any other code the old rows stay, but the list
        // below is still reloaded and rebound.
        if (text_response.equals("200")) {
            // Deleting before inserting means a notification the server no longer returns is
            // dropped from the cache.
            database.deleteNotificationData(SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));


            JSONArray onlist = response.getJSONArray("wrappedList");
                for (int i = 0; i < onlist.length(); i++) {
                    notification_model data=new notification_model();
                    JSONObject one = onlist.getJSONObject(i);
                    // If an item lacks any of these keys, getString throws, the rest are not
                    // inserted, and the catch also skips the rebind below, so the screen keeps the
                    // rows loaded in onCreate.
                    data.setDate(one.getString("createdDate"));
                    data.setTitle(one.getString("title"));
                    data.setDescription(one.getString("description"));
                    data.setNotificatioId(one.getString("notificationId"));
                    data.setEmpId(SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
                    data.setImage(one.getString("image"));
                    database.insertNotification(data,database);

                }



        }
        // Read back from the database rather than built from the reply, so the screen shows
        // exactly what is cached.
        ArrayList list = database.getNotificatioData(SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));
        adapter = new NotificationAdapter(list);
        notificationRecycler.setAdapter(adapter);
    } catch (Exception ex) {

        Log.v("NotificatioError",""+ex);
    }

}

    @Override
    public void onBackPressed() {
    finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notification);
    context=this;
    database=BhartiDb.getInstance(context);

    toolbar=findViewById(R.id.toolbar);
    notificationRecycler=findViewById(R.id.notifi_recycler);
    // The back button sits inside the toolbar layout, so it is looked up there.
    backButton=toolbar.findViewById(R.id.back);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    getNotificationData();

        SharedpreferenceUtility.getInstance(this).putBoolean(Constant.NOTIFICATION,true);
        SharedpreferenceUtility.getInstance(getApplicationContext()).putInt(Constant.NOTIFICATION,0);
    // Cached rows are shown straight away, before the request started above can answer.
    ArrayList list = database.getNotificatioData(SharedpreferenceUtility.getInstance(this).getString(Constant.EMPID));

    backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    });

    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
    adapter = new NotificationAdapter(list);



    notificationRecycler.setLayoutManager(mLayoutManager);
    notificationRecycler.setItemAnimator(new DefaultItemAnimator());
    notificationRecycler.setAdapter(adapter);


    }

    public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder>  {
        private List<notification_model> notifications;

        public class MyViewHolder extends RecyclerView.ViewHolder  {
            public TextView title, description,date,noti_Id;
            ImageView image;

            public MyViewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.title);
                description = view.findViewById(R.id.description);
                date = view.findViewById(R.id.date);
                image=view.findViewById(R.id.ImageView);
            }
        }

        public NotificationAdapter(List<notification_model> notifications) {
            this.notifications = notifications;
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }

        @Override
        public void onBindViewHolder(NotificationAdapter.MyViewHolder holder, int position) {
            notification_model data= notifications.get(position);

            holder.date.setText(data.getDate());
            holder.description.setText(data.getDescription());
            holder.title.setText(data.getTitle());
            // JSONObject.getString turns a JSON null into the text "null", so both that and an
            // empty string mean no image.
            if(!data.getImage().equals("")&&!data.getImage().equals("null")) {
                Picasso.with(context)
                        .load(data.getImage())
                        .into(holder.image);
            }
            else {
                // Holders are recycled, so a load still running for an earlier row would otherwise
                // land in this row's image; the drawable is cleared for the same reason.
                Picasso.with(context).cancelRequest(holder.image);
                holder.image.setImageDrawable(null);
            }
        }

        @Override
        public NotificationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notification_view, parent, false);

            return new NotificationAdapter.MyViewHolder(itemView);
        }
    }

}
