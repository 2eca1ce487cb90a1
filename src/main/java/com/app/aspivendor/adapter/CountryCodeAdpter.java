/*
 * Backs a country-code list that can be narrowed as the user types. Count, item, id and view are
 * all overridden to read countryCodeList, so the rows shown are whatever the filter last
 * published. Android's Filter runs performFiltering on a worker thread and publishResults on the
 * UI thread, and only publishResults swaps the displayed list. resetData puts the full list back
 * but does not notify, so the caller must refresh the view afterwards.
 */
package com.app.aspivendor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.app.aspivendor.R;
import com.app.aspivendor.model.CountryCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows "isd code/name" rows and filters them by country-name prefix. countryCodeList is what is
 * displayed; origCountryCodeList is the full list.
 */
public class 	CountryCodeAdpter extends ArrayAdapter<CountryCode.CountryCodesBean> {

    private List<CountryCode.CountryCodesBean> countryCodeList;
    private Context context;
    private Filter countryCodeFilter;
    private List<CountryCode.CountryCodesBean> origCountryCodeList;

    public CountryCodeAdpter(Context context, List<CountryCode.CountryCodesBean> countryCodeList) {
        // ArrayAdapter receives the same list, but the overrides below read countryCodeList
        // instead of the superclass's own copy of the data.
        super(context, R.layout.row_item, countryCodeList);
        this.countryCodeList = countryCodeList;
        this.context = context;
        // Both fields start as the same list object. Filtering replaces countryCodeList, and
        // origCountryCodeList is never reassigned in this class.
        this.origCountryCodeList = countryCodeList;
    }

    public int getCount() {
        return countryCodeList.size();
    }

    public CountryCode.CountryCodesBean getItem(int position) {
        return countryCodeList.get(position);
    }

    public long getItemId(int position) {
        // Ids come from the bean's hashCode rather than the position, so an id stays with its item
        // when filtering changes the row order.
        return countryCodeList.get(position).hashCode();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        PlanetHolder holder = new PlanetHolder();
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the root layout attributes from row_item are not applied to the
            // new row.
            rowView = inflater.inflate(R.layout.row_item, null);
            holder.codeView = (TextView) rowView.findViewById(R.id.text1);
            rowView.setTag(holder);
        } else {
            holder = (PlanetHolder) rowView.getTag();
        }

        CountryCode.CountryCodesBean p = countryCodeList.get(position);
        holder.codeView.setText(p.getCountries_isd_code()+"/"+p.getCountries_name());
        return rowView;
    }

    private static class PlanetHolder {
        public TextView codeView;
        public TextView distView;
    }

    @Override
    public Filter getFilter() {
        // The filter is created on first request and then reused for every later query.
        if (countryCodeFilter == null)
            countryCodeFilter = new PlanetFilter();

        return countryCodeFilter;
    }

    private class PlanetFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query restores the full list. When that list is itself empty, count
            // is 0 and publishResults takes the no-match path.
            if (constraint == null || constraint.length() == 0) {
                results.values = origCountryCodeList;
                results.count = origCountryCodeList.size();
            } else {
                List<CountryCode.CountryCodesBean> matches = new ArrayList<CountryCode.CountryCodesBean>();

                // Filter the full list so that a shortened query widens the results again
                for (CountryCode.CountryCodesBean p : origCountryCodeList) {
                    // Matching is a case-insensitive prefix test on the country name only. For
                    // example "ind" matches "India" and "Indonesia", while a query typed as an ISD
                    // code matches nothing.
                    if (p.getCountries_name().toUpperCase().startsWith(constraint.toString().toUpperCase()))
                        matches.add(p);
                }
                results.values = matches;
                results.count = matches.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // With no matches, countryCodeList keeps its previous contents and the view is only
            // invalidated.
            if (results.count == 0)
                notifyDataSetInvalidated();
            else {
                // values is either origCountryCodeList or a new ArrayList built in
                // performFiltering, so the unchecked cast holds.
                countryCodeList = (List<CountryCode.CountryCodesBean>) results.values;
                notifyDataSetChanged();
            }
        }
    }
    /**
     * Does not call notifyDataSetChanged, so the view keeps showing the filtered rows until the
     * caller notifies.
     */
    public void resetData() {
        countryCodeList = origCountryCodeList;
    }
}
