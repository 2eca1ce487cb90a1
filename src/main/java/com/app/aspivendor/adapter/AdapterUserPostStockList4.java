/*
 * Shows a vendor's posted stock entries as RecyclerView rows, pairing each entry in
 * userClearStockList with the entry at the same index in timeRemainsList. The constructor reads
 * the "userid" and "prodIcon" preferences once, and prodIcon then decides which of two icons every
 * row shows. The renew and two call buttons do no work themselves: they pass the bound position
 * and an action string to the hosting Context. Every row uses one layout, so onCreateViewHolder
 * ignores viewType and onBindViewHolder only has to handle AdapterViewHolder.
 */
package com.app.aspivendor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.aspivendor.R;
import com.app.aspivendor.api.Adapterinterface;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.VendorStockViewerAll;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterUserPostStockList4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    private Adapterinterface listener;
    protected List<VendorStockViewerAll.UserClearStockViewerListBean> userClearStockList;
    protected List<VendorStockViewerAll.TimeRemainsListBean> timeRemainsList;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    protected String userId;
    protected String prodIcon;
    /**
     * The context must implement Adapterinterface, or the cast throws ClassCastException at
     * construction. Both lists are kept by reference, so later changes by the caller appear once
     * the adapter is notified.
     */
    public AdapterUserPostStockList4(Context context, List<VendorStockViewerAll.UserClearStockViewerListBean> userClearSearchList, List<VendorStockViewerAll.TimeRemainsListBean> timeRemainsList) {
        super();
        this.context = context;
        this.listener = (Adapterinterface) context;
        this.userClearStockList = userClearSearchList;
        this.timeRemainsList  =timeRemainsList;
        userId = AppPreference.getPreference(context,"userid");
        prodIcon = AppPreference.getPreference(context,"prodIcon");
    }
    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row does not call
     * findViewById again.
     */
    protected class AdapterViewHolder extends RecyclerView.ViewHolder{

        protected ImageView productImageView,showCall1Button, showCall2Button, goldIconView ,otherIconView;
        protected LinearLayout rowLayout;
        protected TextView typeView,pricePerPiecesView,brandModelView,colorYearView,remainingTimeView,discountView,kmTravelView ,renewButton;
        public AdapterViewHolder(View view) {
            super(view);

            productImageView =view.findViewById(R.id.img_product2);
            showCall1Button = view.findViewById(R.id.showCall1);
            showCall2Button =view.findViewById(R.id.showCall2);
            goldIconView = view.findViewById(R.id.showIcon);
            otherIconView =view.findViewById(R.id.showIcon2);
            rowLayout = view.findViewById(R.id.ll_row2);
            typeView =view.findViewById(R.id.txt_input1);
            pricePerPiecesView =view.findViewById(R.id.txt_input2);
            brandModelView =view.findViewById(R.id.txt_input3);
            colorYearView =view.findViewById(R.id.txt_input4);
            remainingTimeView =view.findViewById(R.id.txt_input5);
            discountView =view.findViewById(R.id.txt_input6);
            kmTravelView =view.findViewById(R.id.txt_input7);
            renewButton =view.findViewById(R.id.btn_renew);
        }
    }


    @Override
    public int getItemCount() {

        // The count comes only from userClearStockList, so timeRemainsList must hold at least as
        // many entries, or binding a later row throws IndexOutOfBoundsException.
        return userClearStockList.size();
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder,@SuppressLint("RecyclerView") final int position) {

        if (holder instanceof AdapterUserPostStockList4.AdapterViewHolder){
            // No separator is inserted after the base_url resource, so that resource must end in
            // one; for example a base of "B/" and an image "p.jpg" give
            // "B/web/uploads/vendor/p.jpg".
            String imageUrl = context.getString(R.string.base_url) + "web/uploads/vendor/" + userClearStockList.get(position).getProductImage();

           String s =  userClearStockList.get(position).getProductImage();
            // The comparison ignores case, so "Gold" and "GOLD" also show the gold icon. Both
            // icons are set on every bind so that a recycled row never keeps the previous row's
            // icon.
            if (prodIcon.equalsIgnoreCase("gold")){
                ((AdapterViewHolder)holder).goldIconView.setVisibility(View.VISIBLE);
                ((AdapterViewHolder)holder).otherIconView.setVisibility(View.GONE);
            }else{
                ((AdapterViewHolder)holder).goldIconView.setVisibility(View.GONE);
                ((AdapterViewHolder)holder).otherIconView.setVisibility(View.VISIBLE);
            }
            ((AdapterViewHolder)holder).typeView.setText(userClearStockList.get(position).getType());
            ((AdapterViewHolder)holder).pricePerPiecesView.setText(userClearStockList.get(position).getPricePerPieces());
            ((AdapterViewHolder)holder).brandModelView.setText(userClearStockList.get(position).getBrand()+"/"+userClearStockList.get(position).getModel());
            ((AdapterViewHolder)holder).colorYearView.setText("Color:"+userClearStockList.get(position).getColor()+"/Year:"+userClearStockList.get(position).getYearmanufactur());
            // When t_remain is null, remainingTimeView is cleared and renewButton hidden on this
            // bind.
            if (timeRemainsList.get(position).getT_remain()!=null){
                ((AdapterViewHolder)holder).remainingTimeView.setText(timeRemainsList.get(position).getT_remain()+" hours.");
                // t_remain must be an integer string, or parseInt throws NumberFormatException.
                // For example "-3" shows the renew button, while "0" and "5" hide it. Both
                // branches set visibility so a recycled row doesn't carry over the button state.
                if (Integer.parseInt(timeRemainsList.get(position).getT_remain()) < 0){
                    ((AdapterViewHolder)holder).renewButton.setVisibility(View.VISIBLE);
                }else{
                    ((AdapterViewHolder)holder).renewButton.setVisibility(View.GONE);
                }
            }else{
                ((AdapterViewHolder)holder).remainingTimeView.setText("");
                ((AdapterViewHolder)holder).renewButton.setVisibility(View.GONE);
            }

            ((AdapterViewHolder)holder).discountView.setText(userClearStockList.get(position).getDiscount()+"");

            ((AdapterViewHolder)holder).kmTravelView.setText(userClearStockList.get(position).getKmtravel());
            // Picasso loads the image asynchronously into the row. The placeholder shows while the
            // load runs and stays in place if it fails.
            Picasso.with(context)
                    .load(imageUrl)
                    .placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.product_placeholder)
                    .into(((AdapterViewHolder)holder).productImageView);

            ((AdapterViewHolder)holder).renewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound, not a value read at
                    // click time. It therefore matches the data only while the row is rebound
                    // after every change to the lists.
                    listener.sendcallback(position,"getrenew");
                }
            });
            ((AdapterViewHolder)holder).showCall1Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "getcall1" and "getcall2" are the only things that tell the listener which
                    // call button was pressed.
                    listener.sendcallback(position,"getcall1");
                }
            });
            ((AdapterViewHolder)holder).showCall2Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.sendcallback(position,"getcall2");
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view is inflated with the parent's layout params but not attached (false), because
        // RecyclerView adds the view itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_post_stock_list4, parent , false);
        return new AdapterViewHolder(view);

    }




}
