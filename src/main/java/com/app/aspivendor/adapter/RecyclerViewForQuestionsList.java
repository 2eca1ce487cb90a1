/*
 * Shows question rows with the asker's name, title, description, creation date and profile
 * picture, and opens CommentsActivity when a row is tapped. Row type 1 gets the question layout
 * and every other type gets a progress bar. Each bind reads the vendor id from the stored login
 * JSON and attaches a click listener that packs the question's id, picture, title, name and
 * description into a Bundle. The fields user, id, questions_id and picture are shared by all rows,
 * so each bind or click overwrites them. They hold only the most recently handled row.
 */
package com.app.aspivendor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.aspivendor.R;
import com.app.aspivendor.activity.CommentsActivity;
import com.app.aspivendor.appcontroller.AppController;
import com.app.aspivendor.model.DataAfterLogin;
import com.app.aspivendor.model.DataAfterQuestionList;
import com.app.aspivendor.util.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerViewForQuestionsList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only this constant is compared in onCreateViewHolder; any other returned type becomes a
     * progress row.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private String id,questions_id,picture;
    private DataAfterQuestionList.QuestionListBean user;
    protected Context context;
    private List<DataAfterQuestionList.QuestionListBean> userList;


    public RecyclerViewForQuestionsList(Context activity, List<DataAfterQuestionList.QuestionListBean> userList) {
        this.context = activity;
        this.userList = userList;
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }


    public int getItemViewType(int position) {
        if (userList.get(position).getRowType() == 1) {
            // Item
            return VIEW_ITEM;
        } else if (userList.get(position).getRowType() == 2) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Item holders get text, image and click handling; any other holder is a ProgressViewHolder,
     * whose bar is set to spin indeterminately.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {

            final ItemViewHolder userViewHolder = (ItemViewHolder) holder;
            user = userList.get(position);

            if (!AppController.getPreferences("json_data", "").equalsIgnoreCase("")) {
                String json = AppController.getInstance().getPreference().getString("json_data", "");
                DataAfterLogin data = AppController.getInstance().getGson().fromJson(json, DataAfterLogin.class);
                id = data.getVendor_info().getId();
            }

            userViewHolder.name.setText(user.getFullName());
            // The description goes into the tv_title view and the title into the message view.
            userViewHolder.tv_title.setText(user.getDescription());
            userViewHolder.message.setText(user.getTitle());
            userViewHolder.created.setText(user.getCreatedOn());
            String path=user.getProfileImage();


                // The load runs even when path is null or empty. The profile drawable is used both
                // while loading and on error.
                Picasso.with(context)
                        .load(TextUtils.isEmpty(path) ? null : path) // image url goes here
                        .placeholder(R.drawable.profile)
                        .error(R.drawable.profile)
                        .into(userViewHolder.profilepic);


                // Each bind replaces the previous listener, so a recycled row opens the question
                // it currently shows rather than one it showed earlier.
                userViewHolder.relativelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the row again at click time, using the position captured in this
                        // bind, because later binds may have overwritten the shared user field.
                        user = userList.get(position);
                        questions_id = user.getId();
                        picture=user.getProfileImage();
                        String title=user.getTitle();
                        String name=user.getFullName();
                        String description=user.getDescription();
                        // Started from the adapter's context; CommentsActivity must read the same
                        // five Bundle keys to get these values.
                        Intent intent = new Intent(context, CommentsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("question_id", questions_id);
                        bundle.putString("picture", picture);
                        bundle.putString("title", title);
                        bundle.putString("name", name);
                        bundle.putString("description", description);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });

        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_questionlist, parent, false);
            vh = new ItemViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_layout, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    protected class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
            // Multiplies the spinner colours with opaque blue so the bar appears blue-tinted.
            progressBar.getIndeterminateDrawable().setColorFilter(
                    0xFF0000FF, PorterDuff.Mode.MULTIPLY);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView name, message,tv_title,created,private_qu;
        private TextView messagecount;
        private RelativeLayout relativelayout;
        private RoundedImageView profilepic;
        private LinearLayout commentslayout;

        public ItemViewHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.name);
            message = (TextView) v.findViewById(R.id.message);
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            created = (TextView) v.findViewById(R.id.created);
            // Taps on this view open the comments screen for the row.
            relativelayout = (RelativeLayout) v.findViewById(R.id.relativelayoit);
            profilepic = (RoundedImageView) v.findViewById(R.id.profilepic);

        }
    }
}
