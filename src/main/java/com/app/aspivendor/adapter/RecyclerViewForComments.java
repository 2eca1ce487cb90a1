/*
 * Shows a list of comments in which each entry's row type picks its row. Type 1 gets a comment row
 * with name, text, date and a profile image loaded with Picasso; any other type gets a progress
 * bar row tinted blue. Binding fills only comment rows, and on each one it reads the vendor id
 * from the login JSON kept in AppController's preferences.
 */
package com.app.aspivendor.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class RecyclerViewForComments extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for comment rows. Any other value makes onCreateViewHolder inflate the progress
     * row instead.
     */
    private final int VIEW_ITEM = 1;
    private List<DataForComments.CommentListBean> userList;
    protected Context context;
    /**
     * Vendor id from the stored login data, rewritten on every comment-row bind.
     */
    private String id;

    public RecyclerViewForComments(Context context, List<DataForComments.CommentListBean> userList) {
        this.context = context;
        this.userList = userList;
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Row type 1 maps to VIEW_ITEM, 2 maps to 0, and anything else maps to -1. Both 0 and -1
        // end up as progress rows.
        if (userList.get(position).getRowType() == 1) {
            return VIEW_ITEM;
        } else if (userList.get(position).getRowType() == 2) {
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Progress rows have nothing to bind, so only comment rows are filled.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder holder1 = (ItemViewHolder) holder;
            DataForComments.CommentListBean user = userList.get(position);
            // Parsing runs only when some json_data is stored. The parsed vendor info is used
            // without a null check, so the stored JSON must contain vendor_info.
            if (!AppController.getPreferences("json_data", "").equalsIgnoreCase("")) {
                String data = AppController.getInstance().getPreference().getString("json_data", "");
                DataAfterLogin registerData = AppController.getInstance().getGson().fromJson(data, DataAfterLogin.class);
                DataAfterLogin.VendorInfoBean info = registerData.getVendor_info();
                id = info.getId();
            }

            holder1.name.setText(user.getFullName());
            holder1.msg.setText(user.getComment());
            holder1.time.setText(user.getCommentDate());
            String profilePic = user.getProfileImage();
            // The profile drawable is shown while the image loads, if there is none and if the load fails.
            Picasso.with(context).load(TextUtils.isEmpty(profilePic) ? null : profilePic)
                    .placeholder(R.drawable.profile)
                    .error(R.drawable.profile)
                    .into(holder1.profilepic);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Inflating with attachToRoot false leaves it to RecyclerView to add the row.
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comments, parent, false);
            vh = new ItemViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_layout, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    private class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
            // MULTIPLY combines blue with the spinner's indeterminate drawable, and this is done
            // once per holder, when it is created.
            progressBar.getIndeterminateDrawable().setColorFilter(Color.BLUE, android.graphics.PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * profilepic is cast to the app's RoundedImageView, so the item_comments layout must use that
     * view type for the profilepic id.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView name, msg, time;
        private RoundedImageView profilepic;
        private RelativeLayout main;

        ItemViewHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.name);
            msg = (TextView) v.findViewById(R.id.msg);
            time = (TextView) v.findViewById(R.id.time);
            profilepic = (RoundedImageView) v.findViewById(R.id.profilepic);
        }
    }
}
