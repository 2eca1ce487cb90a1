/*
 * Shows a paged list of questions for the stored user and adds the next page when the user scrolls
 * to the bottom. finViews attaches the adapter to questionList and asks for page 0. The scroll
 * listener appends a progress row, raises count and requests the next page. getResponse swaps that
 * row for the fetched items or, on a non-success status, stops further paging. count, loading and
 * scrollflag are the state these steps share, and the floating button opens the add-question
 * screen.
 */
package com.app.aspivendor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aspivendor.R;
import com.app.aspivendor.adapter.RecyclerViewForQuestionsList;
import com.app.aspivendor.api.ApiResponse;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.DataAfterQuestionList;
import com.app.aspivendor.util.Alerts;
import com.app.aspivendor.util.CommonAsyncTask;
import com.app.aspivendor.util.ConnectionDetector;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class QuestionsList extends AppCompatActivity implements ApiResponse {
    private Context context;

    RecyclerViewForQuestionsList adapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mRecyclerView_questions)
    RecyclerView mRecyclerViewQuestions;
    @BindView(R.id.list_empty)
    LinearLayout listEmpty;
    @BindView(R.id.pb)
    ProgressBar pb;
    /**
     * Backing list shared with the adapter by reference, so changes here show after
     * notifyDataSetChanged; a trailing entry with row type 2 stands for the loading row.
     */
    List<DataAfterQuestionList.QuestionListBean> questionList;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    private LinearLayoutManager layoutManager;
    private String user_id;
    /**
     * Page index sent to the server: 0 for the first page, raised before each scroll request and
     * lowered again when a page comes back without success.
     */
    private int count = 0;
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * True while a new page may be requested; it is cleared when a request starts and set again
     * only when a page with at least one item arrives, so one scroll burst sends one request.
     */
    private boolean loading = true;
    /**
     * Turns paging off once a page comes back without success.
     */
    private boolean scrollflag = true;

    /**
     * The layout manager is kept in a field because the scroll listener reads its child count and
     * positions, and the adapter must hold questionList before the first response fills it.
     */
    private void finViews() {
        layoutManager = new LinearLayoutManager(this);
        mRecyclerViewQuestions.setLayoutManager(layoutManager);
        questionList = new ArrayList<>();
        adapter = new RecyclerViewForQuestionsList(context, questionList);
        mRecyclerViewQuestions.setAdapter(adapter);
        requestPage(0);
        scroll();
        setupfab();
    }

    /**
     * Makes the toolbar the action bar with an up arrow, and the listener turns the arrow on again
     * after every fragment back-stack change.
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
     * Sends flag1 and count, as text, with the user id; without a connection only an alert is
     * shown and no state changes here.
     */
    private void requestPage(int flag1) {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(this, this, pb, 1, "").getQuestionsList(flag1, user_id, String.valueOf(count));
        } else
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
    }

    private void setupfab() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(QuestionsList.this, AddQuestionsActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getResponse(Object object, String tag) {
        // The cast assumes every response for this screen is a DataAfterQuestionList; the tag is
        // not checked.
        DataAfterQuestionList model = (DataAfterQuestionList) object;
        if (model.getStatus() == 1) {
            // On later pages the last entry is the progress row added by the scroll listener and
            // must be removed before new items are appended; page 0 has none.
            if (count > 0) {
                questionList.remove(questionList.size() - 1);
            }
            for (DataAfterQuestionList.QuestionListBean list : model.getQuestionList()) {
                questionList.add(list);
                // loading is re-enabled only inside the loop, so a successful but empty page
                // leaves paging blocked.
                loading = true;
            }
            adapter.notifyDataSetChanged();

        } else {
            // On a later page the progress row is dropped, while on page 0 the empty-state layout
            // is shown instead. count is then rolled back, for example from 3 to 2, or from 0 to
            // -1 on the first page.
            if (count > 0) {
                questionList.remove(questionList.size() - 1);
                adapter.notifyDataSetChanged();
            } else {
                listEmpty.setVisibility(View.VISIBLE);
            }
            count = count - 1;
            loading = false;
            scrollflag = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions_list);
        context = this;
        ButterKnife.bind(this);

        toolbar = getToolbar();
        user_id = AppPreference.getPreference(context, "userid");

        finViews();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Starts MainActivity in a cleared new task, so the stack is rebuilt from the main screen,
        // and then closes this one.
        if (id == android.R.id.home) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK));

            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void scroll() {
        mRecyclerViewQuestions.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (ConnectionDetector.isConnectingToInternet(context)) {
                    // Pages only while paging is still on, the list already has items and the user
                    // scrolls down (dy > 0).
                    if (scrollflag && questionList.size() > 0) {
                        if (dy > 0) {
                            visibleItemCount = layoutManager.getChildCount();
                            totalItemCount = layoutManager.getItemCount();
                            pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                            if (loading) {
                                // Fires once the last item is visible: for example, 6 visible rows
                                // starting at position 14 reach 20 of 20 items.
                                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                    loading = false;
                                    DataAfterQuestionList.QuestionListBean progress = new DataAfterQuestionList.QuestionListBean();
                                    progress.setRowType(2);
                                    questionList.add(progress);
                                    // The notify is posted rather than called directly because
                                    // RecyclerView should not be told of data changes while it is
                                    // still dispatching a scroll callback.
                                    recyclerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                    count = count + 1;
                                    requestPage(1);
                                }
                            }
                        }
                    } else
                        Log.e("maxlength", "*" + questionList.size());
                }
            }
        });
    }
}
