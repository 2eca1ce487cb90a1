/*
 * Shows a two-tab screen of trade forum entries, with National at index 0 and International at
 * index 1, and gives each tab its own list fragment. onCreate sets up the toolbar and then calls
 * tabsetup. tabsetup adds the tabs, attaches the pager adapter and links tabs and pager in both
 * directions, then jumps to the page named by the optional "position" extra. Each
 * PlaceholderFragment reads its index from its arguments and, when online, requests entries for
 * the matching category. It appends the entries of a successful reply to the list its adapter
 * shows.
 */
package com.app.aspivendor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aspivendor.R;
import com.app.aspivendor.adapter.AdapterTradeForum;
import com.app.aspivendor.api.ApiResponse;
import com.app.aspivendor.model.DataForTradefORUM;
import com.app.aspivendor.util.Alerts;
import com.app.aspivendor.util.CommonAsyncTask;
import com.app.aspivendor.util.ConnectionDetector;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TradeForum extends AppCompatActivity {
    private ViewPager mViewPager;

    /**
     * Moves the pager to the page whose index matches the selected tab. This works because tabs
     * and pages follow the same order: 0 is National and 1 is International.
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener(final ViewPager pager) {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                pager.setCurrentItem(position);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
    }

    private void settabadapter() {
        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
    }

    private void tabsetup() {
        // Defaults to the first tab, so a caller passing position 1 opens International instead.
        int pos = 0;
        if (getIntent().hasExtra("position")) {
            pos = getIntent().getIntExtra("position", 0);
        }
        mViewPager = findViewById(R.id.viewpager);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText("National"));
        tabs.addTab(tabs.newTab().setText("International"));
        settabadapter();
        // Page swipes update the selected tab, and the tab listener below updates the pager, so
        // each control keeps the other in step.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.setOnTabSelectedListener(onTabSelectedListener(mViewPager));
        // Runs after the adapter is set, so the pager has its two pages to choose from.
        mViewPager.setCurrentItem(pos);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_forum);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tabsetup();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow restarts MainActivity as the root of a fresh task, which clears the
            // stack of activities. The normal back handling then closes this screen.
            startActivity(new Intent(getApplicationContext(), MainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class SectionsPagerAdapter extends FragmentPagerAdapter {
        private SectionsPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            return PlaceholderFragment.getInstance(position);
          
        }

        @Override
        public int getCount() {
            // Must match the two tabs added in tabsetup.
            return 2;
        }

    }

    /**
     * Each instance loads and lists one category, and the tab index it receives decides which one.
     */
    public static class PlaceholderFragment extends Fragment implements ApiResponse {
        private static final String ARG_SECTION_NUMBER = "section_number";
        @BindView(R.id.mRecyclerView)
        RecyclerView mRecyclerView;
        @BindView(R.id.progressBar1)
        ProgressBar progressBar1;
        @BindView(R.id.noRecord)
        TextView noRecord;
        private Context context;
        private int tabPosition;
        private AdapterTradeForum adapter;
        private List<DataForTradefORUM.TradeFormBean> dataList;
        private LinearLayoutManager layoutManager;

        /**
         * Stores the tab index in the fragment arguments rather than passing it to a constructor,
         * so the index is still there when the system recreates the fragment.
         */
        public static PlaceholderFragment getInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        private void setDataList() {
            if (ConnectionDetector.isConnectingToInternet(context)) {
                CommonAsyncTask task = new CommonAsyncTask(getActivity(), this, progressBar1, 0, "");
                // Index 1 requests "International". Every other index, including the default 0
                // when no arguments exist, requests "national".
                String category = tabPosition == 1 ? "International" : "national";
                task.tradeForum(category, "trade_forum");
            } else {
                Alerts.okAlert(context, "No Internet Connection", "Connection Error");
            }
        }

        private void setUpRecycleView() {
            if (getArguments() != null) {
                tabPosition = getArguments().getInt(ARG_SECTION_NUMBER);
            }
            context = getActivity();
            // The request starts before dataList and adapter are created a few lines below.
            // getResponse therefore relies on both being assigned by the time a reply is
            // delivered.
            setDataList();
            progressBar1.getIndeterminateDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.MULTIPLY);
            layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);
            dataList = new ArrayList<>();
            adapter = new AdapterTradeForum(getActivity(), dataList);
            mRecyclerView.setAdapter(adapter);
        }

        @Override
        public void getResponse(Object response, String tag) {
            // Replies with another tag, or with a status other than 1, are ignored and the list
            // stays as it was. A successful reply adds its entries after any already shown and
            // redraws the list.
            if (tag.equals("trade_forum")) {
                DataForTradefORUM data = (DataForTradefORUM) response;
                if (data.getStatus() == 1) {
                    List<DataForTradefORUM.TradeFormBean> trade = data.getTradeForm();
                    for (DataForTradefORUM.TradeFormBean bean : trade) {
                        dataList.add(bean);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_trade_forum, container, false);
            // Fields must be bound first, because setUpRecycleView uses progressBar1 and
            // mRecyclerView.
            ButterKnife.bind(this, rootView);
            setUpRecycleView();
            return rootView;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
        }
    }
}
