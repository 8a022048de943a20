/*
 * Exercises the home screen's secondary menu items as the retailer 9000000001. They cover the news
 * line, phone-book picking, the plan page, the info pages, exit and logout, bank details, and the
 * payment, DTH and postpaid request forms. Each form is first submitted incomplete to check the
 * latest toast, then completed and its reply dialog read. Contacts is registered as the contacts
 * provider only in the phone-book test.
 */
package com.obderio.mobilerecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeScreenMenuTest extends HomeScreenTestBase {

    /** The phone's contacts, which belong to the host: two numbers in the book. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets the same two rows, whatever URI, projection or selection is passed,
            // so any filtering the phone book shows is done by the app.
            MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            // This number carries a country code, a space and a dash, and the app must reduce it
            // to ten digits: +91 98765-43210 becomes 9876543210.
            c.addRow(new Object[] {"Zoya", "+91 98765-43210"});
            c.addRow(new Object[] {"Amit", "9123456789"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void newsLineScrollsTheServersNews() {
        HomeScreenActivity home = login("9000000001", "1234");
        assertTrue(textOf(home.findViewById(R.id.textViewnews)).contains("Recharge commission on DTH"));
    }

    @Test
    public void phoneBookFillsTheLastTenDigitsOfTheTappedContact() {
        // Registers Contacts under the contacts authority before login, so the phone book reads
        // these two rows.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        HomeScreenActivity home = login("9000000001", "1234");
        menu(home, "Recharge");
        operator("Airtel");
        Dialog form = latestDialog();
        ((android.view.ViewGroup) form.findViewById(R.id.tableRow1my)).getChildAt(1).performClick();
        Dialog book = latestDialog();
        ((EditText) book.findViewById(R.id.EditText01)).setText("Zoy");
        settle();
        ListView list = (ListView) book.findViewById(R.id.ListView01);
        assertEquals(1, list.getAdapter().getCount());
        tap(list, "Zoya");
        // Only the last ten digits land in the number field, with the prefix and separators gone.
        assertEquals("9876543210", field(form, R.id.tableRow1my).getText().toString());
    }

    @Test
    public void rechargePlanRowAsksForThePlanPageAndBackClosesIt() {
        HomeScreenActivity home = login("9000000001", "1234");
        menu(home, "Recharge");
        operator("Idea");
        // This row of the recharge form opens the plan page in a web view dialog.
        latestDialog().findViewById(R.id.tableRow690my).performClick();
        Dialog plans = latestDialog();
        assertEquals("http://www.ireff.in", shadowOf((WebView) plans.findViewById(R.id.webplan)).getLastLoadedUrl());
        // The back key is dispatched to the dialog itself, and the dialog must then no longer be
        // showing.
        plans.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(plans.isShowing());
    }

    @Test
    public void genInfoAndAboutUsShowTheirPages() {
        HomeScreenActivity home = login("9000000001", "1234");
        menu(home, "Gen. Info");
        assertTrue(textOf(latestDialog()).contains("Balance codes"));
        menu(home, "About Us");
        assertTrue(textOf(latestDialog()).contains("About Us"));
    }

    @Test
    public void exitConfirmsThenMovesTheTaskBack() {
        HomeScreenActivity home = login("9000000001", "1234");
        menu(home, "Exit");
        // BTN_OKE is the OK on the exit confirm, and confirming moves the task to the back.
        click(latestDialog(), R.id.BTN_OKE);
        assertTrue(shadowOf(home).isTaskMovedToBack());
    }

    @Test
    public void logoutAndBackKeyReturnToLogin() {
        HomeScreenActivity home = login("9000000001", "1234");
        menu(home, "Logout");
        // Logout finishes the home screen and starts LoginActivity.
        assertTrue(home.isFinishing());
        next(home, LoginActivity.class);

        home = login("9000000001", "1234");
        // The back key is passed straight to onKeyDown and must also lead to LoginActivity.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        next(home, LoginActivity.class);
    }

    @Test
    public void bankDetailsListsTheCompanysAccounts() {
        HomeScreenActivity home = login("9000000001", "1234");
        menu(home, "Bank Details");
        ListView list = (ListView) latestDialog().findViewById(R.id.listviewBank);
        assertEquals(2, list.getAdapter().getCount());
        // Two accounts come back, and the second one (index 1) carries the code checked here.
        assertTrue(textOf(list.getAdapter().getView(1, null, list)).contains("HDFC0000060"));
        // The bank list request, the one carrying Cmd=BANK, must not be made on the UI thread.
        assertNotRequestedOnUiThread("Cmd=BANK");
    }

    @Test
    public void paymentRequestChecksTheFormThenGetsAnId() {
        HomeScreenActivity home = login("9000000001", "1234");
        menu(home, "Payment Request");
        Dialog form = latestDialog();
        // The bank spinner offers 3 entries.
        assertEquals(3, ((Spinner) form.findViewById(R.id.spinbanknam)).getAdapter().getCount());
        ((EditText) form.findViewById(R.id.edtpramnt)).setText("2000");
        // With only the amount filled, the bank name check fails first and stops the request with
        // a toast.
        click(form, R.id.BTN_OK111);
        assertEquals("Please enter valid Bank Name.", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edtprbank)).setText("Axis Bank");
        ((EditText) form.findViewById(R.id.edtprutrref)).setText("UTR998877");
        ((EditText) form.findViewById(R.id.edtpraccno)).setText("123456789");
        click(form, R.id.BTN_OK111);
        // Once all four fields are filled, the reply carries a request id.
        assertTrue(textOf(latestDialog()).contains("Payment request of Rs 2000 submitted. Request Id:"));
    }

    @Test
    public void dthBookingListsPlansAndBooksOne() {
        HomeScreenActivity home = login("9000000001", "1234");
        menu(home, "DTH Booking");
        operator("TataSky HD");
        ListView plans = (ListView) latestDialog().findViewById(R.id.list_plan);
        // TataSky HD lists one plan, and tapping it opens the booking form with the plan's price
        // 3299 as the amount.
        assertEquals(1, plans.getAdapter().getCount());
        tap(plans, "TataSky Premium HD");
        Dialog form = latestDialog();
        assertEquals("3299", ((EditText) form.findViewById(R.id.edtDTHbookAmt)).getText().toString());
        click(form, R.id.BTN_DTHBOOK_REQUEST);
        // Submitting with the name blank is refused with a toast.
        assertEquals("Invalid Name.", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edtDTHbookName)).setText("Kavya");
        ((EditText) form.findViewById(R.id.edtDTHbookMobile)).setText("9876543210");
        ((EditText) form.findViewById(R.id.edtDTHbookAltMobile)).setText("9876543211");
        ((EditText) form.findViewById(R.id.edtDTHbookAddress)).setText("12 Hill Road");
        ((EditText) form.findViewById(R.id.edtDTHbookPincode)).setText("400050");
        click(form, R.id.BTN_DTHBOOK_REQUEST);
        assertTrue(textOf(latestDialog()).contains("DTH booking for Kavya submitted"));
    }

    @Test
    public void postpaidBookingFromTheOptionsMenu() {
        HomeScreenActivity home = login("9000000001", "1234");
        // Clicks the options menu item whose id is 2, which opens the postpaid form.
        shadowOf(home).clickMenuItem(2);
        settle();
        Dialog form = latestDialog();
        assertEquals(3, ((Spinner) form.findViewById(R.id.spinppprovider)).getAdapter().getCount());
        ((EditText) form.findViewById(R.id.edtpostname)).setText("Rohan");
        ((EditText) form.findViewById(R.id.edtpostmob)).setText("9876543210");
        ((EditText) form.findViewById(R.id.edtpostaltmob)).setText("98765");
        click(form, R.id.BTN_DTHreq);
        // A five-digit alternate mobile is refused, while the ten-digit 9876543211 later passes.
        assertEquals("Invalid Alternate Mobile No.", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edtpostaltmob)).setText("9876543211");
        ((EditText) form.findViewById(R.id.edtpostamount)).setText("499");
        ((EditText) form.findViewById(R.id.edtpostaddress)).setText("7 Lake View");
        ((EditText) form.findViewById(R.id.edtpincode)).setText("560001");
        click(form, R.id.BTN_DTHreq);
        assertTrue(textOf(latestDialog()).contains("PostPaid booking for Rohan submitted"));
    }
}
