/*
 * Lists the vendor's posted stock for one main category in either a gold or a silver view, and
 * lets the vendor renew a listed product by spending reward points. The count field records the
 * active view: 1 for gold and 2 for silver. It is set when a list request starts, and it later
 * decides which renew request to send and how many points to deduct. All replies come back through
 * getResponse, which dispatches on their tag. A list reply rebuilds the recycler, a renew reply
 * reloads the list and updates points, and the points replies store the new balance locally.
 */
package com.app.aspivendor.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aspivendor.R;
import com.app.aspivendor.adapter.AdapterUserPostStockList2;
import com.app.aspivendor.api.Adapterinterface;
import com.app.aspivendor.api.ApiResponse;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.VendorStockViewerAll;
import com.app.aspivendor.util.Alerts;
import com.app.aspivendor.util.CommonAsyncTask;
import com.app.aspivendor.util.ConnectionDetector;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ViewYourStock extends AppCompatActivity implements View.OnClickListener,ApiResponse,Adapterinterface {
    /**
     * 1 means the gold list was last requested and 2 the silver one. Only the two request methods
     * change it, and only when online.
     */
    private int count = 1;
    /**
     * Reward points held in memory. They are read from preferences in onCreate and lowered on each
     * renewal.
     */
    private int RoP = 0;
    private String finalReward="";
    private String finalNoD="";

    /**
     * Taken once in onCreate and stored as createdOn whenever points are saved, so it reflects
     * when the screen opened rather than when a reply arrived.
     */
    private String pointsUpdatedOn = "";
    public int earnToday = 0;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Besides installing the toolbar, re-enables the up arrow each time the fragment back stack
     * changes.
     */
    @NonNull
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

    @BindView(R.id.tv_stock1)
    TextView tv_stock1;
    @BindView(R.id.tv_stock2)
    TextView tv_stock2;
    @BindView(R.id.pb)

    ProgressBar pb;
    @BindView(R.id.mrecyclerstock)
    RecyclerView mrecyclerstock;
    @BindView(R.id.list_empty)
    LinearLayout listEmpty;


    private List<VendorStockViewerAll.UserClearStockViewerListBean> userPostStockViewerListBeen;
    private List<VendorStockViewerAll.TimeRemainsListBean> userPostStockTimeRemainListBeen;

    private RecyclerView.LayoutManager layoutUserPostStockList;
    private AdapterUserPostStockList2 adapterUserPostStockList2;


    private Context context;
    private String user_id, mainCategory,prod_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_your_stock);
        pointsUpdatedOn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        context = this;
        ButterKnife.bind(this);
        toolbar = getToolbar();
        user_id = AppPreference.getPreference(context, "userid");
        mainCategory = getIntent().getStringExtra("maincat");

        tv_stock1.setOnClickListener(this);
        tv_stock2.setOnClickListener(this);
        // The screen opens on the gold list.
        getUserPostStockList2();
        String reward = AppPreference.getPreference(context, "rewardPoints");
        // A missing or non-numeric stored value, such as null or "abc", leaves RoP at 0, because
        // Integer.parseInt throws NumberFormatException for both.
        try {
            RoP = Integer.parseInt(reward);
        } catch (NumberFormatException n) {
            RoP = 0;
        }
    }

    private void getUserPostStockList() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            // count changes only on this online path, so an offline tap leaves the previous tier
            // active for renewals.
            count = 2;
            AppPreference.setPreference(context,"prodIcon","silver");
            new CommonAsyncTask(context).getUserPostListSilverAll(mainCategory, user_id, "userstocklist");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }

    }

    private void getUserPostStockList2() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            count = 1;
            AppPreference.setPreference(context,"prodIcon","gold");
            new CommonAsyncTask(context).getUserPostList(mainCategory, user_id, "userstocklist");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }

    }


    @Override
    public void getResponse(Object response, String tag) {
        String regId = AppPreference.getPreference(context,"regidKey");
        // A renewal costs 3 points in the gold view and 2 in the silver view. For example, with 10
        // stored points a gold renewal sends 7 as the new balance. The list is requested again
        // first. getUserPostStockList2 sets count back to 1 and getUserPostStockList sets it to 2,
        // so at most one of the two branches runs.
        if (tag.equals("userstocklistrenew")) {

            if(count==1){
                getUserPostStockList2();
                RoP = RoP - 3;
                earnToday = 0;

                if (ConnectionDetector.isConnectingToInternet(context)) {
                    finalReward = RoP + "";
                    finalNoD = "0";

                    // One task object sends both the balance update and a points record labelled
                    // with the pack name. Each reply is matched by its own tag further down.
                    CommonAsyncTask task = new CommonAsyncTask(this);
                    task.updateUserRewardPoints(finalReward, finalNoD, regId, user_id, "updatepoints");
                    task.getUserPoints(user_id, "0", "3", "Get Gold Pack",
                            finalReward, "Not Required", "0", "insertpoints");
                }
                else {
                    Alerts.okAlert(context, "No Internet Connection", "Connection Error");
                }

            }

            if (count==2){
                getUserPostStockList();
                RoP = RoP - 2;
                earnToday = 0;
                if (ConnectionDetector.isConnectingToInternet(context)) {
                    finalReward = RoP + "";
                    finalNoD = "0";

                    CommonAsyncTask task = new CommonAsyncTask(this);
                    task.updateUserRewardPoints(finalReward, finalNoD, regId, user_id, "updatepoints");
                    task.getUserPoints(user_id, "0", "2", "Get Silver Pack",
                            finalReward, "Not Required", "0", "insertpoints");
                }
                else {
                    Alerts.okAlert(context, "No Internet Connection", "Connection Error");
                }
            }
            // This alert is shown for every renew reply, whether or not the points were sent.
            Alerts.okAlert(context, "Your product has been successfully renewed", "Renew Status");
        }

        // Both points replies save the same balance and timestamp locally, so the stored value is
        // the same whichever reply arrives first.
        if (tag.equals("updatepoints")) {
            AppPreference.setPreference(context, "rewardPoints", finalReward);
            AppPreference.setPreference(context, "createdOn", pointsUpdatedOn);
        }

        if (tag.equals("insertpoints")) {
            AppPreference.setPreference(context, "rewardPoints", finalReward);
            AppPreference.setPreference(context, "createdOn", pointsUpdatedOn);
        }

        if (tag.equals("userstocklist")) {
            if (ConnectionDetector.isConnectingToInternet(context)) {

                VendorStockViewerAll vendorStockViewerAll = (VendorStockViewerAll) response;
                userPostStockViewerListBeen = vendorStockViewerAll.getUserClearStockViewer();
                userPostStockTimeRemainListBeen = vendorStockViewerAll.getTimeRemains();
                // A reply without a product list leaves the recycler as it is. After a tab click
                // that means empty, because onClick has cleared its adapter.
                if (userPostStockViewerListBeen != null) {
                    // A one-column vertical grid lays items out like a plain list. A new manager
                    // and a new adapter are made for every reply.
                    layoutUserPostStockList = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
                    mrecyclerstock.setLayoutManager(layoutUserPostStockList);
                    adapterUserPostStockList2 = new AdapterUserPostStockList2(context, userPostStockViewerListBeen,
                            userPostStockTimeRemainListBeen);
                    mrecyclerstock.setAdapter(adapterUserPostStockList2);
                    adapterUserPostStockList2.notifyDataSetChanged();

                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clearing the adapter first hides the previous tier's items while the other list loads.
        switch (v.getId()) {
            case R.id.tv_stock1:
                mrecyclerstock.setAdapter(null);
                getUserPostStockList2();
                break;
            case R.id.tv_stock2:
                mrecyclerstock.setAdapter(null);
                getUserPostStockList();
                break;
        }
    }

    @Override
    public void sendcallback(final int position, String from) {

        if (from.equals("getrenew")) {

            // position indexes the list last given to the adapter, so the renewed product is the
            // one the vendor tapped.
            prod_id = userPostStockViewerListBeen.get(position).getId();

            // The renew request matches the tier currently shown. Both requests reply with the
            // same tag, so getResponse tells them apart by count.
            if (count == 1) {
                new CommonAsyncTask(context).getUserPostListRenew(mainCategory, user_id, prod_id, "userstocklistrenew");
            }

            if (count == 2) {
                new CommonAsyncTask(context).getUserPostListSilverAllRenew(mainCategory, user_id, prod_id, "userstocklistrenew");
            }

        }

        if (from.equals("getcall1")) {

        }

        if (from.equals("getcall2")) {

        }


    }


}
