/*
 * Lists appointments and opens EncquiryDetail for a tapped row. onBindViewHolder picks a status
 * icon from the row's status string and fills name, mobile, product, booking date and time, and
 * message. It then attaches a click listener that copies the row's fields, including both
 * coordinate pairs and the distance, into Intent extras. There is a single view type, so
 * onCreateViewHolder always inflates layout_appoint. The album field is shared by all rows and
 * holds whichever row was bound or clicked last.
 */
package com.app.aspivendor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.aspivendor.R;
import com.app.aspivendor.activity.EncquiryDetail;
import com.app.aspivendor.model.DataForAppointmentList;

import java.util.List;

public class ReyclerViewForAppointmentList extends RecyclerView.Adapter<ReyclerViewForAppointmentList.ItemViewHolder> {


    /**
     * Held by reference; the adapter only reads it, so the caller must notify the adapter after
     * changing it.
     */
    private List<DataForAppointmentList.AppointmentListBean> albumList;
    private Context context;
    private DataForAppointmentList.AppointmentListBean album;

    public ReyclerViewForAppointmentList(Context context, List<DataForAppointmentList.AppointmentListBean> albumList) {
        this.context = context;
        this.albumList = albumList;
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * For example, status "2" fills the text fields and shows the start icon, the same as "3"; "0"
     * shows the comming icon and "1" shows the accept icon.
     */
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        album = albumList.get(position);
        String status=album.getStatus();
        try {
            // Any other status sets nothing, so a recycled row keeps the text and icon of its
            // previous row. A null status throws inside the try block, where the exception is
            // caught and printed, and the row is likewise left as it was.
            if (status.equalsIgnoreCase("0")) {
                holder.name.setText(album.getCustomerName());
                holder.mobile.setText(album.getMobile());
                holder.productName.setText(album.getProductName());
                // Date and time are joined with two spaces into one line of text.
                holder.snippet.setText(album.getBookingDate()+"  "+album.getBookingTime());
                holder.message.setText(album.getMsg());
                holder.imageView.setImageResource(R.drawable.comming);

            } else if(status.equalsIgnoreCase("1")) {
                holder.name.setText(album.getCustomerName());
                holder.mobile.setText(album.getMobile());
                holder.productName.setText(album.getProductName());
                holder.snippet.setText(album.getBookingDate()+"  "+album.getBookingTime());
                holder.message.setText(album.getMsg());
                holder.imageView.setImageResource(R.drawable.accept);
            }else if(status.equalsIgnoreCase("2")){
                holder.name.setText(album.getCustomerName());
                holder.mobile.setText(album.getMobile());
                holder.productName.setText(album.getProductName());
                holder.snippet.setText(album.getBookingDate()+"  "+album.getBookingTime());
                holder.message.setText(album.getMsg());
                holder.imageView.setImageResource(R.drawable.start);


            }else if(status.equalsIgnoreCase("3")){
                holder.name.setText(album.getCustomerName());
                holder.mobile.setText(album.getMobile());
                holder.productName.setText(album.getProductName());
                holder.snippet.setText(album.getBookingDate()+"  "+album.getBookingTime());
                holder.message.setText(album.getMsg());
                holder.imageView.setImageResource(R.drawable.start);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Registered again on each bind, so the listener follows the position this row now shows.
        holder.linear_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the row at click time instead of using album, which later binds overwrite.
                album = albumList.get(position);
                String username = album.getCustomerName();
                String product_name = album.getProductName();
                String mobile = album.getMobile();
                String book_time = album.getBookingTime();
                String book_date = album.getBookingDate();
                String message = album.getMsg();
                String id = album.getId();
                String status = album.getStatus();
                String latitude = album.getLatitude();
                String longitude = album.getLongitude();
                String req_latitude=album.getReqPlace_lat();
                String req_longitude=album.getReqPlace_lon();
                String distance= album.getDistance();
                // These extra keys must match the ones EncquiryDetail reads; a renamed key on
                // either side makes that value arrive as null.
                context.startActivity(new Intent(context,EncquiryDetail.class)
                        .putExtra("user_name",username)
                        .putExtra("product_name",product_name)
                        .putExtra("mobile",mobile)
                        .putExtra("bookTime",book_time)
                        .putExtra("bookDate",book_date)
                        .putExtra("message",message)
                        .putExtra("status",status)
                        .putExtra("id",id)
                        .putExtra("latitude",latitude)
                        .putExtra("longitude",longitude)
                        .putExtra("req_latitude",req_latitude)
                       .putExtra("distance",distance)
                        .putExtra("req_longitude",req_longitude));

            }
        });

    }

    /**
     * getItemViewType is not overridden, so viewType is always the default and every row uses
     * layout_appoint.
     */
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_appoint, parent, false);
        return new ItemViewHolder(v);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView name, mobile, productName, snippet, message;
        private ImageView imageView;
        private LinearLayout linear_layout;

        public ItemViewHolder(View v) {
            super(v);

            // mobile is bound to R.id.contact and productName to R.id.email.
            name = (TextView) v.findViewById(R.id.tv_name);
            mobile = (TextView) v.findViewById(R.id.contact);
            productName = (TextView) v.findViewById(R.id.email);
            snippet = (TextView) v.findViewById(R.id.snippet);
            message = (TextView) v.findViewById(R.id.message);
            imageView=(ImageView) v.findViewById(R.id.imageView);
            linear_layout=(LinearLayout)v.findViewById(R.id.linear_layout);
        }
    }
}
