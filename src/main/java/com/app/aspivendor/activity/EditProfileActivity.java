/*
 * Lets a vendor edit their profile: onCreate fills form fields from intent extras, and inint wires
 * listeners and requests the vendor-type list through CommonAsyncTask. Every server reply comes
 * back through getResponse and is routed by its tag: "vendor" preselects types whose ids came in
 * the comma-separated vendor_type extra, and "edit_profile" leaves the screen. A multi-choice
 * dialog edits two parallel lists of selected names and ids, and submit sends the field texts plus
 * the joined ids. Separately, a GoogleApiClient connects in onStart and disconnects in onStop; on
 * connection the last known location is reverse-geocoded through LocationAddress, whose handler
 * stores the results for the radio group's locked-address mode. ButterKnife.bind must run before
 * inint, and inint must build the client before onStart connects it.
 */
package com.app.aspivendor.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aspivendor.R;
import com.app.aspivendor.api.ApiResponse;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.VendorType;
import com.app.aspivendor.util.Alerts;
import com.app.aspivendor.util.CommonAsyncTask;
import com.app.aspivendor.util.ConnectionDetector;
import com.app.aspivendor.util.LocationAddress;
import com.app.aspivendor.util.Validation;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own click listener, API reply listener, Play-services connection listener and
 * fused-location listener, so every callback lands on this one instance.
 */
public class EditProfileActivity extends AppCompatActivity implements View.OnClickListener, ApiResponse, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    @BindView(R.id.et_comname)
    EditText etComName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobileNo)
    EditText etMobileNo;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.vendor_type)
    EditText vendorType;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_gst)
    EditText etgst;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_state)
    EditText etState;
    @BindView(R.id.et_pin_code)
    EditText etPinCode;
    @BindView(R.id.et_latitude)
    EditText etLatitude;
    @BindView(R.id.et_longitude)
    EditText etLongitude;
    @BindView(R.id.btn_signUp)
    AppCompatButton btnSignUp;
    @BindView(R.id.et_about)
    EditText etAbout;

    /**
     * lat, lan, local, postal and selectedCountryName are filled only by GeocoderHandler; state is
     * first set from the extras and later overwritten by a geocoder reply.
     */
    private String user_id,country,state,postal,lat,lan,local;
    /**
     * Profile values as received in the intent extras; each stays null when its key is absent.
     */
    private String comname,name,email,phone,gst,vendor_type,aboutV,addressv,city,pincode,latitude,longitude;


    /**
     * seletedItems holds names and seletedItemsId holds ids at matching indexes, so every add or
     * remove must touch both lists at the same position.
     */
    private ArrayList seletedItems = new ArrayList();
    private ArrayList seletedItemsId = new ArrayList();

    private Context context;
    private List<VendorType.VendorTypesBean> vendorTypesBeen;
    private EditText et_country_name1;
    private LinearLayout country_layout;

    RadioGroup radioGroup;
    private RadioButton radioAddress;
    /**
     * Ids from the vendor_type extra split on commas, untrimmed; stays null when that extra is
     * missing, which the matching loop in getResponse checks for.
     */
    private ArrayList<String> editablelist;
    /**
     * Called when the "address" radio is chosen: refills the form, shows geocoded lat/lan, and
     * makes the location fields non-focusable and non-clickable so they can't be typed into.
     */
    private void editableFalse(){
        etComName.setText(comname);
        etName.setText(name);
        etMobileNo.setText(phone);
        etEmail.setText(email);
        etAddress.setText(addressv);
        etgst.setText(gst);
        etCity.setText(city);
        etState.setText(state);
        etPinCode.setText(pincode);
        etAbout.setText(aboutV);
        country_name.setText(country);
        etLatitude.setText(lat);
        etLongitude.setText(lan);
        country_name.setVisibility(View.VISIBLE);
        // Overwrites the country text set above with the geocoder's value, which is still null (an
        // empty field) if no geocoder reply has arrived yet.
        country_name.setText(selectedCountryName);

        etCity.setFocusable(false);
        etCity.setFocusableInTouchMode(false);
        etCity.setClickable(false);

        etPinCode.setFocusable(false);
        etPinCode.setFocusableInTouchMode(false);
        etPinCode.setClickable(false);

        etState.setFocusable(false);
        etState.setFocusableInTouchMode(false);
        etState.setClickable(false);

        etLatitude.setFocusable(false);
        etLatitude.setFocusableInTouchMode(false);
        etLatitude.setClickable(false);

        etLongitude.setFocusable(false);
        etLongitude.setFocusableInTouchMode(false);
        etLongitude.setClickable(false);

        country_name.setFocusable(false);
        country_name.setFocusableInTouchMode(false);
        country_name.setClickable(false);

    }
    /**
     * Called when the "location" radio is chosen: refills the form with the coordinates from the
     * extras rather than the geocoded ones, and makes the same fields editable again.
     */
    private void editableTrue(){
        etComName.setText(comname);
        etName.setText(name);
        etMobileNo.setText(phone);
        etEmail.setText(email);
        etAddress.setText(addressv);
        etgst.setText(gst);
        etCity.setText(city);
        etState.setText(state);
        etPinCode.setText(pincode);
        etAbout.setText(aboutV);
        country_name.setText(country);
        etLatitude.setText(latitude);
        etLongitude.setText(longitude);

        etCity.setFocusable(true);
        etCity.setFocusableInTouchMode(true);
        etCity.setClickable(true);

        etPinCode.setFocusable(true);
        etPinCode.setFocusableInTouchMode(true);
        etPinCode.setClickable(true);

        etState.setFocusable(true);
        etState.setFocusableInTouchMode(true);
        etState.setClickable(true);

        etLatitude.setFocusable(true);
        etLatitude.setFocusableInTouchMode(true);
        etLatitude.setClickable(true);

        etLongitude.setFocusable(true);
        etLongitude.setFocusableInTouchMode(true);
        etLongitude.setClickable(true);
        country_name.setFocusable(true);
        country_name.setFocusableInTouchMode(true);
        country_name.setClickable(true);

        country_name.setVisibility(View.VISIBLE);

    }

    /**
     * The reply arrives asynchronously in getResponse under tag "vendor"; when offline no request
     * is made, so vendorTypesBeen stays null and the type dialog never opens.
     */
    private void getVendorType() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(EditProfileActivity.this).getVendorType("vendor");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }

    }

    /**
     * Builds mGoogleApiClient here because onStart calls connect on it, and onStart runs after
     * onCreate returns.
     */
    private void inint() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        country_layout = findViewById(R.id.country_layout);
        // Not a ButterKnife-bound field, so it is looked up by hand; editableTrue and
        // editableFalse rely on it being set here.
        country_name = findViewById(R.id.et_country_name);

        etComName.setText(comname);
        etName.setText(name);
        etMobileNo.setText(phone);
        etEmail.setText(email);
        etAddress.setText(addressv);
        etgst.setText(gst);
        etCity.setText(city);
        etState.setText(state);
        vendorType.setText(vendor_type);
        etPinCode.setText(pincode);
        etAbout.setText(aboutV);
        etLatitude.setText(latitude);
        etLongitude.setText(longitude);
        country_name.setText(country);

        btnSignUp.setOnClickListener(this);
        vendorType.setOnClickListener(this);
        // Fired after vendorType has its raw extra text; getResponse later replaces that text with
        // the matched type names.
        getVendorType();

        radioGroup = findViewById(R.id.radioGroup);
        radioAddress = findViewById(R.id.radioAddress);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioLocation) {
                    editableTrue();
                } else if (checkedId == R.id.radioAddress) {
                    editableFalse();
                } else {
                    Toast.makeText(getApplicationContext(), "choice: Vibration",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Checks only email, vendor type, address and pin code, stopping at the first one that fails;
     * the other fields may be submitted empty.
     */
    private boolean isValid() {
        if (!Validation.isFieldNotEmpty(etEmail)) {
            return false;
        }
        if (!Validation.isFieldNotEmpty(vendorType)) {
            return false;
        }
        if (!Validation.isFieldNotEmpty(etAddress)) {
            return false;
        }
        if (!Validation.isFieldNotEmpty(etPinCode)) {
            return false;
        }
        return true;

    }

    /**
     * Does nothing until the "vendor" reply has set vendorTypesBeen. A type is pre-checked
     * when its id is in seletedItemsId.
     */
    private void showVendorTypeDialog() {
        if (vendorTypesBeen == null) {
            return;
        }
        final CharSequence[] vendorTypeNames = new CharSequence[vendorTypesBeen.size()];

        // mark the vendor types that are already selected
        boolean[] checkeditem = new boolean[vendorTypesBeen.size()];
        for (int i = 0; i < vendorTypesBeen.size(); i++) {
            vendorTypeNames[i] = vendorTypesBeen.get(i).getName();
            // Pre-checks each type whose id equals any stored id; equals is called on the stored
            // element, so the stored id and getId must be of the same type to match.
            if (seletedItemsId.size() > 0) {
                for (int j = 0; j < seletedItemsId.size(); j++) {
                    if (seletedItemsId.get(j).equals(vendorTypesBeen.get(i).getId())) {
                        checkeditem[i] = true;
                    }
                }
            }
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Vendor Type");
        builder.setMultiChoiceItems(vendorTypeNames, checkeditem, new DialogInterface.OnMultiChoiceClickListener() {
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // names and ids are kept at the same positions in both lists
                if (isChecked) {
                    seletedItems.add(vendorTypesBeen.get(which).getName());
                    seletedItemsId.add(vendorTypesBeen.get(which).getId());
                } else if (seletedItems.contains(vendorTypesBeen.get(which).getName())) {
                    // Else, if the item is already in the array, remove it
                    String input = vendorTypesBeen.get(which).getName();
                    // Removes the name and the id at the same index, keeping the two lists
                    // aligned.
                    for (int i = 0; i < seletedItems.size(); i++) {
                        if (seletedItems.get(i).equals(input)) {
                            seletedItems.remove(i);
                            seletedItemsId.remove(i);
                        }
                    }
                }
            }
        }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (seletedItems.size() > 0) {
                    // Strips the brackets from ArrayList.toString, e.g. [A, B] becomes "A, B".
                    vendorType.setText(seletedItems.toString().
                            substring(1, seletedItems.toString().length() - 1));
                } else {
                    vendorType.setText("");
                }
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        builder.create().show();

    }

    private void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle("SETTINGS");
        alertDialog.setMessage("Enable Location Provider! Go to settings menu?");

        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system location-source settings so the user can turn a provider on.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                EditProfileActivity.this.startActivity(intent);
            }
        });

        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialog.show();
    }

    private void submit() {

        if (ConnectionDetector.isConnectingToInternet(context)) {
            // Same bracket stripping as for names: ids [3, 7] give "3, 7", and an empty list gives
            // "[]" and then "" because substring(1, 1) is empty.
            String vendorTypeIds = seletedItemsId.toString().substring(1, seletedItemsId.toString().length() - 1);
            // Arguments are passed by position, so their order must match getUpadteProfile's
            // parameters; the reply returns tagged "edit_profile".
            new CommonAsyncTask(EditProfileActivity.this).getUpadteProfile(
                    user_id,
                    etComName.getText().toString(),
                    etName.getText().toString(),
                    etEmail.getText().toString(),
                    etMobileNo.getText().toString(),
                    etAddress.getText().toString(),
                    etgst.getText().toString(),
                    etAbout.getText().toString(),
                    vendorTypeIds,
                    etLatitude.getText().toString(),
                    etLongitude.getText().toString(),
                    etCity.getText().toString(),
                    etState.getText().toString(),
                    etPinCode .getText().toString(),
                    "edit_profile");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }


    }

    @Override
    public void getResponse(Object result, String tag) {

        if (tag.equals("edit_profile")) {
            Intent intent = new Intent(this, ProfileFragment.class);
            startActivity(intent);
            finish();
        } else if (tag.equals("vendor")) {
            // Assumes the "vendor" reply object is a VendorType.
            vendorTypesBeen = ((VendorType) result).getVendor_types();

            for(int i=0; i<vendorTypesBeen.size(); i++){
                for (int j=0; editablelist != null && j<editablelist.size(); j++){
                    // Both sides are trimmed because the extra is split on "," alone: "3, 7"
                    // yields " 7", which still matches id "7".
                    if(editablelist.get(j).trim().equals(vendorTypesBeen.get(i).getId().trim())){
                        seletedItems.add(vendorTypesBeen.get(i).getName());
                        seletedItemsId.add(vendorTypesBeen.get(i).getId());
                    }
                }

            }
            // With no matches this becomes "" (the "[]" case), replacing the raw extra text shown
            // by inint.
            vendorType.setText(seletedItems.toString().substring(1, seletedItems.toString().length() - 1));

        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.vendor_type:
                showVendorTypeDialog();
                break;
            case R.id.btn_signUp:
                // submit runs only when isValid passes.
                if (isValid()) {
                    submit();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        this.context = this;
        ButterKnife.bind(this);
        // The user id comes from stored preferences, not from the extras.
        user_id = AppPreference.getPreference(this, "userid");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            comname = extras.getString("companyname");
            name = extras.getString("name");
            phone = extras.getString("mobile");
            email = extras.getString("email");
            addressv = extras.getString("address");
            gst = extras.getString("gst");
            vendor_type = extras.getString("vendor_type");
            aboutV = extras.getString("about");
            latitude = extras.getString("latitude");
            longitude = extras.getString("longitude");
            city = extras.getString("city");
            state = extras.getString("state");
            pincode = extras.getString("pincode");
            // Reads the key "contry", so the sending screen must use that exact spelling.
            country = extras.getString("contry");

            //The key argument here must match that used in the other activity
        }
        if(vendor_type!=null){
            // E.g. "3,7" gives ["3", "7"]; the entries are compared against vendor ids once the
            // "vendor" reply arrives.
            String[] array = vendor_type.split(",");
            editablelist = new ArrayList<String>(Arrays.asList(array));

        }


        // Must follow ButterKnife.bind, because inint writes to the bound fields.
        inint();

    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Returns without doing anything when neither fine nor coarse location is granted; no
        // permission request is made here.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        startLocationUpdates();
        // The last known location may be null, for example when no fix has been cached yet.
        mLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (mLocation == null) {
            startLocationUpdates();
        }
        // With a location, its coordinates go to the geocoder; without one, the user is asked to
        // enable a location provider.
        if (mLocation != null) {
            latitude1 = mLocation.getLatitude();
            longitude1 = mLocation.getLongitude();
            finCurrentLocation();
        } else {
            showSettingsAlert();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects the same client after a suspension.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    private GoogleApiClient mGoogleApiClient;
    private LocationManager locationManager;
    private LocationRequest mLocationRequest;

    private Location mLocation;
    /**
     * Raw coordinates handed to LocationAddress in finCurrentLocation.
     */
    private double latitude1, longitude1;

    @Override
    public void onLocationChanged(Location location) {

    }
    @Override
    public void onStart() {
        super.onStart();
        // Connecting here leads to onConnected, which starts the location and geocoding steps.
        mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disconnects only a connected client, so stopping before a connection completes does
        // nothing here.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    // Trigger new location updates at interval
    protected void startLocationUpdates() {

        // Asks for high accuracy, with both the normal and fastest interval at 60000 ms.
        mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(MIN_TIME_BW_UPDATES)
                .setFastestInterval(MIN_TIME_BW_UPDATES);

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Passing this makes onLocationChanged the receiver of the updates.
        LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient, mLocationRequest, this);
        Log.d("reque", "--->>>>");
    }
    // The minimum distance to change Updates
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute

    /**
     * Receives LocationAddress results; built with no Looper argument, so it runs on the thread
     * that creates it in finCurrentLocation.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // what == 1 carries a Bundle of geocoded strings; any other value is ignored.
                case 1:
                    Bundle bundle = message.getData();
                    lat = bundle.getString("lat");
                    lan = bundle.getString("long");
                    local = bundle.getString("local");
                    // The bundle uses the key "contry" for the country name that editableFalse
                    // displays.
                    selectedCountryName = bundle.getString("contry");
                    postal = bundle.getString("postal");
                    state = bundle.getString("state");


                    break;
                default:

                    break;
            }

        }

    }


    /**
     * Set in inint by findViewById, not by ButterKnife.
     */
    private EditText country_name;
    private String selectedCountryName;

    private Spinner spinnerCountry;

    /**
     * Reads latitude1 and longitude1, so it must run after onConnected has set them.
     */
    public void finCurrentLocation() {
        LocationAddress locationAddress = new LocationAddress();
        locationAddress.getAddressFromLocation(latitude1, longitude1, getApplicationContext(), new EditProfileActivity.GeocoderHandler());


    }

}
