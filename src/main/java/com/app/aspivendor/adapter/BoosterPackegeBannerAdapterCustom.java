/*
 * Same add-on price picker as the radio-button adapter, but with checkboxes and the
 * item_booster_package_banner row layout. Checked states are stored in each attribute's box flag.
 * After every change the total is recomputed as basePrice plus the price of each flagged attribute
 * and written into the caller's TextView. The total is worked out through a
 * BoosterPackegeAdapterCustom built over the same list, so both classes agree on what counts as
 * selected.
 */
package com.app.aspivendor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.app.aspivendor.R;
import com.app.aspivendor.model.DataForUpgradememberShip;

import java.util.ArrayList;

public class BoosterPackegeBannerAdapterCustom extends BaseAdapter {

    Context context;
    String  basePrice;
    TextView totalPriceView;
    ArrayList<DataForUpgradememberShip.PlansBean.AttributeBean> attributes ;
    LayoutInflater inflater;

    public BoosterPackegeBannerAdapterCustom(Context context, ArrayList<DataForUpgradememberShip.PlansBean.AttributeBean> attributeBeans, String basePrice
            , TextView totalPriceView) {
        this.context = context;
        this.basePrice = basePrice;
        this.totalPriceView = totalPriceView;
        this.attributes= attributeBeans;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Collects the attributes with box set, in list order. The result is a new list and is empty
     * when nothing is checked.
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
            view = inflater.inflate(R.layout.item_booster_package_banner, parent, false);
        }

        DataForUpgradememberShip.PlansBean.AttributeBean p = attributes.get(position);

        ((TextView) view.findViewById(R.id.code)).setText(p.getName() +" "+p.getPrice());
        CheckBox cb = ((CheckBox) view.findViewById(R.id.checkBox1));
        // Here the listener stays attached while the state is restored. Because the tag is set
        // before setChecked, any change fired by the restore writes the row's own value back and
        // only recomputes the total. Setting the tag after setChecked would let a recycled button
        // overwrite the flag of the row it showed before.
        cb.setOnCheckedChangeListener(checkedChangeListener);
        cb.setTag(position);
        cb.setChecked(p.box);
        return view;
    }



    CompoundButton.OnCheckedChangeListener checkedChangeListener
            = new CompoundButton.OnCheckedChangeListener(){

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            getProduct((Integer) buttonView.getTag()).box = isChecked;
            // Only getBox is used from this adapter. It sees the same attributes list, so the sum
            // reflects the flag changed just above.
            BoosterPackegeAdapterCustom adapter = new BoosterPackegeAdapterCustom(context, attributes,basePrice,totalPriceView);

            // For example a base of "1000" with checked prices "200" and "300" gives "Rs.1500".
            // Any non-integer string throws NumberFormatException.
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
