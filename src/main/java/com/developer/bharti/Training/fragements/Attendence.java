/*
 * Drives field attendance for one employee. It shows that employee's sites, measured against the
 * current GPS fix, and lets them record either a site visit or an "other" off-site entry. Tapping
 * a site starts a five-second polling loop in checkDist that tests GPS accuracy and distance, then
 * falls back to network readings. A passing reading opens the QR dialog, and a matching or
 * unrestricted code opens the visit form. The form's submit stores a local row through
 * recordAttendance, then posts the record with Volley, or saves it to the local database when
 * offline or when the post fails. Both flows keep their working values in shared fields, so the
 * order of calls matters: location fields are filled before calculateDist, calculateDist runs
 * before the save methods, and the camera result arrives before submit.
 */
package com.developer.bharti.Training.fragements;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.developer.bharti.Training.Database.BhartiDb;
import com.developer.bharti.Training.GPSTracker;
import com.developer.bharti.Training.GPSTrackerGps;
import com.developer.bharti.Training.GPSTrackerNetwork;
import com.developer.bharti.Training.Model.AppAccuracyModel;
import com.developer.bharti.Training.Model.AttendenceModel;
import com.developer.bharti.Training.Model.Attendence_Pojo;
import com.developer.bharti.Training.Model.PuposeModel;
import com.developer.bharti.Training.Model.QR_Model;
import com.developer.bharti.Training.R;
import com.developer.bharti.Training.Utill.Constant;
import com.developer.bharti.Training.Utill.NetworkUtil;
import com.developer.bharti.Training.Utill.ProgressBarUtil;
import com.developer.bharti.Training.Utill.SharedpreferenceUtility;
import com.developer.bharti.Training.Utill.SignatureView;
import com.developer.bharti.Training.Utill.Utils;
import com.unwiredlabs.locationapi.Location.LocationAdapter;
import com.unwiredlabs.locationapi.Location.UnwiredLocationListener;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose fields hold all in-progress state for both tabs. They carry values between the
 * location loop, the dialogs, activity results and the network callbacks, which run at different
 * times on the main thread.
 */
public class Attendence extends Fragment {

    /**
     * The two tab headers; clicking one shows its own layout and resets the "other" form fields.
     */
    TextView attendenceTab,otherTab;
    LinearLayout otherLayout , otherSignLayout, headerLayout;
    EditText otherNameEdit, otherMobileEdit;
    ImageView otherImageView, otherClearView;
    SignatureView otherSignatureView;
    Button otherSubmitButton;
    Spinner reasonSpinner;
    /**
     * File Uri handed to the camera for the "other" photo; it is read back in
     * onCaptureImageResultOther because the result intent's data is not used.
     */
    private Uri Other_Image_Uri;
    /**
     * Set by any touch on the "other" signature pad and cleared by its clear button; ValidateOther
     * refuses to submit while it is false.
     */
    boolean otherSigned;
    ProgressDialog progressDialog;
    /**
     * Latest GPS and network readings. They are written by GpsLatLong, NetLatLong and
     * handleLocation, and read by the checkDist loop.
     */
    Double gpsLatitude, gpsLongitude, networkLatitude, networkLongitude;
    /**
     * networkAccuracy starts at 0, so the network branch of checkDist rejects every reading until
     * a real fix arrives. The two limit fields come from the accuracy table in onCreateView.
     */
    Float networkAccuracy = 0.0F, gpsAccuracy, networkAccuracyLimit,gpsAccuracyLimit;
    /**
     * latitude, longitude and distance are string copies written only by calculateDist and sent by
     * saveRequest and SaveAttendence; the two Base64 fields hold the encoded photos for the visit
     * form and the "other" form.
     */
    String latitude, longitude, distance, otherImageBase64,imageBase64;
    LocationAdapter locationAdapter;
    Dialog qrCodeDialog, attendenceDialog;
    RecyclerView siteList;
    Context context;

    /**
     * gpsAttempt counts five-second polls in checkDist; callGps resets it to 0 for each new site
     * tap.
     */
    int selectedPosition,gpsAttempt;
    /**
     * latitudeValue and longitudeValue are used only by the "other" flow and refreshed by
     * GPsTracker. The two distance limits are in the same units as Location.distanceTo, metres.
     */
    Double latitudeValue = 0.0,longitudeValue = 0.0,gpsDistanceLimit,networkDistanceLimit;

    /**
     * Request code for the "other" photo; it has to differ from TAKE_PICTURE (2) and the scanner's
     * 0 so that onActivityResult can route each result.
     */
    private static final int TAKE_OTHERIMAGE = 3;

    BhartiDb database;


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; all
     * setup happens in onCreateView.
     */
    public Attendence() {
        // Required empty public constructor
    }


    /**
     * Builds the whole screen in one pass. It reads locations and limits, fills the site list
     * sorted with the pojo's byDistance comparator, fills the reason spinner, and wires tabs,
     * signature pad, camera and submit. It returns the inflated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // context comes from the container, so it is only valid while this view is attached;
        // CheckGpsStatus and the location thread rely on it.
        context = container.getContext();

        database = BhartiDb.getInstance(context);


        gpsTracker = new GPSTrackerGps(getActivity());


        networkTracker = new GPSTrackerNetwork(getActivity());

        SharedpreferenceUtility.getInstance(getActivity()).getString("Location_Type");

        // Takes an initial GPS and network reading so that the site distances below, and the first
        // loop pass, have values to work with.
        GpsLatLong();

        NetLatLong();

        // Starts the background LocationAdapter request; its callback overwrites the network
        // fields whenever it delivers a fix.
        addLocationListener();


        // Every row overwrites the four limits, so only the last row returned counts. With two
        // rows, the second row's GPS and network limits are the ones used.
        ArrayList<AppAccuracyModel> appAccuracyModel = database.getServerAccu();
        for (int i = 0; i < appAccuracyModel.size(); i++) {

            gpsAccuracyLimit = appAccuracyModel.get(i).getGpsAccuracy();
            networkAccuracyLimit = appAccuracyModel.get(i).getNetworkAccuracy();
            gpsDistanceLimit = appAccuracyModel.get(i).getGpsDistance();
            networkDistanceLimit = appAccuracyModel.get(i).getNetworkDistanc();

        }


        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_attendence, container, false);

        siteList = view.findViewById(R.id.siteList);
        attendenceTab = view.findViewById(R.id.Attendence);
        otherTab = view.findViewById(R.id.Other);
        otherLayout = view.findViewById(R.id.otherLin);
        otherNameEdit = view.findViewById(R.id.other_name);
        otherMobileEdit = view.findViewById(R.id.other_mobile);
        otherImageView = view.findViewById(R.id.other_image);
        otherSubmitButton = view.findViewById(R.id.other_submit);
        headerLayout = view.findViewById(R.id.headlin);
        otherClearView = view.findViewById(R.id.othr_clear);
        reasonSpinner = view.findViewById(R.id.other_reason);
        // CLEAR with a transparent colour blanks the spinner's background drawable, so only the
        // item text shows.
        reasonSpinner.getBackground().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // Pre-fills the name from the stored user name; validation only checks that it is
        // non-empty.
        otherNameEdit.setText(SharedpreferenceUtility.getInstance(getActivity()).getString(Constant.USERNAME));

        otherSignLayout = view.findViewById(R.id.other_sign_view);
        // The pad is created in code, not in the layout, and added to the placeholder layout using
        // its own layout parameters.
        otherSignatureView = new SignatureView(getActivity());
        otherSignatureView.setBackgroundResource(R.drawable.blue_border);
        otherSignLayout.addView(otherSignatureView,
                otherSignatureView.getLayoutParams().width,
                otherSignatureView.getLayoutParams().height);


        // Any down or up event counts as a signature, so a single tap on the pad is enough to set
        // otherSigned.
        otherSignatureView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Blocking the parent's intercept on down, and releasing it on up, stops
                        // an enclosing scroll view from taking the stroke.
                        otherSigned = true;
                        // Disallow ScrollView to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        otherSigned = true;
                        // Allow ScrollView to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                // Let the signature view handle the touch.
                v.onTouchEvent(event);

                // Returning true consumes the event after forwarding it to the pad, so no other
                // listener receives it.
                return true;
            }
        });


        ArrayList<Attendence_Pojo> siteDetail = new ArrayList<>();
        ArrayList<Attendence_Pojo> attendencePojos = new ArrayList<>();
        // Sites assigned to the logged-in employee, keyed by the stored employee id.
        siteDetail = database.getSiteDetail(SharedpreferenceUtility.getInstance(getActivity()).getString(Constant.EMPID));

        for (int i = 0; i < siteDetail.size(); i++) {


            Attendence_Pojo pojo = siteDetail.get(i);
            // Appends "/" and the employee id to the site id, so "S1" with employee "E9" shows as
            // "S1/E9". The row click handler splits on "/" to get back "S1".
            pojo.setInfratelSiteId(pojo.getInfratelSiteId() + "/" + SharedpreferenceUtility.getInstance(getActivity()).getString(Constant.EMPID));
            pojo.setSiteId(pojo.getSiteId());
            pojo.setLongitude(pojo.getLongitude());
            pojo.setLatitude(pojo.getLatitude());


            // If GPS cannot give a location, locationA stays at latitude 0 and longitude 0, and
            // every distance is measured from that point.
            Location locationA = new Location("locationA");

            if (gpsTracker.canGetLocation()) {

                locationA.setLatitude(gpsTracker.getLatitude());
                locationA.setLongitude(gpsTracker.getLongitude());


            }
            Location locationB = new Location("locationB");
            // Site coordinates are stored as strings and must parse as doubles, or Double.valueOf
            // throws here.
            locationB.setLatitude(Double.valueOf(siteDetail.get(i).getLatitude()));

            // Site Longitude

            locationB.setLongitude(Double.valueOf(siteDetail.get(i).getLongitude()));

            // Straight-line distance in metres; it is truncated to int for display and for the row
            // colour test.
            float distance = locationA.distanceTo(locationB);

            pojo.setCalDistance((int) distance);
            attendencePojos.add(pojo);

            // The list is sorted again after every add, so it is in comparator order when the loop
            // ends.
            Collections.sort(attendencePojos, Attendence_Pojo.byDistance);
        }

        // If building the adapter throws, an information dialog saying no data was found is shown
        // instead.
        try {
            attendenceAdapter = new Attendence_Adapter(attendencePojos, getActivity());
            siteList.setAdapter(attendenceAdapter);
        } catch (Exception e) {
            Utils.showInformationdialog(getActivity(), "No Data Found");
        }


        // The first entry is a placeholder; ValidateOther rejects a submit while "Select reason"
        // is still selected.
        ArrayList<String> reasonList = new ArrayList<>();
        reasonList.add("Select reason");
        reasonList.add("EB Bill Collection");
        reasonList.add("SEB Office");
        reasonList.add("Owner Location");
        reasonList.add("FIR at Police Station");
        reasonList.add("Training");
        reasonList.add("Zonal Warehouse");
        reasonList.add("Other");

        ArrayAdapter<String> reasonAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_text, R.id.spintext, reasonList);

        reasonSpinner.setAdapter(reasonAdapter);


        // Switches to the site list and clears the "other" mobile, photo string and signature
        // string. A half-filled "other" entry never survives a tab change.
        attendenceTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                attendenceTab.setBackgroundColor(getResources().getColor(R.color.blue));

                attendenceTab.setTextColor(getResources().getColor(R.color.white));


                otherTab.setBackgroundColor(Color.TRANSPARENT);

                otherTab.setTextColor(getResources().getColor(R.color.blue));

                // Only one of the "other" form and the site list, with its header, is visible at a
                // time.
                otherLayout.setVisibility(View.GONE);
                siteList.setVisibility(View.VISIBLE);
                headerLayout.setVisibility(View.VISIBLE);

                otherNameEdit.setError(null);
                otherMobileEdit.setError(null);
                otherMobileEdit.setText("");
                otherImageBase64 = "";
                otherSignature = "";

            }
        });

        // Mirror of the attendance tab handler: shows the "other" form and resets the same fields.
        otherTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                attendenceTab.setBackgroundColor(Color.TRANSPARENT);
                attendenceTab.setTextColor(getResources().getColor(R.color.blue));

                otherTab.setBackgroundColor(getResources().getColor(R.color.blue));
                otherTab.setTextColor(getResources().getColor(R.color.white));

                otherLayout.setVisibility(View.VISIBLE);
                siteList.setVisibility(View.GONE);
                headerLayout.setVisibility(View.GONE);

                otherNameEdit.setError(null);
                otherMobileEdit.setError(null);
                otherMobileEdit.setText("");
                otherImageBase64 = "";
                otherSignature = "";
            }
        });

        // Resets the "other" pad's border, drawing and flag together, so a cleared pad cannot pass
        // validation.
        otherClearView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                otherSignatureView.setBackgroundResource(R.drawable.blue_border);
                otherSignatureView.clearSignature(v);
                otherSigned = false;

            }
        });
        // Launches the camera for the "other" photo. The image is written to a fixed file in
        // external storage, so each capture replaces the last.
        otherImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File file = new File(Environment.getExternalStorageDirectory(),
                        "OTHER_PIC.jpg");

                Uri imageUri = Uri.fromFile(file); //convert path to Uri
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        imageUri);
                // The same file Uri is kept in a field because onCaptureImageResultOther reads the
                // image from it, not from the result intent.
                Other_Image_Uri = Uri.fromFile(file);
                startActivityForResult(takePictureIntent, TAKE_OTHERIMAGE);
            }
        });

        // All checks and the choice between online and offline saving happen in ValidateOther.
        otherSubmitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                ValidateOther();


            }
        });


        return view;
    }


    /**
     * Adapter for the site list; created once in onCreateView.
     */
    Attendence_Adapter attendenceAdapter;

    /**
     * Bare site id, without the "/employee" suffix, of the last tapped row. It is used for the QR
     * lookup, the distance lookup and every saved record.
     */
    String siteId = "", mobile;


    /**
     * Incremented on every submit tap of the visit form, whether or not validation passes.
     */
    int visitCount = 0;

    /**
     * Shows one row per site with its display id and integer distance. It colours rows within the
     * GPS distance limit green and starts the location check when a row is tapped.
     */
    public class Attendence_Adapter extends RecyclerView.Adapter<Attendence_Adapter.MyViewHolder> {

        /**
         * Holds the list passed to the constructor directly, so the adapter shows the same sorted
         * list built in onCreateView.
         */
        ArrayList<Attendence_Pojo> pojos = new ArrayList<>();


        /**
         * Caches the row's id text, distance text and clickable container.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView siteIdText;
            LinearLayout mainLayout;
            TextView distanceText;

            public MyViewHolder(View view) {
                super(view);

                siteIdText = view.findViewById(R.id.siteId);

                mainLayout = view.findViewById(R.id.mainlayout);


                distanceText = view.findViewById(R.id.Distance);
            }
        }

        /**
         * The context argument is not stored; only the list is kept.
         */
        public Attendence_Adapter(ArrayList<Attendence_Pojo> pojos, Context context) {
            this.pojos = pojos;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_attendence, parent, false);

            return new MyViewHolder(itemView);
        }

        /**
         * Binds text, click handler and colour; the handler captures the position at bind time.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            holder.siteIdText.setText(pojos.get(position).getInfratelSiteId());

            // Concatenating with "" turns the int distance into text, for example 152 becomes
            // "152".
            holder.distanceText.setText("" + pojos.get(position).getCalDistance());
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both selectedPosition and siteId are fields, so they stay set for the QR
                    // check and the save methods that run later.
                    selectedPosition = position;


                    // Reverses the "/" suffix added in onCreateView, so "S1/E9" gives siteId "S1".
                    String[] split = pojos.get(selectedPosition).getInfratelSiteId().split("/");
                    siteId = split[0];
                    try {
                        // Any exception from starting the location check is ignored and the tap
                        // has no visible effect.
                        callGps(position);
                    } catch (Exception e) {

                    }
                }
            });

            // If the comparison throws, for example when no limit was loaded, the row keeps the
            // background from its layout.
            try {


                // Uses the GPS distance limit only. A row at 80 with a limit of 100 turns green; a
                // row at 100 or more turns gray.
                if (Double.valueOf(pojos.get(position).getCalDistance()) < gpsDistanceLimit) {
                    holder.mainLayout.setBackgroundColor(getResources().getColor(R.color.green));
                } else {
                    holder.mainLayout.setBackgroundColor(Color.GRAY);
                }
            } catch (Exception e) {

            }


        }

        /**
         * The row count always follows the list size.
         */
        @Override
        public int getItemCount() {

            return pojos.size();
        }
    }

    /*............GPS Tracker TO get Lat-Long.................*/


    public void GPsTracker() {

        // Fills the "other" flow's coordinates from a fresh GPSTracker; ValidateOther calls this
        // before building the record.
        GPSTracker gpsTracker = new GPSTracker(getActivity());

        latitudeValue = gpsTracker.getLatitude();
        longitudeValue = gpsTracker.getLongitude();
    }

    /**
     * Reports whether the GPS provider is switched on; it is used only to pick the failure message
     * once checkDist runs out of attempts.
     */
    public Boolean CheckGpsStatus() {

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Trackers shared by onCreateView and the location methods; GpsLatLong and NetLatLong replace
     * them with new instances on every call.
     */
    GPSTrackerGps gpsTracker;
    GPSTrackerNetwork networkTracker;

    /**
     * Reads one GPS fix into the GPS fields. When no location is available it writes zeros,
     * including accuracy 0, which the accuracy check in checkDist always rejects.
     */
    public void GpsLatLong() {

        gpsTracker = new GPSTrackerGps(getActivity());

        if (gpsTracker.canGetLocation()) {

            Location l = gpsTracker.getLocation();

            gpsLatitude = gpsTracker.getLatitude();
            gpsLongitude = gpsTracker.getLongitude();

            try {

                // If reading the accuracy throws, for instance when getLocation returned no
                // Location object, 40 is used as the accuracy.
                gpsAccuracy = l.getAccuracy();

            } catch (Exception e) {
                gpsAccuracy = new Float(40);
            }

        } else {
            // Zero coordinates and zero accuracy mark a missing fix; checkDist tests gpsAccuracy
            // != 0 before anything else.
            gpsLatitude = new Double(0.0);
            gpsLongitude = new Double(0.0);
            gpsAccuracy = new Float(0);
        }
    }

    /**
     * Reads one network fix into the network fields. Unlike GpsLatLong there is no else branch, so
     * the previous network values, possibly from handleLocation, stay when no location is
     * available.
     */
    public void NetLatLong() {

        networkTracker = new GPSTrackerNetwork(getActivity());

        if (networkTracker.canGetLocation()) {

            Location l = networkTracker.getLocation();

            networkLatitude = networkTracker.getLatitude();
            networkLongitude = networkTracker.getLongitude();

            try {

                // Uses the same fallback of 40 as GpsLatLong when reading the accuracy throws.
                networkAccuracy = l.getAccuracy();

            } catch (Exception e) {
                networkAccuracy = new Float(40);
            }

        }
    }


    /*....Get QRcode...*/

    String qrCode = "";

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed; that
     * exception is the "not installed" answer.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Checks for the external barcode scanner package that QrCodeScan launches by intent.
     */
    public boolean appInstalled() {
        return appInstalledOrNot("com.google.zxing.client.android");
    }

    /**
     * Builds and shows a yes/no dialog. Yes opens a store search for the scanner package; no just
     * closes the dialog.
     */
    private static AlertDialog showDialog(final Context context,
                                          CharSequence title,
                                          CharSequence message,
                                          CharSequence yesButton,
                                          CharSequence noButton) {
        AlertDialog.Builder downloadDialog = new AlertDialog.Builder(context);
        downloadDialog.setTitle(title);
        downloadDialog.setMessage(message);
        downloadDialog.setPositiveButton(yesButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // A market: Uri needs an app store that can handle it; without one, startActivity
                // throws ActivityNotFoundException.
                Uri uri = Uri.parse("market://search?q=pname:" + "com.google.zxing.client.android");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // If no store app can handle the Uri, the exception is swallowed and the dialog
                // simply closes.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {

                }
            }
        });
        downloadDialog.setNegativeButton(noButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        return downloadDialog.show();
    }

    /**
     * Starts the external scanner with request code 0, or offers to install it when it is missing.
     * The scan result is handled in onActivityResult.
     */
    private void QrCodeScan() {

        if (appInstalled()) {
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            intent.putExtra("SCAN_MODE", "SCAN_MODE");
            startActivityForResult(intent, 0);
            Bundle bundle = new Bundle();
        } else {
            // showDialog already calls show() on the built dialog before returning it.
            showDialog(getActivity(), "No Scanner Found", "Download a scanner code activity?", "Yes", "No").show();

        }

    }
    /**
     * Request code for the visit photo taken from the attendance dialog.
     */
    private static final int TAKE_PICTURE = 2;
    /**
     * File Uri for the visit photo; written when the camera is launched and read back in
     * onCaptureImageResult.
     */
    private Uri imageUri;

    /**
     * Loads the photo the camera wrote to imageUri, scales it to 300 by 300 without keeping the
     * aspect ratio, shows it in the dialog and stores its Base64 in imageBase64. Any failure only
     * shows a "Failed to load" toast and leaves imageBase64 unchanged.
     */
    private void onCaptureImageResult(Intent data) {
        Uri uri = imageUri;

        // Notifies content observers that the file behind the Uri has changed, before the bitmap
        // is read from it.
        getActivity().getContentResolver().notifyChange(uri, null);

        ContentResolver cr = getActivity().getContentResolver();

        Bitmap bitmap = null;

        try {
            // Scaling every photo to 300 by 300 keeps the encoded string the same pixel size
            // whatever the camera resolution.
            bitmap = Bitmap.createScaledBitmap(MediaStore.Images.Media.getBitmap(cr, uri), 300, 300, false);
            qrImageView.setImageBitmap(bitmap);
            ImageConversionCamera(bitmap);

        } catch (Exception e) {
            Toast.makeText(getActivity(), "Failed to load", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Same as onCaptureImageResult, but for the "other" photo: it reads Other_Image_Uri, shows the
     * result in the form and fills otherImageBase64.
     */
    private void onCaptureImageResultOther(Intent data) {
        Uri uri = Other_Image_Uri;

        getActivity().getContentResolver().notifyChange(uri, null);

        ContentResolver cr = getActivity().getContentResolver();

        Bitmap bitmap = null;

        try {
            bitmap = Bitmap.createScaledBitmap(MediaStore.Images.Media.getBitmap(cr, uri), 300, 300, false);
            otherImageView.setImageBitmap(bitmap);
            ImageConversionCameraother(bitmap);

        } catch (Exception e) {
            Toast.makeText(getActivity(), "Failed to load", Toast.LENGTH_SHORT).show();

        }

    }


    /**
     * Routes each result by request code. 0 is the scanner, TAKE_PICTURE is the visit photo and
     * TAKE_OTHERIMAGE is the "other" photo. Cancelled results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);


        if (requestCode == 0) {

            if (resultCode == Activity.RESULT_OK) {

                // Prefers the trimmed scan text; if the helper returns null, the raw extra is used
                // instead.
                qrCode = Utils.trimmedOrNull(intent.getStringExtra("SCAN_RESULT"));

                if (qrCode == null) {
                    qrCode = intent.getStringExtra("SCAN_RESULT");
                }

                // The scanned value is both stored in qrCode and passed on, so the save methods
                // later send exactly what was checked here.
                checkQrCOde(qrCode);
            }
        }

        if (requestCode == TAKE_PICTURE) {
            if (resultCode == Activity.RESULT_OK) {
                onCaptureImageResult(intent);

            }
        }

        if (requestCode == TAKE_OTHERIMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                onCaptureImageResultOther(intent);

            }
        }

    }

    /**
     * Closes the QR dialog, so showQrCode must have run first, then validates the code against the
     * site's stored QR rows.
     */
    public void checkQrCOde(String qrCode) {

        qrCodeDialog.dismiss();

        ArrayList<QR_Model> infratelCodes = new ArrayList<>();
        // Rows come from the local database for the current siteId, so the site tap must have set
        // siteId first.
        infratelCodes = database.getQRCodeSiteID(siteId);

        ArrayList<String> qrCodes = new ArrayList<>();

        ArrayList<String> qrStatus = new ArrayList<>();

        for (int i = 0; i < infratelCodes.size(); i++) {
            qrCodes.add(infratelCodes.get(i).getQrCode());
            qrStatus.add(infratelCodes.get(i).getIsQRScan());
        }

        // A code is rejected only when at least one row is flagged "Y" and the code matches none
        // of the stored codes. Codes ["A1","B2"] with flags ["N","Y"] reject "C3" and accept "A1";
        // with all flags "N", or no rows at all, any code opens the form.
        if (qrStatus.contains("Y") && !qrCodes.contains(qrCode)) {
            Utils.showInformationdialog(getActivity(), "PLEASE TRY AGAIN");
        } else {
            showDiloge();

        }

    }

    /**
     * Writes a short local attendance row with employee, site, separate date and time, the
     * selected purpose and type "Attendance". It runs before both the online and the offline save,
     * so every submit adds one of these rows.
     */
    public void recordAttendance() {

        AttendenceModel attendenceModel = new AttendenceModel();
        attendenceModel.setEmpid(SharedpreferenceUtility.getInstance(getActivity()).getString(Constant.EMPID));
        attendenceModel.setSiteId(siteId);

        Calendar c = Calendar.getInstance();
        // Date and time use separate patterns here, such as "05-Mar-2024" and "02:15:30 PM", while
        // the full records use one combined pattern.
        SimpleDateFormat date = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = date.format(c.getTime());
        SimpleDateFormat time = new SimpleDateFormat("hh:mm:ss aa");
        String formattedTime = time.format(c.getTime());

        attendenceModel.setDate(formattedDate);
        attendenceModel.setTime(formattedTime);
        attendenceModel.setPurpose(purpose);
        attendenceModel.setAttendType("Attendance");


        // The database instance is also passed as an argument to its own insert method.
        database.insertAttendeceData(attendenceModel, database);
    }


    /*.......DiloogeToSubmitData.......*/
    ArrayList<String> purposeList = new ArrayList<>();
    /**
     * Visit-form signature flag and pad; the pad is created fresh in every showDiloge call, and
     * signconversion reads the layout that holds it.
     */
    boolean signed;
    SignatureView signatureView;
    /**
     * Visit-form selections. They are reset at the start of showDiloge and set again on submit
     * from the two spinners.
     */
    String purpose = "", reason = "";

    /**
     * Builds the full-screen visit form. It fills the purpose spinner, links it to a dependent
     * reason spinner, and wires photo, signature, clear and cross buttons. Submit checks the
     * fields in a fixed order and then saves online or offline.
     */
    public void showDiloge() {

        attendenceDialog = new Dialog(getActivity());
        // Not cancelable, so the form closes only through the cross button or a successful submit.
        attendenceDialog.setCancelable(false);
        attendenceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        attendenceDialog.setContentView(R.layout.attendence_diloge);
        attendenceDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        purpose = "";
        reason = "";
        // The local list feeds the purpose spinner and is the one the selection listener reads;
        // the field of the same name holds the dependent reason list.
        ArrayList<String> purposeList = new ArrayList<>();
        purposeList.add("Select of Purpose Of Visit");
        this.purposeList.add("Select of Purpose Of Visit");
        ArrayList<PuposeModel> purposeModelArrayList = database.getpurposeData(SharedpreferenceUtility.getInstance(getActivity()).getString(Constant.EMPID));
        for (int i = 0; i < purposeModelArrayList.size(); i++) {
            // Duplicate labels are skipped, so several rows sharing one label show once in the
            // spinner.
            if (!purposeList.contains(purposeModelArrayList.get(i).getLabel())) {
                purposeList.add(purposeModelArrayList.get(i).getLabel());
            }

        }
        ArrayAdapter<String> purposeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_text, R.id.spintext, purposeList);


        TextView nameText = attendenceDialog.findViewById(R.id.name);
        nameText.setText(SharedpreferenceUtility.getInstance(getActivity()).getString(Constant.USERNAME));

        ImageView clearView = attendenceDialog.findViewById(R.id.clear);
        Button crossButton = attendenceDialog.findViewById(R.id.cross);
        final TextView mobileText = attendenceDialog.findViewById(R.id.mobile);
        // qrImageView is a field so that onCaptureImageResult can show the captured photo in this
        // dialog.
        qrImageView = attendenceDialog.findViewById(R.id.qr);
        TextView siteIdText = attendenceDialog.findViewById(R.id.siteId);

        siteIdText.setText(siteId);

        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attendenceDialog.dismiss();
            }
        });

        // Captures the visit photo to a fixed external file; the launch only happens while the
        // fragment is attached to an activity.
        qrImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File file = new File(Environment.getExternalStorageDirectory(), "Pic.jpg");


                Uri imageUri = Uri.fromFile(file); //convert path to Uri
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        imageUri);

                // Kept in the field because the camera writes to this Uri and onCaptureImageResult
                // reads it back.
                Attendence.this.imageUri = Uri.fromFile(file);
                if (getActivity() != null) {
                    if (isAdded()) {
                        startActivityForResult(takePictureIntent, TAKE_PICTURE);
                    }
                }


            }
        });
        // Resets the visit pad's border, drawing and flag, so a cleared pad fails the signature
        // check.
        clearView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                signatureView.setBackgroundResource(R.drawable.blue_border);
                signatureView.clearSignature(v);
                signed = false;

            }
        });
        signLayout = attendenceDialog.findViewById(R.id.sign_view);

        Button submitButton = attendenceDialog.findViewById(R.id.submit);
        final Spinner purposeSpinner = attendenceDialog.findViewById(R.id.purpose);
        final Spinner reasonSpinner = attendenceDialog.findViewById(R.id.reason);

        purposeSpinner.setAdapter(purposeAdapter);
        // Each purpose selection reloads the reason spinner with that label's sub-categories,
        // headed by its own placeholder text.
        purposeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Reads from the local purpose list, which lines up position for position with the
                // purpose spinner's adapter.
                String selected = purposeList.get(position);

                ArrayList<PuposeModel> categories = new ArrayList<>();

                Attendence.this.purposeList = new ArrayList<>();
                Attendence.this.purposeList.add("Select Purpose of Visit");
               // Sub-categories for the selected label and the current employee. Selecting the
               // purpose placeholder loads whatever rows that text matches.
               categories = database.getpurposeDataForLabel(SharedpreferenceUtility.getInstance(getActivity()).getString(Constant.EMPID),selected);

                for (int i = 0; i < categories.size(); i++) {
                    Attendence.this.purposeList.add(categories.get(i).getSubCat());
                }


                // The second spinner always starts on "Select Purpose of Visit", which submit
                // treats as no reason chosen.
                ArrayAdapter<String> reasonAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_text, R.id.spintext, Attendence.this.purposeList);

                reasonSpinner.setAdapter(reasonAdapter);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // String.valueOf keeps the check from throwing if a spinner has no selection; the
                // text "null" then matches neither placeholder.
                purpose = String.valueOf(purposeSpinner.getSelectedItem());
                reason = String.valueOf(reasonSpinner.getSelectedItem());
                mobile = mobileText.getText().toString();

                visitCount++;


                // Checks run in order and stop at the first failure: name, mobile, purpose
                // placeholder, reason placeholder, signature, then photo.
                if (TextUtils.isEmpty(nameText.getText().toString())) {
                    nameText.setError("Enter Name First");
                } else if (TextUtils.isEmpty(mobileText.getText().toString())) {

                    mobileText.setError("Enter Mobile Number");

                } else if (purpose.equals("Select of Purpose Of Visit")) {
                    Utils.showInformationdialog(getActivity(), "Select Purpose of Visit");
                } else if (reason.equals("Select Purpose of Visit")) {
                    Utils.showInformationdialog(getActivity(), "Select of Purpose Of Visit");
                } else if (!signed) {
                    Utils.showInformationdialog(getActivity(), "Please provide signature");
                } else if (imageBase64 == null || imageBase64.equals("")) {
                    Utils.showInformationdialog(getActivity(), "Please capture Image");

                } else {


                    // The form closes before saving, so the progress dialog and the result
                    // messages appear over the site list.
                    attendenceDialog.dismiss();

                    // The same local row is written either way; only the second step differs, a
                    // network post or a full offline record.
                    if (NetworkUtil.checkNetworkStatus(getActivity())) {


                        recordAttendance();
                        saveRequest();

                    } else {

                        recordAttendance();
                        SaveAttendence();

                    }

                }
            }
        });

        // The pad is added after the listeners are set, and its layout parameters decide its size
        // inside signLayout.
        signatureView = new SignatureView(getActivity());
        signatureView.setBackgroundResource(R.drawable.blue_border);
        signLayout.addView(signatureView,
                signatureView.getLayoutParams().width,
                signatureView.getLayoutParams().height);


        signatureView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {


                switch (event.getAction()) {


                    case MotionEvent.ACTION_DOWN:

                        // Disallow ScrollView to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        // As with the "other" pad, any touch marks the form as signed.
                        signed = true;
                        break;

                    case MotionEvent.ACTION_UP:
                        // Allow ScrollView to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        signed = true;
                        break;

                }


                // Let the signature view handle the touch.
                v.onTouchEvent(event);

                return true;
            }
        });


        // The window is resized to fill the screen after show(), which replaces the wrap-content
        // height set earlier.
        attendenceDialog.show();

        final int width = ViewGroup.LayoutParams.MATCH_PARENT;
        final int height = ViewGroup.LayoutParams.MATCH_PARENT;
        attendenceDialog.getWindow().setLayout(width, height);


    }


    /**
     * Starts one background thread per call, each creating a new LocationAdapter and requesting a
     * fix. Calls from onCreateView and checkDist can therefore overlap, and any of them may write
     * the network fields.
     */
    private void addLocationListener() {


        new Thread(new Runnable() {
            public void run() {

                try {
                    // Exceptions while creating the adapter or requesting a location are
                    // swallowed, so the network fields keep their earlier values.
                    locationAdapter = new LocationAdapter(context, "YOUR_UNWIRED_LABS_TOKEN");
                    UnwiredLocationListener ls = new UnwiredLocationListener() {
                        public void onLocationChanged(Location l) {
                            handleLocation(l);
                        }
                    };
                    locationAdapter.getLocation(ls);
                } catch (Exception e) {
                }
            }
        }, "LocationThread32121").start();
    }

    /**
     * Copies a delivered fix into the network fields that checkDist tests. A null location is
     * ignored.
     */
    private void handleLocation(Location l) {
        if (l != null) {
            try {
                networkLatitude = l.getLatitude();
                networkLongitude = l.getLongitude();

                Log.d("MyApp", "UnworedApp");


                // Uses the same fallback of 40 for accuracy as the tracker-based readers.
                try {

                    networkAccuracy = l.getAccuracy();

                } catch (Exception e) {
                    networkAccuracy = new Float(40);
                }
            } catch (Exception e) {
                Log.d("MyApp", e.toString());
            }
        }
    }


    /**
     * Posts the "other" record built from the form, the spinner and the coordinates from
     * GPsTracker. Success moves to TaskAsigned; a network error saves the record locally instead.
     */
    private void otherSaveRequest() {

        progressDialog = new ProgressDialog(getActivity(), R.style.NewDialog);
        progressDialog.setMessage("Result Saving");
        progressDialog.setCancelable(false);
        progressDialog.show();


        // One timestamp in "dd-MMM-yyyy hh:mm:ss aa" form, for example "05-Mar-2024 02:15:30 PM",
        // is sent as dateTime.
        Calendar c = Calendar.getInstance();

        SimpleDateFormat date = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
        String formattedDate = date.format(c.getTime());

        JSONObject jsonObject = new JSONObject();

        JSONObject requestInfoObject = new JSONObject();


        try {


            final JSONObject scanningInfo = new JSONObject();

            // The posted body is requestInfoObject itself, with type "other" marking it apart from
            // site attendance.
            requestInfoObject.put("type", "other");
            requestInfoObject.put("empId", SharedpreferenceUtility.getInstance(getActivity()).getString(Constant.EMPID));
            requestInfoObject.put("mobile", otherMobileEdit.getText().toString());
            requestInfoObject.put("image", otherImageBase64);
            requestInfoObject.put("sign", otherSignature);
            // The coordinates come from GPsTracker, called at the start of ValidateOther, not from
            // the checkDist readings.
            requestInfoObject.put("latitude", latitudeValue);
            requestInfoObject.put("longitude", longitudeValue);
            requestInfoObject.put("dateTime", formattedDate);
            requestInfoObject.put("reason", String.valueOf(reasonSpinner.getSelectedItem()));


            jsonObject.put("request", scanningInfo);

            jsonObject.put("requestinfo", requestInfoObject);


        } catch (JSONException e) {


        }


        // The Volley request is built with requestInfoObject as the JSON body and then queued
        // below.
        final Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, "http://attendance.example:8080/ws/" + Constant.AttendanceUrl, requestInfoObject, new Response.Listener<JSONObject>() {


            @Override
            public void onResponse(JSONObject result) {

                ProgressBarUtil.dismiss();

                try {
                    // The visit photo string is cleared on any response, so a later visit needs a
                    // new capture.
                    imageBase64 = "";
                    Style style = new Style.Builder().setBackgroundColor(getResources().getColor(R.color.green))
                            .setGravity(Gravity.CENTER)
                            .setTextColor(android.R.color.white).build();

                    // Success is a "code" value that contains "200", such as "200"; any other
                    // value shows a failure message and stays on this screen.
                    if (result.getString("code").contains("200")) {

                        Crouton.makeText(getActivity(), "Attendance Save Succesfully", Style.CONFIRM).show();
                        TaskAsigned taskAsigned = new TaskAsigned();
                        progressDialog.dismiss();
                        // Replaces the main content frame with the task screen once the record is
                        // accepted.
                        FragmentTransaction ft = getFragmentManager().beginTransaction();


                        ft.replace(R.id.content_frame, taskAsigned);
                        ft.commit();
                    } else {
                        progressDialog.dismiss();
                        Crouton.makeText(getActivity(), "Attendance Not Save", Style.ALERT).show();
                    }

                } catch (Exception e) {
                    progressDialog.dismiss();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();
                // On a network error the record is stored locally; saveOtherDataOffline shows its
                // own confirmation and commits the move to TaskAsigned.
                saveOtherDataOffline();
                TaskAsigned taskAsigned = new TaskAsigned();
                FragmentTransaction ft = getFragmentManager().beginTransaction();


                ft.replace(R.id.content_frame, taskAsigned);

            }
        });

        // A new request queue is created for each submit.
        final RequestQueue queue = Volley.newRequestQueue(getActivity());
        // Zero retries, so a failure reaches the error listener, and with it the offline save, on
        // the first error.
        request.setRetryPolicy(new DefaultRetryPolicy(
                0,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        queue.add(request);

    }

    /**
     * Stores the "other" record in the local database with type "other", then confirms and moves
     * to TaskAsigned. It runs directly when offline and from the error listener when the post
     * fails.
     */
    public void saveOtherDataOffline() {
        Calendar c = Calendar.getInstance();

        SimpleDateFormat date = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
        String formattedDate = date.format(c.getTime());
        AttendenceModel model = new AttendenceModel();


        model.setEmpid(SharedpreferenceUtility.getInstance(getActivity()).getString(Constant.EMPID));


        // Signature and photo strings are the ones ValidateOther just prepared; a tab switch
        // clears both.
        model.setSign(otherSignature);
        model.setImage(otherImageBase64);
        model.setMobile(otherMobileEdit.getText().toString());
        // Coordinates are stored as text, for example 0.0 becomes "0.0" when GPsTracker had no
        // fix.
        model.setLatitude(String.valueOf(latitudeValue));
        model.setLongitue(String.valueOf(longitudeValue));
        model.setDateTime(formattedDate);
        // purpose holds whatever the last visit form left, or "" if that form was never submitted.
        model.setPurpose(purpose);
        model.setReason(String.valueOf(reasonSpinner.getSelectedItem()));

        // The epoch-millisecond timestamp is stored as text next to the formatted dateTime.
        model.setTimeStamp(Calendar.getInstance().getTimeInMillis() + "");
        model.setAttendType("other");


        database.insertAttence(model, database);
        Crouton.makeText(getActivity(), "Attendance Save Succesfully", Style.CONFIRM).show();
        TaskAsigned taskAsigned = new TaskAsigned();
        FragmentTransaction ft = getFragmentManager().beginTransaction();


        ft.replace(R.id.content_frame, taskAsigned);
        ft.commit();
    }

    /**
     * Base64 of the "other" signature area; filled by ValidateOther and cleared by either tab
     * click.
     */
    String otherSignature = "";


    /**
     * Stores a complete visit record locally, then confirms and moves to TaskAsigned. It runs when
     * the device is offline at submit time and when saveRequest fails.
     */
    public void SaveAttendence() {

        Calendar c = Calendar.getInstance();

        SimpleDateFormat date = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
        String formattedDate = date.format(c.getTime());

        // Needs signLayout, so it only works after showDiloge has built the visit form.
        String Sign = signconversion();
        AttendenceModel model = new AttendenceModel();


        model.setEmpid(SharedpreferenceUtility.getInstance(getActivity()).getString(Constant.EMPID));
        // siteId, distance, qrCode, latitude and longitude were set earlier by the row tap,
        // calculateDist and the QR check.
        model.setSiteId(siteId);
        model.setDistance(distance);
        // qrCode is whatever checkQrCOde accepted, scanned or typed.
        model.setQrCode(qrCode);
        model.setSign(Sign);
        model.setImage(imageBase64);
        // These strings are only written by calculateDist, which checkDist calls only after the
        // accuracy test passes.
        model.setLatitude(latitude);
        model.setLongitue(longitude);
        model.setDistance(distance);
        model.setDateTime(formattedDate);
        model.setPurpose(purpose);
        model.setReason(reason);
        model.setMobile(mobile);
        // Epoch milliseconds at the moment of saving, stored as text.
        model.setTimeStamp(Calendar.getInstance().getTimeInMillis() + "");
        model.setAttendType("attendance");


        // This row is in addition to the one recordAttendance already wrote for the same submit.
        database.insertAttence(model, database);
        Crouton.makeText(getActivity(), "Attendance Save Succesfully", Style.CONFIRM).show();
        TaskAsigned taskAsigned = new TaskAsigned();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, taskAsigned);
        fragmentTransaction.commit();

    }


    /**
     * Posts the full visit record with signature, photo, coordinates, distance, QR code and both
     * purpose levels. Success moves to TaskAsigned; an error saves the record locally through
     * SaveAttendence.
     */
    private void saveRequest() {


        progressDialog = new ProgressDialog(getActivity(), R.style.NewDialog);
        progressDialog.setMessage("Result Saving");
        progressDialog.setCancelable(false);
        progressDialog.show();


        Calendar c = Calendar.getInstance();

        SimpleDateFormat date = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
        String formattedDate = date.format(c.getTime());
        // The signature bitmap is encoded at send time, from the form's sign area.
        String sign = signconversion();
        JSONObject jsonObject = new JSONObject();
        JSONObject requestInfoObject = new JSONObject();

        try {


            final JSONObject scanningInfo = new JSONObject();

            // Field names match the offline record; purpose2 carries the sub-category from the
            // second spinner.
            requestInfoObject.put("type", "attendence");
            requestInfoObject.put("empId", SharedpreferenceUtility.getInstance(getActivity()).getString(Constant.EMPID));
            requestInfoObject.put("siteId", siteId);
            requestInfoObject.put("mobile", mobile);
            requestInfoObject.put("qrcode", qrCode);
            requestInfoObject.put("image", imageBase64);
            requestInfoObject.put("sign", sign);
            // Strings from calculateDist; they are null if no check ever passed in this fragment
            // instance.
            requestInfoObject.put("latitude", latitude);
            requestInfoObject.put("longitude", longitude);
            requestInfoObject.put("distance", distance);
            requestInfoObject.put("dateTime", formattedDate);
            requestInfoObject.put("purpose", purpose);
            requestInfoObject.put("purpose2", reason);

            jsonObject.put("request", scanningInfo);

            jsonObject.put("requestinfo", requestInfoObject);


        } catch (JSONException e) {


        }


        // Same endpoint and body style as otherSaveRequest, sending requestInfoObject.
        final Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, "http://attendance.example:8080/ws/" + Constant.AttendanceUrl, requestInfoObject, new Response.Listener<JSONObject>() {


            @Override
            public void onResponse(JSONObject result) {

                ProgressBarUtil.dismiss();

                try {
                    imageBase64 = "";
                    Style style = new Style.Builder().setBackgroundColor(getResources().getColor(R.color.green))
                            .setGravity(Gravity.CENTER)
                            .setTextColor(android.R.color.white).build();

                    // Same success test as the "other" post: a code containing "200" navigates,
                    // anything else shows a failure message.
                    if (result.getString("code").contains("200")) {

                        Crouton.makeText(getActivity(), "Attendance Save Succesfully", Style.CONFIRM).show();
                        TaskAsigned taskAsigned = new TaskAsigned();
                        progressDialog.dismiss();
                        FragmentTransaction ft = getFragmentManager().beginTransaction();


                        ft.replace(R.id.content_frame, taskAsigned);
                        ft.commit();
                    } else {
                        progressDialog.dismiss();
                        Crouton.makeText(getActivity(), "Attendance Not Save", Style.ALERT).show();
                    }

                } catch (Exception e) {
                    progressDialog.dismiss();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();
                // SaveAttendence stores the record and commits the move to TaskAsigned itself.
                SaveAttendence();
                TaskAsigned taskAsigned = new TaskAsigned();
                FragmentTransaction ft = getFragmentManager().beginTransaction();


                ft.replace(R.id.content_frame, taskAsigned);

            }
        });

        // New queue per submit, the same as the "other" flow.
        final RequestQueue queue = Volley.newRequestQueue(getActivity());
        // A five-second timeout with no retries, so a slow server leads to the offline save after
        // about five seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        queue.add(request);


    }


    /**
     * Returns the distance in metres from the given point to the current site. As a side effect it
     * stores the point and the distance as strings for the save methods.
     */
    public Float calculateDist(Double latitude, Double longitude) {

        // locationA is the device position being tested, from GPS or network depending on the
        // caller.
        Location locationA = new Location("locationA");

        locationA.setLatitude(latitude);
        locationA.setLongitude(longitude);
        ArrayList<Attendence_Pojo> attendencePojo = new ArrayList<>();
        // Looks up the site by the bare siteId set when the row was tapped.
        attendencePojo = database.getSiteDetailbyInfratelId(siteId);

        // With no matching rows, locationB keeps its default coordinates of 0 and 0.
        Location locationB = new Location("");
        // Every pass reads row 0, so with several rows the first row's coordinates are used.
        for (int i = 0; i < attendencePojo.size(); i++) {
            locationB.setLatitude(Double.valueOf(attendencePojo.get(0).getLatitude()));
            locationB.setLongitude(Double.valueOf(attendencePojo.get(0).getLongitude()));
        }

        // Stored on every call, so the last tested position is what gets saved.
        this.latitude = String.valueOf(latitude);
        this.longitude = String.valueOf(longitude);

        // Stored as text, for example "152.3"; the float is returned for the limit comparison.
        distance = String.valueOf(locationA.distanceTo(locationB));

        return locationA.distanceTo(locationB);
    }

    /**
     * One step of the location check, calling itself after five seconds until a reading passes or
     * attempts run out. The post-increment count decides the source: GPS readings are judged on
     * counts 1 to 9 and network readings on 10 to 12. On 13 the failure message shows, about 65
     * seconds after the tap.
     */
    public void checkDist(final int postion) {

        // The label switches to "Network" only from count 11 on, so the first network check still
        // shows the GPS message.
        if (gpsAttempt > 10) {

            try{

                progressDialog.dismiss();


            }catch (Exception e){

            }
            // A new progress dialog replaces the previous one on every step, and any error
            // dismissing the old one is ignored.
            progressDialog = new ProgressDialog(getActivity(), R.style.NewDialog);
            progressDialog.setCancelable(false);
            progressDialog.show();


            progressDialog.setMessage("Getting Lat-Long from Network");

        } else {


            try{

                progressDialog.dismiss();

            }catch (Exception e){

            }
            progressDialog = new ProgressDialog(getActivity(), R.style.NewDialog);
            progressDialog.setCancelable(false);
            progressDialog.show();


            progressDialog.setMessage("Getting Lat-Long from Gps");

        }

        // Fresh readings are taken on the first step, and network readings on the step before the
        // first network check.
        if (gpsAttempt == 0) {

            GpsLatLong();
            addLocationListener();

        } else if (gpsAttempt == 9) {

            NetLatLong();
            addLocationListener();
        }

        // Runs on the main thread five seconds after this step; the Handler is bound to the thread
        // that calls checkDist.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops the loop once the fragment has left its activity, so nothing touches the
                // UI afterwards.
                if (getActivity() == null) {
                    return;
                }
                ProgressBarUtil.dismiss();

                // Incremented before the branch, so the first check runs with gpsAttempt 1.
                gpsAttempt++;

                // Counts 1 to 9 use GPS values; a failed check takes a new GPS reading for the
                // next step.
                if (gpsAttempt < 10) {

                    // Short-circuit order means calculateDist, and its saved strings, only run
                    // once accuracy is non-zero and under the limit. Accuracy 12 with a limit of
                    // 20 and a distance of 80 with a limit of 100 passes; accuracy 0 (no fix)
                    // never does.
                    if (gpsAccuracy != 0 && gpsAccuracy < gpsAccuracyLimit && calculateDist(gpsLatitude, gpsLongitude) < gpsDistanceLimit) {


                        progressDialog.dismiss();
                        showQrCode();
                        Calendar c = Calendar.getInstance();
                        SimpleDateFormat date = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        String formattedDate = date.format(c.getTime());
                        return;

                    } else {

                        // Only a new GPS reading is taken here; the network values keep updating
                        // through the listener started earlier.
                        GpsLatLong();

                    }
                } else if (gpsAttempt < 13) {


                    // Counts 10 to 12 use the network values, the accuracy limit and the distance
                    // limit loaded from the accuracy table.
                    if (networkAccuracy != 0 && networkAccuracy < networkAccuracyLimit && calculateDist(networkLatitude, networkLongitude) < networkDistanceLimit) {
                        progressDialog.dismiss();
                        showQrCode();
                        Calendar c = Calendar.getInstance();
                        SimpleDateFormat date = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        String formattedDate = date.format(c.getTime());
                        return;

                    } else {


                        // Refreshes both network sources before the next step.
                        NetLatLong();
                        addLocationListener();
                    }

                } else {

                    // Count 13: the message names GPS being off first, then no connectivity, and
                    // otherwise says the user is outside the allowed area.
                    progressDialog.dismiss();
                  String message  ="You are not within the correct Lat-Long";
                    if(!CheckGpsStatus()){

                        message = "You are not in GPS,Please try again";
                    }else if(!NetworkUtil.checkNetworkStatus(getActivity())){
                        message = "You are not in Internet area,Please try again";
                    }
                    Utils.showInformationdialog(getActivity(), message);
                    return;
                }

                // Each failed check schedules the next step; the return statements above are the
                // only ways out of the loop.
                checkDist(postion);
            }
        }, 1000 * 5);
    }


    /**
     * Shows the QR step for the current site, with two modes: scanning through the external app or
     * typing the code. Both paths end in checkQrCOde.
     */
    public void showQrCode() {
        qrCodeDialog = new Dialog(getActivity());
        qrCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        qrCodeDialog.setContentView(R.layout.qr_codepopup);


        TextView siteIdText = qrCodeDialog.findViewById(R.id.SiteText);
        siteIdText.setText("Site ID");
        TextView siteNo = qrCodeDialog.findViewById(R.id.SiteNo);
        siteNo.setText(siteId);

        // The local EditText shadows the qrCode field; the manual submit copies its text into the
        // field.
        final EditText qrCode = qrCodeDialog.findViewById(R.id.manualedit);


        ImageView qrCodeScan = qrCodeDialog.findViewById(R.id.QRCodeSca);
        final Button qrScanButton = qrCodeDialog.findViewById(R.id.ScanButton);
        final Button manualSCan = qrCodeDialog.findViewById(R.id.ManualScan);

        final LinearLayout scan = qrCodeDialog.findViewById(R.id.ScanQR);
        final LinearLayout manual = qrCodeDialog.findViewById(R.id.enterManLin);

        final Button submit = qrCodeDialog.findViewById(R.id.manualButton);
        ImageView closeCode = qrCodeDialog.findViewById(R.id.tick);

        closeCode.setImageResource(R.drawable.blcross);
        // Scan mode highlights its own button and shows the scan area in place of the manual area.
        qrScanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                qrScanButton.setBackgroundColor(getResources().getColor(R.color.blue));

                qrScanButton.setTextColor(getResources().getColor(R.color.white));


                manualSCan.setBackgroundColor(getResources().getColor(R.color.white));

                manualSCan.setTextColor(getResources().getColor(R.color.blue));


                scan.setVisibility(View.VISIBLE);
                manual.setVisibility(View.GONE);

            }
        });

        // Tapping the scan image starts the scanner; its result comes back through
        // onActivityResult with request code 0.
        qrCodeScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                QrCodeScan();

            }
        });

        // Manual mode swaps the highlight and the visible areas, and sets the submit handler each
        // time the mode is chosen.
        manualSCan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                manualSCan.setBackgroundColor(getResources().getColor(R.color.blue));

                manualSCan.setTextColor(getResources().getColor(R.color.white));


                qrScanButton.setBackgroundColor(getResources().getColor(R.color.white));

                qrScanButton.setTextColor(getResources().getColor(R.color.blue));


                scan.setVisibility(View.GONE);
                manual.setVisibility(View.VISIBLE);

                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The typed code is stored in the field first, so the save methods send
                        // the same value that checkQrCOde checked.
                        Attendence.this.qrCode = qrCode.getText().toString();

                        checkQrCOde(qrCode.getText().toString());

                    }
                });

            }
        });
        // Closing the QR dialog ends the flow; tapping the site again restarts the location check
        // from the beginning.
        closeCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                qrCodeDialog.dismiss();
            }
        });

        // Width is set to fill the screen and the window background made transparent, so the
        // layout's own shape shows.
        qrCodeDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        qrCodeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        qrCodeDialog.show();


    }

    /**
     * Starts a new location check for a tapped site by resetting the attempt count, so an earlier
     * attempt count never cuts a new check short.
     */
    public void callGps(int postion) {

        gpsAttempt = 0;

        checkDist( postion);

    }

    /**
     * Container of the visit-form signature pad; signconversion reads its drawing cache.
     */
    LinearLayout signLayout;
    /**
     * Shared with onCaptureImageResult, which shows the captured visit photo in it.
     */
    ImageView qrImageView;

    /**
     * Encodes the visit photo as Base64 PNG into imageBase64, or sets it to an empty string when
     * the bitmap is null, which the submit check treats as no photo.
     */
    public void ImageConversionCamera(Bitmap bitmap) {

        if (bitmap != null) {
            ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 90 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, byteArrayBitmapStream);
            byte[] b = byteArrayBitmapStream.toByteArray();
            String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);

            imageBase64 = encodedImage;
        } else {
            imageBase64 = "";

        }

    }

    /**
     * Same encoding as ImageConversionCamera, writing otherImageBase64 for the "other" form.
     */
    public void ImageConversionCameraother(Bitmap bitmap) {

        if (bitmap != null) {
            ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, byteArrayBitmapStream);
            byte[] b = byteArrayBitmapStream.toByteArray();
            String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);

            otherImageBase64 = encodedImage;
        } else {
            otherImageBase64 = "";

        }

    }

    /**
     * Captures the whole sign layout, pad and border included, from its drawing cache and returns
     * it as a Base64 PNG.
     */
    public String signconversion() {
        String encodedImage;

        // The drawing cache is built from the layout's current drawing, so the encoded image
        // matches what is on screen at submit time.
        signLayout.buildDrawingCache();
        Bitmap bmap = signLayout.getDrawingCache();

        ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
        bmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmapStream);
        byte[] b = byteArrayBitmapStream.toByteArray();
        encodedImage = Base64.encodeToString(b, Base64.DEFAULT);

        return encodedImage;
    }


    /**
     * Same capture as signconversion, for the "other" form's sign layout.
     */
    public String Othersignconversion() {
        String encodedImage;

        otherSignLayout.buildDrawingCache();
        Bitmap bmap = otherSignLayout.getDrawingCache();

        ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
        bmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmapStream);
        byte[] b = byteArrayBitmapStream.toByteArray();
        encodedImage = Base64.encodeToString(b, Base64.DEFAULT);

        return encodedImage;
    }

    /**
     * Validates the "other" form in order (name, mobile, reason, signature, photo) and then saves
     * online or offline. The Boolean result is always false, so callers cannot use it to learn the
     * outcome.
     */
    public Boolean ValidateOther(){


        // Refreshes latitudeValue and longitudeValue first, because both save paths read them.
        GPsTracker();
         String   reason = String.valueOf(reasonSpinner.getSelectedItem());
         // The signature is encoded before the checks run, so otherSignature is filled even when
         // validation fails.
         otherSignature =  Othersignconversion();
            // The local reason shadows the field, and the first failing check stops the chain.
            if (TextUtils.isEmpty(otherNameEdit.getText().toString())) {

                otherNameEdit.setError("Enter Name First");
            } else if (TextUtils.isEmpty(otherMobileEdit.getText().toString())) {

                otherMobileEdit.setError("Enter Mobile Number");

            } else if (reason.equals("Select reason")) {


                Utils.showInformationdialog(getActivity(), "Please select reason");
            } else if (!otherSigned) {

                Utils.showInformationdialog(getActivity(), "Please provide signature");
            } else if (otherImageBase64 == null || otherImageBase64.equals("")) {

                Utils.showInformationdialog(getActivity(), "Please capture Image");

            } else {

                // With connectivity the record is posted, and a post error still falls back to
                // saveOtherDataOffline; without connectivity it is stored locally straight away.
                if (NetworkUtil.checkNetworkStatus(getActivity())) {
                    otherSaveRequest();
                } else {

                    saveOtherDataOffline();

                }

            }


        return false;
    }

}
