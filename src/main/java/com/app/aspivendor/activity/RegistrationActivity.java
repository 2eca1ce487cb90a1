/*
 * Runs the vendor sign-up screen: it loads country, dialling-code and vendor-type lists from the
 * server, lets the user pick from them in dialogs, and can fill the address from the device
 * location. Every server call goes through CommonAsyncTask with a string tag, and the answer comes
 * back to getResponse, which dispatches on that tag. Sign-up is a chain of these calls. A sign-up
 * tap that passes validation and the terms check requests an OTP, and a matching OTP sends the
 * form. The registration response then triggers two reward-point requests before MainActivity
 * opens. Location results are shared fields written by the geocoder handler and copied into the
 * form only when the address radio button is checked.
 */
package com.app.aspivendor.activity;

import android.Manifest;
import android.app.Dialog;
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
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aspivendor.R;
import com.app.aspivendor.adapter.CountryAdpter;
import com.app.aspivendor.adapter.CountryCodeAdpter;
import com.app.aspivendor.adapter.StableArrayAdapter;
import com.app.aspivendor.api.ApiResponse;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.Country;
import com.app.aspivendor.model.CountryCode;
import com.app.aspivendor.model.DataAfterLogin;
import com.app.aspivendor.model.DataForVerifyotp;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * This RegistrationActivity show register screen of application
 */
public class RegistrationActivity extends AppCompatActivity implements View.OnClickListener, ApiResponse, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Activity context used for preference reads, alerts and adapters; it is set in onCreate
     * before initView runs, so every later use sees it set.
     */
    private Context context;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_comname)
    EditText etComName;
    @BindView(R.id.et_mobileNo)
    EditText etMobileNo;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_state)
    EditText etState;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.cb_termsCondition)
    AppCompatCheckBox cbTermsCondition;
    @BindView(R.id.et_gst)
    EditText etGst;
    @BindView(R.id.et_pin_code)
    EditText etPinCode;
    @BindView(R.id.btn_signUp)
    AppCompatButton btnSignUp;
    @BindView(R.id.terms_conditions)
    TextView termsConditions;
    @BindView(R.id.signIn)
    TextView signIn;
    /**
     * Not bound by ButterKnife; it is looked up in initView, so it stays null until then.
     */
    RadioGroup radioGroup;
    @BindView(R.id.vendor_type)
    EditText vendorType;
    /**
     * Dialling-code field used as a tap target that opens the searchable code list; the OTP and
     * registration requests send its text, not cCode.
     */
    private EditText spinner_country_code;
    /**
     * cCode holds the last picked code, with a leading plus when picked from the unfiltered list
     * and without one when picked after a search. selectedVendorTypeIds is a comma-joined id list
     * built by the vendor-type dialog and stays null until that dialog records a tap.
     */
    private String cCode, selectedVendorTypeIds;
    @BindView(R.id.verticalSeperatorHours)
    View verticalSeperatorHours;
    private CountryCodeAdpter adapter;
    /**
     * These lists are filled by getResponse when their tagged requests answer, and they are null
     * until then.
     */
    private List<CountryCode.CountryCodesBean> countryCodeArrayList;
    private List<Country.CountryNamesBean> countryNamesBeen;

    private List<VendorType.VendorTypesBean> vendorTypesBeen;
    /**
     * Scratch reference reused by both loops in openPopup; it only holds the last bean read.
     */
    private VendorType.VendorTypesBean model;
    /**
     * Shared by the OTP and terms dialogs; their buttons dismiss whichever of the two was opened
     * last.
     */
    private AlertDialog alertDialog;
    private CountryAdpter countryAdpter;
    /**
     * OTP text received from the server, compared verbatim with what the user types.
     */
    private String autoOTP;
    /**
     * Defaults to India in initView. It is changed by the country dialog or overwritten by the
     * geocoder result, and it is sent as the country in the registration request.
     */
    private String selectedCountryName, selectedStateId;
    private String mobileNumber;
    @BindView(R.id.et_latitude)
    EditText etLatitude;
    @BindView(R.id.et_longitude)
    EditText etLongitude;
    private LocationManager locationManager;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    /**
     * Coordinates of the last known fix, passed to the reverse geocoder.
     */
    private double latitude;
    private double longitude;
    /**
     * Reward values set just before each points request and written to preferences when that
     * request answers; empty until then.
     */
    private String finalReward = "", finalNoD = "";
    private Location mLocation;
    private EditText refrerral_code;
    private EditText et_country_name1;
    private EditText country_name;
    private RadioButton radioAddress;
    /**
     * postal, state, local, lat and lan hold the geocoder's results until editableFalse copies
     * them into the form; they are null before the geocoder answers.
     */
    private String postal;
    private String state;
    private String local;
    /**
     * pointsUpdatedOn is captured once in onCreate and stored under pointsCreatedOn after the
     * points requests answer.
     */
    private String lat, lan, pointsUpdatedOn = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these two lines have to stay
        // above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_registration);
        context = this;
        // Binding must follow setContentView so the @BindView ids resolve, and it must precede
        // initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        // Local time in the default time zone, formatted as year-month-day hour:minute:second,
        // taken when the screen opens rather than when points are credited.
        pointsUpdatedOn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
    }

    /**
     * Sets up the views, listeners and the location client
     */
    public void initView() {
        Locale locale = context.getResources().getConfiguration().locale;
        String cLabel = locale.getCountry();
        // The client is built here but connected only in onStart; onConnected then starts the
        // location work.
        mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        refrerral_code = findViewById(R.id.et_refrel_code);
        spinner_country_code = findViewById(R.id.spinner_country_code);
        et_country_name1 = findViewById(R.id.et_country_name1);
        country_name = findViewById(R.id.et_country_name);
        // Country and dialling code start with fixed values, so the form can be submitted without
        // opening either picker.
        selectedCountryName = "India";
        et_country_name1.setText(selectedCountryName);
        spinner_country_code.setText("+91");
        String existingUserText = "Existing User Click here.? ";
        String sign_in = " SIGN IN";
        // The two HTML font spans are joined and parsed by Html.fromHtml to give the sign-in link
        // two colours.
        String existingUserHtml = getColoredSpanned(existingUserText, "#E8D486");
        String signInHtml = getColoredSpanned(sign_in, "#D98338");
        signIn.setText(Html.fromHtml(existingUserHtml + signInHtml));
        btnSignUp.setOnClickListener(this);
        cbTermsCondition.setOnClickListener(this);
        signIn.setOnClickListener(this);
        vendorType.setOnClickListener(this);
        spinner_country_code.setOnClickListener(this);
        et_country_name1.setOnClickListener(this);
        // Each request reports back through getResponse under its own tag, and the pickers need
        // those answers before they can show data. Each call checks connectivity on its own, so
        // when offline up to three alerts appear.
        getCountry();
        getCountryCode();
        getVendorType();
        spinnerItemSelected();
        radioGroup = findViewById(R.id.radioGroup);
        radioAddress = findViewById(R.id.radioAddress);
        // radioLocation unlocks the address fields for manual entry; radioAddress fills them from
        // the geocoder result and locks them.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radioLocation) {
                    editableTrue();

                } else if (checkedId == R.id.radioAddress) {
                    editableFalse();

                } else
                    Toast.makeText(getApplicationContext(), "choice: Vibration", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the address fields from the detected location and locks them
     */
    private void editableFalse() {
        // Copies whatever the geocoder handler last stored; if it has not answered yet, these
        // values are null.
        etCity.setText(local);
        etPinCode.setText(postal);
        etState.setText(state);
        etLatitude.setText(lat);
        etLongitude.setText(lan);
        // The tappable picker is hidden and the plain country_name field shown in its place, so
        // the detected country cannot be changed through the picker.
        et_country_name1.setVisibility(View.GONE);
        country_name.setVisibility(View.VISIBLE);
        country_name.setText(selectedCountryName);
        // Each field has all three flags cleared, so it can take focus neither by key nor by touch
        // and ignores taps; editableTrue sets the same three flags back.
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
     * Clears the address fields and makes them editable
     */
    private void editableTrue() {
        // Clears the shown values so location mode starts from empty fields. The held lat, lan and
        // other fields stay untouched and reappear if address mode is chosen again.
        etCity.getText().clear();
        etPinCode.getText().clear();
        etState.getText().clear();
        etLongitude.getText().clear();
        etLatitude.getText().clear();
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
        // Brings back the country picker and hides the read-only country field, reversing
        // editableFalse.
        et_country_name1.setVisibility(View.VISIBLE);
        country_name.setVisibility(View.GONE);
    }

    private void spinnerItemSelected() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connects each time the screen becomes visible; onStop disconnects, so onConnected can
        // run again after the user returns.
        mGoogleApiClient.connect();
    }
    @Override
    public void onStop() {
        super.onStop();
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Either fine or coarse permission is enough; with neither, nothing happens here and the
        // held location fields stay null.
        if (ContextCompat.checkSelfPermission(RegistrationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(RegistrationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
            mLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (mLocation == null) {
                startLocationUpdates();
            }
            // With a fix, its coordinates go to the reverse geocoder; without one, the user is
            // offered the location settings screen. Requested updates arrive at onLocationChanged,
            // which does nothing, so only this last-known fix feeds the form.
            if (mLocation != null) {
                latitude = mLocation.getLatitude();
                longitude = mLocation.getLongitude();
                finCurrentLocation();
            } else {
                showSettingsAlert();
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects straight away when the connection is suspended.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onLocationChanged(Location location) {

    }
    protected void startLocationUpdates() {
        // 60 * 1000 ms asks for an update about once a minute and, through the fastest interval,
        // for none more often than that.
        mLocationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(60 * 1000).setFastestInterval(60 * 1000);
        if (ContextCompat.checkSelfPermission(RegistrationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(RegistrationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The listener is this activity, so updates arrive at onLocationChanged.
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            Log.d("reque", "--->>>>");
        }
    }
    public void showSettingsAlert() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("SETTINGS");
        alertDialog.setMessage("Enable Location Provider! Go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
    public void finCurrentLocation() {
        // The instance created here is discarded; the lookup runs through the static method, and
        // the GeocoderHandler passed in receives the result.
        new LocationAddress();
        LocationAddress.getAddressFromLocation(latitude, longitude, getApplicationContext(), new GeocoderHandler());
    }
    @Override
    public void onClick(View view) {
        // Each registered tap target routes here. cbTermsCondition is registered too but has no
        // case, so its taps only toggle the box.
        switch (view.getId()) {
            case R.id.btn_signUp:
                // Because of && short-circuiting, checked runs only when validation passes, so the
                // terms toast appears only once the fields are filled.
                if (validation() && checked()) {
                    submitSignUp();
                }
                break;
            case R.id.signIn:
                startActivity(new Intent(RegistrationActivity.this, LoginActivity.class));
                // finish removes this screen, so going back from the login screen does not return
                // here.
                finish();
                break;
            case R.id.et_country_name1:
                openPopupForCountry();
                break;
            case R.id.spinner_country_code:
                openPopupCountryCode();
                break;
            case R.id.vendor_type:
                openPopup();
                break;
        }
    }
    /**
     * This getVerifyotp method is use for send otp in particular phone number
     */
    private void getVerifyotp() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            // Sends the email, the dialling-code field text and the mobile number; the answer
            // comes back tagged verify_otp and opens the OTP dialog.
            new CommonAsyncTask(RegistrationActivity.this).getVerifyOtp(etEmail.getText().toString(), spinner_country_code.getText().toString(), etMobileNo.getText().toString(), "3", "verify_otp");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }
    /**
     * This getRegisterData method sends the registration form to the server
     */
    private void getRegisterData() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            // Device registration key read from preferences on each call and sent along with the
            // form.
            String regidKey = AppPreference.getPreference(context, "regidKey");
            // Latitude and longitude are sent as typed or as filled by editableFalse; the answer
            // is tagged Register_data.
            new CommonAsyncTask(RegistrationActivity.this).getRegisterData(etComName.getText().toString(), etName.getText().toString(), selectedVendorTypeIds, etEmail.getText().toString(), spinner_country_code.getText().toString(), etMobileNo.getText().toString(), etAddress.getText().toString(), etCity.getText().toString(), etState.getText().toString(), selectedCountryName, etPinCode.getText().toString(), etGst.getText().toString(), etLatitude.getText().toString(), etLongitude.getText().toString(), etPassword.getText().toString(), refrerral_code.getText().toString(), "1111", "android", regidKey, "Register_data");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }
    /**
     * This openPopup method is use for selected item value for particular list
     */
    private void openPopup() {
        // The vendor list arrives through getResponse, so a tap before it is stored opens nothing.
        if (vendorTypesBeen == null) {
            return;
        }
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_payment_list);
        TextView tittle = dialog.findViewById(R.id.title);
        tittle.setText("Select Vendor Type");
        ListView listView = dialog.findViewById(R.id.listView_items);
        View ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Names are listed in the same order as vendorTypesBeen, so list position j maps directly
        // to bean j in the click handler.
        ArrayList<String> list = new ArrayList<>();
        for (int j = 0; j < vendorTypesBeen.size(); j++) {
            model = vendorTypesBeen.get(j);
            list.add(model.getName());
        }
        StableArrayAdapter adapter = new StableArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, list);
        listView.setAdapter(adapter);
        // Several types can be checked; each tap rebuilds the whole selection rather than adding
        // only the tapped item.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String names = "";
                String ids = "";
                // For example, if rows 0 and 2 are checked with ids 4 and 7 and names A and C, the
                // field shows A,C and the ids become 4,7. Unchecking everything leaves both as
                // empty strings.
                for (int j = 0; j < vendorTypesBeen.size(); j++) {
                    if (listView.isItemChecked(j)) {
                        model = vendorTypesBeen.get(j);
                        names = names.isEmpty() ? model.getName() : names + "," + model.getName();
                        ids = ids.isEmpty() ? model.getId() : ids + "," + model.getId();
                    }
                }
                vendorType.setText(names);
                selectedVendorTypeIds = ids;
            }
        });
        // A new dialog and adapter are built on every open, so earlier ticks are not shown again,
        // though the field keeps its last text until the next tap.
        dialog.show();
    }
    @Override
    public void getResponse(Object object, String tag) {
        // Each cast relies on the tag matching the payload type. Unknown tags fall through every
        // branch and change nothing.
        if (tag.equals("country_code")) {
            CountryCode objectData = (CountryCode) object;
            countryCodeArrayList = objectData.getCountry_codes();
        } else if (tag.equals("country")) {
            Country objectData = (Country) object;
            countryNamesBeen = objectData.getCountry_names();
        } else if (tag.equals("vendor")) {
            VendorType vendorType = (VendorType) object;
            vendorTypesBeen = vendorType.getVendor_types();
        } else if (tag.equals("verify_otp")) {
            DataForVerifyotp dataForVerifyotp = (DataForVerifyotp) object;
            // Concatenation turns the OTP value into text for the exact comparison in
            // openPopupForOtp.
            autoOTP = "" + dataForVerifyotp.getOTP();
            openPopupForOtp();
        } else if (tag.equals("Register_data")) {
            DataAfterLogin login = (DataAfterLogin) object;

            // The arrival of this response starts the reward-point chain: updatepoints first, then
            // insertpoints.
            getRegistrationPoints();
        } else if (tag.equals("updatepoints")) {
            // The same three preferences are written again on insertpoints with the same values,
            // because getCreditPoints reassigns identical strings.
            AppPreference.setPreference(context, "rewardPoints", finalReward);
            AppPreference.setPreference(context, "nodActive", finalNoD);
            AppPreference.setPreference(context, "pointsCreatedOn", pointsUpdatedOn);
            getCreditPoints();
        }
        else if(tag.equals("insertpoints")) {
            AppPreference.setPreference(context, "rewardPoints", finalReward);
            AppPreference.setPreference(context, "nodActive", finalNoD);
            AppPreference.setPreference(context, "pointsCreatedOn", pointsUpdatedOn);
            // The main screen opens only after the second points request answers; this screen is
            // not finished here.
            startActivity(new Intent(RegistrationActivity.this, MainActivity.class));
        }
    }
    /**
     * This getCountryCode method is use for fecth the country Code of Country
     */
    private void getCountryCode() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(RegistrationActivity.this).getcountryCode("country_code");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }
    /**
     * This getCountry method is use for fecth the Country of Country
     */
    private void getCountry() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(RegistrationActivity.this).getCountry("country");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }
    /**
     * This getVendorType method is use for fed in drop down
     */
    private void getVendorType() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(RegistrationActivity.this).getVendorType("vendor");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }


    /**
     * Before any typing, a tap reads countryCodeArrayList by position. Once text is typed, the
     * click listener is replaced with one that reads from the adapter, whose filtered order no
     * longer matches the full list.
     */
    private void openPopupCountryCode() {
        final Dialog dialog = new Dialog(RegistrationActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_country_code);
        EditText editText = dialog.findViewById(R.id.inputSearch);
        ListView listView = dialog.findViewById(R.id.list_view);
        adapter = new CountryCodeAdpter(context, countryCodeArrayList);
        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                System.out.println("Text [" + charSequence + "]" + " - Start [" + start + "]" + " - Before [" + before + "]" + " - Count [" + count + "]");
                // Deleting text (count < before) restores the full list first, so the shorter
                // query filters all codes again. For example, erasing the last digit of 91 gives
                // before 1 and count 0, so the list is reset and then filtered by 9.
                if (count < before) {
                    adapter.resetData();
                }
                adapter.getFilter().filter(charSequence.toString());
                // The listener is replaced on every keystroke; position now indexes the adapter's
                // filtered items.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        CountryCode.CountryCodesBean dataBean = adapter.getItem(position);
                        // Stored without a plus here, while the unfiltered path below stores it
                        // with one; the shown field gets the plus in both cases.
                        cCode = adapter.getItem(position).getCountries_isd_code();
                        spinner_country_code.setText("+" + adapter.getItem(position).getCountries_isd_code());
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Matches the tapped row only while no text has been typed, because position then
                // indexes the full list.
                CountryCode.CountryCodesBean dataBean = countryCodeArrayList.get(position);
                cCode = "+" + dataBean.getCountries_isd_code();
                spinner_country_code.setText(cCode);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private String getColoredSpanned(String text, String color) {
        // For example, (" SIGN IN", "#D98338") gives <font color=#D98338> SIGN IN</font>, which
        // Html.fromHtml renders in that colour.
        return "<font color=" + color + ">" + text + "</font>";
    }

    /**
     * Works like the dialling-code dialog, but for countries: a pick sets selectedCountryName and
     * the picker text.
     */
    private void openPopupForCountry() {
        final Dialog dialog = new Dialog(RegistrationActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_country_code);
        EditText editText = dialog.findViewById(R.id.inputSearch);
        ListView listView = dialog.findViewById(R.id.list_view);
        countryAdpter = new CountryAdpter(context, countryNamesBeen);
        listView.setAdapter(countryAdpter);
        listView.setTextFilterEnabled(true);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                System.out.println("Text [" + charSequence + "]" + " - Start [" + start + "]" + " - Before [" + before + "]" + " - Count [" + count + "]");

                if (count < before) {
                    // Same reset as in the dialling-code dialog, so deleting characters widens the
                    // country matches again.
                    countryAdpter.resetData();
                }
                countryAdpter.getFilter().filter(charSequence.toString());
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Country.CountryNamesBean dataBean = countryAdpter.getItem(position);
                        selectedCountryName = countryAdpter.getItem(position).getCountry_name();
                        et_country_name1.setText(countryAdpter.getItem(position).getCountry_name());
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Reads countryNamesBeen by position, which matches the tapped row only before any search
        // text is entered.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Country.CountryNamesBean dataBean = countryNamesBeen.get(position);
                selectedCountryName = dataBean.getCountry_name();
                et_country_name1.setText(selectedCountryName);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * This openPopupForOtp method is use for show the mobile otp
     */
    private void openPopupForOtp() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_forotp, null);
        dialog.setView(dialogView);
        alertDialog = dialog.create();
        // Not cancelable, so only its buttons close it. Cancel leaves the user on the form with
        // nothing registered, and getting another code takes another sign-up tap.
        alertDialog.setCancelable(false);
        EditText et_otpNo = dialogView.findViewById(R.id.et_otpNo);
        Button btn_submitOTP = dialogView.findViewById(R.id.btn_otp_submit);
        Button btn_cancelOTP = dialogView.findViewById(R.id.btn_otp_cancel);
        btn_submitOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exact string match with no trimming, so a stray space counts as a wrong code.
                if (et_otpNo.getText().toString().equals(autoOTP)) {
                    alertDialog.dismiss();
                    getRegisterData();
                } else {
                    Toast.makeText(context, "Invalid OTP", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btn_cancelOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
    /**
     * Only messages with what equal to 1 carry data, and other codes change nothing. Its writes
     * include selectedCountryName, so a geocoder answer overrides an earlier manual country pick.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {

            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    lat = bundle.getString("lat");
                    lan = bundle.getString("long");
                    local = bundle.getString("local");
                    selectedCountryName = bundle.getString("contry");
                    postal = bundle.getString("postal");
                    state = bundle.getString("state");
                    break;
                default:
            }
        }
    }

    /**
     * Shows a toast and returns false when the terms box is unchecked.
     */
    private boolean checked() {
        boolean ch = true;
        if (cbTermsCondition.isChecked()) {
            ch = true;
        } else {
            ch = false;
            String text = "Please Accept terms & conditions";
            Toast.makeText(RegistrationActivity.this, text, Toast.LENGTH_LONG).show();
        }
        return ch;
    }
    /**
     * This submitSignUp method requests an OTP for the entered number
     */
    private void submitSignUp() {
        // Sign-up only starts the OTP step; registration waits for a matching code in the OTP
        // dialog.
        getVerifyotp();
    }
    /**
     * Checks the required fields and shows an error on the first empty one
     */
    private boolean validation() {
        // Fields are checked in this order, and only the first empty one gets focus and an error,
        // so the user fixes one field at a time.
        boolean ret = true;
        String name = etName.getText().toString().trim();
        String comName = etComName.getText().toString().trim();
        String mNo = etMobileNo.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        String city = etCity.getText().toString().trim();
        String state = etState.getText().toString().trim();
        String pass = etPassword.getText().toString().trim();
        String confPass = etConfirmPassword.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ret = false;
            etName.requestFocus();
            etName.setError(getResources().getString(R.string.error_name));
        } else if (TextUtils.isEmpty(comName)) {
            ret = false;
            etComName.requestFocus();
            etComName.setError(getResources().getString(R.string.error_name));
        } else if (TextUtils.isEmpty(mNo)) {
            ret = false;
            etMobileNo.requestFocus();
            etMobileNo.setError(getResources().getString(R.string.error_username));
        } else if (TextUtils.isEmpty(email)) {
            ret = false;
            etEmail.requestFocus();
            etEmail.setError(getResources().getString(R.string.error_email));
        } else if (TextUtils.isEmpty(city)) {
            ret = false;
            etCity.requestFocus();
            etCity.setError(getResources().getString(R.string.error_city));
        } else if (TextUtils.isEmpty(state)) {
            ret = false;
            etState.requestFocus();
            etState.setError(getResources().getString(R.string.error_state));
        } else if (TextUtils.isEmpty(pass)) {
            ret = false;
            etPassword.requestFocus();
            etPassword.setError(getResources().getString(R.string.error_password));
        } else if (TextUtils.isEmpty(confPass)) {
            ret = false;
            etConfirmPassword.requestFocus();
            etConfirmPassword.setError(getResources().getString(R.string.error_password));
        } else if (!Validation.isPassMatch(etPassword, etConfirmPassword)) {
            ret = false;
        } else

            return ret;
        return ret;
    }
    public void showtc(View view) {
        // Stores the new dialog in alertDialog, replacing any OTP dialog reference held there.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.DialogSlideAnim);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.popup_terms_condition, null);
        dialog.setView(dialogView);
        alertDialog = dialog.create();
        dialog.setCancelable(true);
        ImageView btnCloseTc = dialogView.findViewById(R.id.close_tc);
        btnCloseTc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    private void getRegistrationPoints() {
        // If a preference lookup returns null, the "" + concatenation yields the text null rather
        // than a null value.
        String userId= ""+AppPreference.getPreference(context,"userid");
        String regId = "" + AppPreference.getPreference(context, "regidKey");
        // Values are set just before the request so that getResponse can write them to preferences
        // when the updatepoints answer arrives.
        finalReward = "5";
        finalNoD = "1";
        new CommonAsyncTask(RegistrationActivity.this).updateUserRewardPoints(finalReward, finalNoD, regId, userId, "updatepoints");
    }

    private void getCreditPoints() {
        String userId= ""+AppPreference.getPreference(context,"userid");
        finalReward = "5";
        finalNoD = "1";
        // Tagged insertpoints; its answer writes the preferences again and opens MainActivity.
        new CommonAsyncTask(RegistrationActivity.this).getUserPoints(userId,"5","0","Registration points credited",finalReward,"Not Required","0","insertpoints");
    }


}
