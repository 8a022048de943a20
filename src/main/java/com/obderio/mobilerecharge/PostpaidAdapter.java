/*
 * Shows each PostpaidBean by its name in black text, both in the closed spinner and in its
 * drop-down list.
 */
package com.obderio.mobilerecharge;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Spinner of the postpaid providers, each shown by its name.
 */
public class PostpaidAdapter extends ArrayAdapter<PostpaidBean> {

    public PostpaidAdapter(Context context, int textViewResourceId, ArrayList<PostpaidBean> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates the resource given to the constructor and casts it, so that
        // resource must be a bare TextView. The text set next replaces the item's toString that
        // the base class wrote.
        TextView v = (TextView) super.getView(position, convertView, parent);
        v.setTextColor(Color.parseColor("#000000"));
        v.setText(getItem(position).getPname());
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
