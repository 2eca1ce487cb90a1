/*
 * Lists SOS requests with user name, mobile, vehicle type, brand, service and date, and lets the
 * user unlock the mobile number of one row at a time. The only action is the deduction button,
 * which opens a confirmation popup. Its OK records the row as selected while the current points
 * balance is above 1, reports the position to the host with "detkeypoints" through
 * Adapterinterface, and rebinds every row. Binding shows the mobile and hides the button on the
 * selected row, and does the reverse on the others, but only when the balance read at construction
 * exceeded 1.
 */
package com.app.aspivendor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.aspivendor.R;
import com.app.aspivendor.api.Adapterinterface;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.DataForSosList;

import java.util.List;

public class RecyclerViewAdapterForSos extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    /**
     * -1 means no row is selected. Only the popup's OK sets this value.
     */
    int currentSelectedPosition = -1;
    protected List<DataForSosList.SosInfoBean> items;
    Adapterinterface listener;
    /**
     * Balance taken once in the constructor and used for the visibility check in binding. The OK
     * handler calls points() fresh instead.
     */
    private int RoP = 0;

    public RecyclerViewAdapterForSos(Context context, List<DataForSosList.SosInfoBean> items) {
        this.context = context;
        this.items = items;
        // Throws ClassCastException unless the Context implements Adapterinterface.
        listener = (Adapterinterface) context;
        RoP = points();
    }

    /**
     * The points balance stored now; a null or non-numeric "rewardPoints" value counts as 0.
     */
    private int points() {
        try {
            return Integer.parseInt(AppPreference.getPreference(context, "rewardPoints"));
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final AdapterViewHolder viewHolder = (AdapterViewHolder) holder;

        viewHolder.userName.setText(items.get(position).getUname());
        viewHolder.mobile.setText(items.get(position).getMobile());
        viewHolder.vehicleType.setText(items.get(position).getVtype());
        viewHolder.brand.setText(items.get(position).getBrand());
        viewHolder.service.setText(items.get(position).getService());
        viewHolder.date.setText(items.get(position).getDate());

        viewHolder.deductionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog from popup_points_deduction_notify, themed with
                // DialogSlideAnim.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.DialogSlideAnim);
                View view = LayoutInflater.from(context).inflate(R.layout.popup_points_deduction_notify, null, false);
                builder.setView(view);
                Button buttonok = view.findViewById(R.id.btn_viewok);
                Button buttoncancel = view.findViewById(R.id.btn_viewcancel);

                // Created before the button listeners are set, so both can cancel it through this
                // final reference.
                final androidx.appcompat.app.AlertDialog dialog = builder.create();
                buttonok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: with a balance of 3, confirming row 2 makes row 2 selected, and
                        // its mobile shows after the rebind. With a balance of 1 the selection is
                        // left as it is.
                        if (points() > 1) {
                            currentSelectedPosition = position;
                        }
                        // The host is called whether or not the selection changed.
                        listener.sendcallback(position, "detkeypoints");
                        // Rebinding every row, and not just this one, also hides the number again
                        // on the row that was selected before.
                        notifyDataSetChanged();
                        dialog.cancel();
                    }
                });
                buttoncancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();
            }
        });

        // Show the mobile number only on the selected row
        if (RoP > 1) {
            // Reached only when RoP exceeds 1. Both branches set both views, because holders are
            // recycled between rows.
            if (currentSelectedPosition == position) {
                viewHolder.mobile.setVisibility(View.VISIBLE);
                viewHolder.deductionButton.setVisibility(View.GONE);
            } else {
                viewHolder.mobile.setVisibility(View.GONE);
                viewHolder.deductionButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sos_list, parent, false);
        return new AdapterViewHolder(v);
    }


    protected class AdapterViewHolder extends RecyclerView.ViewHolder {

        protected TextView userName, mobile, email, secondaryEmail, deductionButton, date, vehicleType, brand, service;
        private LinearLayout linear_layout;

        public AdapterViewHolder(View view) {
            super(view);

            this.userName = view.findViewById(R.id.tv_name);
            this.email = view.findViewById(R.id.email);
            this.mobile = view.findViewById(R.id.contact);
            this.secondaryEmail = view.findViewById(R.id.email2);
            // deductionButton is the TextView with the contact2 id; secondaryEmail is found by the
            // email2 id.
            this.deductionButton = view.findViewById(R.id.contact2);
            this.date = view.findViewById(R.id.date);
            this.vehicleType = view.findViewById(R.id.vtype);
            this.brand = view.findViewById(R.id.brand);
            this.service = view.findViewById(R.id.service);
            this.linear_layout = view.findViewById(R.id.linear_layout);
        }
    }
}
