/*
 * Supplies the shared frame for the screens that extend it. onCreate inflates the base layout and
 * keeps its header and content area in protected fields for the subclass to fill. The subclass
 * must call super.onCreate before it uses txtHeader or linearContentLayout, since both stay null
 * until then. The options menu is built from MENU_ITEMS, and each selection is sent back to one of
 * the abstract hooks.
 */
package com.obderio.mobilerecharge;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Common frame of the home screen: a header over a content area that the subclass fills,
 * and an options menu that opens the subclass's screens.
 */
public abstract class BaseActivity extends Activity {

	protected TextView txtHeader;
	protected LinearLayout linearContentLayout;

	/**
	 * Each item's index becomes its menu id and order, and the switch below maps ids back to
	 * hooks, so the two must change together; e.g. index 4, "Reports", runs Reports().
	 */
	private static final String[] MENU_ITEMS = { "Bank Details", "DTH Booking",
			"PostPaid Booking", "Payment Request", "Reports", "Exit" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base);
		txtHeader = (TextView) findViewById(R.id.txtHeader);
		linearContentLayout = (LinearLayout) findViewById(R.id.linearContentLayout);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		for (int i = 0; i < MENU_ITEMS.length; i++) {
			menu.add(Menu.NONE, i, i, MENU_ITEMS[i]);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			bankMethod();
			return true;
		case 1:
			dthBookMethod();
			return true;
		case 2:
			postPaidBookMethod();
			return true;
		case 3:
			payReqMethod();
			return true;
		case 4:
			Reports();
			return true;
		case 5:
			exitMethod();
			return true;
		default:
			// Any id outside 0..5 falls through to the default Activity handling.
			return super.onOptionsItemSelected(item);
		}
	}

	protected abstract void bankMethod();

	protected abstract void dthBookMethod();

	protected abstract void postPaidBookMethod();

	protected abstract void payReqMethod();

	protected abstract void Reports();

	protected abstract void exitMethod();

	public abstract String SplRemoverInt(String str);
}
