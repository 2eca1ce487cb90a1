/*
 * Lists a user's appointments in a RecyclerView and fetches further pages as the user scrolls
 * down. finViews builds the list and adapter, requests the first page and installs the scroll
 * listener, and each reply is appended in getResponse. The listener and getResponse share count,
 * the page sent to the server, and two flags: loading blocks a second request while one is
 * pending, and scrollflag ends paging after a failed reply.
 */
package com.app.aspivendor.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aspivendor.R;
import com.app.aspivendor.adapter.ReyclerViewForAppointmentList;
import com.app.aspivendor.api.ApiResponse;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.DataForAppointmentList;
import com.app.aspivendor.util.Alerts;
import com.app.aspivendor.util.CommonAsyncTask;
import com.app.aspivendor.util.ConnectionDetector;
import com.app.aspivendor.util.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AppointmentActivity extends AppCompatActivity implements ApiResponse {

    @BindView(R.id.mRecyclerView_questions)
    RecyclerView mRecyclerview;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list_empty)
    LinearLayout listEmpty;

    ReyclerViewForAppointmentList appointmentAdapter;
    List<DataForAppointmentList.AppointmentListBean> appointmentList;
    private Context context;
    /**
     * Starts at 0, rises by one before each scroll-triggered request, and falls by one when a
     * reply's status is not 1.
     */
    private int count = 0;
    private String user_id;

    private boolean loading = true;
    private LinearLayoutManager layoutManager;
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    private boolean scrollflag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        context = this;
        ButterKnife.bind(this);
        toolbar = getToolbar();
        user_id = AppPreference.getPreference(context, "userid");
        finViews();
    }

    private void finViews() {

        layoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.addItemDecoration(new DividerItemDecoration(getApplicationContext()));
        appointmentList = new ArrayList<>();
        appointmentAdapter = new ReyclerViewForAppointmentList(context, appointmentList);
        mRecyclerview.setAdapter(appointmentAdapter);
        requestPage(0);
        scroll();
        appointmentList.clear();
    }

    /**
     * id, 0 for the first load and 1 for later pages, goes as the first argument to
     * getAppintmentList along with the user id and count as a string, and pb is handed to the
     * task.
     */
    private void requestPage(int id) {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(AppointmentActivity.this, this, pb, 1, "").getAppintmentList(id, user_id, String.valueOf(count));
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }

    @NonNull
    private Toolbar getToolbar() {
        // Looks the toolbar up again by id instead of relying on the ButterKnife field, then shows
        // the Up arrow.
        setSupportActionBar(toolbar = findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
                    public void onBackStackChanged() {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    }
                });
        return toolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void getResponse(Object response, String featureName) {
        // Every reply to this activity is cast to DataForAppointmentList, whatever the feature
        // name.
        DataForAppointmentList data = (DataForAppointmentList) response;
        if (data.getStatus() == 1) {
            // On later pages the last row is the placeholder row added by the scroll listener, so
            // it is removed before the new rows are appended.
            if (count > 0) {
                appointmentList.remove(appointmentList.size() - 1);
            }
            for (DataForAppointmentList.AppointmentListBean beans : data.getAppointmentList()) {
                appointmentList.add(beans);
                // loading becomes true again only if the page has at least one row; an empty
                // successful page leaves it false, so no further page is requested.
                loading = true;
            }
            appointmentAdapter.notifyDataSetChanged();
        } else {
            // A failed later page only drops its placeholder, while a failed first load shows the
            // empty-list view.
            if (count > 0) {
                appointmentList.remove(appointmentList.size() - 1);
                appointmentAdapter.notifyDataSetChanged();
            } else {
                listEmpty.setVisibility(View.VISIBLE);
            }
            // Stepping count back and clearing both flags ends paging for this screen.
            count--;
            loading = false;
            scrollflag = false;
        }

    }

    public void scroll(){
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {

                if (ConnectionDetector.isConnectingToInternet(context)) {
                    // No paging before any rows exist or after scrollflag has been cleared.
                    if (!scrollflag || appointmentList.size() <= 0) {
                        Log.e("maxlength", "*" + appointmentList.size());
                        return;
                    }
                    if (dy > 0) {
                        visibleItemCount = layoutManager.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                        if (loading) {
                            // Holds once the last row is on screen: with 20 rows, the first
                            // visible at position 15 and 5 visible, 15 + 5 = 20 reaches the total,
                            // so the next page is requested.
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                // Clearing loading first stops later scroll events from sending
                                // duplicate requests until getResponse sets it again.
                                loading = false;

                                DataForAppointmentList.AppointmentListBean beans1 = new DataForAppointmentList.AppointmentListBean();
                                // Row type 2 marks the placeholder for a pending page, which
                                // getResponse removes when the reply arrives.
                                beans1.setRowType(2);
                                appointmentList.add(beans1);

                                // The notification is posted to run after this scroll callback,
                                // because RecyclerView rejects data-change notifications while it
                                // is scrolling or laying out.
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        appointmentAdapter.notifyDataSetChanged();
                                    }
                                });
                                count = count + 1;
                                requestPage(1);
                            }
                        }
                    }
                }

            }
        });
    }
}
