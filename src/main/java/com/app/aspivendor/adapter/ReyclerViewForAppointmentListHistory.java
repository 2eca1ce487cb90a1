/*
 * Lists past appointments, each row with a delete icon. Tapping the icon opens a confirmation
 * dialog, and choosing Ok passes the row's position to the AdapterListener, which is the context
 * given to the constructor. The adapter never removes rows itself, so the listener's owner must
 * delete the entry, update the list and notify the adapter.
 */
package com.app.aspivendor.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.aspivendor.R;
import com.app.aspivendor.api.AdapterListener;
import com.app.aspivendor.model.DataForAppointmentHistory;

import java.util.List;

public class ReyclerViewForAppointmentListHistory extends RecyclerView.Adapter<ReyclerViewForAppointmentListHistory.ItemViewHolder> {


    private List<DataForAppointmentHistory.AppointmentHistoryBean> albumList;
    private Context context;
    private DataForAppointmentHistory.AppointmentHistoryBean album;
    private AdapterListener adapterListener;

    public ReyclerViewForAppointmentListHistory(Context context, List<DataForAppointmentHistory.AppointmentHistoryBean> albumList) {
        this.context = context;
        this.albumList = albumList;
        // The context must implement AdapterListener; otherwise this cast throws
        // ClassCastException and the adapter cannot be built.
        adapterListener = (AdapterListener)context;
    }

    /**
     * The position comes from the row's last bind. Cancel has an empty handler, so it only
     * dismisses the dialog and callBack is not called.
     */
    private void openDialog(final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Do you want to Delete Appointment")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        adapterListener.callBack(position);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        builder.show();

    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // album is shared across rows and is only used for the fields set within this bind.
        album = albumList.get(position);

        holder.name.setText(album.getUserName());
        holder.mobile.setText(album.getMobile());
        holder.bookingTime.setText(album.getBookingTime());
        holder.snippet.setText(album.getProductName());
        holder.message.setText(album.getMsg());
        holder.date.setText(album.getBookingDate());
        // Replaced on each bind so a recycled row asks to delete the position it now shows.
        holder.delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog(position);
            }
        });

    }


    /**
     * Only one view type exists, so every row inflates layout_appoin_history.
     */
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_appoin_history, parent, false);
        return new ItemViewHolder(v);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView name, mobile, bookingTime, snippet, message,date;
        private LinearLayout linear_layout;
        private ImageView delete_button;

        public ItemViewHolder(View v) {
            super(v);

            name = (TextView) v.findViewById(R.id.tv_name);
            // mobile is bound to R.id.contact and bookingTime to R.id.email.
            mobile = (TextView) v.findViewById(R.id.contact);
            bookingTime = (TextView) v.findViewById(R.id.email);
            snippet = (TextView) v.findViewById(R.id.snippet);
            message = (TextView) v.findViewById(R.id.message);
            date=(TextView)v.findViewById(R.id.date);
            linear_layout=(LinearLayout)v.findViewById(R.id.linear_layout);
            delete_button=(ImageView)v.findViewById(R.id.dlete_button);
        }
    }
}
