/*
 * ArrayAdapter over strings that reports stable ids: each item's id is its index in the
 * constructor's list, recorded once there in itemPositions.
 */
package com.app.aspivendor.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.HashMap;
import java.util.List;

public class StableArrayAdapter extends ArrayAdapter<String> {

    HashMap<String, Integer> itemPositions = new HashMap<String, Integer>();

    public StableArrayAdapter(Context context, int textViewResourceId,
                              List<String> objects) {
        super( context, textViewResourceId, objects );
        // With duplicate strings the later index wins: for ["a","b","a"] "a" maps to 2, so
        // positions 0 and 2 both report id 2.
        for (int i = 0; i < objects.size(); ++i) {
            itemPositions.put( objects.get( i ), i );
        }
    }

    @Override
    public long getItemId(int position) {
        String item = getItem( position );
        return itemPositions.get( item );
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
