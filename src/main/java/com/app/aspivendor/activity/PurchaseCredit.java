/*
 * Lets a vendor choose a points plan, pay for it through a gateway screen and have the matching
 * reward points credited. The user picks a plan with radio buttons, which sets a base price.
 * Pressing pay opens a dialog where a coupon can lower the total before the PaymentGateway screen
 * is started. A successful gateway result sends a payment record to the server. A confirmed record
 * triggers two points requests, whose answers store the new balance in preferences. All server
 * calls go through CommonAsyncTask and return asynchronously to getResponse, keyed by a request
 * tag.
 */
package com.app.aspivendor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aspivendor.R;
import com.app.aspivendor.adapter.BoosterPackegeAdapterCustom;
import com.app.aspivendor.api.AdapterListenerCheckBox;
import com.app.aspivendor.api.ApiResponse;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.DataAfterCouponApply;
import com.app.aspivendor.model.DataForTransactionDetail;
import com.app.aspivendor.model.DataForUpgradememberShip;
import com.app.aspivendor.util.Alerts;
import com.app.aspivendor.util.CommonAsyncTask;
import com.app.aspivendor.util.ConnectionDetector;
import com.app.aspivendor.util.Validation;
import com.google.android.material.appbar.AppBarLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * ApiResponse delivers CommonAsyncTask answers to getResponse, and AdapterListenerCheckBox lets
 * callBack add an amount to the displayed price.
 */
public class PurchaseCredit extends AppCompatActivity implements ApiResponse, AdapterListenerCheckBox {
    /*Current Activity variables*/
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    private Context context;

    /* Button */
    @BindView(R.id.pay)
    TextView pay;
    /* Edit Text */
    private EditText etCoupon;


    @BindView(R.id.mRecyclerView_questions)
    ListView mRecyclerViewQuestions;
    @BindView(R.id.price)
    TextView price;
    RadioGroup planGroup;
    private RadioButton radio1, radio2, radio3;
    private AlertDialog alertDialog;
    private TextView palnName;
    /**
     * palnprice holds the chosen plan's base price as a numeric string, "500", "900" or "1500",
     * and decides both the starting total and the reward tier; displayAmount is only what the
     * price label shows.
     */
    private String palnprice, displayAmount;
    private int sum;
    private String user_id;
    int retryCount = 0;
    private LinearLayoutManager layoutManager;
    /**
     * Shared by startActivityForResult in openDialog and the matching branch of onActivityResult.
     */
    private static final int REQUEST_CODE_PAYUMONEY = 11;
    private String userName, userEmail, userMobile, userAddress, orderId;
    /**
     * Filled in when a payment is confirmed and written to preferences when the points requests
     * answer; pointsUpdatedOn is stamped once in onCreate.
     */
    private String finalReward = "", finalNoD = "", pointsUpdatedOn = "";
    private int rewardPoints = 0;
    public int earnToday = 0;
    public int NoD = 0;
    private TextView couponPrice;
    private String actualPrice;
    /**
     * totalPrice is the amount sent to the gateway and the server. It is reset from palnprice each
     * time the dialog opens and lowered by an accepted coupon. tranId holds the gateway's payment
     * id after success.
     */
    private String totalPrice, tranId = "";
    private ArrayList<DataForUpgradememberShip.PlansBean.AttributeBean> attributeBeanArrayList;
    private BoosterPackegeAdapterCustom boxAdapter;
    public CheckBox checkBox;
    private LinearLayout linear_edit;
    private String referenceNote;
    private DataForUpgradememberShip.PlansBean.AttributeBean model;
    private String planName;
    private CheckBox cbTermsCondition;

    //set up the pay button and the plan selection
    private void displayListView() {

        //pay Btn Click
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog();
            }
        });

        planGroup = findViewById(R.id.radioGroup);
        radio1 = findViewById(R.id.radio1);
        radio2 = findViewById(R.id.radio2);
        radio3 = findViewById(R.id.radio3);
        // Choosing a plan changes only palnprice and the label. totalPrice is recomputed later,
        // when the dialog opens.
        planGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                switch (i) {
                    case R.id.radio1:
                        palnprice = "500";
                        displayAmount = String.valueOf(Integer.parseInt(palnprice));
                        price.setText("Rs. " + displayAmount);
                        break;
                    case R.id.radio2:
                        palnprice = "900";
                        displayAmount = String.valueOf(Integer.parseInt(palnprice));
                        price.setText("Rs. " + displayAmount);
                        break;
                    case R.id.radio3:
                        palnprice = "1500";
                        displayAmount = String.valueOf(Integer.parseInt(palnprice));
                        price.setText("Rs. " + displayAmount);
                        break;
                }


            }
        });

    }

    /**
     * Sends the coupon text and user id under the tag "coupon_code"; the discount is applied when
     * the answer reaches getResponse.
     */
    private void getCouponApply() {
        if (ConnectionDetector.isConnectingToInternet(context))
            new CommonAsyncTask(context).coupon_code(etCoupon.getText().toString(), user_id, "coupon_code");
        else
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
    }

    /**
     * Method to show toolbar with the up button.
     */
    private Toolbar getToolbar() {
        // The listener re-enables the up arrow after each back stack change.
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
     * Method to generate a random order id of length 5.
     */
    private void initOrderId() {
        // The first part is 1 or 2 times 10000 and the second adds 0 to 9999, so ids run from
        // 10000 to 29999 and always have five digits. For example, draws of 1 and 345 give
        // "20345".
        Random r = new Random(System.currentTimeMillis());
        orderId = "" + ((1 + r.nextInt(2)) * 10000 + r.nextInt(10000));
    }

    /**
     * Only checks that the coupon box is not empty; any further checking is left to the coupon
     * request.
     */
    private boolean isValid1() {
        if (!Validation.isFieldNotEmpty(etCoupon)) {
            return false;
        }
        return true;
    }

    /**
     * Records the completed payment under the tag "payment", sending totalPrice after any coupon
     * and the gateway's tranId, with planName always sent empty. It is called only after the
     * gateway reports success.
     */
    private void makePayment() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            planName = "";
            new CommonAsyncTask(context).pamentDetail(user_id, "", planName + "", totalPrice + "", tranId + "", "" + "", "payment");
        } else
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
    }

    /**
     * Builds a new dialog on each press of pay. showResult runs first, so totalPrice starts from
     * the selected plan and any discount from an earlier dialog is dropped. A new order id is made
     * for each attempt.
     */
    private void openDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(PurchaseCredit.this);
        final View mView = LayoutInflater.from(PurchaseCredit.this).inflate(R.layout.dialog_apply_coupon, null);
        builder.setView(mView);
        alertDialog = builder.create();
        builder.setCancelable(true);
        showResult();


        etCoupon = mView.findViewById(R.id.et_otpNo);
        palnName = mView.findViewById(R.id.plan_name);
        couponPrice = mView.findViewById(R.id.tv_priceAfterCoupon);
        linear_edit = mView.findViewById(R.id.linear_edit);


        //btn
        AppCompatButton submit = mView.findViewById(R.id.btn_otp_submit);
        AppCompatButton btn_apply = mView.findViewById(R.id.btn_otp_apply);
        AppCompatButton btn_cancel = mView.findViewById(R.id.btn_otp_cancel);


        initOrderId();

        palnName.setText("Total payable ammount is Rs." + totalPrice);

        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValid1()) {
                    getCouponApply();
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // Passes the amount, order id and stored user details to PaymentGateway, sending city and
        // state empty; the outcome comes back to onActivityResult under REQUEST_CODE_PAYUMONEY.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PaymentGateway.class);
                intent.putExtra("totalamount", totalPrice);
                intent.putExtra("name", userName);
                intent.putExtra("address", userAddress);
                intent.putExtra("emailid", userEmail);
                intent.putExtra("mobileno", userMobile);
                intent.putExtra("orderid", orderId);
                intent.putExtra("city", "");
                intent.putExtra("state", "");
                startActivityForResult(intent, REQUEST_CODE_PAYUMONEY);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * Adds amount to the plan price for display only; for example, plan "500" and amount 200 show
     * Rs. 700. totalPrice is still taken from palnprice alone when the dialog opens.
     */
    @Override
    public void callBack(int amount, CheckBox checkBox) {
        this.checkBox = checkBox;
        displayAmount = String.valueOf(Integer.parseInt(palnprice) + amount);
        price.setText("Rs. " + displayAmount);
    }

    /**
     * Dispatches every CommonAsyncTask answer for this screen by its request tag, and each branch
     * casts response to the model its request returns.
     */
    @Override
    public void getResponse(Object response, String requestTag) {


        //update user Points
        if (requestTag.equals("updatepoints")) {
            AppPreference.setPreference(context, "rewardPoints", finalReward);
            AppPreference.setPreference(context, "createdOn", pointsUpdatedOn);
        }

        //insert user Points
        if (requestTag.equals("insertpoints")) {
            AppPreference.setPreference(context, "rewardPoints", finalReward);
            AppPreference.setPreference(context, "createdOn", pointsUpdatedOn);
        }

        // Status 0 means the coupon was refused, and its message is shown. Otherwise the discount
        // is subtracted from totalPrice, the entry row is hidden and the new total is shown. For
        // example, total "900" with discount "100" gives 800.
        if (requestTag.equals("coupon_code")) {
            DataAfterCouponApply dataForCoupon = (DataAfterCouponApply) response;
            if (dataForCoupon.getStatus() == 0) {
                Toast.makeText(this, dataForCoupon.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                linear_edit.setVisibility(View.GONE);
                couponPrice.setVisibility(View.VISIBLE);
                int priceAfterCoupon = Integer.parseInt(dataForCoupon.getCouponDiscount());
                priceAfterCoupon = Integer.parseInt(totalPrice) - priceAfterCoupon;
                totalPrice = priceAfterCoupon + "";
                couponPrice.setText("Total final payable ammount after using coupon code is Rs." + totalPrice);
            }
        }

        if (requestTag.equalsIgnoreCase("payment")) {
            DataForTransactionDetail detail = (DataForTransactionDetail) response;

            // Points follow the plan's base price, not the discounted total: 500 earns 50, 900
            // earns 100 and 1500 earns 200. A balance of 120 on the 900 plan becomes 220, sent as
            // the new total and logged as a 100-point entry. When offline, rewardPoints still
            // grows in memory but nothing is sent.
            if (detail.getStatus() == 1) {

                String packegeId = AppPreference.getPreference(context, "regidKey");
                if (palnprice.equalsIgnoreCase("500")) {
                    rewardPoints = rewardPoints + 50;
                    earnToday = 1;
                    if (ConnectionDetector.isConnectingToInternet(context)) {
                        finalReward = "" + rewardPoints;
                        finalNoD = "" + NoD;
                        CommonAsyncTask obj = new CommonAsyncTask(this);
                        obj.updateUserRewardPoints(finalReward, finalNoD, packegeId, user_id, "updatepoints");
                        obj.getUserPoints(user_id, "50", "0", "Points purchased", finalReward, "Not Required", "0", "insertpoints");
                    } else
                        Alerts.okAlert(context, "No Internet Connection", "Connection Error");
                }

                if (palnprice.equalsIgnoreCase("900")) {
                    rewardPoints = rewardPoints + 100;
                    earnToday = 1;
                    if (ConnectionDetector.isConnectingToInternet(context)) {
                        finalReward = "" + rewardPoints;
                        finalNoD = "" + NoD;
                        CommonAsyncTask obj = new CommonAsyncTask(this);
                        obj.updateUserRewardPoints(finalReward, finalNoD, packegeId, user_id, "updatepoints");
                        obj.getUserPoints(user_id, "100", "0", "Points purchased", finalReward, "Not Required", "0", "insertpoints");
                    } else
                        Alerts.okAlert(context, "No Internet Connection", "Connection Error");
                }


                if (palnprice.equalsIgnoreCase("1500")) {
                    rewardPoints = rewardPoints + 200;
                    earnToday = 1;
                    if (ConnectionDetector.isConnectingToInternet(context)) {
                        finalReward = "" + rewardPoints;
                        finalNoD = "" + NoD;
                        CommonAsyncTask obj = new CommonAsyncTask(this);
                        obj.updateUserRewardPoints(finalReward, finalNoD, packegeId, user_id, "updatepoints");
                        obj.getUserPoints(user_id, "200", "0", "Points purchased", finalReward, "Not Required", "0", "insertpoints");
                    } else
                        Alerts.okAlert(context, "No Internet Connection", "Connection Error");
                }


                Toast.makeText(this, detail.getMsg(), Toast.LENGTH_SHORT).show();
            }


        }

    }

    /**
     * Results are handled only when data is present. The gateway's own result is matched by
     * REQUEST_CODE_PAYUMONEY.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 9 && data != null) {
            if (data.getStringExtra("orderId") == null || data.getStringExtra("transactionID") == null || data.getStringExtra("paymentID") == null)
                showToast("Oops!! Payment was cancelled");
        } else if (requestCode == REQUEST_CODE_PAYUMONEY && data != null) {

            Log.e("payumoneyresponse", "**" + data);
            String payuResponse = data.getStringExtra("success");

            // Success is the string "true" in the "success" extra. The "paymentId" extra then
            // becomes tranId and the payment is recorded. Any other value shows a failure alert
            // and sends no record.
            if (payuResponse.equalsIgnoreCase("true")) {
                tranId = data.getStringExtra("paymentId");
                makePayment();
            } else {
                //if success is not true then this is a failure case.
                // it can be either a cancellation or as failed transaction.
                Alerts.okAlert(context, "Failed", "Purchase Status");

            }
        }
    }


    // no-op
    private void showToast(String message) {
    }


    /**
     * ButterKnife.bind must follow setContentView so the bound views exist. palnprice gets its
     * default before the listeners are attached, because openDialog and callBack parse it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_credit);
        context = this;
        ButterKnife.bind(this);
        this.toolbar = getToolbar();

        // Taken once here and reused for every points record saved while this screen instance
        // lives.
        pointsUpdatedOn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        String nOD = AppPreference.getPreference(context, "nodActive");
        // A stored value that does not parse as an int, including null, falls back to 0; the same
        // holds for the reward points read below.
        try {
            NoD = Integer.parseInt(nOD);
        } catch (NumberFormatException e) {
            NoD = 0;
        }

        user_id = AppPreference.getPreference(context, "userid");
        userName = AppPreference.getPreference(this, "nameKey");
        userMobile = AppPreference.getPreference(this, "mobKey");
        userEmail = AppPreference.getPreference(this, "email");
        userAddress = AppPreference.getPreference(this, "addKey");

        palnprice = "500";
        actualPrice = "500";
        price.setText("Rs." + actualPrice);

        displayListView();

        String rWD = AppPreference.getPreference(context, "rewardPoints");
        try {
            rewardPoints = Integer.parseInt(rWD);
        } catch (NumberFormatException e) {
            rewardPoints = 0;
        }
    }


    /**
     * Every menu item, including the toolbar's up arrow, closes the screen through onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Resets totalPrice to the plan's base price and shows it, dropping any earlier coupon
     * discount and any amount added by callBack. For example, palnprice "1500" gives totalPrice
     * "1500" and the label Rs.1500.
     */
    public void showResult() {
        int price = Integer.parseInt(palnprice);
        totalPrice = String.valueOf(price);
        this.price.setText("Rs." + price);
    }
}
