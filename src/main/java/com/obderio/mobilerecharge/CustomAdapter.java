/*
 * Puts an image beside each name in a spinner. The closed view and every drop-down row are built
 * by ArrayAdapter, then passed through withImage, which sets black text and places
 * images[position] to the left of the label.
 */
package com.obderio.mobilerecharge;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Spinner of names, each with its image; the selected item is the name itself.
 */
public class CustomAdapter extends ArrayAdapter<String> {

	/**
	 * Indexed in step with the names array, so it needs an entry for every name position.
	 */
	private final Integer[] images;

	public CustomAdapter(Context context, int textViewResourceId, String[] names, Integer[] images) {
		super(context, textViewResourceId, names);
		this.images = images;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return withImage(position, super.getView(position, convertView, parent));
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return withImage(position, super.getDropDownView(position, convertView, parent));
	}

	private View withImage(int position, View view) {
		// The row layout passed to the constructor must be a single TextView for this cast to
		// hold.
		TextView label = (TextView) view;
		label.setTextColor(Color.BLACK);
		label.setCompoundDrawablesWithIntrinsicBounds(images[position], 0, 0, 0);
		return label;
	}
}
