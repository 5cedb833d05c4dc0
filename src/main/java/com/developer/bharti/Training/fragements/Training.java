/*
 * Lists trainings from the local database for the stored employee role and id, one row per
 * training type, in a vertical RecyclerView. It also shows how many saved records exist for the
 * employee. When the list is empty, an alert text replaces the list. Tapping the folder layout
 * hands off to the host MainActivity. An inner AsyncTask downloads a list of files into a Training
 * folder on external storage, skipping names already there and reporting progress through a
 * dialog.
 */
package com.developer.bharti.Training.fragements;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.developer.bharti.Training.Database.BhartiDb;
import com.developer.bharti.Training.Model.SaveAll;
import com.developer.bharti.Training.Model.Training_Model;
import com.developer.bharti.Training.MainActivity;
import com.developer.bharti.Training.R;
import com.developer.bharti.Training.Utill.Constant;
import com.developer.bharti.Training.Utill.SharedpreferenceUtility;
import com.developer.bharti.Training.adapters.HorizontalAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;

public class Training extends Fragment {
    ArrayList<Training_Model> trainings;
    /**
     * Holds the first training seen for each distinct training type; this list, not trainings,
     * backs the adapter.
     */
    ArrayList<Training_Model> uniqueTrainings;
    RecyclerView taskList;
    ProgressDialog progressDialog;
    BhartiDb database;
    TextView uploadCount;
    Context appContext;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_training, container, false);
        appContext=container.getContext();
        // The database is obtained through the container's context, so onCreateView assumes a
        // non-null container.
        database= BhartiDb.getInstance(appContext);
        TextView syncTime =getActivity().findViewById(R.id.syncTime1);
        ViewPager pager=rootView.findViewById(R.id.pager);
        taskList=rootView.findViewById(R.id.taskList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        taskList.setLayoutManager(layoutManager);
        taskList.setItemAnimator(new DefaultItemAnimator());
        LinearLayout myPlan=rootView.findViewById(R.id.myPlan);
        LinearLayout folder=rootView.findViewById(R.id.folder);
        // Assumes the host activity is a MainActivity; any other host fails the cast on click.
        folder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).getFolderData();
            }
        });
        LinearLayout profile=rootView.findViewById(R.id.profilelay);
        LinearLayout alert=rootView.findViewById(R.id.alert);



        // Trainings are filtered by the role and employee id stored in shared preferences.
        trainings=database.getIndcidentData(SharedpreferenceUtility.getInstance(getActivity()).getString(Constant.EmpRole),SharedpreferenceUtility.getInstance(getActivity()).getString(Constant.EMPID));
        uploadCount = rootView.findViewById(R.id.UploadNo);
        // The upload badge shows the number of saved records for this employee, e.g. 3 records
        // give "3".
        ArrayList<SaveAll> saveAllData = database.getSaveAllDataByEmpId(SharedpreferenceUtility.getInstance(getActivity()).getString(Constant.EMPID));
        if (saveAllData.size()>0){
            uploadCount.setText(String.valueOf(saveAllData.size()));
        }else {
            uploadCount.setText("0");
        }

        // The empty check uses the full list, but after deduplication a non-empty list always
        // keeps at least one row.
        if(trainings.size()>0) {
            alert.setVisibility(View.GONE);
            taskList.setVisibility(View.VISIBLE);
        }else {
            TextView alretxt=rootView.findViewById(R.id.alText);
            alretxt.setText(Html.fromHtml("&ldquo; There is no Training available in Library &rdquo;"));
            alert.setVisibility(View.VISIBLE);
            taskList.setVisibility(View.GONE);

        }

        // Deduplication keeps the first occurrence in query order; types A, B, A give two rows,
        // the first A and B.
        uniqueTrainings = new ArrayList<>();
        HashSet<String> hashSet = new HashSet<>();

        for (int i= 0; i < trainings.size(); i++){
            Log.v("type==", trainings.get(i).getTraining_Type());
            if (!hashSet.contains(trainings.get(i).getTraining_Type())){
                uniqueTrainings.add(trainings.get(i));
                hashSet.add(trainings.get(i).getTraining_Type());
            }
        }

        Log.v("size==", trainings.size()+"");

        taskList.setAdapter(new HorizontalAdapter(uniqueTrainings, appContext));




        return rootView;
    }

    /**
     * Takes one URL list, reports progress as a (percent, "k/n") string pair, and returns nothing
     * useful; onPostExecute only dismisses the dialog.
     */
    class DownloadFileFromURL extends AsyncTask<ArrayList<String>, String, String> {
        Training trainingFragment;
        String fileName;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(ArrayList<String>... urlList) {
            Log.v("Countggggggg", "count");


            try {
                // ArrayList.toString yields "[u/a.pdf, u/b.pdf]", so splitting on commas, trimming
                // and stripping brackets recovers "u/a.pdf" and "u/b.pdf"; only the first list
                // passed is read.
                String docUrl = urlList[0].toString();
                String[] docUrls = docUrl.split(",");
                for (int i = 0; i < docUrls.length; i++) {
                    String trimmedUrl = docUrls[i].toString().trim();
                    String fileUrl = trimmedUrl.replace("[", "").replace("]", "");
                    Log.v("Url", fileUrl);
                    URL url = new URL(fileUrl);
                    File trainingFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Training");

                    // The substring starts at the last slash, so fileName keeps it, e.g. "/a.pdf";
                    // File collapses the doubled separator this puts in the path.
                    fileName = fileUrl.substring(fileUrl.lastIndexOf('/'));
                    String filePath = Environment.getExternalStorageDirectory() + File.separator + "Training" + "/" + fileName;


                    Log.v("log_tag initial path", "PATH: " + filePath);
                    File targetFile = new File(filePath);


                    // Files already present at the target path are not downloaded again.
                    boolean exist = targetFile.exists();
                    if (!exist) {


                        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                        urlConnection.setRequestMethod("GET");
                        urlConnection.connect();
                        // getContentLength returns -1 when the server sends no length, which the
                        // percentage step below handles.
                        int lenghtOfFile = urlConnection.getContentLength();

                        int responseStatus = urlConnection.getResponseCode();
                        Log.v("directory is created", "new  dir");
                        // The folder must exist before the output stream opens, or the stream
                        // constructor throws.
                        trainingFolder.mkdirs();

                        String fileName = fileUrl.substring(fileUrl.lastIndexOf('/'));

                        // Written under .part and renamed when complete, so a failed download leaves
                        // no file that the exists check above would skip.
                        FileOutputStream outputStream = new FileOutputStream(trainingFolder.getAbsolutePath() + "/" + fileName + ".part");

                        InputStream inputStream = urlConnection.getInputStream();
                        int percentage = 0;
                        long total = 0;
                        int count;
                        final byte data[] = new byte[1024];

                        while ((count = inputStream.read(data)) != -1) {

                            total += count;
                            // For a 2048-byte file after 512 bytes, 512 * 100 / 2048 = 25; the
                            // long math avoids int overflow on large files, and an unknown length
                            // reports 0.
                            int new_percentage = lenghtOfFile > 0 ? (int) (total * 100L / lenghtOfFile) : 0;


                            // Sent after every 1024-byte read; the second value is the file's
                            // position in the batch, e.g. "2/3".
                            publishProgress("" + new_percentage, (i + 1) + "/" + (docUrls.length));
                            if (new_percentage % 10 == 0 && percentage != new_percentage) {

                                percentage = new_percentage;

                            }


                            outputStream.write(data, 0, count);

                        }

                        outputStream.close();
                        inputStream.close();
                        // The rename happens only after both streams close, so the target name
                        // appears only for a fully read file.
                        new File(trainingFolder.getAbsolutePath() + "/" + fileName + ".part").renameTo(targetFile);
                    } else {
                        Log.v("directory not created", "yy");
                    }

                    Log.v("FileCall", "End");
                }


            } catch (Exception e) {
                // One try wraps the whole loop, so a failure on any URL also skips every URL after
                // it.
                Log.e("Error: ", String.valueOf(e.getMessage()));

            }

            return null;
        }


        /**
         * progress[0] is the percent as text and progress[1] the "k/n" position from
         * publishProgress.
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            trainingFragment.progressDialog.setMessage(progress[1] + "File Downloading");
            trainingFragment.progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String file_url) {


            // Runs on the main thread after success or failure alike, since doInBackground always
            // returns null.
            trainingFragment.progressDialog.dismiss();
            Log.v("filedownload", "file");

        }

    }

}
