/*
 * Shows the user's current membership from stored preferences, lists upgrade plans fetched from
 * the server, and lets two of them be bought with credit points. onCreate reads the stored user id
 * and point balance, sends the plan-list request and fills the header. Every CommonAsyncTask
 * result comes back through getResponse, keyed by the tag string given with the request. The list
 * result builds the RecyclerView adapter, and callBack(int) handles a plan position. Confirming a
 * points purchase sends "updatepoints" and "insertpoints" requests; the latter starts makePayment,
 * and a successful "payment" result stores the new plan and redraws the header, with finalReward,
 * planName and creditPoints carrying state between these steps.
 */
package com.app.aspivendor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aspivendor.R;
import com.app.aspivendor.adapter.AdapterPackage;
import com.app.aspivendor.api.AdapterListener;
import com.app.aspivendor.api.ApiResponse;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.DataForTransactionDetail;
import com.app.aspivendor.model.DataForUpgradememberShip;
import com.app.aspivendor.util.Alerts;
import com.app.aspivendor.util.CommonAsyncTask;
import com.app.aspivendor.util.ConnectionDetector;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MemberShipUpgradeActivity extends AppCompatActivity implements ApiResponse, AdapterListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.name3)
    TextView name3;

    @BindView(R.id.badge_pic)
    ImageView badge_pic;

    private Context context;
    private String user_id;
    private String name1, valid, pack_tyep;


    private List<DataForUpgradememberShip.PlansBean> plansBeanList;

    /**
     * Current reward-point balance. It is parsed in onCreate, replaced after an "updatepoints"
     * result, and decides which popup callBack shows.
     */
    private int creditPoints = 0;
    /**
     * Balance after a purchase, kept as text. For example, 20 points minus 15 gives "5". Both
     * point results write it to the "rewardPoints" preference.
     */
    private String finalReward = "";
    private String finalNoD = "";
    private String pointsUpdatedOn = "";
    private int RoP = 0;
    /**
     * PuT is set to the points spent (15 or 3) and saved as "pointsUsedToday". NoD is parsed from
     * "nodActive" in onCreate.
     */
    public int earnToday = 0;
    public int NoD = 0;
    public int PuT = 0;
    private String savedPoints;
    /**
     * Package type code of the plan being bought, "4" or "5". It is sent with the payment and
     * stored as "Package_Type" on success, which getTopData maps to Chhota or Mini.
     */
    private String planName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_ship_upgrade);
        context=this;
        ButterKnife.bind(this);
        // ButterKnife has already bound this field. The lookup is repeated here so the toolbar can
        // be installed as the support action bar with an up arrow.
        toolbar = getToolbar();
        user_id = AppPreference.getPreference(context, "userid");
        // Appending "" turns a missing (null) preference into the text "null". That text fails
        // parsing below and leaves the balance at 0.
        savedPoints = AppPreference.getPreference(context, "rewardPoints") + "";
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = Calendar.getInstance().getTime();
        pointsUpdatedOn = dateFormat.format(date);
        String NOD = "";
        NOD = AppPreference.getPreference(context, "nodActive");
        // A missing or non-numeric "nodActive" value gives 0 instead of throwing.
        try {
            NoD = Integer.parseInt(NOD);
        } catch (NumberFormatException e) {
            NoD = 0;
        }
        try {
            creditPoints = Integer.parseInt(savedPoints);
        } catch (NumberFormatException e) {
            creditPoints = 0;
        }
        // user_id must be read before the list request goes out. The list arrives later in
        // getResponse, which is the only place the recycler gets its adapter.
        setdatalist();
        getTopData();
    }

    /**
     * Called only from the "list" result, so plansBeanList is already filled. It passes this
     * activity, which implements AdapterListener, to AdapterPackage together with the plans.
     */
    private void findviews() {
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(llm);

        AdapterPackage ap = new AdapterPackage(this, plansBeanList);
        mRecyclerView.setAdapter(ap);


    }


    private Toolbar getToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Reapplies the up arrow after every fragment back-stack change.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        });
        return toolbar;
    }




    /**
     * Codes "1" to "5" map to Basic, Premium, Supreme, Chhota and Mini with their badges. Any
     * other code leaves the label and badge as they were. This runs again after a successful
     * payment to show the new plan.
     */
    private void getTopData() {
        name1 = AppPreference.getPreference(MemberShipUpgradeActivity.this, "nameKey");
        valid = AppPreference.getPreference(MemberShipUpgradeActivity.this, "Validity");
        pack_tyep = AppPreference.getPreference(MemberShipUpgradeActivity.this, "Package_Type");

        name.setText(name1);

        if (pack_tyep.equalsIgnoreCase("1")) {
            name2.setText("Membership" + " : " + "" + "Basic");
            badge_pic.setImageResource(R.drawable.basicbadge);
        }
        if (pack_tyep.equalsIgnoreCase("2")) {
            name2.setText("Membership" + " : " + "" + "Premium");
            badge_pic.setImageResource(R.drawable.premiumbadge);
        }
        if (pack_tyep.equalsIgnoreCase("3")) {
            name2.setText("Membership" + " : " + "" + "Supreme");
            badge_pic.setImageResource(R.drawable.supremebadge);
        }
        if (pack_tyep.equalsIgnoreCase("4")) {
            name2.setText("Membership" + " : " + "" + "Chhota");
            badge_pic.setImageResource(R.drawable.chhotabadge);
        }
        if (pack_tyep.equalsIgnoreCase("5")) {
            name2.setText("Membership" + " : " + "" + "Mini");
            badge_pic.setImageResource(R.drawable.minibadge);
        }
        name3.setText("Validity" + " : " + "" + valid);
    }




    /**
     * Sends the upgrade for planName, so planName must be set before this runs. The result returns
     * through getResponse tagged "payment". Without a connection it only shows an alert.
     */
    private void makePayment() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
            commonAsyncTask.pamentDetail(user_id, "", "" + planName, "0", "", "", "payment");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }

    /**
     * Requests the plan list tagged "list". When it succeeds, getResponse stores the list and
     * builds the recycler.
     */
    private void setdatalist() {


        if (ConnectionDetector.isConnectingToInternet(this)) {
            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(this);
            commonAsyncTask.getpackageList(user_id, "list");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }

    }



    // Positions 2 and 3 are bought with credit points; the others open the plan details.
    @Override
    public void callBack(int position) {

        // Positions above 3 pass this check but match neither inner branch, so they do nothing.
        // Positions 1 and below take the else branch.
        if (position > 1) {
            if (position == 2) {
                AlertDialog dialog;
                // The test is strictly greater than 15, so a balance of exactly 15 gets the
                // buy-credits popup. With 20 points, OK sets finalReward to "5" and planName to
                // "4".
                if (creditPoints > 15) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context,
                            R.style.DialogSlideAnim);
                    LayoutInflater inflater = LayoutInflater.from(context);

                    View view = inflater.inflate(R.layout.popup_credit_points_package, null, false);
                    builder.setView(view);
                    Button btn_viewok = (Button) view.findViewById(R.id.btn_viewok);
                    Button btn_viewcancel = (Button) view.findViewById(R.id.btn_viewcancel);
                    TextView txt_view = view.findViewById(R.id.txt_view);
                    TextView txt_pack = view.findViewById(R.id.txt_pack);

                    txt_view.setText("Your 15 Credit points will be used to purchase");
                    txt_pack.setText("CHHOTA PACKAGE");

                    dialog = builder.create();
                    AlertDialog popup = dialog;
                    btn_viewok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both requests below are started from one task object. Each of their
                            // results saves finalReward, and the "insertpoints" result also starts
                            // the payment.
                            String deviceID = "" + AppPreference.getPreference(context, "regidKey");
                            String NOD = AppPreference.getPreference(context, "nodActive");
                            PuT = 15;
                            AppPreference.setPreference(context, "pointsUsedToday", PuT + "");
                            finalReward = (creditPoints - 15) + "";
                            planName = "4";
                            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
                            commonAsyncTask.updateUserRewardPoints(finalReward, NOD, deviceID, user_id, "updatepoints");
                            commonAsyncTask.getUserPoints(user_id, "0", "15", "Membership upgrade", finalReward, "Not Required", "0", "insertpoints");
                            popup.cancel();
                        }
                    });
                    btn_viewcancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popup.cancel();
                        }
                    });
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context,
                            R.style.DialogSlideAnim);
                    LayoutInflater inflater = LayoutInflater.from(context);

                    View view = inflater.inflate(R.layout.popup_points_deduction, null, false);
                    builder.setView(view);
                    Button btn_viewok = (Button) view.findViewById(R.id.btn_viewok);
                    Button btn_viewcancel = (Button) view.findViewById(R.id.btn_viewcancel);

                    dialog = builder.create();
                    AlertDialog popup = dialog;
                    btn_viewok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the credit purchase screen. No points are deducted on this
                            // path.
                            Intent i = new Intent(MemberShipUpgradeActivity.this, PurchaseCredit.class);
                            startActivity(i);
                            popup.cancel();
                        }
                    });
                    btn_viewcancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popup.cancel();
                        }
                    });
                }
                // Both branches assign dialog, so show() displays whichever popup was built.
                dialog.show();
            }
            if (position == 3) {
                AlertDialog dialog;
                // Same flow as position 2 at a cost of 3 points, and exactly 3 gets the
                // buy-credits popup. With 10 points, the new balance is "7" and planName is "5"
                // (Mini).
                if (creditPoints > 3) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context,
                            R.style.DialogSlideAnim);
                    LayoutInflater inflater = LayoutInflater.from(context);

                    View view = inflater.inflate(R.layout.popup_credit_points_package, null, false);
                    builder.setView(view);
                    Button btn_viewok = (Button) view.findViewById(R.id.btn_viewok);
                    Button btn_viewcancel = (Button) view.findViewById(R.id.btn_viewcancel);
                    TextView txt_view = view.findViewById(R.id.txt_view);
                    TextView txt_pack = view.findViewById(R.id.txt_pack);

                    txt_view.setText("Your 3 Credit points will be used to purchase");
                    txt_pack.setText("MINI PACKAGE");

                    dialog = builder.create();
                    AlertDialog popup = dialog;

                    btn_viewok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String deviceID = "" + AppPreference.getPreference(context, "regidKey");
                            String NOD = AppPreference.getPreference(context, "nodActive");
                            PuT = 3;
                            AppPreference.setPreference(context, "pointsUsedToday", PuT + "");
                            finalReward = (creditPoints - 3) + "";
                            planName = "5";
                            CommonAsyncTask commonAsyncTask = new CommonAsyncTask(context);
                            commonAsyncTask.updateUserRewardPoints(finalReward, NOD, deviceID, user_id, "updatepoints");
                            commonAsyncTask.getUserPoints(user_id, "0", "3", "Membership upgrade", finalReward, "Not Required", "0", "insertpoints");
                            popup.cancel();
                        }
                    });

                    btn_viewcancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popup.cancel();
                        }
                    });
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context,
                            R.style.DialogSlideAnim);
                    LayoutInflater inflater = LayoutInflater.from(context);

                    View view = inflater.inflate(R.layout.popup_points_deduction, null, false);
                    builder.setView(view);
                    Button btn_viewok = (Button) view.findViewById(R.id.btn_viewok);
                    Button btn_viewcancel = (Button) view.findViewById(R.id.btn_viewcancel);

                    dialog = builder.create();
                    AlertDialog popup = dialog;
                    btn_viewok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(MemberShipUpgradeActivity.this, PurchaseCredit.class);
                            startActivity(i);
                            popup.cancel();
                        }
                    });
                    btn_viewcancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popup.cancel();
                        }
                    });
                }
                dialog.show();
            }
        } else {
            // The attribute list is cast to Serializable to select that putExtra overload. The
            // plan's price and name go along under "basicprice" and "paln_name".
            startActivity(new Intent(MemberShipUpgradeActivity.this, BoosterDeatilActivity.class).
                    putExtra("childlist", (Serializable) plansBeanList.get(position).getAttribute()).
                    putExtra("basicprice", plansBeanList.get(position).getPrice()).
                    putExtra("paln_name", plansBeanList.get(position).getName()));
        }
    }

    @Override
    public void getResponse(Object result, String from) {
        // The tag string given with each request selects the branch. The ifs are independent, but
        // the tags differ, so one branch runs per result.
        if (from.equals("list")) {
            DataForUpgradememberShip upgradememberShip = (DataForUpgradememberShip) result;
            plansBeanList = upgradememberShip.getPlans();
            ArrayList attName = new ArrayList<>();

            for (int i = 0; i < plansBeanList.size(); i++) {
                attName.add(plansBeanList.get(i).getAttribute());
            }


            findviews();

        }
        if (from.equals("updatepoints")) {
            AppPreference.setPreference(context, "rewardPoints", finalReward);
            // finalReward was built from an int before this request was sent, so parsing it yields
            // the new balance, e.g. 5.
            creditPoints = Integer.parseInt(finalReward);
        }
        if (from.equals("insertpoints")) {
            AppPreference.setPreference(context, "rewardPoints", finalReward);
            // Once the points record is stored, the payment for planName is sent and the user is
            // thanked.
            makePayment();
            Alerts.okAlert(context, "Thanks to upgrade your membership", "Membership Upgrade Status");
        }

        if (from.equalsIgnoreCase("payment")) {
            DataForTransactionDetail dataTransectionDetails = (DataForTransactionDetail) result;


            // Only status 1 updates the stored validity and package type. Any other status leaves
            // the header unchanged.
            if (dataTransectionDetails.getStatus() == 1) {
                AppPreference.setPreference(context, "Validity", dataTransectionDetails.getValidTill());
                AppPreference.setPreference(context, "Package_Type", planName);
                getTopData();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow, acts as Back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
