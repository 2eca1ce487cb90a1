/*
 * Drives the notification, SOS and trade forum screens, each opened from the home drawer, against
 * the test backend, and checks what revealing a customer's contact costs in points. The helpers
 * share one pattern: open a screen, wait for its list and for answered(), act on a row, then read
 * both the backend's vendor row and the views. Tests that change the balance write the vendor's
 * points before opening the screen, so the screen starts from that number. The trade forum tests
 * lay out the ViewPager so its tab fragments exist before their lists are read.
 */
package com.app.aspivendor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.app.aspivendor.BackendTest;
import com.app.aspivendor.R;
import com.app.aspivendor.appcontroller.AppPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FeedsTest extends BackendTest {

    /**
     * Reads the balance straight from the backend's vendor row with Id 1 as a string, so tests
     * compare it with "19" rather than 19.
     */
    private static String points() {
        return BackendServer.find("vendors", "Id", "1").get("points").getAsString();
    }

    private static RecyclerView listed(Activity screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        // The adapter being set is not enough on its own; the test also waits for answered()
        // before any row is read.
        await(() -> list.getAdapter() != null && answered());
        return list;
    }

    /** Reveals a row's contact with one of its two buttons (the second asks first) and waits for the points. */
    private static void reveal(RecyclerView list, int position, int button) throws InterruptedException {
        row(list, position).findViewById(button).performClick();
        // The email button, and every row of an adapter whose class name ends in Sos, open a
        // confirmation dialog first; the notification list's contact button sends the request at
        // once.
        if (button == R.id.email2 || list.getAdapter().getClass().getSimpleName().endsWith("Sos")) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_viewok).performClick();
        }
        await(BackendTest::answered);
    }

    @Test
    public void aContactCostsOnePointOncePerCustomer() throws Exception {
        Activity notifications = fromDrawer(home(), "Notifications");
        RecyclerView list = listed(notifications);
        assertEquals("Neha Kulkarni", text(row(list, 0), R.id.tv_name));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.contact).getVisibility());

        // Revealing row 0 takes the seeded 20 points to 19 and makes its hidden contact view
        // visible.
        reveal(list, 0, R.id.contact2);
        assertEquals("19", points());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.contact).getVisibility());
        assertEquals("9000050017", text(row(list, 0), R.id.contact));
        // A second reveal of the same customer leaves 19, so a contact is charged once per
        // customer, not once per tap.
        reveal(list, 0, R.id.contact2);
        assertEquals("19", points());

        // Another customer's email is a separate charge: 19 becomes 18, and the floating points
        // view on the screen shows the same number.
        reveal(list, 1, R.id.email2);
        assertEquals("18", points());
        assertEquals("arjun@example.com", text(row(list, 1), R.id.email));
        assertEquals("18", text(notifications, R.id.fabpoints));
    }

    @Test
    public void aRefusedNotificationListSaysSo() throws Exception {
        // With the notification list's endpoint refused, the screen shows its Internet Error
        // toast, and answered() must still hold afterwards.
        refuse("apivendorlogin/getvendornotificationlist");
        fromDrawer(home(), "Notifications");
        await(() -> "Internet Error".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(answered());
    }

    /** With 2 points the first contact is shown; the second is refused and stays hidden. */
    private static void tooFewPointsForTheSecond(Activity screen) throws InterruptedException {
        RecyclerView list = listed(screen);
        // 2 points less the one for row 0 leave 1.
        reveal(list, 0, R.id.contact2);
        assertEquals("1", points());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.contact).getVisibility());

        // With 1 point left and a contact costing one, the request is still refused, so a reveal
        // needs more points than its price.
        reveal(list, 1, R.id.contact2);
        assertEquals("Sorry, your credit points is not enough to view contact details.", alert());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.contact).getVisibility());
        // A refused reveal moves neither the stored preference nor the backend balance.
        assertEquals("1", AppPreference.getPreference(screen, "rewardPoints"));
        assertEquals("1", points());
    }

    @Test
    public void tooFewPointsKeepTheBalanceAndSaySo() throws Exception {
        BackendServer.find("vendors", "Id", "1").addProperty("points", "2");
        tooFewPointsForTheSecond(fromDrawer(home(), "Notifications"));
    }

    @Test
    public void anSosMobileCostsOnePoint() throws Exception {
        // The balance is set before home(), because the screens read it when they open.
        BackendServer.find("vendors", "Id", "1").addProperty("points", "2");
        Activity sos = fromDrawer(home(), "SOS requests");
        assertEquals("Flat tyre on the highway", text(row(listed(sos), 0), R.id.service));
        tooFewPointsForTheSecond(sos);
        // Row 0 keeps its revealed mobile after row 1 has been refused.
        assertEquals("9000050021", text(row(listed(sos), 0), R.id.contact));
    }

    /** The events that a tab of the trade forum lists, once they have come. */
    private static RecyclerView tab(TradeForum forum, int position) throws InterruptedException {
        ViewPager pager = forum.findViewById(R.id.viewpager);
        // Without a measure and layout the ViewPager creates no pages, so no fragment could be
        // found by its tag.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1800);
        // The tag follows FragmentPagerAdapter's naming of a page: the pager's view id and the
        // page position.
        Fragment page = forum.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        RecyclerView list = page.getView().findViewById(R.id.mRecyclerView);
        // The wait is on the item count, not just the adapter, so the tab's events have arrived
        // before the list is returned.
        await(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void eachTabListsItsOwnEventsAndACardOpensOne() throws Exception {
        TradeForum forum = (TradeForum) fromDrawer(home(), "Trade forum");
        RecyclerView national = tab(forum, 0);
        assertEquals(2, national.getAdapter().getItemCount());
        assertEquals("Auto Expo Components", text(row(national, 0), R.id.tv_title));

        // Started directly with a position extra of 1, the forum opens on its second tab; the
        // drawer passes 0.
        TradeForum international = start(TradeForum.class, new Intent().putExtra("position", 1));
        assertEquals(1, ((ViewPager) international.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView events = tab(international, 1);
        assertEquals(1, events.getAdapter().getItemCount());
        // The card click starts the detail screen, which next picks up; the end date reaches it as
        // an intent extra.
        row(events, 0).findViewById(R.id.card_view).performClick();
        TradeForumDetailActivity detail = (TradeForumDetailActivity) next(international);
        assertEquals("Automechanika Dubai", text(detail, R.id.title));
        assertEquals("2027-05-12", detail.getIntent().getStringExtra("end_date"));
    }
}
