package com.app.aspivendor.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.app.aspivendor.R;
import com.app.aspivendor.util.RoundedImageView;

/**
 * The vendor's profile.
 */
public class ProfileFragment extends AppCompatActivity {

    Toolbar toolbar;
    AppCompatButton btnChangePassword, btnEdit;
    RoundedImageView profilepic, roundedImageView;
    LinearLayout profileTheme, courNameLayout;
    TextView name, name2, name3, comName, fullName, mobileNo, email, address, gst, address2, tvUpgrageMembership, badge_text;
    ImageView fullimage, badge_pic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
    }
}
