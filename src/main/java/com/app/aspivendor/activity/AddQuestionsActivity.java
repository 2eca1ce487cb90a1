/*
 * Lets a signed-in user post a question with a title and a description, and sends them back to
 * QuestionsList when they leave. onCreate binds the views, sets up the toolbar, reads the user id
 * and name from AppPreference, then attaches the submit listener. A click validates both fields,
 * checks connectivity and hands the data to CommonAsyncTask. The reply comes back through
 * getResponse under the tag "Add_Questions".
 */
package com.app.aspivendor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aspivendor.R;
import com.app.aspivendor.api.ApiResponse;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.DataAfterQuestionsPos;
import com.app.aspivendor.util.Alerts;
import com.app.aspivendor.util.CommonAsyncTask;
import com.app.aspivendor.util.ConnectionDetector;
import com.app.aspivendor.util.Validation;

public class AddQuestionsActivity extends AppCompatActivity implements ApiResponse {

    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Context context;
    private String user_id, user_name;

    /**
     * Starts QuestionsList with NEW_TASK and CLEAR_TASK, so the current task is wiped and
     * QuestionsList becomes its only activity instead of whatever lay below this screen; finish
     * then ends this instance.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), QuestionsList.class).
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
       finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_questions);
        context = this;
        // Binding must come before getToolbar and submitPost, because both use the bound toolbar
        // and button fields.
        ButterKnife.bind(this);
        toolbar = getToolbar();
        user_id = AppPreference.getPreference(context, "userid");
        user_name = AppPreference.getPreference(context,"nameKey");
        submitPost();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        startActivity(new Intent(getApplicationContext(), QuestionsList.class).
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Installs the bound toolbar as the action bar with the Up arrow shown, and shows the arrow
     * again on every fragment back-stack change; it returns the same toolbar, so the assignment in
     * onCreate leaves the field unchanged.
     */
    private Toolbar getToolbar() {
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
     * The title is checked first and the check stops at the first empty field, so a blank title
     * means the description is never examined.
     */
    private boolean isValid() {

        if (!Validation.isFieldNotEmpty(etTitle))
            return false;
        else if (!Validation.isFieldNotEmpty(etDescription))
            return false;
        return true;
    }

    private void submitPost() {

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid()) {
                    addQuestions();
                }
            }
        });
    }

    /**
     * The last argument "Add_Questions" must match the tag tested in getResponse, or the reply is
     * ignored; with no connection no request is sent and only an alert is shown.
     */
    private void addQuestions() {

        if (ConnectionDetector.isConnectingToInternet(context)) {

            new CommonAsyncTask(AddQuestionsActivity.this).addQuestions(user_id, "3", user_name,
                                etTitle.getText().toString(), etDescription.getText().toString(), "Add_Questions");
        } else {
            Alerts.okAlert(context, "No Internet Connection","Connection Error");
        }
    }

    @Override
    public void getResponse(Object response, String featureName) {

        // Only the "Add_Questions" tag is handled. The fields are cleared only once the server
        // has added the question.
        if (featureName.equals("Add_Questions")) {
            // The cast relies on CommonAsyncTask returning a DataAfterQuestionsPos for this tag.
            DataAfterQuestionsPos data = (DataAfterQuestionsPos) response;
            if (data.getStatus() == 1) {
                etDescription.getText().clear();
                etTitle.getText().clear();
                Toast.makeText(context, "Question Added Successfully", Toast.LENGTH_SHORT).show();
            } else {
                // Any status other than 1 shows the server's message and keeps the typed text, so
                // the user can submit again.
                Alerts.okAlert(context, data.getMsg(), "Status");
            }
        }

    }
}
