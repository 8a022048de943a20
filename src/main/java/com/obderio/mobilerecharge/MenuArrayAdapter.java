package com.obderio.mobilerecharge;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

/**
 * Grid cells of the home and operator menus: each label under its image. Every cell takes as
 * many lines as the longest label needs, so a row's height shows each label whole.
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
		// The parent must be a GridView or this cast throws. Width is zero or less before columns
		// are laid out; the loop is then skipped and the cell keeps one line.
		int width = ((GridView) parent).getColumnWidth() - cell.getTotalPaddingLeft() - cell.getTotalPaddingRight();
		int lines = 1;
		// Every cell gets the largest line count; e.g. if one label wraps to 3 lines, every cell
		// becomes 3 lines.
		for (int i = 0; width > 0 && i < getCount(); i++) {
			lines = Math.max(lines, new StaticLayout(getItem(i), cell.getPaint(), width,
					Layout.Alignment.ALIGN_CENTER, 1, 0, false).getLineCount());
		}
		cell.setLines(lines);
		return cell;
	}
}
