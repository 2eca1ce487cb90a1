/*
 * Feeds country names to a list view and narrows them by name prefix. getCount, getItem and
 * getView all read countryList. CountryFilter builds a new list from origCountryList and swaps it
 * into countryList, and resetData points countryList back at the full list.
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
import com.app.aspivendor.model.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows country names and filters them by name prefix, as CountryCodeAdpter does for codes.
 * countryList is what is displayed; origCountryList is the full list.
 */
public class CountryAdpter extends ArrayAdapter<Country.CountryNamesBean> {

    private List<Country.CountryNamesBean> countryList;
    private final List<Country.CountryNamesBean> origCountryList;
    private Filter countryFilter;

    public CountryAdpter(Context context, List<Country.CountryNamesBean> countryList) {
        super(context, R.layout.row_item, countryList);
        // Both fields start as the list object passed in, which super also keeps as its own
        // storage.
        this.countryList = countryList;
        this.origCountryList = countryList;
    }

    /**
     * Overridden so the count and items follow the filtered list rather than the list given to
     * super.
     */
    public int getCount() {
        return countryList.size();
    }

    public Country.CountryNamesBean getItem(int position) {
        return countryList.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            rowView = LayoutInflater.from(getContext()).inflate(R.layout.row_item, parent, false);
        }
        ((TextView) rowView.findViewById(R.id.text1)).setText(countryList.get(position).getCountry_name());
        return rowView;
    }

    @Override
    public Filter getFilter() {
        if (countryFilter == null)
            countryFilter = new CountryFilter();
        return countryFilter;
    }

    private class CountryFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Country.CountryNamesBean> matches = new ArrayList<>();
            for (Country.CountryNamesBean country : origCountryList) {
                // Case-insensitive prefix match in the default locale: "in" keeps "India" and
                // "Indonesia" but not "Bahrain".
                if (country.getCountry_name().toUpperCase().startsWith(constraint.toString().toUpperCase()))
                    matches.add(country);
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // With no matches, countryList keeps its previous content and the view is only told
            // its data is invalid.
            if (results.count == 0)
                notifyDataSetInvalidated();
            else {
                countryList = (List<Country.CountryNamesBean>) results.values;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Calls no notify method, so a list already on screen redraws only on a later change notice.
     */
    public void resetData() {
        countryList = origCountryList;
    }
}
