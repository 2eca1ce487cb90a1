/*
 * Renders a vendor's posted stock rows from user_post_stock_list. Each row shows the name, price
 * per piece, description, number of pieces, discount, quantity, remaining hours and an image. Each
 * productList entry is paired with the timeRemainList entry at the same index. Item count comes
 * from productList, so timeRemainList needs at least as many entries, or get throws
 * IndexOutOfBoundsException. The Context must implement Adapterinterface. The renew button and the
 * two call buttons send the row position with "getrenew", "getcall1" or "getcall2" through
 * sendcallback. The membership tier, read from preferences when the adapter is built, picks the
 * gold or the silver icon for every row.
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

public class AdapterUserPostStockList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    protected Context context;
    protected List<VendorStockViewerAll.UserClearStockViewerListBean> productList;
    protected List<VendorStockViewerAll.TimeRemainsListBean> timeRemainList;
    protected String userId;
    protected String membershipTier;
    /**
     * The same object as context, cast in the constructor; it receives every button tap as a
     * position plus an action string.
     */
    private Adapterinterface listener3;

    public AdapterUserPostStockList(Context context, List<VendorStockViewerAll.UserClearStockViewerListBean> productList,
                                    List<VendorStockViewerAll.TimeRemainsListBean> timeRemainList) {
        this.context = context;
        this.listener3 = (Adapterinterface) context;
        this.productList = productList;
        this.timeRemainList = timeRemainList;
        // Both preferences are read only here, so a later change of tier shows only in a newly
        // built adapter.
        userId = AppPreference.getPreference(context, "userid");
        membershipTier = AppPreference.getPreference(context, "prodIcon");

    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // onCreateViewHolder builds only AdapterViewHolder, so this check always passes for
        // holders this adapter created.
        if (holder instanceof AdapterViewHolder) {

            //load images
            String cardImageUrl1 = context.getString(R.string.base_url) + "web/uploads/vendor/" + productList.get(position).getProductImage();
            String cardImageUrl2 = productList.get(position).getProductImage();
            // The check ignores case, so "Gold" or "GOLD" shows the gold icon and hides the silver
            // one, and every other value does the reverse. Both visibilities are set on each bind
            // because a recycled holder keeps the state of its previous row.
            if (membershipTier.equalsIgnoreCase("gold")) {
                ((AdapterViewHolder) holder).goldIcon.setVisibility(View.VISIBLE);
                ((AdapterViewHolder) holder).silverIcon.setVisibility(View.GONE);
            } else {
                ((AdapterViewHolder) holder).goldIcon.setVisibility(View.GONE);
                ((AdapterViewHolder) holder).silverIcon.setVisibility(View.VISIBLE);
            }

            ((AdapterViewHolder) holder).productName.setText(productList.get(position).getProductName());
            ((AdapterViewHolder) holder).pricePerPieces.setText(productList.get(position).getPricePerPieces());
            ((AdapterViewHolder) holder).numberOfPieces.setText(productList.get(position).getNumberofPieces());
            ((AdapterViewHolder) holder).description.setText(productList.get(position).getDescription());
            // A null t_remain clears the time text and hides the renew button. Otherwise
            // t_remain must hold an integer string: "5" shows "5 hours." with renew hidden; "-2"
            // shows "-2 hours." with renew shown. Zero counts as not expired.
            if (timeRemainList.get(position).getT_remain() != null) {
                ((AdapterViewHolder) holder).timeRemainText.setText(timeRemainList.get(position).getT_remain() + " hours.");
                if (Integer.parseInt(timeRemainList.get(position).getT_remain()) < 0) {
                    ((AdapterViewHolder) holder).renewButton.setVisibility(View.VISIBLE);
                } else {
                    ((AdapterViewHolder) holder).renewButton.setVisibility(View.GONE);
                }
            } else {
                ((AdapterViewHolder) holder).timeRemainText.setText("");
                ((AdapterViewHolder) holder).renewButton.setVisibility(View.GONE);
            }
            ((AdapterViewHolder) holder).discountText.setText(productList.get(position).getDiscount());
            ((AdapterViewHolder) holder).quantityText.setText(productList.get(position).getQuantity());

            // The URL is the base_url string resource, then "web/uploads/vendor/", then the image
            // name. An image "a.jpg" therefore loads from base_url followed by
            // "web/uploads/vendor/a.jpg". product_placeholder shows while the image loads and when
            // it fails.
            Picasso.with(context).load(cardImageUrl1)
                    .placeholder(R.drawable.product_placeholder)   // optional
                    .error(R.drawable.product_placeholder)      // optional
                    .into(((AdapterViewHolder) holder).productImage);


            ((AdapterViewHolder) holder).renewButton.setOnClickListener(new View.OnClickListener() {
                // Listeners are replaced on every bind, so a recycled holder reports the position
                // of the row it now shows. "getrenew" can only be sent while renew is visible,
                // which is when the remaining hours are negative.
                @Override
                public void onClick(View view) {
                    listener3.sendcallback(position, "getrenew");
                }
            });

            ((AdapterViewHolder) holder).callButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The two call buttons differ only in their action string, "getcall1" or
                    // "getcall2". The host tells them apart by that text, not by the view.
                    listener3.sendcallback(position, "getcall1");
                }
            });
            ((AdapterViewHolder) holder).callButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener3.sendcallback(position, "getcall2");
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout params from user_post_stock_list apply.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.user_post_stock_list, viewGroup, false);
        return new AdapterViewHolder(itemView);
    }

    protected class AdapterViewHolder extends RecyclerView.ViewHolder {
        protected ImageView productImage, callButton1, callButton2, goldIcon, silverIcon;
        protected LinearLayout rowLayout;
        protected TextView productName, pricePerPieces, description, numberOfPieces, timeRemainText, discountText;
        protected TextView quantityText;
        protected TextView renewButton;

        public AdapterViewHolder(View view) {
            super(view);
            productImage = (ImageView) view.findViewById(R.id.img_product2);
            callButton1 = (ImageView) view.findViewById(R.id.showCall1);
            callButton2 = (ImageView) view.findViewById(R.id.showCall2);
            goldIcon = (ImageView) view.findViewById(R.id.showIcon);
            silverIcon = (ImageView) view.findViewById(R.id.showIcon2);
            rowLayout = (LinearLayout) view.findViewById(R.id.ll_row2);

            // In this layout, txt_input1 to txt_input7 hold, in order, the name, price per piece,
            // description, number of pieces, remaining time, discount and quantity.
            productName = (TextView) view.findViewById(R.id.txt_input1);
            pricePerPieces = (TextView) view.findViewById(R.id.txt_input2);
            description = (TextView) view.findViewById(R.id.txt_input3);
            numberOfPieces = (TextView) view.findViewById(R.id.txt_input4);
            timeRemainText = (TextView) view.findViewById(R.id.txt_input5);
            discountText = (TextView) view.findViewById(R.id.txt_input6);
            quantityText = (TextView) view.findViewById(R.id.txt_input7);

            renewButton = (TextView) view.findViewById(R.id.btn_renew);
        }
    }
}
