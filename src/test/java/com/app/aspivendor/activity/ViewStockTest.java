/*
 * Checks the vendor's stock list screen, opened from the home screen's drawer, against the
 * in-memory BackendServer. It covers the gold and silver tabs, how a row shows an item's remaining
 * hours and renew button, and renewing an expired item. listed waits for the RecyclerView's
 * adapter, which is set only once a list has come from the backend.
 */
package com.app.aspivendor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.app.aspivendor.BackendTest;
import com.app.aspivendor.R;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

public class ViewStockTest extends BackendTest {

    /** The vendor's vehicles from the hub's drawer, once a list has come. */
    private static RecyclerView listed(Activity screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.mrecyclerstock);
        await(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void theGoldAndSilverTabsShowTheirOwnItems() throws Exception {
        Activity screen = fromDrawer(home(), "Your vehicles");
        RecyclerView gold = listed(screen);
        assertEquals(1, gold.getAdapter().getItemCount());
        assertEquals("Honda/Activa 6G", text(row(gold, 0), R.id.txt_input3));

        click(screen.getWindow().getDecorView(), R.id.tv_stock2);
        RecyclerView silver = listed(screen);
        assertEquals(1, silver.getAdapter().getItemCount());
        assertEquals("Hero/Splendor Plus", text(row(silver, 0), R.id.txt_input3));
    }

    /** A row rebound to an item whose remaining time is missing shows no time and no renew. */
    @Test
    public void aRowWithoutItsTimeShowsNoneAndNoRenew() throws Exception {
        // Each pass moves stock item "1" to main category 3, then 4. BackendServer.find returns
        // the stored record itself, so addProperty changes what the backend lists, and that
        // category's drawer entry then shows the item.
        for (String[] category : new String[][]{{"3", "Your accessories"}, {"4", "Your services"}}) {
            BackendServer.find("stock", "id", "1").addProperty("mainCat", category[0]);
            Activity screen = fromDrawer(home(), category[1]);
            RecyclerView list = listed(screen);
            assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.btn_renew).getVisibility());

            // Clears t_remain on the screen's first remaining-time entry by reflection, using the
            // model's field name, to imitate a reply that lacks it.
            Object remain = ((List<?>) field(screen, "userPostStockTimeRemainListBeen")).get(0);
            Field time = remain.getClass().getDeclaredField("t_remain");
            time.setAccessible(true);
            time.set(remain, null);
            // notifyDataSetChanged makes the adapter rebind row 0 from the changed entry.
            list.getAdapter().notifyDataSetChanged();
            View rebound = row(list, 0);
            assertEquals("", text(rebound, R.id.txt_input5));
            assertEquals(View.GONE, rebound.findViewById(R.id.btn_renew).getVisibility());
        }
    }

    @Test
    public void anExpiredListingIsRenewedForItsPoints() throws Exception {
        Activity screen = fromDrawer(home(), "Your vehicles");
        RecyclerView list = listed(screen);
        RecyclerView.Adapter<?> before = list.getAdapter();
        View expired = row(list, 0);
        assertEquals(View.VISIBLE, expired.findViewById(R.id.btn_renew).getVisibility());
        // A leading "-" means a negative hour count, an expired listing, which is when renew
        // shows.
        assertEquals("-", text(expired, R.id.txt_input5).substring(0, 1));

        expired.findViewById(R.id.btn_renew).performClick();
        // All four must hold: the success message, answered, a ledger row for vendor 1, and a new
        // adapter, which the screen sets when the renewed list comes.
        await(() -> "Your product has been successfully renewed".equals(alert()) && answered()
                && BackendServer.find("points", "userId", "1") != null && list.getAdapter() != before);
        View renewed = row(list, 0);
        assertEquals(View.GONE, renewed.findViewById(R.id.btn_renew).getVisibility());
        // The text is whole hours followed by " hours.". After renewal it must be at least 719.
        assertTrue(Integer.parseInt(text(renewed, R.id.txt_input5).replace(" hours.", "")) >= 719);
        // The vendor's balance and the ledger's debit after the renewal's charge.
        assertEquals("17", BackendServer.find("vendors", "Id", "1").get("points").getAsString());
        assertEquals("3", BackendServer.find("points", "userId", "1").get("pointsDebited").getAsString());
    }
}
