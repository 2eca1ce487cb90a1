/*
 * Lists trade forum entries as cards showing a title, a description, start and end dates, and an
 * image fetched by Picasso. Tapping a card starts TradeForumDetailActivity through the adapter's
 * Context. The entry's fields go along as string extras, so that screen needs no access to this
 * list. The adapter keeps no listener and reads the constructor's list directly on every bind and
 * every tap.
 */
package com.app.aspivendor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.aspivendor.R;
import com.app.aspivendor.activity.TradeForumDetailActivity;
import com.app.aspivendor.model.DataForTradefORUM;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterTradeForum extends RecyclerView.Adapter<AdapterTradeForum.ItemViewHolder> {
    private Context context;
    private List<DataForTradefORUM.TradeFormBean> albumList;
    /**
     * Reassigned on each bind and each tap, so it holds only the last entry touched.
     */
    private DataForTradefORUM.TradeFormBean album;

    public AdapterTradeForum(Context context, List<DataForTradefORUM.TradeFormBean> albumList) {
        this.context = context;
        this.albumList = albumList;
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        album = albumList.get(position);
        holder.tv_title.setText(album.getTitle());
        holder.tv_description.setText(album.getDescription());
        holder.tv_fromdate.setText(album.getStart_date());
        holder.tv_to.setText(album.getEnd_date());
        // The image value is loaded exactly as given, with no base URL prefix. The profile
        // drawable shows while the image loads and stays if the load fails.
        String userImage = album.getImage();
        Picasso.with(context).load(userImage)
                .placeholder(R.drawable.profile)   // optional
                .error(R.drawable.profile)      // optional
                .into(holder.img_userPic);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the entry again at the position captured when the row was bound, rather
                // than using the shared field, which later binds overwrite.
                album = albumList.get(position);
                // The extra keys "title", "description", "start_date", "end_date" and "image" must
                // match the keys TradeForumDetailActivity reads, or the detail screen gets nulls.
                context.startActivity(new Intent(context, TradeForumDetailActivity.class)
                        .putExtra("title",album.getTitle())
                .putExtra("description",album.getDescription())
                .putExtra("start_date",album.getStart_date())
                .putExtra("end_date",album.getEnd_date())
                .putExtra("image",album.getImage()));
            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tradeforum, parent, false);
        return new ItemViewHolder(itemView);
    }


    /**
     * Looks up the row's views once per inflated item, so each later bind only sets their
     * contents.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title, tv_description, tv_fromdate, tv_to;
        private CardView cardView;
        private ImageView img_userPic;


        ItemViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_description = view.findViewById(R.id.tv_description);
            tv_fromdate = view.findViewById(R.id.tv_fromdate);
            tv_to = view.findViewById(R.id.tv_to);
            // The whole card is the tap target.
            cardView = view.findViewById(R.id.card_view);
            img_userPic = view.findViewById(R.id.img_userPic);

        }
    }
}
