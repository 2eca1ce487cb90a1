/*
 * Shows one appointment from Intent extras and lets the vendor move it through the status codes
 * "0" to "5". onCreate fills the text, reads the id and current status, and wires four buttons to
 * onClick. Each button sends a request whose tag is the status it leads to. When the reply status
 * is 1, getResponse adopts that tag as the new status and showStatus works out again which
 * controls are visible. So the screen follows the server's answer, not the button pressed.
 */
package com.app.aspivendor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.aspivendor.R;
import com.app.aspivendor.api.ApiResponse;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.DataForHelpDesk;
import com.app.aspivendor.util.Alerts;
import com.app.aspivendor.util.CommonAsyncTask;
import com.app.aspivendor.util.ConnectionDetector;

/**
 * One appointment, from the extras that the appointment list puts, with the actions its status
 * allows: accept or reject a new one, reject an accepted one or start its work, finish started
 * work with the customer's OTP. Each action's tag is the status it leads to.
 */
public class EncquiryDetail extends AppCompatActivity implements ApiResponse, View.OnClickListener {

    /**
     * Indexed by the numeric status: "2" and "3" both read Work started, "4" is Finished and "5"
     * Rejected.
     */
    private static final String[] STATUSES = {"New", "Accepted", "Work started", "Work started", "Finished", "Rejected"};

    private String id, userId, status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encquiry_detail);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_details)).setText("Customer: " + intent.getStringExtra("user_name")
                + "\nMobile: " + intent.getStringExtra("mobile")
                + "\nProduct: " + intent.getStringExtra("product_name")
                + "\nBooked for: " + intent.getStringExtra("bookDate") + " " + intent.getStringExtra("bookTime")
                + "\nMessage: " + intent.getStringExtra("message")
                + "\nDistance: " + intent.getStringExtra("distance")
                + "\nCustomer at: " + intent.getStringExtra("req_latitude") + ", " + intent.getStringExtra("req_longitude")
                + "\nWork at: " + intent.getStringExtra("latitude") + ", " + intent.getStringExtra("longitude"));
        id = intent.getStringExtra("id");
        // The status arrives as a digit string; showStatus both parses it and compares it as text.
        status = intent.getStringExtra("status");
        userId = AppPreference.getPreference(this, "userid");
        for (int button : new int[]{R.id.btn_accept, R.id.btn_reject, R.id.btn_start, R.id.btn_finish}) {
            findViewById(button).setOnClickListener(this);
        }
        showStatus();
    }

    /**
     * Worked example: "1" shows Accepted with the reject and start buttons. "2" or "3" shows the
     * OTP field and finish, and "4" or "5" hides every action. The status must be a digit from 0
     * to 5 for the STATUSES lookup.
     */
    private void showStatus() {
        ((TextView) findViewById(R.id.tv_status)).setText("Status: " + STATUSES[Integer.parseInt(status)]);
        findViewById(R.id.btn_accept).setVisibility(status.equals("0") ? View.VISIBLE : View.GONE);
        // Matches status "0" or "1", so a new or accepted appointment can be rejected.
        findViewById(R.id.btn_reject).setVisibility("01".contains(status) ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_start).setVisibility(status.equals("1") ? View.VISIBLE : View.GONE);
        findViewById(R.id.et_otp).setVisibility("23".contains(status) ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_finish).setVisibility("23".contains(status) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View button) {
        // When offline, every button only shows an alert and nothing changes.
        if (!ConnectionDetector.isConnectingToInternet(this)) {
            Alerts.okAlert(this, "No Internet Connection", "Connection Error");
        } else if (button.getId() == R.id.btn_accept) {
            // Tag "1" is the status this request leads to; getResponse adopts it on success.
            new CommonAsyncTask(this).getAcceptAppointment(id, userId, "1");
        } else if (button.getId() == R.id.btn_reject) {
            new CommonAsyncTask(this).rejectAppointment(id, userId, "5");
        } else if (button.getId() == R.id.btn_start) {
            new CommonAsyncTask(this).startWork(id, userId, "2");
        } else {
            // Any button other than the first three is treated as finish, and the typed OTP is
            // sent as it stands.
            new CommonAsyncTask(this).workfinish(id, userId, ((EditText) findViewById(R.id.et_otp)).getText().toString(), "4");
        }
    }

    @Override
    public void getResponse(Object response, String newStatus) {
        DataForHelpDesk answer = (DataForHelpDesk) response;
        // Only a reply status of 1 changes the screen; the reply's message is shown either way.
        if (answer.getStatus() == 1) {
            status = newStatus;
            showStatus();
        }
        Alerts.okAlert(this, answer.getMsg(), "Appointment");
    }
}
