/*
 * Covers the home hub: its enquiry list and the points a call costs, a refusal when the balance is
 * too low, every drawer entry, and logout. Each test builds the hub with home(), reads the intent
 * it starts through Robolectric's shadow, and then checks the backend's vendor and points rows and
 * AppPreference. Drawer entries are clicked by position, so the expected screens are listed in
 * drawer order.
 */
package com.app.aspivendor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.app.aspivendor.BackendTest;
import com.app.aspivendor.R;
import com.app.aspivendor.appcontroller.AppPreference;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class MainActivityTest extends BackendTest {

    @Test
    public void homeListsEnquiriesAndACallTakesTwoPoints() throws Exception {
        MainActivity home = home();
        RecyclerView list = home.findViewById(R.id.mRecyclerView_questions);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Rahul Mehta", text(first, R.id.tv_name));

        first.findViewById(R.id.showCall).performClick();
        // confirm answers the call button's confirmation; the dial intent comes only after the
        // deduction's reply, hence the wait.
        confirm();
        await(() -> shadowOf(home).peekNextStartedActivity() != null);

        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9000050001", dial.getData().toString());
        // A call takes 2 points: the seeded 20 become 18 on the backend, a ledger row debits 2,
        // and rewardPoints follows.
        assertEquals("18", BackendServer.find("vendors", "Id", "1").get("points").getAsString());
        assertEquals("2", BackendServer.find("points", "pointsDetail", "Enquiry call deduction").get("pointsDebited").getAsString());
        assertEquals("18", AppPreference.getPreference(home, "rewardPoints"));
    }

    @Test
    public void aReplyNeedsMoreThanItsPoint() throws Exception {
        // The balance is set before home(), so the hub loads 1 into rewardPoints.
        BackendServer.find("vendors", "Id", "1").addProperty("points", "1");
        MainActivity home = home();
        assertEquals("1", AppPreference.getPreference(home, "rewardPoints"));

        row(home.findViewById(R.id.mRecyclerView_questions), 1).findViewById(R.id.showSms).performClick();
        confirm();

        // With 1 point the reply is refused: no activity starts and no ledger row is written for
        // vendor 1.
        assertEquals("Sorry, your credit points are not enough to contact this customer.", alert());
        assertNull(shadowOf(home).peekNextStartedActivity());
        assertNull(BackendServer.find("points", "userId", "1"));
    }

    @Test
    public void theDrawerOpensEveryScreen() throws Exception {
        MainActivity home = home();
        ListView menu = home.findViewById(R.id.left_drawer);
        String[] screens = {"ProfileFragment", "PostYourStockCat1", "ClearYourStock", "PostYourStockCat3", "PostYourStockCat4",
                "ViewYourStock", "ViewYourStock2", "ViewYourStock3", "ViewYourStock4", "Notification", "SosDetail",
                "QuestionsList", "AppointmentActivity", "HistoryAppointment", "TradeForum", "MemberShipUpgradeActivity",
                "PurchaseCredit", "EarnReward", "HelpFragment", "WebPageActivity", "ChatActivity"};
        // Entry i of the drawer must open screens[i]; the position and id passed are both the
        // index, and no view is needed for the click.
        for (int i = 0; i < screens.length; i++) {
            menu.performItemClick(null, i, i);
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(getClass().getPackage().getName() + "." + screens[i], intent.getComponent().getClassName());
            if (screens[i].startsWith("ViewYourStock")) {
                // The four stock-list entries sit at indexes 5 to 8 and pass maincat equal to the
                // index minus 4, so ViewYourStock3 at 7 gets "3".
                assertEquals(String.valueOf(i - 4), intent.getStringExtra("maincat"));
            }
        }

        WebView page = fromDrawer(home, "Terms and conditions").findViewById(R.id.webView1);
        String url = shadowOf(page).getLastLoadedUrl();
        // The loaded URL is really fetched, so the page the test backend serves must contain the
        // title.
        try (InputStream served = new URL(url).openStream()) {
            assertTrue(new String(served.readAllBytes(), StandardCharsets.UTF_8).contains("Terms and conditions"));
        }
        assertTrue(fromDrawer(home, "Earn reward").findViewById(R.id.toolbar).isShown());
        assertEquals(0, fromDrawer(home, "Trade forum").getIntent().getIntExtra("position", -1));
    }

    @Test
    public void logoutForgetsTheVendorAndReturnsToSignIn() throws Exception {
        MainActivity home = home();
        ListView menu = home.findViewById(R.id.left_drawer);
        // Logout is the drawer's last entry, found from the count rather than a fixed index.
        menu.performItemClick(null, menu.getCount() - 1, 0);

        assertEquals("yes", AppPreference.getPreference(home, "logOut"));
        assertEquals("", AppPreference.getPreference(home, "userid"));
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The hub finishes as it hands over to the sign-in screen.
        assertTrue(home.isFinishing());
    }
}
