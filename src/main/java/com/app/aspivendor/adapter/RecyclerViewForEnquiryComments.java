/*
 * Binds comment rows to a RecyclerView, each showing the commenter's name, comment text, date and
 * profile picture. getItemViewType turns each row's row type into a view type. onCreateViewHolder
 * uses that type to inflate either the comment layout or a progress layout. onBindViewHolder fills
 * only comment rows. The list is held by reference and the adapter only reads it, so the caller
 * changes it and then notifies the adapter.
 */
package com.app.aspivendor.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.aspivendor.R;
import com.app.aspivendor.appcontroller.AppController;
import com.app.aspivendor.model.DataAfterLogin;
import com.app.aspivendor.model.DataForComments;
import com.app.aspivendor.util.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerViewForEnquiryComments extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for comment rows; onCreateViewHolder compares only against this value, so every
     * other type gets the progress layout.
     */
    private final int VIEW_ITEM = 1;
    protected Context context;
    private List<DataForComments.CommentListBean> userList;
    /**
     * Vendor id parsed from the stored login JSON each time a comment row is bound.
     */
    private String id;

    public RecyclerViewForEnquiryComments(Context activity, List<DataForComments.CommentListBean> userList) {
        this.context = activity;
        this.userList = userList;
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Row type 1 maps to VIEW_ITEM, 2 to 0 and anything else to -1. Only VIEW_ITEM is checked
        // when holders are created, so rows of type 2 and of unknown types both show a progress
        // bar.
        if (userList.get(position).getRowType() == 1) {
            // Item
            return VIEW_ITEM;
        }else if (userList.get(position).getRowType() == 2) {
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Progress rows are left as inflated; only comment holders receive data.
        if (holder instanceof ItemViewHolder) {

            final ItemViewHolder userViewHolder = (ItemViewHolder) holder;
            DataForComments.CommentListBean album = userList.get(position);
            // The login JSON is parsed with Gson only when the preference is non-empty; with an
            // empty value id keeps whatever it held from an earlier bind.
            if (!AppController.getPreferences("json_data", "").equalsIgnoreCase("")) {
                String json = AppController.getInstance().getPreference().getString("json_data", "");
                DataAfterLogin data = AppController.getInstance().getGson().fromJson(json, DataAfterLogin.class);
                id = data.getVendor_info().getId();
            }

            userViewHolder.name.setText(album.getFullName());
            userViewHolder.msg.setText(album.getComment());
            userViewHolder.time.setText(album.getCommentDate());
            String path=album.getProfileImage();
            // Without a path the profile drawable is shown in place of the row's earlier picture.
            if(!TextUtils.isEmpty(path)){
                // Placeholder and error both use the profile drawable, so a slow or failed
                // download shows that drawable instead of the recycled row's old picture.
                Picasso.with(context)
                        .load(path) // image url goes here
                        .placeholder(R.drawable.profile)
                        .error(R.drawable.profile)
                        .into(userViewHolder.profilepic);

            } else {
                Picasso.with(context).load(R.drawable.profile).into(userViewHolder.profilepic);
            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enquiry_comments, parent, false);
            vh = new ItemViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_layout, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView name, msg,time;
        private RelativeLayout main;
        private RoundedImageView profilepic;

        ItemViewHolder(View v) {
            super(v);
            name = v.findViewById( R.id.name );
            msg = v.findViewById( R.id.msg );
            time = v.findViewById( R.id.time );
            profilepic = v.findViewById( R.id.profilepic );

        }
    }

    private class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById( R.id.progressBar1 );
            // Tints the spinner by multiplying its colours with opaque blue (0xFF0000FF in ARGB).
            progressBar.getIndeterminateDrawable().setColorFilter(0xFF0000FF, PorterDuff.Mode.MULTIPLY);
        }
    }
}
