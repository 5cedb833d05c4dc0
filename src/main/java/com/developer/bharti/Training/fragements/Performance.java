/*
 * Shows an employee's training counts and ranking, loaded from two web service calls. On creation,
 * if the network is up, it POSTs the stored employee id once for the counts and once for the
 * ranks. Volley passes each JSON reply to a handler that writes the values into the text views.
 * Two tab buttons switch which of the training and performance panels is visible. A third button
 * swaps the screen for the pending-task fragment. The progress dialog is shown only for the counts
 * request and is closed by its success or error callback.
 */
package com.developer.bharti.Training.fragements;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.developer.bharti.Training.R;
import com.developer.bharti.Training.Utill.Constant;
import com.developer.bharti.Training.Utill.NetworkUtil;
import com.developer.bharti.Training.Utill.SharedpreferenceUtility;

import org.json.JSONArray;
import org.json.JSONObject;

public class Performance extends Fragment {
    TextView passPercent,points,level;
    ProgressDialog progressDialog;
    /**
     * Each count view has a matching heading view, and both are filled from the same response key.
     */
    TextView todayPlanCountHeading,todayUnplanCountHeading,todayCountHeading,weeklyTrainingCountHeading,monthlyTrainingCountHeading,todayCount,weeklyTrainingCount,monthlyTrainingCount,todayPlanCount,todayUnplanCount,infratelRank,circleRank,zoneRank,clusterRank,employeeName;
    LinearLayout trainingLinear,performanceLinear;
    Button trainingButton,pendingButton,performanceButton;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_performance, container, false);
        progressDialog = new ProgressDialog(getActivity(), R.style.NewDialog);
        // Not cancellable, so the screen stays blocked until the counts reply or its error
        // listener dismisses the dialog.
        progressDialog.setCancelable(false);
        // Volley delivers replies on the main thread, which is busy until this method returns, so
        // the views looked up below are set before any callback touches them. When offline,
        // nothing is sent and the views keep their layout text.
        if (NetworkUtil.checkNetworkStatus(getActivity())){
            requestPerformanceList();
            requestScoreCard();
        }

        todayPlanCount =rootView.findViewById(R.id.today_plan_count);
        todayUnplanCount =rootView.findViewById(R.id.today_unplan_count);
        todayCount =rootView.findViewById(R.id.today_count);
        weeklyTrainingCount =rootView.findViewById(R.id.weekly_training_count);
        monthlyTrainingCount = rootView.findViewById(R.id.monthly_training_count);
        infratelRank = rootView.findViewById(R.id.InfratelRnk);
        circleRank = rootView.findViewById(R.id.circlRnk);
        zoneRank = rootView.findViewById(R.id.zonlRnk);
        clusterRank = rootView.findViewById(R.id.clustRnk);
        pendingButton=rootView.findViewById(R.id.pending);
        pendingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new TaskAsigned();
                // The replace is not added to the back stack, so Back does not return to this
                // screen.
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.content_frame, fragment);
                fragmentTransaction.commit();
            }
        });

        todayPlanCountHeading =rootView.findViewById(R.id.today_plan_count_heading);
        todayUnplanCountHeading =rootView.findViewById(R.id.today_unplan_count_heading);
        todayCountHeading =rootView.findViewById(R.id.today_count_heading);
        weeklyTrainingCountHeading =rootView.findViewById(R.id.weekly_training_count_heading);
        monthlyTrainingCountHeading = rootView.findViewById(R.id.monthly_training_count_heading);

        trainingButton = rootView.findViewById(R.id.training_button);
        trainingLinear = rootView.findViewById(R.id.training_linear);
        employeeName = rootView.findViewById(R.id.Name);
        passPercent = rootView.findViewById(R.id.PassPercent);
        points = rootView.findViewById(R.id.Points);
        level = rootView.findViewById(R.id.Level);

        performanceButton=rootView.findViewById(R.id.performance_button);
        performanceLinear = rootView.findViewById(R.id.performance_linear);

        // The two tab handlers mirror each other: one panel is shown with the highlighted colour
        // and white text, and the other is hidden with white background and black text.
        trainingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trainingButton.setBackgroundResource(R.color.todo);
                trainingLinear.setVisibility(View.VISIBLE);
                performanceButton.setTextColor(getResources().getColor(R.color.black));
                performanceLinear.setVisibility(View.GONE);
                performanceButton.setBackgroundResource(R.color.white);
                trainingButton.setTextColor(getResources().getColor(R.color.white));
            }
        });
        performanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performanceButton.setBackgroundResource(R.color.todo);
                performanceLinear.setVisibility(View.VISIBLE);
                performanceButton.setTextColor(getResources().getColor(R.color.white));
                trainingButton.setBackgroundResource(R.color.white);
                trainingLinear.setVisibility(View.GONE);
                trainingButton.setTextColor(getResources().getColor(R.color.black));
            }
        });


        return rootView;
    }

    /**
     * Handles the counts reply; five keys each fill both a count view and its heading view.
     */
    public void performaceRespose(JSONObject obj) {
        try {

            // Dismissed before any parsing, so a malformed reply cannot leave the dialog open.
            progressDialog.dismiss();

            // getString throws on a missing key, which stops the remaining setText calls; for
            // example, if "todayCount" is absent, only todayPlanCount is updated before the catch
            // logs the error.
            todayPlanCount.setText(obj.getString("todayPlanCount"));
            todayCount.setText(obj.getString("todayCount"));
            weeklyTrainingCount.setText(obj.getString("weekCount"));
            monthlyTrainingCount.setText(obj.getString("monthCount"));
            todayUnplanCount.setText(obj.getString("todayUnplanCount"));

            todayPlanCountHeading.setText(obj.getString("todayPlanCount"));
            todayCountHeading.setText(obj.getString("todayCount"));
            weeklyTrainingCountHeading.setText(obj.getString("weekCount"));
            monthlyTrainingCountHeading.setText(obj.getString("monthCount"));
            todayUnplanCountHeading.setText(obj.getString("todayUnplanCount"));

        } catch (Exception e) {
            Log.v("Error",""+e);
        }

    }

    /**
     * Handles the rank reply, and only when it carries a responseCode key; each wrappedList entry
     * fills the name, level, points, pass percent and the four rank views.
     */
    public void performaceScoreRespose(JSONObject obj) {
        try {
            if (obj.has("responseCode")){

                JSONArray jsonArray = obj.getJSONArray("wrappedList");
                // Every entry writes into the same views, so with two entries the second one's
                // values are what remain shown; an empty list leaves the views unchanged.
                for (int i= 0; i < jsonArray.length(); i++){
                    JSONObject object = jsonArray.getJSONObject(i);
                    // Android's org.json returns a JSON null from getString as the text "null", so
                    // that text is replaced with "0"; the same check guards every field below.
                    if (!object.getString("rankInCluster").equals("null")){
                        clusterRank.setText(object.getString("rankInCluster"));
                    }else {
                        clusterRank.setText("0");
                    }
                    if (!object.getString("rankInZone").equals("null")){
                        zoneRank.setText(object.getString("rankInZone"));
                    }else {
                        zoneRank.setText("0");
                    }
                    if (!object.getString("rankInCircle").equals("null")){
                        circleRank.setText(object.getString("rankInCircle"));
                    }else {
                        circleRank.setText("0");
                    }
                    if (!object.getString("rankInInfratel").equals("null")){
                        infratelRank.setText(object.getString("rankInInfratel"));
                    }else {
                        infratelRank.setText("0");
                    }

                    if (!object.getString("level").equals("null")){
                        level.setText(object.getString("level"));
                    }else {
                        level.setText("0");
                    }

                    if (!object.getString("trainingPassPercent").equals("null")){
                        passPercent.setText(object.getString("trainingPassPercent"));
                    }else {
                        passPercent.setText("0");
                    }
                    if (!object.getString("empName").equals("null")){
                        employeeName.setText(object.getString("empName"));
                    }else {
                        employeeName.setText("0");
                    }
                    if (!object.getString("points").equals("null")){
                        points.setText(object.getString("points"));
                    }else {
                        points.setText("0");
                    }

                }
            }
        } catch (Exception e) {
            Log.v("Error",""+e);
        }

    }

    /**
     * Sends only the employee id to the rank endpoint, shows no dialog, and ignores errors, so on
     * failure the rank views keep their layout text.
     */
    public void requestScoreCard() {
        JSONObject jsonObject = new JSONObject();
        JSONObject requestObject = new JSONObject();
        JSONObject requestinfo = new JSONObject();
        try {

            // If reading the id throws, the exception is swallowed and an empty object is posted.
            requestinfo.put("empId", SharedpreferenceUtility.getInstance(getActivity()).getString(Constant.EMPID));


        } catch (Exception e) {

        }

        // The posted body is requestinfo itself, e.g. {"empId": "..."}.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://www.trainingportal.example:8080/Trinity_WS/TND/" + Constant.UserRank, requestinfo, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("MyApp", "response " + response.toString());

                performaceScoreRespose(response);


            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        // A zero initial timeout is handed to the connection, which HttpURLConnection treats as no
        // limit; zero retries means each POST is sent at most once.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1));
        queue.add(jsonObjectRequest);
    }

    /**
     * Shows the blocking dialog, then POSTs the employee id for the counts; the reply goes to
     * performaceRespose.
     */
    public void requestPerformanceList() {
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        JSONObject requestObject = new JSONObject();
        JSONObject requestinfo = new JSONObject();
        try {
            // These keys build a wrapper object, but only requestinfo is passed to the request
            // below.
            requestObject.put("type", "performance_list");
            requestinfo.put("empId", SharedpreferenceUtility.getInstance(getActivity()).getString(Constant.EMPID));


            jsonObject.put("request", requestObject);
            jsonObject.put("requestinfo", requestinfo);

        } catch (Exception e) {

        }

        // As with the rank call, the body is just requestinfo holding empId.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://www.trainingportal.example:8080/Trinity_WS/TND/" + Constant.PerformanceUrl, requestinfo, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("MyApp", "response " + response.toString());
                performaceRespose(response);


            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // The only cleanup on failure; the count views keep their layout text.
                progressDialog.dismiss();

            }
        });
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1));
        queue.add(jsonObjectRequest);
    }
}
