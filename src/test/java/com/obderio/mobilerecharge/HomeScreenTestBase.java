package com.obderio.mobilerecharge;

import static org.junit.Assert.fail;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.Spinner;

/** Drives HomeScreenActivity's grid and dialogs as a user taps them. */
public abstract class HomeScreenTestBase extends StandInTestBase {

    /** Taps the item with the label in the adapter view (the home grid, an operator grid, a list). */
    protected static void tap(AdapterView<?> view, String label) {
        // The first match wins. A row matches on its shown text or on its adapter item's string.
        ListAdapter adapter = (ListAdapter) view.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, view);
            if (textOf(row).contains(label) || String.valueOf(adapter.getItem(i)).contains(label)) {
                // The item id passed is the position.
                view.performItemClick(row, i, i);
                // Lets the work started by the click finish before the caller looks.
                settle();
                return;
            }
        }
        fail(label + " not in the list");
    }

    protected static void menu(HomeScreenActivity home, String label) {
        tap((AdapterView<?>) home.findViewById(R.id.gridView1), label);
    }

    protected static void operator(String label) {
        tap((AdapterView<?>) latestDialog().findViewById(R.id.gridoperator), label);
    }

    /** The n-th (from 0) field that a form dialog added to the table row. */
    protected static EditText field(Dialog d, int rowId, int n) {
        ViewGroup row = (ViewGroup) d.findViewById(rowId);
        for (int i = 0; i < row.getChildCount(); i++) {
            // Only EditTexts count, so icons and spinners in the row are skipped. The
            // post-decrement makes n = 0 the first field.
            if (row.getChildAt(i) instanceof EditText && n-- == 0) {
                return (EditText) row.getChildAt(i);
            }
        }
        throw new AssertionError("no field in row");
    }

    protected static EditText field(Dialog d, int rowId) {
        return field(d, rowId, 0);
    }

    protected static Spinner spinner(Dialog d, int rowId) {
        // The spinner must be the row's first child.
        return (Spinner) ((ViewGroup) d.findViewById(rowId)).getChildAt(0);
    }

    protected static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        settle();
    }

    /** OK on the form, then OK on the confirm dialog; returns the confirm text and what is shown after. */
    protected static String[] submit(Dialog form) {
        click(form, R.id.BTN_OK);
        return confirm();
    }

    protected static String[] confirm() {
        Dialog confirm = latestDialog();
        // Read before OK, because the next dialog replaces it as the latest.
        String shown = textOf(confirm);
        click(confirm, R.id.BTN_OK1);
        return new String[] {shown, textOf(latestDialog())};
    }
}
