/*
 * Shows the activity_earn_reward layout with a toolbar whose up arrow, like any menu item, closes
 * the screen.
 */
package com.app.aspivendor.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aspivendor.R;

public class EarnReward extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Toolbar getToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow is shown at once and shown again whenever the fragment back stack changes.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
                    @Override
                    public void onBackStackChanged() {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    }
                });
        return toolbar;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_reward);
        // Binding follows setContentView so the toolbar exists; getToolbar then looks it up again
        // and installs it as the action bar.
        ButterKnife.bind(this);
        toolbar = getToolbar();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();

        return super.onOptionsItemSelected(item);
    }
}
