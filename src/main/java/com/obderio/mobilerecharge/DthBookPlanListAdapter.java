/*
 * Shows each DTH booking plan as one three-line text row: the scheme name, then "Rs " with the
 * amount, then the offer. For example, a plan with amount 300 reads name / Rs 300 / offer.
 */
package com.obderio.mobilerecharge;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * Rows of the DTH booking plan list: scheme, amount and offer.
 */
public class DthBookPlanListAdapter extends ArrayAdapter<PlanListBean> {

	public DthBookPlanListAdapter(Activity activity, LinkedList<PlanListBean> plans) {
		super(activity, android.R.layout.simple_list_item_1, plans);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// simple_list_item_1 is a single TextView, so the cast holds, and the text ArrayAdapter
		// set from toString is replaced below.
		TextView row = (TextView) super.getView(position, convertView, parent);
		PlanListBean plan = getItem(position);
		row.setTextColor(Color.BLACK);
		row.setText(plan.getSname() + "\nRs " + plan.getSamount() + "\n" + plan.getSoffer());
		return row;
	}
}
