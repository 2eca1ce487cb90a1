/*
 * Shows one enquiry's header (poster name, description and title taken from the launching intent)
 * above a paged list of comments, and lets the signed-in user post a new comment. Comment pages
 * are fetched through CommonAsyncTask and come back to getResponse tagged "comments". A new
 * comment is sent tagged "Add_Comment", and on success finViews rebuilds the list from page zero.
 * The scroll listener, getResponse and finViews share count, loading, scrollflag and commentList.
 * Scrolling to the end appends a placeholder row and asks for the next page, and the response
 * removes that row before adding the new comments.
 */
package com.app.aspivendor.activity;

import android.content.Context;
import android.os.Bundle;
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
import com.app.aspivendor.adapter.RecyclerViewForEnquiryComments;
import com.app.aspivendor.api.ApiResponse;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.DataForAddComment;
import com.app.aspivendor.model.DataForComments;
import com.app.aspivendor.util.Alerts;
import com.app.aspivendor.util.CommonAsyncTask;
import com.app.aspivendor.util.ConnectionDetector;
import com.app.aspivendor.util.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class EnquiryCommentsActivity extends AppCompatActivity implements ApiResponse {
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
    @BindView(R.id.time)
    TextView time;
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
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The same list instance is handed to the adapter in finViews, so adding or removing here
     * changes what the RecyclerView shows once notified; a new list needs a new adapter.
     */
    List<DataForComments.CommentListBean> commentList;
    private Context context;
    private String user_id, user_name;
    private LinearLayoutManager layoutManager;
    private String userName;
    private String description;
    private String profile;
    private DataForComments model;
    /**
     * Page number sent with each comments request: 0 for the first page, raised by one for each
     * scroll-triggered fetch and lowered by one when a fetch returns a status other than 1.
     */
    private int count = 0;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    RecyclerViewForEnquiryComments commentAdapter;
    /**
     * Cleared when a scroll-triggered fetch starts and set again only when a page brings at least
     * one comment, so scrolling has at most one paging request outstanding.
     */
    private boolean loading = true;
    /**
     * Once false, after a response whose status is not 1, scrolling fetches no more pages until
     * finViews resets it.
     */
    private boolean scrollflag = true;
    private String question_id;
    private String title1;

    /**
     * Resets paging state and the list, then loads page 0. It is called from onCreate and again
     * after a comment is added, so the new comment appears in a freshly loaded list. Old scroll
     * listeners are cleared before scroll() adds one; otherwise each reload would stack another
     * listener and one scroll could fire several page requests.
     */
    private void finViews() {
        count = 0;
        loading = scrollflag = true;
        norecord.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        commentList = new ArrayList<>();
        commentAdapter = new RecyclerViewForEnquiryComments(this.context, commentList);
        mRecyclerView.setAdapter(commentAdapter);
        requestPage(0);
        mRecyclerView.clearOnScrollListeners();
        scroll();
    }

    @NonNull
    private Toolbar getToolbar() {
        // Looks the toolbar up again instead of using the bound field, makes it the action bar,
        // and turns the up arrow back on whenever the fragment back stack changes.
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
     * Posts the text in the comment box for question_id with the user id and name read from
     * preferences; the result comes back to getResponse tagged Add_Comment. The text is read
     * synchronously here, before the click handler clears the box.
     */
    private void sendCooments() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask task = new CommonAsyncTask(EnquiryCommentsActivity.this);
            task.addEnquiryComments(user_id, "3", user_name, question_id, comment.getText().toString(), "Add_Comment");
        } else {

            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }

    /**
     * The page number actually sent comes from count, while offset is passed as a separate
     * argument; pb and this activity, as the ApiResponse receiver, are handed to the task.
     */
    private void requestPage(final int offset) {

        if (ConnectionDetector.isConnectingToInternet(context)) {

            CommonAsyncTask task = new CommonAsyncTask(EnquiryCommentsActivity.this, EnquiryCommentsActivity.this, pb, 1, "");
            task.getEnquiryComments(offset, question_id, String.valueOf(count), "comments");
        } else {

            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }

    private void submitComments() {
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sendCooments must run before the box is cleared, because it reads the box's
                // current text; the other order would send an empty comment.
                sendCooments();
                comment.getText().clear();
            }
        });
    }

    /**
     * The two tags must match the ones passed to CommonAsyncTask in sendCooments and requestPage.
     */
    @Override
    public void getResponse(Object response, String tag) {
        // A successful add reloads the whole list from page 0 through finViews; any other status
        // leaves the list alone, and the text box has already been cleared.
        if (tag.equals("Add_Comment")) {
            DataForAddComment addComment = (DataForAddComment) response;
            if (addComment.getStatus() == 1) {
                finViews();
            }
        } else if (tag.equalsIgnoreCase("comments")) {
            model = (DataForComments) response;
            if (model.getStatus() == 1) {
                // A count above 0 means this response answers a scroll-triggered fetch, so the
                // placeholder appended by the scroll listener is still the last row.
                if (count > 0) {
                    // drop the loading row added while paging
                    commentList.remove(commentList.size() - 1);
                }
                // loading is set back to true inside the loop, so an empty page leaves it false
                // and stops scroll paging even though scrollflag stays true.
                for (DataForComments.CommentListBean c : model.getCommentList()) {
                    commentList.add(c);
                    loading = true;
                }
                commentAdapter.notifyDataSetChanged();

            } else {

                // Example: for page 1 (count 1), a non-1 status removes the placeholder, count
                // returns to 0 and both flags go false. For the first page (count 0), the
                // no-record text shows instead and count becomes -1.
                if (count > 0) {
                    commentList.remove(commentList.size() - 1);
                    commentAdapter.notifyDataSetChanged();
                } else {
                    norecord.setVisibility(View.VISIBLE);
                }
                count--;
                loading = false;
                scrollflag = false;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_comments);
        context = this;
        ButterKnife.bind(this);
        toolbar = getToolbar();
        user_id = AppPreference.getPreference(context, "userid");
        user_name = AppPreference.getPreference(context, "nameKey");
        // If there are no extras, the header TextViews get null text and question_id stays null
        // for every request.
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
        time.setText(title1);
        // finViews runs after question_id is read from the extras, because its first request uses
        // it.
        finViews();
        submitComments();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every menu item, not only the up arrow, acts as back.
        onBackPressed();
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Adds the listener that loads the next page when the user scrolls down to the last row.
     */
    public void scroll() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(final RecyclerView recyclerView,
                                   int dx, int dy) {
                if (ConnectionDetector.isConnectingToInternet(context)) {
                    // Paging stops once scrollflag is false, and it waits until the first page has
                    // put at least one row in the list.
                    if (scrollflag && commentList.size() > 0) {
                        if (dy > 0) //check for scroll down
                        {
                            visibleItemCount = layoutManager
                                    .getChildCount();
                            totalItemCount = layoutManager.getItemCount();
                            pastVisiblesItems = layoutManager
                                    .findFirstVisibleItemPosition();
                            if (loading) {
                                // Example: with 10 rows, the first visible at position 6 and 4
                                // rows on screen, 6 + 4 >= 10, so the placeholder is added and the
                                // next page is requested.
                                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                    loading = false;
                                    // loading row shown while the next page is fetched
                                    DataForComments.CommentListBean ar = new DataForComments.CommentListBean();
                                    ar.setRowType(2);
                                    commentList.add(ar);
                                    // The adapter is notified through post because RecyclerView
                                    // rejects data-change notifications made inside a scroll
                                    // callback.
                                    recyclerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            commentAdapter.notifyDataSetChanged();
                                        }
                                    });
                                    // Incremented before the request so that requestPage sends the
                                    // new page number.
                                    count++;
                                    requestPage( 1);
                                }
                            }
                        }
                    } else {
                        // Reached when paging has stopped or the list is still empty; it only logs
                        // the list size.
                        Log.e("maxlength", "*" + commentList.size());
                    }
                }
            }
        });
    }

}
