/*
 * Binds membership plans into cards inflated from item_package, each showing the plan's name,
 * price, validity in days and description. The hosting Context must implement AdapterListener,
 * because the constructor casts it. A tap on a card's subscribe view first stores which kind of
 * package was picked under the "boosterPackage" preference. It then reports the tapped position
 * through listener.callBack, so the host can read both.
 */
package com.app.aspivendor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.aspivendor.R;
import com.app.aspivendor.api.AdapterListener;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.DataForUpgradememberShip;

import java.util.List;

public class AdapterPackage extends RecyclerView.Adapter<AdapterPackage.ItemViewHolder> {
    protected Context context;
    protected List<DataForUpgradememberShip.PlansBean> plans;
    /**
     * Overwritten on every bind and every tap, so it holds only whichever plan was touched last,
     * not a chosen plan.
     */
    private DataForUpgradememberShip.PlansBean album;

    public AdapterPackage(Context context, List<DataForUpgradememberShip.PlansBean> plans) {
        this.context = context;
        this.plans = plans;
        // A Context that does not implement AdapterListener makes this cast throw
        // ClassCastException as soon as the adapter is built.
        listener =(AdapterListener) context;
    }

    private AdapterListener listener;

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        album =plans.get(position) ;
        holder.name.setText(album.getName());
        // Rows 0 and 1 show a rupee price, and later rows show credit points: a plan at index 2
        // priced 500 reads "Credit points 500".
        if(position>1){
            holder.price.setText("Credit points "+album.getPrice());
        }else {
            holder.price.setText("Rs."+album.getPrice());
        }
        // A validtill of 30 is shown as " / 30 Days".
        holder.duration.setText(" / "+album.getValidtill() + " Days");
        holder.description.setText(album.getDescription());
        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same index split as the price label: rows 0 and 1 store
                // "boosterpackage", later rows store "boosterbanner". The write happens before
                // callBack, so the host already sees the new value when it is called.
                if(position>1){
                    AppPreference.setPreference(context,"boosterPackage","boosterbanner");
                }else {
                    AppPreference.setPreference(context,"boosterPackage","boosterpackage");
                }
                album =plans.get(position) ;
                listener.callBack(position);
            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_package, parent, false);
        return new ItemViewHolder(itemView);
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView name, duration, price, description;
        public TextView subscribe;

        ItemViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.packagename);
            duration = view.findViewById(R.id.duration);
            price = view.findViewById(R.id.price);
            description = view.findViewById(R.id.description);
            subscribe = view.findViewById(R.id.subscribe);
        }
    }
}
