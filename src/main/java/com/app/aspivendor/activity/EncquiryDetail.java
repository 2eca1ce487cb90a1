package com.app.aspivendor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.aspivendor.R;

/**
 * One appointment, from the extras that the appointment list puts.
 */
public class EncquiryDetail extends AppCompatActivity {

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
                + "\nWork at: " + intent.getStringExtra("latitude") + ", " + intent.getStringExtra("longitude")
                + "\nAppointment " + intent.getStringExtra("id") + ", status " + intent.getStringExtra("status"));
    }
}
