/*
 * Shows the signed-in user's notifications in a list and charges one credit point the first time
 * the user views a given vendor's contact. onCreate reads the user id, requests the list through
 * CommonAsyncTask, and the reply comes back to getResponse tagged "notify_list", which builds the
 * RecyclerView. The adapter calls sendcallback with a row position. That method may send the
 * "updatepoints" and "insertpoints" requests, whose replies also land in getResponse. Reward
 * balance, today's used points, and viewed vendor ids live in AppPreference, and the fields here
 * are working copies of them.
 */
package com.app.aspivendor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aspivendor.R;
import com.app.aspivendor.adapter.RecyclerViewAdapterForNotify;
import com.app.aspivendor.api.Adapterinterface;
import com.app.aspivendor.api.ApiResponse;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.DataForNotificationList;
import com.app.aspivendor.util.Alerts;
import com.app.aspivendor.util.CommonAsyncTask;
import com.app.aspivendor.util.ConnectionDetector;
import com.app.aspivendor.util.DividerItemDecoration;

import java.util.Arrays;
import java.util.List;

/**
 * Receives server replies through ApiResponse.getResponse and row actions from the list adapter
 * through Adapterinterface.sendcallback.
 */
public class Notification extends AppCompatActivity implements ApiResponse, Adapterinterface {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Looked up by hand in onCreate rather than bound, and made visible only when the list reply
     * has a status other than 1.
     */
    TextView emptyView;
    DataForNotificationList notifyData;
    /**
     * Filled from the last successful list reply; sendcallback indexes it with the adapter
     * position, so it must be set before any row callback arrives.
     */
    List<DataForNotificationList.NotifyInfoBean> notifyInfoList;
    private Context context;
    private String user_id;
    private TextView tv_fabpoints;
    /**
     * finalReward holds the new balance as text, set in sendcallback before the point requests
     * start, so getResponse writes that value when their replies arrive.
     */
    private String finalReward = "", finalNoD = "";
    /**
     * Parsed from the "nodActive", "rewardPoints" and "pointsUsedToday" preferences on each row
     * callback, falling back to 0 when the text is not an integer.
     */
    public int NoD = 0, RoP = 0, PuT = 0;
    private int popupId = 0;
    @BindView(R.id.pb)
    ProgressBar pb;
    /**
     * existVendorId mirrors the "vendorIdExist" preference, a list of vendor ids joined by ", ";
     * vendorId is the id of the row last acted on.
     */
    private String existVendorId = "", vendorId = "";
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    private SwipeRefreshLayout swipeView;

    /**
     * Starts the request only when a connection is present; the result arrives later in
     * getResponse under the "notify_list" tag, otherwise an OK alert is shown and nothing is
     * requested.
     */
    private void getNotifyList() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask task = new CommonAsyncTask(Notification.this);
            task.getNotificationList(user_id, "notify_list");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }

    /**
     * Installs the toolbar as the action bar with the up arrow shown, and turns the arrow on again
     * after every fragment back stack change so it stays visible.
     */
    private Toolbar getToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        });
        return toolbar;

    }

    /**
     * Dispatches on the request tag; the two point tags both store finalReward as the balance and
     * redisplay it, so the shown value is the one computed in sendcallback, not anything read from
     * the response.
     */
    @Override
    public void getResponse(Object response, String requestTag) {

        if (requestTag.equals("updatepoints")) {
            AppPreference.setPreference(context, "rewardPoints", finalReward);
            tv_fabpoints.setText("" + AppPreference.getPreference(context, "rewardPoints"));
        }
        if (requestTag.equals("insertpoints")) {
            AppPreference.setPreference(context, "rewardPoints", finalReward);
            tv_fabpoints.setText("" + AppPreference.getPreference(context, "rewardPoints"));
        }

        if (requestTag.equals("notify_list")) {
            notifyData = (DataForNotificationList) response;
            int status = notifyData.getStatus();
            // Status 1 means the list is present; the adapter, a one-column grid, the divider and
            // the animator are all installed on each such reply.
            if (status == 1) {

                notifyInfoList = notifyData.getNotify_info();
                RecyclerViewAdapterForNotify adapter = new RecyclerViewAdapterForNotify(this, notifyInfoList);
                GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext()));
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                mRecyclerView.setAdapter(adapter);

            } else {
                // On any other status the list is left as is and the empty message is shown
                // instead.
                emptyView.setVisibility(View.VISIBLE);
            }

        }
    }
    /**
     * setContentView must run before ButterKnife.bind and the findViewById calls, and user_id must
     * be read before getNotifyList because the request sends it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        context = this;
        ButterKnife.bind(this);
        toolbar = getToolbar();
        user_id = AppPreference.getPreference(context, "userid");
        emptyView = findViewById(R.id.emplty);

        getNotifyList();

        tv_fabpoints = findViewById(R.id.fabpoints);
        tv_fabpoints.setText("" + AppPreference.getPreference(context, "rewardPoints"));
        existVendorId = AppPreference.getPreference(context, "vendorIdExist");

        swipeView = findViewById(R.id.swiperefreshlayout);
        swipeView.setDistanceToTriggerSync(120);
        // A pull starts a new instance of this activity and finishes the current one, so the list
        // is fetched again by the fresh onCreate.
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh by restarting this activity
                Intent intent = new Intent(Notification.this, Notification.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * The toolbar's up arrow closes the screen; any other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }




    /**
     * Only the "detkeypoints" tag is handled; it reloads every counter from preferences first, so
     * values left in the fields by an earlier call are not reused.
     */
    @Override
    public void sendcallback(int pos, String tag) {

        if (tag.equals("detkeypoints")) {
            String points = AppPreference.getPreference(context, "rewardPoints");
            String regid = AppPreference.getPreference(context, "regidKey");
            String usedPointsToday = AppPreference.getPreference(context, "pointsUsedToday");
            String noDays = AppPreference.getPreference(context, "nodActive");
            existVendorId = AppPreference.getPreference(context, "vendorIdExist");
            vendorId = notifyInfoList.get(pos).getUserId();
            try {
                PuT = Integer.parseInt(usedPointsToday);
            } catch (NumberFormatException e) {
                PuT = 0;
            }
            try {
                RoP = Integer.parseInt(points);
            } catch (NumberFormatException e) {
                RoP = 0;
            }
            try {
                NoD = Integer.parseInt(noDays);
            } catch (NumberFormatException e) {
                NoD = 0;
            }

            // One credit point is deducted for each vendor contact not viewed before
            if (!Arrays.asList(existVendorId.split(", ")).contains(vendorId)) {

                // Example: with "vendorIdExist" as "12, 40", a row with vendor "40" splits to
                // ["12", "40"] and is skipped free, while vendor "7" reaches this point.
                CommonAsyncTask task = new CommonAsyncTask(context);
                // A deduction needs a balance of at least 2; with 1 or less, the alert is shown
                // and nothing is stored or sent.
                if (RoP > 1) {


                    // Example: balance 5 and 2 points used today become finalReward "4" and PuT 3,
                    // and the vendor id is recorded so the same contact is not charged again.
                    RoP = RoP - 1;
                    finalReward = "" + RoP;
                    finalNoD = "" + NoD;
                    PuT = PuT + 1;
                    // An empty list stores the id alone, so the saved text never starts with the
                    // ", " separator.
                    if (existVendorId.equalsIgnoreCase(""))
                        AppPreference.setPreference(context, "vendorIdExist", vendorId);
                    else
                        AppPreference.setPreference(context, "vendorIdExist", existVendorId + ", " + vendorId);
                    AppPreference.setPreference(context, "pointsUsedToday", PuT + "");
                    // Two requests run: one updates the balance, passing the unchanged day count,
                    // and the other logs the deduction; the new balance is also written locally
                    // right away without waiting for either reply.
                    task.updateUserRewardPoints(finalReward, finalNoD, regid, user_id, "updatepoints");
                    task.getUserPoints(user_id, "0", "1", "Contact view deduction", finalReward, "Not Required", "0", "insertpoints");
                    AppPreference.setPreference(context, "rewardPoints", finalReward);
                } else {
                    Alerts.okAlert(context, "Sorry, your credit points is not enough to view contact details.", "Credit Points Status");
                }
            }
        }
    }


}
