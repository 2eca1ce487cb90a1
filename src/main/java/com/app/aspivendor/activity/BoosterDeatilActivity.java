/*
 * Shows the add-ons of a booster package and takes the user through paying for it. onCreate reads
 * the user's details and the package kind from preferences, and only when that kind is
 * "boosterpackage" loads the add-on list and base price from the intent and builds the list.
 * Tapping a row selects that add-on alone and sets the total to base price plus its price; Pay
 * then opens a coupon dialog. A coupon reply lowers the total, Submit opens PaymentGateway, and a
 * successful result is reported to the server, whose reply stores the plan's validity in
 * preferences. The fields totalPrice, pendingPrice and actualPrice carry the amount between these
 * steps.
 */
package com.app.aspivendor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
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
import com.app.aspivendor.adapter.BoosterPackegeBannerAdapterCustom;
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

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Receives network replies in getResponse, told apart by the same flag strings passed with each
 * request ("coupon_code", "payment"), and adapter callbacks in callBack.
 */
public class BoosterDeatilActivity extends AppCompatActivity implements ApiResponse, AdapterListenerCheckBox {
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    //this is for CoustomAdapter
    public CheckBox checkBox;
    int pendingCount = 0;
    private String priceWithOptions;
    private int sum;
    private LinearLayoutManager layoutManager;
    private Context context;
    /**
     * Add-on rows from the "childlist" extra; the adapter shows them and the row click handler
     * resets and reads their box flags by position.
     */
    private ArrayList<DataForUpgradememberShip.PlansBean.AttributeBean> attributeBeanArrayList;
    private AlertDialog alertDialog;
    private String user_id;
    private TextView palnName;
    private CheckBox cbTermsCondition;
    private String userName, userMobile, userEmail, userAddress;
    private String orderId;
    private TextView couponPrice;
    private LinearLayout linear_edit;
    private EditText etCoupon;
    private String planName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Package kind from preferences; the "" + turns a null preference into the text "null", so the
     * equalsIgnoreCase checks below never get a null receiver.
     */
    private String chkPack = "";
    @BindView(R.id.mRecyclerView_questions)
    ListView mRecyclerViewQuestions;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.pay)
    TextView pay;
    private BoosterPackegeAdapterCustom boxAdapter;
    private BoosterPackegeBannerAdapterCustom boxAdapter2;
    /**
     * Base price text handed to both adapters and used as the starting figure in callBack.
     */
    private String palnprice;
    private String packType = "";
    /**
     * Amount to be charged. Null until a row is tapped, which the Pay button checks; reset from
     * pendingPrice each time the dialog opens, lowered by a coupon, then sent to the gateway and
     * to makePayment.
     */
    private String totalPrice;
    private DataForUpgradememberShip.PlansBean.AttributeBean model;
    /**
     * Payment id returned by the gateway, sent to the server by makePayment.
     */
    private String tranId = "";
    /**
     * actualPrice is the base price from the "basicprice" extra; pendingPrice is base plus the
     * chosen add-on, before any coupon.
     */
    private String actualPrice, pendingPrice;
    /**
     * Must match the request code checked in onActivityResult so the gateway's result is
     * recognised.
     */
    private static final int REQUEST_CODE_PAYUMONEY = 11;

    /**
     * Picks the adapter by package kind; in the non-banner case it also makes the list
     * single-choice. The Pay button is wired in both cases.
     */
    private void displayListView() {
        if (chkPack.equalsIgnoreCase("boosterbanner")) {
            boxAdapter2 = new BoosterPackegeBannerAdapterCustom(BoosterDeatilActivity.this, attributeBeanArrayList, palnprice, price);
            mRecyclerViewQuestions.setAdapter(boxAdapter2);
        } else {
            boxAdapter = new BoosterPackegeAdapterCustom(BoosterDeatilActivity.this, attributeBeanArrayList, palnprice, price);
            mRecyclerViewQuestions.setAdapter(boxAdapter);

            mRecyclerViewQuestions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View layout, int position, long arg3) {
                    // Clears the flag on every item of the list, including rows that are scrolled
                    // off screen and have no view.
                    for (int i = 0; i < arg0.getCount(); i++) {
                        attributeBeanArrayList.get(i).box = false;
                    }
                    // getChildCount covers only the row views on screen, so this unchecks the
                    // visible radios; rows off screen rely on the cleared flags above.
                    for (int i = 0; i < arg0.getChildCount(); i++) {
                        RadioButton rb = (RadioButton) arg0.getChildAt(i).findViewById(R.id.checkBox1);
                        rb.setChecked(false);
                    }
                    DataForUpgradememberShip.PlansBean.AttributeBean model = attributeBeanArrayList.get(position);
                    RadioButton r = (RadioButton) layout.findViewById(R.id.checkBox1);
                    r.setChecked(true);
                    // Base price plus the tapped add-on, e.g. "500" + "200" gives 700, shown as
                    // "Rs.700". Non-numeric price text makes the parse throw.
                    long m = Long.parseLong(actualPrice) + Integer.parseInt(model.getPrice());
                    price.setText("Rs." + m);
                    pendingPrice = String.valueOf(m);
                    // Writes the activity's field, so the Pay check below sees that a package was
                    // chosen.
                    BoosterDeatilActivity.this.totalPrice = pendingPrice;

                }
            });
        }
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String temp = "" + price.getText().toString();
                // A null total means no row was tapped yet; "Rs.0" is the text showOption writes
                // when a choice is cleared.
                if (totalPrice == null || temp.equalsIgnoreCase("Rs.0")) {
                    Alerts.okAlert(context, "Please choose a package", "CarHub Information !");
                } else {
                    openDialog();
                }

            }
        });

    }

    /**
     * Sends the dialog's coupon text with the user id under flag "coupon_code"; the answer is
     * handled in getResponse.
     */
    private void getCouponApply() {

        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).coupon_code(etCoupon.getText().toString(), user_id, "coupon_code");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }

    }

    /**
     * Makes the layout toolbar the action bar with the Up arrow on, and turns it on again after
     * each back-stack change; Up is routed to onBackPressed in onOptionsItemSelected.
     */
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
     * Gives a number from 10000 to 29999: the first draw picks 1 or 2 for the ten-thousands, the
     * second adds 0–9999, e.g. draws 1 and 345 give 2·10000 + 345 = 20345.
     */
    private void initOrderId() {
        Random r = new SecureRandom();
        orderId = "" + ((1 + r.nextInt(2)) * 10000 + r.nextInt(10000));
    }


    /**
     * True only when Validation finds the coupon field filled, so an empty coupon never reaches
     * the network.
     */
    private boolean isValid1() {
        if (!Validation.isFieldNotEmpty(etCoupon)) {
            return false;
        }

        return true;
    }

    /**
     * Reports the finished payment to the server with the coupon text, plan code, charged total
     * and gateway payment id under flag "payment". It reads etCoupon, which openDialog assigns;
     * the gateway result that calls this comes from that dialog.
     */
    private void makePayment() {

        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(context).pamentDetail(user_id, etCoupon.getText() + "", planName, totalPrice + "", tranId + "", "", "payment");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }

    }


    /**
     * Adapter callback: the int it passes is added to the base price, e.g. base "500" and 150 show
     * "Rs. 650". This text has a space after "Rs.", unlike the other price texts.
     */
    @Override
    public void callBack(int position, CheckBox chkSelected) {
        checkBox = chkSelected;
        priceWithOptions = String.valueOf(Integer.parseInt(palnprice) + position);
        price.setText("Rs. " + priceWithOptions);
    }

    /**
     * Builds the coupon-and-pay dialog. The dialog views are stored in fields each time, so a
     * later coupon reply updates the dialog currently open.
     */
    private void openDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(BoosterDeatilActivity.this);
        final View dialogView = inflater.inflate(R.layout.dialog_apply_coupon, null);
        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        dialogBuilder.setCancelable(true);

        etCoupon = dialogView.findViewById(R.id.et_otpNo);
        palnName = dialogView.findViewById(R.id.plan_name);
        couponPrice = dialogView.findViewById(R.id.tv_priceAfterCoupon);
        linear_edit = dialogView.findViewById(R.id.linear_edit);

        AppCompatButton btnSubmitOtp = dialogView.findViewById(R.id.btn_otp_submit);
        AppCompatButton btnOtpApply = dialogView.findViewById(R.id.btn_otp_apply);
        AppCompatButton btnOtpCancel = dialogView.findViewById(R.id.btn_otp_cancel);

        // A new order id is drawn for every dialog opened.
        initOrderId();
        // Starts again from the undiscounted amount, so a coupon applied in an earlier dialog is
        // not taken off twice.
        totalPrice = pendingPrice;
        palnName.setText("Total payable ammount is Rs." + totalPrice);

        btnOtpApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid1()) {
                    getCouponApply();
                }
            }
        });
        btnOtpCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        // Starts the gateway with the current total (after any coupon), the user's details from
        // preferences and the order id; its result comes back in onActivityResult under
        // REQUEST_CODE_PAYUMONEY.
        btnSubmitOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // placing order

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
     * Dispatches on the request flag; each branch casts the object to the reply type of that
     * request.
     */
    @Override
    public void getResponse(Object object, String flag) {
        if (flag.equals("coupon_code")) {
            DataAfterCouponApply data = (DataAfterCouponApply) object;
            // Status 0 means the coupon was refused: the server's message is shown and the total
            // is left as it was.
            if (data.getStatus() == 0) {
                Toast.makeText(this, data.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                linear_edit.setVisibility(View.GONE);
                couponPrice.setVisibility(View.VISIBLE);
                // Takes the discount off the dialog total, e.g. "700" with discount "100" becomes
                // "600"; the coupon input row is hidden and the new total shown.
                int coup_discount = Integer.parseInt(data.getCouponDiscount());
                String after_coup_discount = String.valueOf(Integer.parseInt(totalPrice) - coup_discount);
                totalPrice = after_coup_discount + "";
                couponPrice.setText("Total final payable ammount after using coupon code is Rs." + totalPrice);
            }
        }
        if (flag.equalsIgnoreCase("payment")) {
            DataForTransactionDetail data = (DataForTransactionDetail) object;
            // Only status 1 is acted on: it stores the validity date and the plan code in
            // preferences and shows the server's message.
            if (data.getStatus() == 1) {
                AppPreference.setPreference(context, "Validity", data.getValidTill());
                AppPreference.setPreference(context, "Package_Type", planName);
                Alerts.okAlert(context, data.getMsg()+"", "Payment Status");
            }

        }
    }

    private void showToast(String msg) {
    }

    /**
     * Unchecks the radio inside the given row view and shows "Rs.0", which the Pay button treats
     * as no package chosen.
     */
    public void showOption(View v) {

        RadioButton rb = (RadioButton) v.findViewById(R.id.checkBox1);
        rb.setChecked(false);
        int q = 0;
        price.setText("Rs." + q);

    }

    /**
     * Adds the price of each flagged item in boxAdapter's list to the number in the price text,
     * e.g. "500" plus flagged items 100 and 50 gives 650, stored in totalPrice and shown.
     */
    public void showResult() {
        try {
            String currentPrice = "" + price.getText().toString();
            int result = Integer.parseInt(currentPrice);
            List<DataForUpgradememberShip.PlansBean.AttributeBean> checkBoxList = boxAdapter.getBox();
            for (int i = 0; i < checkBoxList.size(); i++) {
                DataForUpgradememberShip.PlansBean.AttributeBean ar = checkBoxList.get(i);
                if (ar.box) {
                    result = result + Integer.parseInt(ar.getPrice());
                }
            }
            totalPrice = String.valueOf(result);
            price.setText("Rs." + result);
        } catch (NumberFormatException nfe) {
            // price text is not a plain number; leave the total unchanged
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9: the result counts as cancelled when any of its order, transaction or
        // payment ids is missing.
        if (requestCode == 9 && data != null) {

            String orderId = data.getStringExtra("orderId");
            String transactionID = data.getStringExtra("transactionID");
            String paymentID = data.getStringExtra("paymentID");

            if (orderId == null || transactionID == null || paymentID == null) {
                showToast("Oops!! Payment was cancelled");
            }
        } else if (requestCode == REQUEST_CODE_PAYUMONEY && data != null) {
            Log.e("payumoneyresponse", "**" + data);
            // The gateway reports success as the text "true"; its paymentId is kept so makePayment
            // can send it to the server.
            if (data.getStringExtra("success").equalsIgnoreCase("true")) {
                tranId = data.getStringExtra("paymentId");
                makePayment();
            } else {
                Alerts.okAlert(context, "Failed", "Purchase Status");
            }
        }

    }

    /**
     * The order matters: context is needed by the preference reads, and ButterKnife must bind the
     * views before price and the list are used below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booster_deatil);
        context = this;
        ButterKnife.bind(this);
        toolbar = getToolbar();
        user_id = AppPreference.getPreference(context, "userid");
        userName = AppPreference.getPreference(this, "nameKey");
        userMobile = AppPreference.getPreference(this, "mobKey");
        userEmail = AppPreference.getPreference(this, "email");
        userAddress = AppPreference.getPreference(this, "addKey");
        chkPack = AppPreference.getPreference(context, "boosterPackage") + "";
        if (chkPack.equalsIgnoreCase("boosterpackage")) {
            Bundle intent = getIntent().getExtras();
            if (intent != null) {
                attributeBeanArrayList = (ArrayList<DataForUpgradememberShip.PlansBean.AttributeBean>) getIntent().getSerializableExtra("childlist");
                actualPrice = intent.getString("basicprice");
                packType = intent.getString("paln_name");
                // Maps the plan name to the code sent to the server: "PREMIUM" gives "2",
                // "SUPREME" gives "3"; any other name leaves planName unset.
                if (packType.equalsIgnoreCase("PREMIUM")) {
                    planName = "2";
                }
                if (packType.equalsIgnoreCase("SUPREME")) {
                    planName = "3";
                }
            }

            // The base price becomes the adapters' starting price and the first amount displayed
            // before the list is built.
            palnprice = "" + actualPrice;
            price.setText("Rs." + actualPrice);
            displayListView();
        }


    }

    /**
     * Every menu item, Up included, acts as Back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

}
