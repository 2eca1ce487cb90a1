/*
 * Lists a vendor's stock in gold or silver mode and handles renewing an item, which costs reward
 * points. Startup binds the views, requests the gold list and parses the saved point balance. The
 * two tab views pick a mode through loaders that store it in count and in the prodIcon preference
 * before sending a request. getResponse dispatches on the tag that each CommonAsyncTask call
 * carries: list data refreshes the RecyclerView, and a renew reply reloads the list, lowers the
 * balance and saves it remotely. The adapter reports renew taps through sendcallback, which relies
 * on count and the loaded list.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aspivendor.R;
import com.app.aspivendor.adapter.AdapterUserPostStockList3;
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

public class ViewYourStock3 extends AppCompatActivity implements View.OnClickListener, ApiResponse, Adapterinterface {


    /**
     * Assigned this activity in onCreate before any request, and used as the Context for every
     * helper call.
     */
    private Context context;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mrecyclerstock)
    RecyclerView mrecyclerstock;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.list_empty)
    LinearLayout listEmpty;
    @BindView(R.id.tv_stock1)
    TextView tv_stock1;
    @BindView(R.id.tv_stock2)
    TextView tv_stock2;
    private AdapterUserPostStockList3 adapterUserPostStockList3;
    private RecyclerView.LayoutManager layoutUserPostStockList;
    /**
     * Items from the most recent userstocklist reply; sendcallback looks up rows here by position,
     * so it must be the same list the adapter holds.
     */
    private List<VendorStockViewerAll.UserClearStockViewerListBean> userPostStockViewerListBeen;
    /**
     * Time-remaining entries from that reply, passed to the adapter with the items.
     */
    private List<VendorStockViewerAll.TimeRemainsListBean> userPostStockTimeRemainListBeen;
    private String user_id, mainCategory,prod_id;
    /**
     * Mode flag: 0 before any load, 1 for gold, 2 for silver. It is updated only when the device
     * is online, and the renew code branches on it.
     */
    private int count = 0;
    /**
     * Point balance, read from the rewardPoints preference at startup and reduced by each renew.
     */
    private int RoP=0;
    /**
     * Balance text after a renew; both points replies save it as rewardPoints.
     */
    private String finalReward="";
    private String finalNoD="";
    /**
     * Captured once at startup and saved as createdOn with each points reply.
     */
    private String pointsUpdatedOn="";
    public int earnToday=0;




    /**
     * Makes the toolbar the action bar with an up arrow, re-enabling the arrow whenever the
     * fragment back stack changes; hands the toolbar back to onCreate.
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

    /**
     * Requests the silver list. Setting count to 2 and prodIcon to silver before the call lets the
     * reply and later renews see the mode; without a connection, only an alert appears and count
     * is unchanged.
     */
    private void getUserPostStockList() {


        if (ConnectionDetector.isConnectingToInternet(context)) {
            count = 2;


            AppPreference.setPreference(context,"prodIcon","silver");
            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
            commonAsyncTask.getUserPostListSilverAll(mainCategory, user_id, "userstocklist");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }

    /**
     * Requests the gold list with count 1 and prodIcon gold, under the same userstocklist tag that
     * the silver loader uses.
     */
    private void getUserPostStockList2() {


        if (ConnectionDetector.isConnectingToInternet(context)) {
            count = 1;

            AppPreference.setPreference(context,"prodIcon","gold");
            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
            commonAsyncTask.getUserPostList(mainCategory, user_id, "userstocklist");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }

    /**
     * Branches on methodName, the tag given to each CommonAsyncTask call; only the userstocklist
     * branch reads obj.
     */
    @Override
    public void getResponse(Object obj, String methodName) {
        String reg_id= AppPreference.getPreference(context,"regidKey");

        // The count branch reloads the current mode's list, subtracts the renew cost from RoP and
        // pushes the new balance with two calls.
        if (methodName.equals("userstocklistrenew")) {
            if (count == 1) {
                getUserPostStockList2();

                // Gold costs 3 points: RoP 8 becomes 5, and finalReward becomes "5".
                RoP=RoP-3;
                earnToday=0;

                if (ConnectionDetector.isConnectingToInternet(context)) {
                    finalReward = "" + RoP;
                    finalNoD= "0";

                    CommonAsyncTask commonAsyncTask = new CommonAsyncTask(ViewYourStock3.this);
                    // The same task instance issues both calls; their replies return under
                    // updatepoints and insertpoints.
                    commonAsyncTask.updateUserRewardPoints(finalReward, finalNoD, reg_id, user_id, "updatepoints");

                    commonAsyncTask.getUserPoints(user_id,"0","3","Get Gold Pack",finalReward,"Not Required","0","insertpoints");

                } else {
                    Alerts.okAlert(context, "No Internet Connection", "Connection Error");
                }




            }
            if (count == 2) {
                getUserPostStockList();
                // Silver costs 2 points: RoP 4 becomes 2, and finalReward becomes "2".
                RoP=RoP-2;
                earnToday=0;

                if (ConnectionDetector.isConnectingToInternet(context)) {
                    finalReward = "" + RoP;
                    finalNoD= "0";

                    CommonAsyncTask commonAsyncTask = new CommonAsyncTask(ViewYourStock3.this);
                    commonAsyncTask.updateUserRewardPoints(finalReward, finalNoD, reg_id, user_id, "updatepoints");

                    commonAsyncTask.getUserPoints(user_id,"0","2","Get Silver Pack",finalReward,"Not Required","0","insertpoints");

                } else {
                    Alerts.okAlert(context, "No Internet Connection", "Connection Error");
                }


            }
            // Appears for every renew reply, whatever branch count picked.
            Alerts.okAlert(context, "Your product has been successfully renewed", "Renew Status");
        }

        // Both replies write identical values, so their order does not change the stored result.
        if (methodName.equals("updatepoints")) {

            AppPreference.setPreference(context, "rewardPoints", finalReward);
            AppPreference.setPreference(context, "createdOn", pointsUpdatedOn);

        }
        if (methodName.equals("insertpoints")) {

            AppPreference.setPreference(context, "rewardPoints", finalReward);
            AppPreference.setPreference(context, "createdOn", pointsUpdatedOn);

        }
        // Swaps in the new data and creates a fresh layout manager and adapter each time. A null
        // item list leaves the RecyclerView untouched, so after a tab click it stays blank.
        if (methodName.equals("userstocklist")) {
            if (ConnectionDetector.isConnectingToInternet(context)) {
                VendorStockViewerAll vendorStockViewerAll = (VendorStockViewerAll) obj;
                userPostStockViewerListBeen = vendorStockViewerAll.getUserClearStockViewer();
                userPostStockTimeRemainListBeen = vendorStockViewerAll.getTimeRemains();


                if (userPostStockViewerListBeen != null) {

                    // With one span, the grid lays rows out as a single vertical column.
                    layoutUserPostStockList = new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false);
                    mrecyclerstock.setLayoutManager(layoutUserPostStockList);
                    adapterUserPostStockList3 = new AdapterUserPostStockList3(context, userPostStockViewerListBeen,userPostStockTimeRemainListBeen);
                    mrecyclerstock.setAdapter(adapterUserPostStockList3);
                    adapterUserPostStockList3.notifyDataSetChanged();
                }

            }

        }
    }

    /**
     * Clearing the adapter first hides the old mode's rows until the new list arrives; tv_stock1
     * selects gold and tv_stock2 selects silver.
     */
    @Override
    public void onClick(View v) {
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

    /**
     * The views must be bound before listeners are attached, and context has to be set before the
     * first loader runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_your_stock3);
        // The yyyy-MM-dd HH:mm:ss stamp is fixed here for the activity's lifetime.
        pointsUpdatedOn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        context = this;
        ButterKnife.bind(this);
        toolbar = getToolbar();

        user_id = AppPreference.getPreference(context, "userid");
        mainCategory = getIntent().getStringExtra("maincat");

        tv_stock1.setOnClickListener(this);
        tv_stock2.setOnClickListener(this);
        // Gold is the starting mode.
        getUserPostStockList2();



        //===========================reward points=======================================//
        String rop= AppPreference.getPreference(context,"rewardPoints");
        int yourInt;
        // A null or non-numeric saved balance raises NumberFormatException and falls back to 0.
        try{
            yourInt= Integer.parseInt(rop);

        } catch (NumberFormatException nfe) {
            yourInt=0;
        }

        RoP=yourInt;

        //===========================reward points=======================================//



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home arrow finishes the activity; other items are handled by the superclass.
        if (id == android.R.id.home) {
            finish();
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * The adapter calls this with a row position and a tag. For getrenew, the row's product id
     * comes from the current item list, and count decides between the gold and silver renew
     * requests; if count is still 0, nothing is sent.
     */
    @Override
    public void sendcallback(int position, String tag) {

                if(tag.equals("getrenew")){

                    prod_id=userPostStockViewerListBeen.get(position).getId();
                    if(count==1){
                        CommonAsyncTask commonAsyncTask= new CommonAsyncTask(context);
                        commonAsyncTask.getUserPostListRenew(mainCategory,user_id,prod_id,"userstocklistrenew");
                    }
                    if(count==2){
                        CommonAsyncTask commonAsyncTask= new CommonAsyncTask(context);
                        commonAsyncTask.getUserPostListSilverAllRenew(mainCategory,user_id,prod_id,"userstocklistrenew");
                    }
                }
                if(tag.equals("getcall1")){

                }
                if(tag.equals("getcall2")){

                }

    }

}
