/*
 * Runs the login screen, which offers three paths: password login, password reset by OTP, and
 * Google sign-in followed by mobile verification, registration and a reward-points credit. Each
 * server call goes through CommonAsyncTask with a string tag, and getResponse branches on that tag
 * to start the next step, so the Google path runs verify_otp, then the OTP popup, then
 * Register_data, updatepoints and insertpoints before opening MainActivity. Steps pass data
 * through shared fields: strEmail, strName, strMobile, strMobileEmail, autoOTP and alertDialog are
 * written by one step and read by a later one. ButterKnife.bind must run before initView, because
 * initView uses the bound views.
 */
package com.app.aspivendor.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aspivendor.R;
import com.app.aspivendor.api.ApiResponse;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.DataAfterLogin;
import com.app.aspivendor.model.DataForChangePassword;
import com.app.aspivendor.model.DataForForgetPassword;
import com.app.aspivendor.model.DataForVerifyotp;
import com.app.aspivendor.util.Alerts;
import com.app.aspivendor.util.CommonAsyncTask;
import com.app.aspivendor.util.ConnectionDetector;
import com.app.aspivendor.util.Validation;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, ApiResponse {

    /**
     * Tag used for the log line written when Google sign-in fails.
     */
    public static final String TAG = LoginActivity.class.getSimpleName();
    private Context context;

    @BindView(R.id.tv_signUp)
    TextView tvSignUp;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_mobileNo)
    EditText etMobileNo;
    @BindView(R.id.et_code)
    EditText etCode;


    /**
     * Passed with the permission request; onRequestPermissionsResult only forwards to super, so
     * this code is never checked against the result.
     */
    int permissionRequestCode = 1;


    /**
     * Requested all at once from initView when any one of them is not yet granted.
     */
    String[] requiredPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_SMS,
            Manifest.permission.SEND_SMS,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };


    @BindView(R.id.btnsign_google2)
    SignInButton btnsign_google2;
    @BindView(R.id.btnsign_text)
    TextView btnsign_text;


    /**
     * Sent as the account type with both the forget-password request and the verify-OTP request.
     */
    private String userType = "3";
    private String strMobileEmail = "", strCode = "", strId = "", strName = "", strEmail = "", strGender = "", strMobile = "", strLogout = "";
    /**
     * otpValid acts as a gate: showMobileDialog resets it to 0, its submit sends verify_otp only
     * while it is 0, and getResponse sets it to 1 once an OTP arrives. chkPass1 and chkPass2
     * record visibility for the reset dialog's two password fields, where 0 means hidden and 1
     * means shown.
     */
    private int otpValid = 0, chkPass1 = 0, chkPass2 = 0, chkPass3 = 0;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Holds the most recently built dialog; every dialog method overwrites it, so the dismiss
     * calls in the listeners act on whichever dialog was created last.
     */
    private AlertDialog alertDialog;
    private EditText Otptext, newPass1, newPass2;
    /**
     * autoOTP stores the OTP from the latest forget_password or verify_otp response as text, and
     * both OTP dialogs compare user input against it. finalReward and finalNoD are set before the
     * points requests and saved to preferences when those requests answer.
     */
    private String autoOTP, user_Id = "", mobileNumber, finalReward = "", finalNoD = "", pointsUpdatedOn = "";
    private ImageView showPass1, showPass2;

    //Google Login
    ActivityResultLauncher<Intent> signInLauncher;

    /**
     * Last request in the reward chain: it sends the insertpoints tag, and that response saves the
     * points and opens MainActivity. If the userid preference is null, appending "" sends the text
     * null instead.
     */
    private void getCreditPoints() {
        String ptUserId = AppPreference.getPreference(context, "userid") + "";
        finalReward = "5";
        finalNoD = "1";

        new CommonAsyncTask(this).getUserPoints(ptUserId, finalReward, "0", "Registration points credited", finalReward, "Not Required", "0", "insertpoints");
    }

    /**
     * Registers the Google account using the name, email and mobile number gathered earlier, with
     * the country code fixed to +91 and the country to India; the Register_data response leads to
     * getRegistrationPoints.
     */
    private void getRegisterData() {
        if (!ConnectionDetector.isConnectingToInternet(context)) {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        } else {
            String regId = AppPreference.getPreference(context, "regidKey");
            new CommonAsyncTask(this).getRegisterData("", strName, "", strEmail, "+91", strMobile, "", "", "", "India", "",
                    "", "", "", "", "", "1111", "android", regId, "Register_data");
        }
    }

    /**
     * Sends updatepoints with 5 points and a value of 1; the response saves both to preferences
     * and then calls getCreditPoints.
     */
    private void getRegistrationPoints() {
        String ptUserId = AppPreference.getPreference(context, "userid") + "";

        String regKey = AppPreference.getPreference(context, "regidKey") + "";

        finalReward = "5";
        finalNoD = "1";

        new CommonAsyncTask(this).updateUserRewardPoints(finalReward, finalNoD, regKey,
                ptUserId, "updatepoints");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView adds content, so this call
        // stays above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);

        // Binding must follow setContentView, because the views are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);

        context = this;

        initView();
        // Clears the Google flag at each start; the verify_otp branch of getResponse reads it, and
        // showMobileDialog sets it to yes.
        AppPreference.setPreference(context, "GoogleSignin", "no");


        //Rewardpoints
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Captured once when the activity is created and saved later as pointsCreatedOn, so every
        // points step uses this same timestamp.
        pointsUpdatedOn = simpleDateFormat.format(Calendar.getInstance().getTime());

        //Google sign in
        mGoogleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build());

        strLogout = AppPreference.getPreference(context, "logOut");
        user_Id = AppPreference.getPreference(context, "userid");
        // AndroidX requires launchers to be registered before the activity is started, which is
        // why this happens in onCreate rather than in the click handler.
        signInLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Task<GoogleSignInAccount> completedTask = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
                    handleSignInResult(completedTask);
                });

    }


    /**
     * getResult(ApiException.class) throws the sign-in failure as an ApiException. On success, the
     * email and display name are stored, and the mobile dialog collects the remaining registration
     * fields.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            // Signed in successfully, ask for the mobile number.
            strEmail = account.getEmail();
            strName = account.getDisplayName();

            showMobileDialog();

        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
            // Shows the status code to the user along with the message.
            Alerts.okAlert(context, "Unable to Sign In from Google\nPlease Sign Up." + "\n" + e.getStatusCode(), "Google Sign In Status");

        }

    }


    /**
     * Returns true below API 23, where runtime checks are not done, and also when context or
     * permissions is null. Otherwise it returns false at the first permission that is not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    private void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (!hasPermissions(this, requiredPermissions)) {
                ActivityCompat.requestPermissions(this, requiredPermissions, permissionRequestCode);

            }

        btnsign_google2.setOnClickListener(this);

        btnSubmit.setOnClickListener(this);
        tvSignUp.setOnClickListener(this);
        forgetPassword.setOnClickListener(this);
        checkbox.setOnClickListener(this);
        checkbox.setOnClickListener(this);

        // Pre-fills the country code, which is prepended to phone numbers on login and on
        // forget-password.
        etCode.setText("+91");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnsign_google2:
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                signInLauncher.launch(signInIntent);
                break;

            case R.id.btn_submit:
                strMobileEmail = "" + etMobileNo.getText().toString();
                strCode = "" + etCode.getText().toString();
                strMobileEmail = (strMobileEmail.contains("@") ? "" : strCode) + etMobileNo.getText().toString();

                if (isValid()) {
                    if (!ConnectionDetector.isConnectingToInternet(context)) {
                        Alerts.okAlert(context, "No Internet Connection", "Connection Error");
                    } else {
                        String regId = AppPreference.getPreference(context, "regidKey");
                        // Sent with the device registration key from preferences. None of the tags
                        // matched in getResponse is used here, so the response reaches its final
                        // else branch.
                        new CommonAsyncTask(this).getLogin(strMobileEmail, etPassword.getText().toString(), regId);

                    }
                }
                break;

            case R.id.forget_password:
                submitForgetPassword();
                break;

            case R.id.checkbox:
                showHidePassword();
                break;
            // As the last case, it needs no break.
            case R.id.tv_signUp:
                startActivity(new Intent(this, RegistrationActivity.class));
        }
    }

    /**
     * Returns true only when Validation.isFieldNotEmpty accepts both the mobile/email field and
     * the password field.
     */
    private boolean isValid() {
        if (Validation.isFieldNotEmpty(etMobileNo)) {
            if (Validation.isFieldNotEmpty(etMobileNo)) {
                if (Validation.isFieldNotEmpty(etPassword)) {
                    return true;
                }

            }
        }
        return false;
    }

    private boolean isValid1() {
        return Validation.isValidMobile(etMobileNo) && Validation.isValidEmail(etMobileNo);
    }

    /**
     * Checks in order, stopping at the first failure: both new-password fields must be non-empty,
     * and then they must match.
     */
    private boolean isValidPass() {
        if (!Validation.isFieldNotEmpty(newPass1)) return false;
        if (!Validation.isFieldNotEmpty(newPass2)) return false;
        if (!Validation.isPassMatch(newPass1, newPass2)) return false;

        return true;
    }

    /**
     * Shown after verify_otp returns an OTP. The dialog cannot be cancelled by tapping outside it,
     * so it is left only through its own buttons.
     */
    private void openPopupForOtp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_forotp, null);
        builder.setView(dialogView);

        alertDialog = builder.create();
        alertDialog.setCancelable(false);

        final EditText otpEditText = dialogView.findViewById(R.id.et_otpNo);
        final Button submitButton = (AppCompatButton) dialogView.findViewById(R.id.btn_otp_submit);
        final Button cancelButton = (AppCompatButton) dialogView.findViewById(R.id.btn_otp_cancel);


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String otpUser = otpEditText.getText().toString();

                // Empty input or input containing a space is rejected before the comparison with
                // autoOTP.
                if (otpUser.length() == 0 || otpUser.contains(" ") || otpUser.equals("")) {
                    Toast.makeText(context, "Invalid OTP", Toast.LENGTH_SHORT).show();
                } else if (otpUser.equals(autoOTP)) {
                    alertDialog.dismiss();
                    // A matching OTP continues the Google path into registration.
                    getRegisterData();
                } else {
                    Toast.makeText(context, "Invalid OTP", Toast.LENGTH_SHORT).show();

                }

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Position 0 holds the "Select Gender" hint, so it is disabled and drawn in the accent colour,
     * while the real options are drawn in black.
     */
    private ArrayAdapter<Object> setspinnerOneadapter(final Spinner spinner) {
        return new ArrayAdapter<Object>(context, R.layout.spinnerlistlayout) {

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color
                    tv.setTextColor(context.getResources().getColor(R.color.colorAccent));
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
    }

    private void showHidePassword() {
        etPassword.setInputType(checkbox.isChecked() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Changing the input type can move the cursor, so it is put back at the end of the text.
        etPassword.setSelection(etPassword.getText().length());
    }

    /**
     * Builds the login identifier the same way the submit button does, then requests an OTP. A
     * forget_password response with status 1 opens the reset dialog.
     */
    private void submitForgetPassword() {

        strMobileEmail = "" + etMobileNo.getText().toString();
        strCode = "" + etCode.getText().toString();
        strMobileEmail = (strMobileEmail.contains("@") ? "" : strCode) + etMobileNo.getText().toString();

        if (!ConnectionDetector.isConnectingToInternet(context)) {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        } else {
            new CommonAsyncTask(this).getForgetPasword(strMobileEmail, userType, "forget_password");
        }

    }

    /**
     * Routes each response by the tag given to CommonAsyncTask. Each branch casts result to the
     * model class expected for that tag.
     */
    @Override
    public void getResponse(Object result, String urlType) {
        Intent intent;

        if (urlType.equals("forget_password")) {
            DataForForgetPassword forForgetPassword = (DataForForgetPassword) result;

            if (forForgetPassword.getStatus() == 1) {
                // Converted to text so it can be compared with the typed OTP using equals.
                autoOTP = forForgetPassword.getOtp() + "";
                otpValid = 1;
                showPasswordResetDialog();

            } else {
                Alerts.okAlert(context, forForgetPassword.getMsg(), "Status");
            }

        } else if (urlType.equals("verify_otp")) {

            DataForVerifyotp dataForVerifyotp = (DataForVerifyotp) result;
            String gSignin = AppPreference.getPreference(context, "GoogleSignin");
            // Goes straight to MainActivity when the status is 0 during Google sign-in, which is
            // the case whenever showMobileDialog sent this request. Any other status stores the
            // OTP and asks the user to enter it.
            if (dataForVerifyotp.getStatus() == 0 && gSignin.equalsIgnoreCase("yes")) {
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);

            } else {

                autoOTP = dataForVerifyotp.getOTP() + "";
                otpValid = 1;
                openPopupForOtp();
            }

        } else if (urlType.equals("Register_data")) {
            DataAfterLogin registerData = (DataAfterLogin) result;

            // Arrival of the registration response moves the chain on to the points update.
            getRegistrationPoints();
        } else if (urlType.equals("updatepoints")) {
            //after update points
            AppPreference.setPreference(context, "rewardPoints", finalReward);
            AppPreference.setPreference(context, "nodActive", finalNoD);
            AppPreference.setPreference(context, "pointsCreatedOn", pointsUpdatedOn);
            getCreditPoints();
        } else if (urlType.equals("insertpoints")) {
            AppPreference.setPreference(context, "rewardPoints", finalReward);
            AppPreference.setPreference(context, "nodActive", finalNoD);
            AppPreference.setPreference(context, "pointsCreatedOn", pointsUpdatedOn);
            intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else if (urlType.equals("changepass")) {
            DataForChangePassword changePassword = (DataForChangePassword) result;

            if (changePassword.getStatus() == 1) {
                // On success, the login screen is reopened after a 2000 ms delay.
                Alerts.okAlert(LoginActivity.this, "Password Updated", "Status", true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent1 = new Intent(LoginActivity.this, LoginActivity.class);
                        startActivity(intent1);
                    }
                }, 2000);

            } else {
                Alerts.okAlert(LoginActivity.this, changePassword.getMsg(), "Status", true);
            }

        } else {
            // Every tag not matched above ends here. The new-task and clear-task flags make
            // MainActivity the only screen left in the task.
            intent = new Intent(getApplicationContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }
    }

    /**
     * Collects the mobile number and gender after Google sign-in. Resetting otpValid lets this
     * dialog send one verify_otp request.
     */
    protected void showMobileDialog() {
        otpValid = 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_for_mobile, null);
        builder.setView(dialogView);

        alertDialog = builder.create();
        builder.setCancelable(true);

        final EditText etMobile = dialogView.findViewById(R.id.et_mobile);
        final TextView tvName = dialogView.findViewById(R.id.et_name);
        tvName.setText("Welcome " + strName);
        final Button submitButton = (AppCompatButton) dialogView.findViewById(R.id.btn_otp_submit);
        final Button cancelButton = (AppCompatButton) dialogView.findViewById(R.id.btn_otp_cancel);
        final AppCompatSpinner spinnerOne = dialogView.findViewById(R.id.spin_one);


        ArrayAdapter<Object> adapterOne = setspinnerOneadapter(spinnerOne);
        adapterOne.add("Select Gender");
        adapterOne.add("Male");
        adapterOne.add("Female");
        adapterOne.add("Other");

        spinnerOne.setAdapter(adapterOne);
        // Starts on Male, because position 0 is the disabled hint. strGender keeps its old value
        // until the listener reports a non-zero position.
        spinnerOne.setSelection(1);
        spinnerOne.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    strGender = spinnerOne.getItemAtPosition(position) + "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                strMobile = etMobile.getText().toString();

                // Needs exactly 10 characters and no spaces: "9876543210" passes, but "98765 4321"
                // or a 9-digit number shows the toast.
                if (strMobile.length() == 10 && !strMobile.toString().contains(" ") && !strMobile.toString().equals("")) {
                    if (!ConnectionDetector.isConnectingToInternet(context)) {
                        Alerts.okAlert(context, "No Internet Connection", "Connection Error");
                    } else {
                        if (otpValid == 0) {
                            // The flag is set before the request so the verify_otp branch can see
                            // it.
                            AppPreference.setPreference(context, "GoogleSignin", "yes");
                            new CommonAsyncTask(context).getVerifyOtp(strEmail, "+91", strMobile, userType, "verify_otp");
                        }
                    }
                    // The dialog closes whenever the number passes the format check, even when
                    // there was no connection or no request was sent.
                    alertDialog.dismiss();
                } else Toast.makeText(context, "Enter Mobile no", Toast.LENGTH_SHORT).show();


            }
        });

        alertDialog.show();

    }

    /**
     * Opened after forget_password returns an OTP. The submit button checks the typed OTP against
     * autoOTP and then the new-password pair, and only then sends changepass.
     */
    protected void showPasswordResetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_password_reset, null);
        builder.setView(dialogView);

        alertDialog = builder.create();
        builder.setCancelable(true);

        Otptext = dialogView.findViewById(R.id.et_otpNo);
        newPass1 = dialogView.findViewById(R.id.et_new_password);
        newPass2 = dialogView.findViewById(R.id.et_con_password);
        showPass1 = dialogView.findViewById(R.id.button2);
        showPass2 = dialogView.findViewById(R.id.button3);

        showPass1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap switches the field between visible text and a masked password and swaps
                // the eye icon to match.
                if (chkPass1 == 0) {
                    chkPass1 = 1;
                    newPass1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    showPass1.setImageResource(R.drawable.ic_visibility_visible);
                    //show
                } else {
                    chkPass1 = 0;
                    newPass1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    showPass1.setImageResource(R.drawable.ic_visibility_gone);
                    //hide
                }
            }
        });

        showPass2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chkPass2 == 0) {
                    chkPass2 = 1;
                    newPass2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    showPass2.setImageResource(R.drawable.ic_visibility_visible);

                    //show
                } else {
                    chkPass2 = 0;
                    newPass2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    showPass2.setImageResource(R.drawable.ic_visibility_gone);
                    //hide
                }
            }
        });

        final Button submitButton = (AppCompatButton) dialogView.findViewById(R.id.btn_otp_submit);
        final Button cancelButton = (AppCompatButton) dialogView.findViewById(R.id.btn_otp_cancel);


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String otpUser = Otptext.getText().toString();

                if (otpUser.length() == 0 || otpUser.contains(" ") || otpUser.equals("")) {
                    Toast.makeText(context, "Invalid OTP", Toast.LENGTH_SHORT).show();
                } else if (otpUser.equals(autoOTP)) {
                    if (isValidPass()) {
                        if (!ConnectionDetector.isConnectingToInternet(context)) {
                            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
                        } else {
                            // Uses the identifier built in submitForgetPassword and the userid
                            // read from preferences in onCreate.
                            new CommonAsyncTask(LoginActivity.this).getChangePassword(strMobileEmail, newPass1.getText().toString(), user_Id, "changepass");
                        }
                        //submit data
                    }

                } else {
                    Toast.makeText(context, "Invalid OTP", Toast.LENGTH_SHORT).show();

                }
            }

        });

        alertDialog.show();

    }

}
