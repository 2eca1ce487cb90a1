/*
 * Lists a plan's add-on attributes as radio-button rows and keeps a running price total in a
 * TextView supplied by the caller. Each button writes its checked state into its attribute's box
 * flag. The listener then adds the price of every flagged attribute to basePrice and shows the
 * result with a "Rs." prefix. Selection lives in the shared attribute list rather than in the
 * views, so getView restores it when a row is recycled. Nothing here unchecks other rows, so
 * several can be selected at once.
 */
package com.app.aspivendor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.aspivendor.R;
import com.app.aspivendor.model.DataForUpgradememberShip;

import java.util.ArrayList;

public class BoosterPackegeAdapterCustom extends BaseAdapter {

    Context context;
    String  basePrice;
    TextView totalPriceView;
    ArrayList<DataForUpgradememberShip.PlansBean.AttributeBean> attributes ;
    LayoutInflater inflater;

    public BoosterPackegeAdapterCustom(Context context, ArrayList<DataForUpgradememberShip.PlansBean.AttributeBean> attributeBeans,String basePrice
            ,TextView totalPriceView) {
        this.context = context;
        this.basePrice = basePrice;
        this.totalPriceView = totalPriceView;
        this.attributes= attributeBeans;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Returns a new list of the attributes whose box flag is set, in list order. The list is empty
     * when none are selected.
     */
    public ArrayList<DataForUpgradememberShip.PlansBean.AttributeBean> getBox() {
        ArrayList<DataForUpgradememberShip.PlansBean.AttributeBean> box = new ArrayList<DataForUpgradememberShip.PlansBean.AttributeBean>();
        for (DataForUpgradememberShip.PlansBean.AttributeBean p : attributes) {
            if (p.box)
                box.add(p);
        }
        return box;
    }

    @Override
    public int getCount() {
        return attributes.size();
    }

    @Override
    public Object getItem(int position) {
        return attributes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public DataForUpgradememberShip.PlansBean.AttributeBean getProduct(int position) {
        return ((DataForUpgradememberShip.PlansBean.AttributeBean) getItem(position));
    }



    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_booster_package, parent, false);
        }

        DataForUpgradememberShip.PlansBean.AttributeBean p = attributes.get(position);

        ((TextView) view.findViewById(R.id.code)).setText(p.getName() +" "+p.getPrice());
        RadioButton cb = ((RadioButton) view.findViewById(R.id.checkBox1));

        // The tag carries the row index, so the shared listener can find the attribute that
        // belongs to the clicked button.
        cb.setTag(position);
        // The listener is detached before setChecked so that restoring a recycled row's state does
        // not fire it and rewrite flags or recompute the total. It is reattached afterwards.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(p.box);
        cb.setOnCheckedChangeListener(checkedChangeListener);
        return view;
    }



    CompoundButton.OnCheckedChangeListener checkedChangeListener
            = new CompoundButton.OnCheckedChangeListener(){

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            getProduct((Integer) buttonView.getTag()).box = isChecked;
            // The temporary adapter wraps the same attributes list, so its getBox sees exactly the
            // box flags set here, including the one just changed.
            BoosterPackegeAdapterCustom adapter = new BoosterPackegeAdapterCustom(context, attributes,basePrice,totalPriceView);

            // basePrice and every selected price must be integer strings, or parseInt throws
            // NumberFormatException. For example a base of "500" with selected prices "100" and
            // "250" shows "Rs.850".
            int totalPrice = Integer.parseInt(basePrice);
            for (DataForUpgradememberShip.PlansBean.AttributeBean p : adapter.getBox()){
               if( p.box){
                int base = Integer.parseInt(p.getPrice());
                totalPrice = totalPrice+base;
               }
            }
            totalPriceView.setText("Rs."+String.valueOf(totalPrice));
        }

    };}
