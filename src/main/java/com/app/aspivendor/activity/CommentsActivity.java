/*
 * Shows one question with its comments and lets the signed-in user post a new one. onCreate fills
 * the header from intent extras, then finViews loads page 0 through CommonAsyncTask, and results
 * come back to getResponse by tag. A scroll listener asks for the next page when the last row
 * comes into view, adding a placeholder row that getResponse later removes. The listener and
 * getResponse share count, loading and scrollflag, which track the page offset, whether a request
 * is pending and whether paging has ended. A successful post calls finViews again, which rebuilds
 * the list from page 0.
 */
package com.app.aspivendor.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aspivendor.R;
import com.app.aspivendor.adapter.RecyclerViewForComments;
import com.app.aspivendor.api.ApiResponse;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.DataForAddComment;
import com.app.aspivendor.model.DataForComments;
import com.app.aspivendor.util.Alerts;
import com.app.aspivendor.util.CommonAsyncTask;
import com.app.aspivendor.util.ConnectionDetector;
import com.app.aspivendor.util.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CommentsActivity extends AppCompatActivity implements ApiResponse {
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.comment)
    EditText comment;
    @BindView(R.id.relativelayoit)
    RelativeLayout relativelayoit;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.proimg)
    RoundedImageView proimg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.question)
    TextView question;
    @BindView(R.id.header)
    CardView header;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.norecord)
    TextView norecord;
    @BindView(R.id.activity_comments)
    RelativeLayout activityComments;
    private Context context;
    /**
     * user_id and user_name come from stored preferences; question_id and the header texts come
     * from the launching intent's extras and stay null when no extras were given.
     */
    private String user_id, question_id, title1, userName, description, profile;
    RecyclerViewForComments commentAdapter;
    List<DataForComments.CommentListBean> commentList;
    /**
     * loading is cleared when a page is requested and set again only when a page brings at least
     * one comment, so only one request is pending at a time; scrollflag turns false after a failed
     * page and stops all paging until finViews resets it.
     */
    private boolean loading = true, scrollflag = true;
    private DataForComments model;
    private LinearLayoutManager layoutManager;
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Page offset sent with each comments request; 0 is the first page and each scroll-triggered
     * request adds one.
     */
    private int count = 0;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private String user_name;

    /**
     * Builds a fresh list and adapter, asks for the first page of comments, then adds a scroll
     * listener for paging.
     */
    private void finViews() {
        // Paging state is reset here because this also runs after a successful post, when an
        // earlier failed page may have ended paging.
        count = 0;
        loading = scrollflag = true;
        norecord.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // A new list and adapter replace the old ones, so comments already shown are not kept
        // alongside the reloaded page 0.
        commentList = new ArrayList<>();
        commentAdapter = new RecyclerViewForComments(context, commentList);
        mRecyclerView.setAdapter(commentAdapter);
        requestPage(0);
        // Clearing first keeps repeated calls from stacking listeners that would each request
        // pages.
        mRecyclerView.clearOnScrollListeners();
        scroll();

    }

    @NonNull
    private Toolbar getToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
                    @Override
                    public void onBackStackChanged() {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    }
                });
        return toolbar;
    }

    private void sendCooments() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            // The text is read here, before the click handler clears the field, so the clear does
            // not empty what is sent; the reply arrives in getResponse under the tag
            // "Add_Comment".
            new CommonAsyncTask(this)
                    .addComments(user_id, "3", user_name, question_id, comment.getText().toString(), "Add_Comment");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }

    }


    /**
     * i is passed through to getComments: 0 from finViews and 1 from the scroll listener, while
     * the offset itself comes from count.
     */
    private void requestPage(int i) {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(this, this, pb, 1, "").getComments(i, question_id, String.valueOf(count), "comments");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }

    }

    private void submitComments() {
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCooments();
                comment.getText().clear();
            }
        });
    }

    @Override
    public void getResponse(Object response, String tag) {
        // Responses are told apart by tag; the cast assumes each tag arrives with its matching
        // model type.
        if (tag.equals("Add_Comment")) {
            DataForAddComment model = (DataForAddComment) response;
            if (model.getStatus() == 1) {
                // A successful post reloads the whole list from page 0 so the new comment appears.
                finViews();
            }

        } else if (tag.equalsIgnoreCase("comments")) {
            model = (DataForComments) response;
            if (model.getStatus() == 1) {
                // drop the "loading more" placeholder row added by the scroll listener
                if (count > 0) {
                    commentList.remove(commentList.size() - 1);
                }
                // loading is set inside the loop, so a page with no comments leaves it false and
                // the listener will not request again.
                for (DataForComments.CommentListBean i : model.getCommentList()) {
                    commentList.add(i);
                    loading = true;
                }

                commentAdapter.notifyDataSetChanged();


            } else {
                if (count > 0) {
                    commentList.remove(commentList.size() - 1);
                    commentAdapter.notifyDataSetChanged();
                } else {
                    // With count at 0 the first page failed, so there is no placeholder to remove
                    // and the empty-state text is shown instead.
                    norecord.setVisibility(View.VISIBLE);
                }
                // Steps count back to the last page that loaded: a failed request for page 2
                // leaves count at 1.
                count = count - 1;
                loading = false;
                scrollflag = false;
            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        context = this;
        // Binding must follow setContentView so the views exist; context is set first because
        // finViews hands it to the adapter.
        ButterKnife.bind(this);
        toolbar = getToolbar();
        user_id = AppPreference.getPreference(context, "userid");
        user_name = AppPreference.getPreference(context, "nameKey");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            question_id = bundle.getString("question_id");
            title1 = bundle.getString("title");
            userName = bundle.getString("name");
            description = bundle.getString("description");
            profile = bundle.getString("picture");
        }
        name.setText(userName);
        title.setText(description);
        question.setText(title1);
        // An empty picture string becomes null before loading; the profile drawable is used both
        // while loading and on error.
        Picasso.with(context).load(TextUtils.isEmpty(profile) ? null : profile).placeholder(R.drawable.profile).error(R.drawable.profile).into(proimg);
        finViews();
        submitComments();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow, closes the screen as the back button would.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    public void scroll() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (ConnectionDetector.isConnectingToInternet(context)) {
                    // Paging runs only online, while scrollflag is set, the list already has rows,
                    // and the scroll is downward (dy above 0).
                    if (scrollflag && commentList.size() > 0) {
                        if (dy > 0) {
                            visibleItemCount = layoutManager.getChildCount();
                            totalItemCount = layoutManager.getItemCount();
                            pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                            if (loading) {
                                // The bottom is reached when visible rows plus the first visible
                                // position reach the item count: 4 visible rows from position 6 of
                                // 10 gives 10, which triggers the next page.
                                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                    loading = false;
                                    // Row type 2 marks the placeholder row; getResponse removes
                                    // the last row when count is above 0, expecting it to be this
                                    // one.
                                    DataForComments.CommentListBean model = new DataForComments.CommentListBean();
                                    model.setRowType(2);
                                    commentList.add(model);
                                    // The notify is posted rather than run at once because it is
                                    // made inside a scroll callback, where RecyclerView may refuse
                                    // data change notifications.
                                    recyclerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            commentAdapter.notifyDataSetChanged();
                                        }
                                    });
                                    // count is raised before the request so the new offset is the
                                    // one sent.
                                    count = count + 1;
                                    requestPage(1);
                                }
                            }

                        }
                    } else {
                        // Reached when paging has ended or the list is empty; it only logs the
                        // current size.
                        Log.e("maxlength", "*" + commentList.size());
                    }
                }

            }
        });
    }

}
