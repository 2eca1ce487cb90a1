/*
 * Lets a signed-in user set a new password. Pressing submit validates the form, checks for a
 * connection and sends the mobile number, new password and stored user id under flag
 * "change_password". When getResponse receives that flag it opens MainActivity and closes this
 * screen.
 */
package com.app.aspivendor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aspivendor.R;
import com.app.aspivendor.api.ApiResponse;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.DataForChangePassword;
import com.app.aspivendor.util.Alerts;
import com.app.aspivendor.util.CommonAsyncTask;
import com.app.aspivendor.util.ConnectionDetector;
import com.app.aspivendor.util.Validation;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener, ApiResponse {

    public static final String TAG = ChangePasswordActivity.class.getSimpleName();
    private Context context;
    @BindView(R.id.et_mobileNo)
    EditText etMobileNo;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Loaded from preferences in onCreate and sent with the request so the server knows whose
     * password changes.
     */
    private String user_id;

    /**
     * Makes the layout toolbar the action bar with the Up arrow on, and turns it on again after
     * each back-stack change.
     */
    private Toolbar getToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
                    public void onBackStackChanged() {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    }
                });
        return toolbar;
    }

    /**
     * Checks run in order and stop at the first failure: mobile, password and confirmation must be
     * filled, then password and confirmation must match through Validation.isPassMatch.
     */
    private boolean isValid() {
        if (!Validation.isFieldNotEmpty(etMobileNo)) {
            return false;
        }
        if (!Validation.isFieldNotEmpty(etPassword)) {
            return false;
        }
        if (!Validation.isFieldNotEmpty(etConfirmPassword)) {
            return false;
        }
        if (!Validation.isPassMatch(etPassword, etConfirmPassword)) {
            return false;
        }
        return true;
    }

    /**
     * Opens MainActivity and finishes this screen for any reply to "change_password"; the reply
     * object is cast but none of its fields are read.
     */
    @Override
    public void getResponse(Object object, String flag) {
        if (flag.equals("change_password")) {
            DataForChangePassword data = (DataForChangePassword) object;
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();


        }

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    /**
     * Only the submit button registers this listener, in onCreate.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (isValid()) {
                    if (ConnectionDetector.isConnectingToInternet(context)) {
                        // The confirmation text is checked locally but not sent; the request
                        // carries the mobile number, the new password and the user id.
                        new CommonAsyncTask(this).getChangePassword(etMobileNo.getText().toString(), etPassword.getText().toString(), user_id, "change_password");

                    } else {
                        Alerts.okAlert(context, "No Internet Connection", "Connection Error");
                    }
                }
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // context is set before the click handler uses it for the connection check and alerts.
        context = this;
        ButterKnife.bind(this);
        toolbar = getToolbar();
        user_id = AppPreference.getPreference(context, "userid");

        btnSubmit.setOnClickListener(this);
    }

    /**
     * Every menu item, Up included, acts as Back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

}
