/*
 * Shows the signed-in user's past appointments as a list that loads more pages as it is scrolled
 * to the bottom, and lets an item be deleted through the adapter's callback. onCreate binds the
 * views, reads the user id from preferences and calls ininit, which builds the list and adapter,
 * requests the first page and installs the scroll listener. The scroll listener appends a
 * placeholder row, raises count and requests the next page. getResponse then removes that
 * placeholder and appends the results, or, on a non-1 status, stops further paging.
 * appointmentListBeen is the list the adapter displays; count is the page offset sent to the
 * server, and loading and scrollflag decide whether a scroll may start a request.
 */
package com.app.aspivendor.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aspivendor.R;
import com.app.aspivendor.adapter.ReyclerViewForAppointmentListHistory;
import com.app.aspivendor.api.AdapterListener;
import com.app.aspivendor.api.ApiResponse;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.DataForAppointmentHistory;
import com.app.aspivendor.model.DataForHelpDesk;
import com.app.aspivendor.util.Alerts;
import com.app.aspivendor.util.CommonAsyncTask;
import com.app.aspivendor.util.ConnectionDetector;

import java.util.ArrayList;
import java.util.List;

public class HistoryAppointment extends AppCompatActivity implements ApiResponse, AdapterListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mRecyclerView_questions)
    RecyclerView mRecyclerViewQuestions;
    @BindView(R.id.list_empty)
    LinearLayout listEmpty;
    @BindView(R.id.pb)
    ProgressBar pb;
     ReyclerViewForAppointmentListHistory appointmentHistoryAdapter;
    /**
     * appintmentId holds the id of the item chosen in callBack, which deleteAppointment sends.
     */
    private String appintmentId, user_id;
    private LinearLayoutManager layoutManager;
    /**
     * count is sent as a string with every page request; it is raised once per scroll-triggered
     * load and lowered again when that load returns no data.
     */
    private int totalItemCount, pastVisiblesItems, visibleItemCount, count = 0;
    /**
     * loading is false while a scroll-triggered request is outstanding; scrollflag turns false
     * once the server reports no more data, which stops paging for good.
     */
    private boolean loading = true, scrollflag = true;
    private Context context;
    private List<DataForAppointmentHistory.AppointmentHistoryBean> appointmentListBeen;

    private void deleteAppointment() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(HistoryAppointment.this).deleteAppointment(appintmentId, user_id, "delete");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }

    @NonNull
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

    private void ininit() {
        layoutManager = new LinearLayoutManager(this);
        mRecyclerViewQuestions.setLayoutManager(layoutManager);
        appointmentListBeen = new ArrayList<>();
        // The adapter holds this same list instance, so later add, remove and clear calls on
        // appointmentListBeen only appear on screen after a notifyDataSetChanged.
        appointmentHistoryAdapter = new ReyclerViewForAppointmentListHistory(context, appointmentListBeen);
        mRecyclerViewQuestions.setAdapter(appointmentHistoryAdapter);
        requestPage(0);
        scroll();
    }

    private void requestPage(int k) {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            // The last argument is the tag that getResponse matches to route the reply to the
            // history branch.
            new CommonAsyncTask(HistoryAppointment.this).getAppintmentListHistory(k, user_id, String.valueOf(count), "appoinment_history");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }

    @Override
    public void callBack(int position) {
        // position indexes the same list the adapter displays, so it must be a real appointment
        // row and not the placeholder.
        appintmentId = appointmentListBeen.get(position).getId();
        deleteAppointment();
    }

    @Override
    public void getResponse(Object response, String apiType) {
        if ((apiType.equals("delete"))) {
            DataForHelpDesk res = (DataForHelpDesk) response;
            Toast.makeText(context, res.getMsg(), Toast.LENGTH_SHORT).show();
            // Resetting count to 0 makes the reload below count as a first page, so its reply
            // removes no placeholder row.
            count = 0;
            loading = scrollflag = true;
            requestPage(0);
            appointmentListBeen.clear();
        } else if ((apiType.equals("appoinment_history"))) {
            DataForAppointmentHistory aptHistory = (DataForAppointmentHistory) response;
            if (aptHistory.getStatus() == 1) {
                // drop the loading row added by the scroll listener
                if (count > 0) {
                    // Only scroll requests raise count above 0, and those append one placeholder,
                    // so the last element is that placeholder.
                    appointmentListBeen.remove(appointmentListBeen.size() - 1);
                }

                for (DataForAppointmentHistory.AppointmentHistoryBean historyList : aptHistory.getAppointment_history()) {
                    appointmentListBeen.add(historyList);
                    // loading is re-armed only if the page held at least one item; a status-1
                    // reply with an empty list leaves paging stalled.
                    loading = true;
                }


            } else {
                // count above 0 means a scroll load found no more data, so its placeholder is
                // removed and the rows already loaded stay shown.
                if (count > 0) {
                    appointmentListBeen.remove(appointmentListBeen.size() - 1);
                    appointmentHistoryAdapter.notifyDataSetChanged();
                } else {
                    listEmpty.setVisibility(View.VISIBLE);
                }
                // This undoes the increment from the scroll listener, so count stays at the last
                // page that returned data (for example 3 becomes 2). An empty first page takes it
                // from 0 to -1.
                count--;
                loading = false;
                scrollflag = false;
                return;
            }
        } else {
            return;
        }
        appointmentHistoryAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_layout);
        context = this;
        ButterKnife.bind(this);
        toolbar = getToolbar();
        user_id = AppPreference.getPreference(context, "userid");
        ininit();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's up arrow, leads to back navigation.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    public void scroll() {
        mRecyclerViewQuestions.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                if (ConnectionDetector.isConnectingToInternet(context)) {
                    // Paging is skipped while the list is empty, so an empty first page never
                    // leads to scroll requests.
                    if ((scrollflag == true) && (appointmentListBeen.size() > 0)) {
                        if (dy > 0) //check for scroll down
                        {

                            visibleItemCount = layoutManager.getChildCount();
                            totalItemCount = layoutManager.getItemCount();
                            pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                            if (loading) {
                                // This is true once the last row is on screen: for example, first
                                // visible 4 plus 6 visible is 10, which reaches a total of 10.
                                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                    // Clearing loading first stops later scroll events from
                                    // sending duplicate requests until the reply re-arms it.
                                    loading = false;
                                    DataForAppointmentHistory.AppointmentHistoryBean d = new DataForAppointmentHistory
                                            .AppointmentHistoryBean();
                                    // Row type 2 marks this entry as the loading placeholder,
                                    // which getResponse later removes.
                                    d.setRowType(2);
                                    appointmentListBeen.add(d);
                                    // The adapter refresh is posted, so it runs after the current
                                    // scroll callback and not inside it.
                                    recyclerView.post(new Runnable() {
                                        public void run() {
                                            appointmentHistoryAdapter.notifyDataSetChanged();
                                        }
                                    });

                                    count++;
                                    requestPage(1);
                                }
                            }
                        }
                    } else {
                        Log.e("maxlength", "*" + appointmentListBeen.size());
                    }
                }
            }
        });
    }
}
