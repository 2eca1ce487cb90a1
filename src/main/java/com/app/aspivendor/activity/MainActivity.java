/*
 * Home screen that lists customer enquiries, opens the other screens from a drawer, and charges
 * credit points to call or message a customer. onCreate sets up the toolbar, the drawer and an
 * adapter over the enquiries list, then requests points and enquiries. The "enquiries" reply
 * refills that shared list in place. A row's call or message tap reaches sendcallback, which
 * deducts points, reports the deduction and keeps the Intent in contact. The "insertpoints" reply
 * then starts that Intent.
 */
package com.app.aspivendor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.app.aspivendor.R;
import com.app.aspivendor.adapter.DrawerItemCustomAdapter;
import com.app.aspivendor.adapter.RecyclerViewAdapterForEncquiry;
import com.app.aspivendor.api.Adapterinterface;
import com.app.aspivendor.api.ApiResponse;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.DataForEncquiryList;
import com.app.aspivendor.model.DataModel;
import com.app.aspivendor.util.Alerts;
import com.app.aspivendor.util.CommonAsyncTask;
import com.app.aspivendor.util.ConnectionDetector;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: the customers' enquiries, and a drawer that opens every other screen.
 */
public class MainActivity extends AppCompatActivity implements ApiResponse, Adapterinterface {

    /**
     * Read in onCreate and getResponse after ButterKnife.bind(this); nothing in this class assigns
     * them.
     */
    RecyclerView mRecyclerview;
    ProgressBar pb;
    LinearLayout listEmpty;
    ImageView aspi_top_img1, aspi_top_img2, aspi_top_img3;
    LinearLayout aspi_lay_img1, aspi_lay_img2, aspi_lay_img3;

    /**
     * The same list object the adapter shows, so it is changed in place and never replaced.
     */
    private final List<DataForEncquiryList.EnquiryInfoBean> enquiries = new ArrayList<>();
    /**
     * Built in setDrawer; index i opens drawer entry i.
     */
    private Intent[] screens;
    /** The call or message to a customer, started once its points are taken. */
    private Intent contact;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before mRecyclerview and pb are used below.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.open_menu, R.string.close_menu);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        setDrawer(findViewById(R.id.left_drawer));

        userId = AppPreference.getPreference(this, "userid");
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(new RecyclerViewAdapterForEncquiry(this, enquiries));
        if (ConnectionDetector.isConnectingToInternet(this)) {
            pb.setVisibility(View.VISIBLE);
            // Both requests start at once, so their replies can come back in either order.
            new CommonAsyncTask(this).getUserRewardPoints(userId, "points");
            new CommonAsyncTask(this).getEncquiryList(userId, "enquiries");
        } else {
            Alerts.okAlert(this, "No Internet Connection", "Connection Error");
        }
    }

    private void setDrawer(ListView menu) {
        // 22 names against 21 screens. Positions 0 to 20 open screens[position], and position 21,
        // Logout, falls through to logout().
        String[] names = {"Profile", "Post vehicles", "Clear your stock", "Post accessories", "Post services",
                "Your vehicles", "Your spares", "Your accessories", "Your services", "Notifications", "SOS requests",
                "Community", "Appointments", "Appointment history", "Trade forum", "Membership", "Buy credit points",
                "Earn reward", "Help desk", "Terms and conditions", "Chat with customers", "Logout"};
        // The order must match names. The four stock-view entries carry "maincat" 1 to 4, and the
        // terms open in a web page at base_url plus "pages/terms".
        screens = new Intent[]{new Intent(this, ProfileFragment.class), new Intent(this, PostYourStockCat1.class),
                new Intent(this, ClearYourStock.class), new Intent(this, PostYourStockCat3.class),
                new Intent(this, PostYourStockCat4.class), new Intent(this, ViewYourStock.class).putExtra("maincat", "1"),
                new Intent(this, ViewYourStock2.class).putExtra("maincat", "2"),
                new Intent(this, ViewYourStock3.class).putExtra("maincat", "3"),
                new Intent(this, ViewYourStock4.class).putExtra("maincat", "4"), new Intent(this, Notification.class),
                new Intent(this, SosDetail.class), new Intent(this, QuestionsList.class),
                new Intent(this, AppointmentActivity.class), new Intent(this, HistoryAppointment.class),
                new Intent(this, TradeForum.class).putExtra("position", 0), new Intent(this, MemberShipUpgradeActivity.class),
                new Intent(this, PurchaseCredit.class), new Intent(this, EarnReward.class), new Intent(this, HelpFragment.class),
                new Intent(this, WebPageActivity.class).putExtra("title", "Terms and conditions")
                        .putExtra("url", getString(R.string.base_url) + "pages/terms"),
                new Intent(this, ChatActivity.class)};
        // Every entry gets the same two icons; only the name differs.
        DataModel[] entries = new DataModel[names.length];
        for (int i = 0; i < names.length; i++) {
            entries[i] = new DataModel(R.drawable.ic_drawer_entry, names[i], R.drawable.ic_drawer_go);
        }
        menu.setAdapter(new DrawerItemCustomAdapter(this, R.layout.drawer_list_item, entries));
        menu.setOnItemClickListener((parent, view, position, id) -> {
            if (position < screens.length) {
                startActivity(screens[position]);
            } else {
                logout();
            }
        });
    }

    private void logout() {
        // After this, reads of userid return "".
        AppPreference.setPreference(this, "logOut", "yes");
        AppPreference.setPreference(this, "userid", "");
        // NEW_TASK with CLEAR_TASK removes every activity of the task before login opens, so Back
        // cannot return to signed-in screens.
        startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * "getcall" takes 2 credit points and dials the customer, "getsms" takes 1 and writes to them;
     * both only while the vendor has more points than that.
     */
    @Override
    public void sendcallback(int pos, String tag) {
        // Any tag other than "getcall" is priced as a message, at 1 point.
        int cost = tag.equals("getcall") ? 2 : 1;
        int points;
        try {
            // A missing or non-numeric balance counts as 0, which always fails the check below.
            points = Integer.parseInt(AppPreference.getPreference(this, "rewardPoints"));
        } catch (NumberFormatException e) {
            points = 0;
        }
        // The balance must exceed the cost. With 2 points a call is refused; with 3 it goes ahead
        // and leaves 1.
        if (points <= cost) {
            Alerts.okAlert(this, "Sorry, your credit points are not enough to contact this customer.", "Credit Points Status");
            return;
        }
        String mobile = enquiries.get(pos).getMobile();
        contact = cost == 2 ? new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile))
                : new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mobile));
        // The new balance is stored locally before either request is made.
        String balance = String.valueOf(points - cost);
        AppPreference.setPreference(this, "rewardPoints", balance);
        CommonAsyncTask task = new CommonAsyncTask(this);
        task.updateUserRewardPoints(balance, AppPreference.getPreference(this, "nodActive"),
                AppPreference.getPreference(this, "regidKey"), userId, "updatepoints");
        // Records the deduction. Only this request's reply, tagged "insertpoints", starts the dial
        // or message screen kept in contact.
        task.getUserPoints(userId, "0", String.valueOf(cost), cost == 2 ? "Enquiry call deduction" : "Enquiry reply deduction",
                balance, "Not Required", "0", "insertpoints");
    }

    @Override
    public void getResponse(Object response, String tag) {
        if (tag.equals("enquiries")) {
            pb.setVisibility(View.GONE);
            enquiries.clear();
            // The adapter is told the content changed, and the empty view shows when no enquiry
            // came back.
            enquiries.addAll(((DataForEncquiryList) response).getEnquiry_info());
            mRecyclerview.getAdapter().notifyDataSetChanged();
            listEmpty.setVisibility(enquiries.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (tag.equals("insertpoints")) {
            startActivity(contact);
        }
    }
}
