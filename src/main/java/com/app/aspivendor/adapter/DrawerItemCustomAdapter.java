/*
 * Fills list rows from a fixed DataModel array. Each row shows two image resources (text_icon and
 * icon) and the item's name. Items are read by index from the same array that was handed to
 * ArrayAdapter, so the superclass's count and the indices used here match.
 */
package com.app.aspivendor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.aspivendor.R;
import com.app.aspivendor.model.DataModel;

import java.util.ArrayList;

public class DrawerItemCustomAdapter extends ArrayAdapter<DataModel> {
    ArrayList<String> labels;
    Activity activity;
    Context context;
    int layoutResId;
    DataModel items[] = null;
    private static LayoutInflater inflater = null;

    public DrawerItemCustomAdapter(Context context, int layoutResourceId, DataModel[] data) {
        super(context, layoutResourceId, data);
        this.layoutResId = layoutResourceId;
        this.context = context;
        this.items = data;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }




    public class Holder
    {
        TextView titleView;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The Holder only exists for the length of this call and is never stored on the row.
        Holder holder=new Holder();
        View rowView;

        // The context must be an Activity, or this cast throws ClassCastException. A new row is
        // inflated on every call even when convertView is given, so any change made to a row view
        // is lost on the next getView.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        rowView = inflater.inflate(layoutResId, parent, false);

        DataModel dataModel = items[position];

        ImageView imageView = (ImageView) rowView.findViewById(R.id.textViewIcon);

        imageView.setImageResource(dataModel.text_icon);

        holder.titleView = (TextView) rowView.findViewById(R.id.tv_title);
        holder.titleView.setText(dataModel.name);

        ImageView imageView2 = (ImageView) rowView.findViewById(R.id.imageViewIcon);

        imageView2.setImageResource(dataModel.icon);

        return rowView;
    }
}
