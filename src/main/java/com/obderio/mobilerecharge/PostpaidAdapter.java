package com.obderio.mobilerecharge;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PostpaidAdapter extends ArrayAdapter<PostpaidBean>{

    private List<PostpaidBean> data;
    private Context activity;
    LayoutInflater inflater;


    public PostpaidAdapter(Context context, int textViewResourceId, ArrayList<PostpaidBean> objects) {
        super(context, textViewResourceId, objects);

        activity = context;
        data = objects;
        inflater = ( LayoutInflater )activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView,ViewGroup parent) {

        TextView v = (TextView) super.getView(position, convertView, parent);
        v.setTextColor(Color.parseColor("#000000"));

        String tempValues=data.get(position).getPname();
        v.setText(tempValues);

        return v;
    }

    // Builds a dropdown row showing the name
    public View getCustomView(int position, View convertView, ViewGroup parent) {

        View row=inflater.inflate(R.layout.spinnertitle, parent, false);

        String tempValues=data.get(position).getPname();
        TextView label = (TextView) row.findViewById(R.id.spinnerTargetttl);
        label.setText(tempValues);

        return row;
    }

}
