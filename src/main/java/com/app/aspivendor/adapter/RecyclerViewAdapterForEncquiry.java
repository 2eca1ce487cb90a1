/*
 * Binds each enquiry in the list to a row showing name, mobile, email, message and creation date,
 * and gives that row three actions. Reply opens EnquiryCommentsActivity with the enquiry's fields
 * packed in a Bundle. Call and SMS each ask for confirmation in an AlertDialog and, on OK, pass
 * the row position and an action string to the host through Adapterinterface. The host Context
 * must implement that interface, because the constructor casts it. Nothing here charges points or
 * changes the list.
 */
package com.app.aspivendor.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.aspivendor.R;
import com.app.aspivendor.activity.EnquiryCommentsActivity;
import com.app.aspivendor.api.Adapterinterface;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.DataForEncquiryList;

import java.util.List;

public class RecyclerViewAdapterForEncquiry extends RecyclerView.Adapter<RecyclerViewAdapterForEncquiry.ItemViewHolder> {

    private Context context;
    private List<DataForEncquiryList.EnquiryInfoBean> albumList;
    private int currentSelectedPosition = -1;
    private Adapterinterface listener;
    /**
     * Reward points balance, read once at construction; it stays 0 when the stored value is
     * missing or is not a whole number.
     */
    private int RoP = 0;
    /**
     * Written by the reply click from the tapped row just before launching, so these hold the last
     * row replied to.
     */
    private DataForEncquiryList.EnquiryInfoBean user;
    private String questions_id, picture;

    public RecyclerViewAdapterForEncquiry(Context activity, List<DataForEncquiryList.EnquiryInfoBean> albumList) {
        this.context = activity;
        this.albumList = albumList;
        // Throws ClassCastException unless the Context passed in implements Adapterinterface, so
        // only such a host can create this adapter.
        listener = (Adapterinterface) context;
        String rewardPoints = AppPreference.getPreference(context, "rewardPoints");
        // Integer.parseInt throws NumberFormatException for null as well as for text such as
        // "12a", so both cases fall back to 0.
        try {
            RoP = Integer.parseInt(rewardPoints);
        } catch (NumberFormatException ignored) {
            RoP = 0;
        }
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // position is captured as final, so each click listener below acts on the row it was bound
        // for.
        final DataForEncquiryList.EnquiryInfoBean userModel = albumList.get(position);
        holder.name.setText(userModel.getFullName());
        holder.mobile.setText(userModel.getMobile());
        holder.email.setText(userModel.getEmail());
        holder.message.setText(userModel.getMsg());
        holder.date.setText(userModel.getCreatedOn());

        holder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user = albumList.get(position);
                questions_id = user.getId();
                picture = "";
                String datetime = user.getCreatedOn();
                String name = user.getFullName();
                String discription = user.getMsg();

                // The extras for EnquiryCommentsActivity use fixed keys: "title" carries the
                // creation date, not a heading, and "description" carries the message text.
                Intent intent = new Intent(context, EnquiryCommentsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("question_id", questions_id);
                bundle.putString("picture", picture);
                bundle.putString("title", datetime);
                bundle.putString("name", name);
                bundle.putString("description", discription);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        //Call
        holder.showCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Action Notification");
                builder.setMessage("Do you want to spent 2 credit points\nto call user for this enquiry?");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the position and "getcall" go to the host. This adapter neither
                        // deducts the two points named in the message nor places the call.
                        listener.sendcallback(position, "getcall");
                    }
                });
                // CANCEL only closes the dialog, and nothing is sent to the host.
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
            }
        });

        //Sms
        holder.showSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Action Notification");
                builder.setMessage("Do you want to spent 1 credit point\nto reply for this enquiry?");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Same flow as the call action, except that it sends "getsms" so the host
                        // can tell the two apart.
                        listener.sendcallback(position, "getsms");
                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
            }
        });


    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself, while the parent still
        // supplies its layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_enquiryreply_list, parent, false);
        return new ItemViewHolder(v);
    }

    /**
     * Looks up the row's views once per holder, so binding only has to set text and listeners.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView name, mobile, email, contact2;
        private TextView date, message, message2;
        private TextView reply;
        private LinearLayout linear_layout;
        private ImageView showCall, showSms;

        ItemViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
            mobile = (TextView) view.findViewById(R.id.contact);
            contact2 = (TextView) view.findViewById(R.id.contact2);
            email = (TextView) view.findViewById(R.id.email);
            date = (TextView) view.findViewById(R.id.date);
            message = (TextView) view.findViewById(R.id.message);
            message2 = (TextView) view.findViewById(R.id.message2);
            reply = (TextView) view.findViewById(R.id.reply);
            linear_layout = (LinearLayout) view.findViewById(R.id.linear_layout);
            showCall = (ImageView) view.findViewById(R.id.showCall);
            showSms = (ImageView) view.findViewById(R.id.showSms);
        }
    }
}
