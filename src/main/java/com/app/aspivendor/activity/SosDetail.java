/*
 * Shows the SOS list for the stored user and lets the user spend reward points through the list
 * adapter's callback. onCreate requests the list with tag "notify_list", and getResponse fills the
 * RecyclerView or shows the empty view. sendcallback deducts one point, saves it locally and sends
 * two point requests. Their responses, tagged "updatepoints" and "insertpoints", write finalReward
 * back to preferences and the points label. A pull to refresh relaunches the screen.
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
import com.app.aspivendor.adapter.RecyclerViewAdapterForSos;
import com.app.aspivendor.api.Adapterinterface;
import com.app.aspivendor.api.ApiResponse;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.DataForSosList;
import com.app.aspivendor.util.Alerts;
import com.app.aspivendor.util.CommonAsyncTask;
import com.app.aspivendor.util.ConnectionDetector;
import com.app.aspivendor.util.DividerItemDecoration;

import java.util.List;

public class SosDetail extends AppCompatActivity implements ApiResponse, Adapterinterface {


    private Context context;
    /**
     * Last computed point balance as text; set by sendcallback and stored again when either points
     * response arrives.
     */
    private String finalReward = "";
    private String finalNoD = "";
    public int NoD = 0;
    public int RoP = 0;
    public int PuT = 0;
    private int popupId = 0;
    private String user_id;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Not a bound field; onCreate looks it up by hand, so it is set only after that step.
     */
    TextView emptyView;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    DataForSosList sosData;
    List<DataForSosList.SosInfoBean> sosList;
    private SwipeRefreshLayout swipeView;
    private TextView tv_fabpoints;

    /**
     * The tag "notify_list" is what getResponse uses to pick the list branch; without a connection
     * only an alert is shown.
     */
    private void getSosList() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(this).getSosList(user_id, "notify_list");

        } else
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
    }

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

    @Override
    public void getResponse(Object object, String tag) {

        // Both points tags do the same thing, storing finalReward as rewardPoints and showing it,
        // so the label matches whichever response comes last.
        if (tag.equals("updatepoints")) {
            AppPreference.setPreference(context, "rewardPoints", finalReward);
            tv_fabpoints.setText("" + AppPreference.getPreference(context, "rewardPoints"));
        }
        if (tag.equals("insertpoints")) {
            AppPreference.setPreference(context, "rewardPoints", finalReward);
            tv_fabpoints.setText("" + AppPreference.getPreference(context, "rewardPoints"));
        }
        if (tag.equals("notify_list")) {
            sosData = (DataForSosList) object;
            // Status 1 builds a new adapter and a one-column grid on each response; any other
            // status only shows the empty view.
            if (sosData.getStatus() == 1) {
                sosList = sosData.getSos_list();
                RecyclerViewAdapterForSos adapter = new RecyclerViewAdapterForSos(this, sosList);
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
                mRecyclerView.setLayoutManager(mLayoutManager);
                mRecyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext()));
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                mRecyclerView.setAdapter(adapter);


            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sos_detail);
        context = this;
        ButterKnife.bind(this);
        toolbar = getToolbar();
        user_id = AppPreference.getPreference(context, "userid");
        emptyView = (TextView) findViewById(R.id.emplty);
        getSosList();
        tv_fabpoints = findViewById(R.id.fabpoints);
        // Starts from the stored rewardPoints, so the label shows the last saved balance before
        // any server call.
        tv_fabpoints.setText("" + AppPreference.getPreference(context, "rewardPoints"));


        swipeView = findViewById(R.id.swiperefreshlayout);
        // The distance is in pixels, as the SwipeRefreshLayout method takes it.
        swipeView.setDistanceToTriggerSync(120);
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reload by restarting this activity
                Intent intent = new Intent(SosDetail.this, SosDetail.class);
                startActivity(intent);
                finish();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Only closes this screen on up navigation; no parent activity is started.
            finish();
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void sendcallback(int position, String tag) {
        // Reached from the list adapter through Adapterinterface; position is not used.
        if (tag.equals("detkeypoints")) {
            String userPoints = AppPreference.getPreference(context, "rewardPoints");
            String regkey = AppPreference.getPreference(context, "regidKey");
            String day_count = AppPreference.getPreference(context, "pointsUsedToday");
            // A missing or non-numeric stored value becomes 0, since Integer.parseInt throws
            // NumberFormatException for both null and bad text.
            try {
                PuT = Integer.parseInt(day_count);
            } catch (NumberFormatException e) {
                PuT = 0;
            }
            try {
                RoP = Integer.parseInt(userPoints);
            } catch (NumberFormatException e) {
                RoP = 0;
            }
            CommonAsyncTask controller = new CommonAsyncTask(context);
            // Needs a balance above 1 to spend a point: for example, 5 becomes 4 and today's count
            // 2 becomes 3. A balance of 1 or 0 only shows the alert.
            if (RoP > 1) {

                RoP = RoP - 1;
                finalReward = "" + RoP;
                finalNoD = NoD + "";
                PuT = PuT + 1;
                day_count = PuT + "";
                AppPreference.setPreference(context, "pointsUsedToday", day_count);
                // Both calls go out with the new balance before any answer arrives, and
                // rewardPoints is saved right after, without waiting for either response.
                controller.updateUserRewardPoints(finalReward, finalNoD, regkey, user_id, "updatepoints");
                controller.getUserPoints(user_id, "0", "1", "Contact view deduction", finalReward, "Not Required", "0", "insertpoints");
                AppPreference.setPreference(context, "rewardPoints", finalReward);
            } else {
                Alerts.okAlert(context, "Sorry, your credit points is not enough to view contact details.", "Credit Points Status");
            }
        }
    }
}
