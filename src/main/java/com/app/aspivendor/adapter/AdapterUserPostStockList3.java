/*
 * Renders posted stock rows from user_post_stock_list3. Each row shows the type, price per piece,
 * brand and model, number of pieces, discount, km travelled, remaining hours and an image. Each
 * productList entry is paired with the timeRemainList entry at the same index. The count comes
 * from productList alone, so timeRemainList must be at least as long or get throws
 * IndexOutOfBoundsException. The Context must implement Adapterinterface. Renew and both call
 * buttons send the row position together with "getrenew", "getcall1" or "getcall2". The tier
 * preference read in the constructor decides the gold or the silver icon for every row.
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

public class AdapterUserPostStockList3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    protected Context context;
    protected List<VendorStockViewerAll.UserClearStockViewerListBean> productList;
    protected List<VendorStockViewerAll.TimeRemainsListBean> timeRemainList;
    protected String userId;
    protected String membershipTier;
    /**
     * Points at the same object as context after the constructor's cast; all button taps go
     * through its sendcallback.
     */
    private Adapterinterface listener3;

    public AdapterUserPostStockList3(Context context, List<VendorStockViewerAll.UserClearStockViewerListBean> productList,
                                     List<VendorStockViewerAll.TimeRemainsListBean> timeRemainList) {
        this.context = context;
        this.listener3 = (Adapterinterface) context;
        this.productList = productList;
        this.timeRemainList = timeRemainList;
        userId = AppPreference.getPreference(context, "userid");
        // Both values are taken once here, so a tier change after construction is not reflected in
        // existing rows.
        membershipTier = AppPreference.getPreference(context, "prodIcon");

    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Only AdapterViewHolder is ever created, so this branch always runs. Brand and model fill
        // one view as brand "/" model, so "X" and "Y" give "X/Y". The discount is concatenated
        // onto "" so it goes in as text whatever its type, and a null discount shows "null".
        if (holder instanceof AdapterViewHolder) {

            //load images
            String cardImageUrl1 = context.getString(R.string.base_url) + "web/uploads/vendor/" + productList.get(position).getProductImage();
            String cardImageUrl2 = productList.get(position).getProductImage();
            // A case-insensitive "gold" shows the gold icon and hides the silver one; any other
            // value flips them. Both are set each bind so a reused holder does not keep the last
            // row's icons.
            if (membershipTier.equalsIgnoreCase("gold")) {
                ((AdapterViewHolder) holder).goldIcon.setVisibility(View.VISIBLE);
                ((AdapterViewHolder) holder).silverIcon.setVisibility(View.GONE);
            } else {
                ((AdapterViewHolder) holder).goldIcon.setVisibility(View.GONE);
                ((AdapterViewHolder) holder).silverIcon.setVisibility(View.VISIBLE);
            }
            ((AdapterViewHolder) holder).productType.setText(productList.get(position).getType());
            ((AdapterViewHolder) holder).pricePerPieces.setText(productList.get(position).getPricePerPieces());
            ((AdapterViewHolder) holder).brandModel.setText(productList.get(position).getBrand() + "/" + productList.get(position).getModel());
            ((AdapterViewHolder) holder).numberOfPieces.setText(productList.get(position).getNumberofPieces());
            // A null t_remain clears the time text and hides the renew button. A non-null value
            // must be an integer string: "3" shows "3 hours." without renew, and "-4" shows "-4
            // hours." with renew. Zero hides renew.
            if (timeRemainList.get(position).getT_remain() != null) {
                ((AdapterViewHolder) holder).timeRemainText.setText(timeRemainList.get(position).getT_remain() + " hours.");
                // The displayed text is the raw string, but visibility depends on the parsed int,
                // so only values Integer.parseInt accepts can reach this line without throwing.
                if (Integer.parseInt(timeRemainList.get(position).getT_remain()) < 0) {
                    ((AdapterViewHolder) holder).renewButton.setVisibility(View.VISIBLE);
                } else {
                    ((AdapterViewHolder) holder).renewButton.setVisibility(View.GONE);
                }
            } else {
                ((AdapterViewHolder) holder).timeRemainText.setText("");
                ((AdapterViewHolder) holder).renewButton.setVisibility(View.GONE);
            }

            ((AdapterViewHolder) holder).discountText.setText("" + productList.get(position).getDiscount());
            ((AdapterViewHolder) holder).kmTravelText.setText(productList.get(position).getKmtravel());

            // The load path is base_url, then "web/uploads/vendor/", then the stored image name.
            // product_placeholder shows until the image arrives and when it cannot be loaded.
            Picasso.with(context).load(cardImageUrl1)
                    .placeholder(R.drawable.product_placeholder)   // optional
                    .error(R.drawable.product_placeholder)      // optional
                    .into(((AdapterViewHolder) holder).productImage);


            ((AdapterViewHolder) holder).renewButton.setOnClickListener(new View.OnClickListener() {
                // Replaced on each bind so recycled holders report their current row position.
                // "getrenew" is reachable only while renew is visible, for negative remaining
                // hours.
                @Override
                public void onClick(View view) {
                    listener3.sendcallback(position, "getrenew");
                }
            });

            ((AdapterViewHolder) holder).callButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The host receives the same position for both call buttons and distinguishes
                    // them only by "getcall1" versus "getcall2".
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
        // attachToRoot is false since RecyclerView attaches the row. Passing the parent keeps the
        // layout params declared in user_post_stock_list3.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.user_post_stock_list3, viewGroup, false);
        return new AdapterViewHolder(itemView);
    }

    protected class AdapterViewHolder extends RecyclerView.ViewHolder {
        protected ImageView productImage, callButton1, callButton2, goldIcon, silverIcon;
        protected LinearLayout rowLayout;
        protected TextView productType, pricePerPieces, brandModel, numberOfPieces, timeRemainText, discountText;
        protected TextView kmTravelText;
        protected TextView renewButton;

        public AdapterViewHolder(View view) {
            super(view);
            productImage = (ImageView) view.findViewById(R.id.img_product2);
            callButton1 = (ImageView) view.findViewById(R.id.showCall1);
            callButton2 = (ImageView) view.findViewById(R.id.showCall2);
            goldIcon = (ImageView) view.findViewById(R.id.showIcon);
            silverIcon = (ImageView) view.findViewById(R.id.showIcon2);
            rowLayout = (LinearLayout) view.findViewById(R.id.ll_row2);

            // In user_post_stock_list3, txt_input1 to txt_input7 hold, in order, the type, price
            // per piece, brand/model, number of pieces, remaining time, discount and km travelled.
            productType = (TextView) view.findViewById(R.id.txt_input1);
            pricePerPieces = (TextView) view.findViewById(R.id.txt_input2);
            brandModel = (TextView) view.findViewById(R.id.txt_input3);
            numberOfPieces = (TextView) view.findViewById(R.id.txt_input4);
            timeRemainText = (TextView) view.findViewById(R.id.txt_input5);
            discountText = (TextView) view.findViewById(R.id.txt_input6);
            kmTravelText = (TextView) view.findViewById(R.id.txt_input7);
            renewButton = (TextView) view.findViewById(R.id.btn_renew);
        }
    }
}
