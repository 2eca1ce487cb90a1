package com.app.aspivendor.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.app.aspivendor.R;

/**
 * The home screen that sign-in lands on.
 */
public class MainActivity extends AppCompatActivity {

    RecyclerView mRecyclerview;
    ProgressBar pb;
    LinearLayout listEmpty;
    ImageView aspi_top_img1, aspi_top_img2, aspi_top_img3;
    LinearLayout aspi_lay_img1, aspi_lay_img2, aspi_lay_img3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }
}
