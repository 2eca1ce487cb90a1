/*
 * Lists notification entries, each showing user name, mobile, email, spent time and creation date,
 * and lets the user reveal the contact details of one row at a time. The details button and the
 * confirmed deduction popup both go through select(). select() records the row as selected only
 * while the stored points balance is above 1, reports the position to the host with "detkeypoints"
 * through Adapterinterface, and rebinds every row. Binding then shows mobile and email on the
 * selected row and the two buttons on the others, but only when the balance read at construction
 * was above 1.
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
import com.app.aspivendor.model.DataForNotificationList;

import java.util.List;

public class RecyclerViewAdapterForNotify extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    /**
     * -1 means no row is selected. Only select() changes this value.
     */
    int currentSelectedPosition = -1;
    protected List<DataForNotificationList.NotifyInfoBean> items;
    Adapterinterface listener;

    /**
     * Balance captured once in the constructor. It gates every visibility change in
     * onBindViewHolder and is not refreshed when select() reads the current balance.
     */
    private int RoP = 0;

    public RecyclerViewAdapterForNotify(Context context, List<DataForNotificationList.NotifyInfoBean> items) {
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

    /**
     * Keeps the tapped row as the only one selected, while the balance lets the host show it, tells
     * the host, and rebinds every row, so the previously selected row hides its details again.
     */
    private void select(int position) {
        // Example: with a balance of 5, tapping row 3 makes row 3 selected. With a balance of 1
        // the selection stays as it was, but the host still gets the callback and every row
        // rebinds.
        if (points() > 1) {
            currentSelectedPosition = position;
        }
        listener.sendcallback(position, "detkeypoints");
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final AdapterViewHolder viewHolder = (AdapterViewHolder) holder;

        viewHolder.userName.setText(items.get(position).getUserName());
        viewHolder.mobile.setText(items.get(position).getMobile());
        viewHolder.email.setText(items.get(position).getEmail());
        viewHolder.spentTime.setText(items.get(position).getSpentTime());
        viewHolder.createdOn.setText(items.get(position).getCreatedOn());

        // The details button selects the row straight away, with no confirmation, unlike the
        // deduction button below.
        viewHolder.detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
            }
        });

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

                // The dialog is created before the button listeners are set, so both can close it
                // through this final reference.
                final androidx.appcompat.app.AlertDialog dialog = builder.create();
                buttonok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(position);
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

        // Show contact details only on the selected row
        if (RoP > 1) {
            // Reached only when RoP is above 1. Otherwise no branch sets visibility, and rows keep
            // what the layout inflates. Both branches set all four views, because a recycled
            // holder may still carry the other row's state.
            if (currentSelectedPosition == position) {
                viewHolder.mobile.setVisibility(View.VISIBLE);
                viewHolder.email.setVisibility(View.VISIBLE);
                viewHolder.detailsButton.setVisibility(View.GONE);
                viewHolder.deductionButton.setVisibility(View.GONE);
            } else {
                viewHolder.mobile.setVisibility(View.GONE);
                viewHolder.email.setVisibility(View.GONE);
                viewHolder.detailsButton.setVisibility(View.VISIBLE);
                viewHolder.deductionButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_notification_list, parent, false);
        return new AdapterViewHolder(v);
    }


    /**
     * detailsButton and deductionButton are TextViews found by the contact2 and email2 ids and act
     * as buttons; spentTime is filled into the message view.
     */
    protected class AdapterViewHolder extends RecyclerView.ViewHolder {

        protected TextView userName, mobile, email, spentTime, detailsButton,
                deductionButton, createdOn;
        private LinearLayout linear_layout;

        public AdapterViewHolder(View view) {
            super(view);

            this.userName = view.findViewById(R.id.tv_name);
            this.mobile = view.findViewById(R.id.contact);
            this.email = view.findViewById(R.id.email);
            this.detailsButton = view.findViewById(R.id.contact2);
            this.deductionButton = view.findViewById(R.id.email2);
            this.createdOn = view.findViewById(R.id.date);
            this.spentTime = view.findViewById(R.id.message);
            this.linear_layout = view.findViewById(R.id.linear_layout);
        }
    }
}
