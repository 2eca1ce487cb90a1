/*
 * Collects a help-desk title and description, checks that both are filled, and sends them with the
 * stored user id through CommonAsyncTask tagged help_desk. getResponse receives the reply, clears
 * both fields and shows the returned message in a toast. onCreate sets the layout, binds the
 * views, sets up the toolbar, reads the user id and installs the submit handler, in that order.
 */
package com.app.aspivendor.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aspivendor.R;
import com.app.aspivendor.api.ApiResponse;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.DataForHelpDesk;
import com.app.aspivendor.util.Alerts;
import com.app.aspivendor.util.CommonAsyncTask;
import com.app.aspivendor.util.ConnectionDetector;
import com.app.aspivendor.util.Validation;

public class HelpFragment extends AppCompatActivity implements ApiResponse {

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Context context;
    private String user_id;

    /**
     * The result is delivered to getResponse tagged help_desk; without a connection only an alert
     * is shown and both fields keep their text.
     */
    private void addQuestions() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(HelpFragment.this).helpDesk(user_id, etTitle.getText().toString(), etDescription.getText().toString(), "help_desk");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }

    private Toolbar getToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
                    public void onBackStackChanged() {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                    }
                });
        return toolbar;
    }

    /**
     * Returns false at the first field that Validation.isFieldNotEmpty rejects, checking the title
     * before the description, so a request goes out only when both pass.
     */
    private boolean isValid() {
        if (!Validation.isFieldNotEmpty(etTitle)) {
            return false;
        }
        if (!Validation.isFieldNotEmpty(etDescription)) {
            return false;
        }
        return true;
    }

    private void submitPost() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isValid()) {
                    addQuestions();
                    // Focus is dropped from both fields right after the request starts; their text
                    // is cleared only when the reply arrives.
                    etDescription.clearFocus();
                    etTitle.clearFocus();
                }
            }
        });
    }

    @Override
    public void getResponse(Object response, String tag) {
        // The fields are cleared and the message is shown for any reply with this tag; the reply's
        // status is not checked.
        if (tag.equals("help_desk")) {
            DataForHelpDesk obj =(DataForHelpDesk) response;
            etDescription.getText().clear();
            etTitle.getText().clear();
            Toast.makeText(context, obj.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_fragment_layout);
        // Binding must follow setContentView so that the ids can be found in the inflated layout.
        ButterKnife.bind(this);
        context = this;
        toolbar = getToolbar();
        user_id = AppPreference.getPreference(context, "userid");
        submitPost();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every menu item acts as back.
        onBackPressed();
        return super.onOptionsItemSelected(menuItem);
    }
}
