package com.obderio.mobilerecharge;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Grid cells of the home and operator menus: each label under its image.
 */
public class MenuArrayAdapter extends ArrayAdapter<String> {

	private final Integer[] images;

	public MenuArrayAdapter(Context context, String[] labels, Integer[] images, String unused) {
		super(context, android.R.layout.simple_list_item_1, labels);
		this.images = images;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) super.getView(position, convertView, parent);
		cell.setTextColor(Color.BLACK);
		cell.setGravity(Gravity.CENTER);
		cell.setCompoundDrawablesWithIntrinsicBounds(0, images[position], 0, 0);
		return cell;
	}
}
