/*
 * Drives the membership plans, the premium plan's paid options with coupons, and the purchase of
 * credit points. subscribe opens the plan list from the hub's drawer and taps a plan; a points
 * plan then asks for confirmation, while the premium plan opens its detail screen, where an option
 * and a coupon lead to the gateway. pay stands in for the payment page: it starts the gateway
 * screen with the intent the caller sent, reports success or failure through the object registered
 * on its web view, and feeds the gateway's result back to the caller. Checks read the backend's
 * vendor, payment and points rows and the stored preferences.
 */
package com.app.aspivendor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.app.aspivendor.BackendTest;
import com.app.aspivendor.R;
import com.app.aspivendor.appcontroller.AppPreference;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MembershipTest extends BackendTest {

    private static JsonObject vendor() {
        // Vendor Id 1 is looked up on each call, so it shows changes the screen made in between.
        return BackendServer.find("vendors", "Id", "1");
    }

    /** Taps subscribe on a plan of the membership screen opened from the hub's drawer. */
    private static MemberShipUpgradeActivity subscribe(int plan) throws Exception {
        MemberShipUpgradeActivity membership = (MemberShipUpgradeActivity) fromDrawer(home(), "Membership");
        RecyclerView plans = membership.findViewById(R.id.mRecyclerView);
        await(() -> plans.getAdapter() != null && answered());
        // Rows are chosen by position: in these tests 0 opens the premium detail, while 2 and 3
        // are bought with points after a confirmation.
        row(plans, plan).findViewById(R.id.subscribe).performClick();
        return membership;
    }

    /**
     * Plays the payment gateway's part, which is not here: the PayU page of the gateway screen
     * that the caller started reports the payment as paid or failed, through the interface the
     * screen registered for it, and the caller gets the gateway's result.
     */
    private static void pay(Activity caller, boolean paid) throws Exception {
        Intent toGateway = shadowOf(caller).getNextStartedActivity();
        PaymentGateway gateway = start(PaymentGateway.class, toGateway);
        // The object the gateway screen registered on its web view is fetched and called as the
        // page's script would call it.
        Object payU = shadowOf((WebView) gateway.findViewById(R.id.webView1)).getJavascriptInterface("PayUMoney");
        // Both success and failure take a long and a String; the String here is the transaction id
        // pay-1 that the payment row later shows.
        Method report = payU.getClass().getMethod(paid ? "success" : "failure", long.class, String.class);
        // setAccessible lets the reflective call through whatever the visibility of the
        // interface's class.
        report.setAccessible(true);
        report.invoke(payU, 1L, "pay-1");
        // The caller receives exactly the code and data the gateway finished with, as the system
        // would deliver them.
        shadowOf(caller).receiveResult(toGateway, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
    }

    @Test
    public void chhotaIsBoughtWithFifteenPoints() throws Exception {
        MemberShipUpgradeActivity membership = subscribe(2);
        assertEquals("Membership : Basic", text(membership, R.id.name2));
        // Before the confirmation the header still reads Basic; the dialog's OK button sends the
        // purchase.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_viewok).performClick();
        await(() -> "4".equals(AppPreference.getPreference(membership, "Package_Type")) && answered());

        // 30 days in milliseconds, 2,592,000,000, is beyond int range, hence the long literal; the
        // expected validity is today plus 30 days.
        String validTill = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30 * 86400000L));
        assertEquals("Membership : Chhota", text(membership, R.id.name2));
        assertEquals("Validity : " + validTill, text(membership, R.id.name3));
        assertEquals("4", vendor().get("packageType").getAsString());
        assertEquals(validTill, vendor().get("ValidTill").getAsString());
        // Chhota costs 15 points: 20 leave 5.
        assertEquals("5", vendor().get("points").getAsString());

        // The plan at row 3 then takes 3 more: 5 leave 2, and package type 5 replaces 4.
        row(membership.findViewById(R.id.mRecyclerView), 3).findViewById(R.id.subscribe).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_viewok).performClick();
        await(() -> "5".equals(AppPreference.getPreference(membership, "Package_Type")) && answered());
        assertEquals("2", vendor().get("points").getAsString());
        assertEquals("2", AppPreference.getPreference(membership, "rewardPoints"));
    }

    @Test
    public void tooFewPointsForChhotaOffersToBuySome() throws Exception {
        // 10 points are below Chhota's 15, so the confirmation opens the credit purchase and the
        // package type stays 1.
        vendor().addProperty("points", "10");
        MemberShipUpgradeActivity membership = subscribe(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_viewok).performClick();
        assertEquals(PurchaseCredit.class.getName(), shadowOf(membership).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", vendor().get("packageType").getAsString());
    }

    /**
     * Shared between premiumWithCoupon and the tests so they can reach the coupon dialog; it is
     * reassigned whenever that dialog is reopened.
     */
    private View couponDialog;

    /** The premium plan's detail with its second option chosen, and a coupon applied in its coupon dialog. */
    private BoosterDeatilActivity premiumWithCoupon(String coupon) throws Exception {
        MemberShipUpgradeActivity membership = subscribe(0);
        BoosterDeatilActivity detail = (BoosterDeatilActivity) next(membership);
        click(detail.getWindow().getDecorView(), R.id.pay);
        // Paying with no option chosen is refused with an alert, and the latest dialog then has no
        // coupon field.
        assertEquals("Please choose a package", alert());
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.et_otpNo));
        ListView options = detail.findViewById(R.id.mRecyclerView_questions);
        // The list is measured to 2000 pixels so its rows exist and getChildAt(1) is the second
        // option.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 2000);
        options.performItemClick(options.getChildAt(1), 1, 1);
        // Choosing option 1 sets the price to Rs.3300.
        assertEquals("Rs.3300", text(detail, R.id.price));
        click(detail.getWindow().getDecorView(), R.id.pay);
        couponDialog = ShadowDialog.getLatestDialog().findViewById(R.id.et_otpNo).getRootView();
        type(couponDialog, R.id.et_otpNo, coupon);
        click(couponDialog, R.id.btn_otp_apply);
        return detail;
    }

    @Test
    public void aPaidPlanWithACouponIsRecorded() throws Exception {
        BoosterDeatilActivity detail = premiumWithCoupon("FIRST500");
        await(() -> couponDialog.findViewById(R.id.tv_priceAfterCoupon).getVisibility() == View.VISIBLE);
        // The coupon FIRST500 takes 500 off 3300, leaving 2800.
        assertEquals("Total final payable ammount after using coupon code is Rs.2800", text(couponDialog, R.id.tv_priceAfterCoupon));
        click(couponDialog, R.id.btn_otp_cancel);
        click(detail.getWindow().getDecorView(), R.id.pay);
        couponDialog = ShadowDialog.getLatestDialog().findViewById(R.id.et_otpNo).getRootView();
        // Cancelling drops the coupon: the reopened dialog shows the full 3300, so the coupon must
        // be applied again.
        assertEquals("Total payable ammount is Rs.3300", text(couponDialog, R.id.plan_name));
        type(couponDialog, R.id.et_otpNo, "FIRST500");
        click(couponDialog, R.id.btn_otp_apply);
        await(() -> couponDialog.findViewById(R.id.tv_priceAfterCoupon).getVisibility() == View.VISIBLE);
        assertEquals("Total final payable ammount after using coupon code is Rs.2800", text(couponDialog, R.id.tv_priceAfterCoupon));
        // Submit leaves for the gateway, and pay then reports the payment as made.
        click(couponDialog, R.id.btn_otp_submit);
        pay(detail, true);
        await(() -> BackendServer.find("payments", "vendor_id", "1") != null && answered());

        JsonObject payment = BackendServer.find("payments", "vendor_id", "1");
        // The payment row records the discounted 2800, the coupon and the transaction id, and the
        // vendor moves to package type 2.
        assertEquals("2800", payment.get("amount").getAsString());
        assertEquals("FIRST500", payment.get("coupon_code").getAsString());
        assertEquals("pay-1", payment.get("txnid").getAsString());
        assertEquals("2", vendor().get("packageType").getAsString());
        assertEquals("2", AppPreference.getPreference(detail, "Package_Type"));
    }

    /** Lays out the plan's options in a window that shows a few of them. */
    private static ListView options(BoosterDeatilActivity detail) {
        ListView options = detail.findViewById(R.id.mRecyclerView_questions);
        // A 300-pixel height shows only a few rows, so later rows are made only when scrolled to,
        // reusing the views of rows scrolled away.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 300);
        return options;
    }

    @Test
    public void aLongOptionListOfAThreeDigitPlanKeepsOneChoice() throws Exception {
        JsonObject premium = BackendServer.find("plans", "packageType", "2");
        // The price becomes 900 and 20 options at 10 each are appended, giving a three-digit plan
        // whose list is longer than the window.
        premium.addProperty("price", "900");
        for (int i = 0; i < 20; i++) {
            JsonObject option = new JsonObject();
            option.addProperty("name", "Extra " + i);
            option.addProperty("price", "10");
            premium.getAsJsonArray("attribute").add(option);
        }
        BoosterDeatilActivity detail = (BoosterDeatilActivity) next(subscribe(0));
        assertEquals("Rs.900", text(detail, R.id.price));
        ListView options = options(detail);
        options.performItemClick(options.getChildAt(1), 1, 1);
        // Option 1 raises 900 to 1700.
        assertEquals("Rs.1700", text(detail, R.id.price));

        options.setSelection(15);
        options = options(detail);
        // After scrolling to 15 the second visible child is position 16, an added option at 10;
        // the price becomes 910, that is 900 + 10 and not 1710, so the new choice replaces the old
        // one.
        options.performItemClick(options.getChildAt(1), 16, 16);
        assertEquals("Rs.910", text(detail, R.id.price));
        options.setSelection(0);
        options = options(detail);
        // Back at the top, option 1's row must not show as checked, even though its view may have
        // been reused.
        assertFalse(((RadioButton) options.getChildAt(1).findViewById(R.id.checkBox1)).isChecked());
    }

    @Test
    public void anInvalidCouponShowsTheServersMessage() throws Exception {
        premiumWithCoupon("NOPE");
        // The server's refusal shows as a toast, and the coupon entry stays visible for another
        // code.
        await(() -> "Invalid coupon code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, couponDialog.findViewById(R.id.linear_edit).getVisibility());
    }

    private static PurchaseCredit buyPoints(boolean paid) throws Exception {
        PurchaseCredit credit = (PurchaseCredit) fromDrawer(home(), "Buy credit points");
        // radio2 selects the credit pack that the checks below show costing 900 and giving 100
        // points.
        click(credit.getWindow().getDecorView(), R.id.radio2);
        click(credit.getWindow().getDecorView(), R.id.pay);
        // The dialog is submitted with no coupon entered.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.et_otpNo).getRootView(), R.id.btn_otp_submit);
        pay(credit, paid);
        return credit;
    }

    @Test
    public void paidCreditPointsAreAdded() throws Exception {
        PurchaseCredit credit = buyPoints(true);
        await(() -> BackendServer.find("points", "userId", "1") != null && answered());
        assertEquals("900", BackendServer.find("payments", "vendor_id", "1").get("amount").getAsString());
        // 20 plus 100 gives 120 on the backend and in rewardPoints, with a ledger row crediting
        // 100.
        assertEquals("120", vendor().get("points").getAsString());
        assertEquals("100", BackendServer.find("points", "userId", "1").get("pointsCredited").getAsString());
        assertEquals("120", AppPreference.getPreference(credit, "rewardPoints"));
    }

    @Test
    public void anUnpaidPurchaseCreditsNothing() throws Exception {
        buyPoints(false);
        // A failed payment shows the alert Failed, records no payment and leaves the 20 points.
        assertEquals("Failed", alert());
        assertNull(BackendServer.find("payments", "vendor_id", "1"));
        assertEquals("20", vendor().get("points").getAsString());
    }
}
