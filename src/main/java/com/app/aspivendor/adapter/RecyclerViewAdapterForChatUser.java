/*
 * Shows one row per chat user with that user's name. A tap on the row's layout sends the position
 * and the action "TopVisitedUser" to the hosting Context, which must implement Adapterinterface.
 * Only the index crosses that boundary, so the listener must read the user from a list in the same
 * order as albumList.
 */
package com.app.aspivendor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.aspivendor.R;
import com.app.aspivendor.api.Adapterinterface;
import com.app.aspivendor.model.DataForChatUserList;

import java.util.List;

public class RecyclerViewAdapterForChatUser extends RecyclerView.Adapter<RecyclerViewAdapterForChatUser.ItemViewHolder> {

    private Context context;
    private Adapterinterface listener;
    private List<DataForChatUserList.ChatUserListBean> albumList;

    public RecyclerViewAdapterForChatUser(Context context, List<DataForChatUserList.ChatUserListBean> albumList) {

        this.context  = context;
        // Throws ClassCastException at construction if the context does not implement
        // Adapterinterface.
        this.listener = (Adapterinterface) context;
        this.albumList = albumList;
    }



    @Override
    public int getItemCount() {

        return albumList.size();
    }



    @Override
    public void onBindViewHolder( ItemViewHolder holder,final int position) {
        DataForChatUserList.ChatUserListBean album = albumList.get(position);
        holder.name.setText(album.getUsername());
        holder.linear_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured at bind time. It stays correct only while rows are
                // rebound after every change to albumList.
                listener.sendcallback(position,"TopVisitedUser");
            }
        });
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view is inflated with the parent's layout params but not attached, because
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chat_user_list, parent , false);
        return new ItemViewHolder(view);

    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private LinearLayout linear_layout;
        ItemViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.tv_name);
            linear_layout = itemView.findViewById(R.id.linear_layout);

        }

    }
}
