/*
 * Drives the home screen as a distributor (9000000003) and as the login 9000000004, whose grid the
 * tests call FOS. Each test checks both the dialogs shown and the balances held in the shared
 * server object. Money moves go through pay, which types the amount and opens the downline list
 * from the amount row. It then picks a child with a four-letter filter and submits the form and
 * its confirm dialog. Balances are worked from starting amounts the assertions imply: 5000 for
 * 9000000001, 3000 for 9000000002, 20000 for 9000000003, 10000 for 9000000004 and 1000 for
 * 9000000005.
 */
package com.obderio.mobilerecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;

public class HomeScreenDistributorTest extends HomeScreenTestBase {

    /** Opens the downline list from the child icon or the menu and taps the row of that name. */
    private static void pickChild(String name) {
        // Reads both the list and the filter box from the newest dialog, so the caller must
        // already have opened the downline list. The filter is the first four letters, e.g. "Ravi"
        // for "Ravi Retail"; a name shorter than four characters makes substring throw.
        ListView list = (ListView) latestDialog().findViewById(R.id.ListView01);
        ((EditText) latestDialog().findViewById(R.id.EditText01)).setText(name.substring(0, 4));
        settle();
        ListAdapter adapter = list.getAdapter();
        // The filter must narrow the list to exactly one child, so a name whose first four letters
        // match a second child fails here instead of picking the wrong row.
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, list);
        assertTrue(textOf(row).contains(name));
        // The click goes to the row's inner layout view rather than being sent as an item click on
        // the list, and settle lets whatever it opens or fills appear.
        row.findViewById(R.id.LinearLayout01).performClick();
        settle();
    }

    /**
     * Returns the confirm dialog's text and the reply shown after it, as submit does. The child's
     * number is never typed, because row 1 is expected to be filled by the pick.
     */
    private String[] pay(HomeScreenActivity home, String item, String childName, String amount) {
        menu(home, item);
        Dialog form = latestDialog();
        field(form, R.id.tableRow2my).setText(amount);
        ((android.view.ViewGroup) form.findViewById(R.id.tableRow2my)).getChildAt(1).performClick();
        settle();
        pickChild(childName);
        // Uses the saved form reference, because by now latestDialog may point at the list dialog
        // opened on top of it.
        return submit(form);
    }

    @Test
    public void distributorMenuHasItsItems() {
        HomeScreenActivity home = login("9000000003", "3456");
        // A distributor's grid has 21 items, against 23 for a retailer and 9 for the FOS login.
        assertEquals(21, ((GridView) home.findViewById(R.id.gridView1)).getAdapter().getCount());
    }

    @Test
    public void paymentTransferAndRevertMoveBalanceWithTheDownline() {
        HomeScreenActivity home = login("9000000003", "3456");
        // Ravi Retail is 9000000001, the number shown in the command preview, and its balance goes
        // 5000 + 500 = 5500.
        String[] shown = pay(home, "Payment Transfer", "Ravi Retail", "500");
        assertTrue(shown[0], shown[0].contains("TFR 9000000001 500 ****"));
        assertTrue(shown[1], shown[1].contains("transferred to Ravi Retail"));
        assertEquals(5500, server.account("9000000001").balance, 0.001);
        shown = pay(home, "Payment Revert", "Ravi Retail", "200");
        assertTrue(shown[1], shown[1].contains("reverted from Ravi Retail"));
        // The revert of 200 gives 5500 - 200 = 5300 for the retailer and 20000 - 500 + 200 = 19700
        // for the distributor.
        assertEquals(5300, server.account("9000000001").balance, 0.001);
        assertEquals(19700, server.account("9000000003").balance, 0.001);
        // Asserts through the base helper that the downline request, the one carrying
        // Cmd=GETCHILD, was not made on the UI thread during either pick.
        assertNotRequestedOnUiThread("Cmd=GETCHILD");
    }

    @Test
    public void transferOutsideTheDownlineIsRefused() {
        HomeScreenActivity home = login("9000000003", "3456");
        menu(home, "Payment Transfer");
        Dialog form = latestDialog();
        // Typing the number skips the downline picker. 9000000005 is in the FOS login's downline,
        // not the distributor's, so the server refuses it.
        field(form, R.id.tableRow1my).setText("9000000005");
        field(form, R.id.tableRow2my).setText("100");
        assertTrue(submit(form)[1].contains("not in your downline"));
        // The refused transfer leaves the account at its starting 1000.
        assertEquals(1000, server.account("9000000005").balance, 0.001);
    }

    @Test
    public void dealerListOpensTransferForTheTappedDealer() {
        HomeScreenActivity home = login("9000000003", "3456");
        menu(home, "Dealer List");
        // Picking a dealer from this list opens a transfer dialog whose row 1 is already set to
        // that dealer's number.
        pickChild("Dinesh Dealer");
        Dialog pay = latestDialog();
        assertEquals("9000000002", field(pay, R.id.tableRow1my).getText().toString());
        field(pay, R.id.tableRow2my).setText("300");
        click(pay, R.id.BTN_OK);
        assertTrue(confirm()[1].contains("transferred to Dinesh Dealer"));
        // 3000 + 300 = 3300.
        assertEquals(3300, server.account("9000000002").balance, 0.001);
        assertNotRequestedOnUiThread("Cmd=GETCHILD");
    }

    @Test
    public void createdDownlineUserCanLogIn() {
        HomeScreenActivity home = login("9000000003", "3456");
        menu(home, "Create Downline User");
        Dialog form = latestDialog();
        field(form, R.id.tableRow1my).setText("Nita Shop");
        field(form, R.id.tableRow2my).setText("9000000009");
        String[] shown = submit(form);
        // The space in the name becomes an underscore in the command preview.
        assertTrue(shown[0], shown[0].contains("RegAc Nita_Shop 9000000009 ****"));
        assertTrue(shown[1], shown[1].contains("Account created for Nita Shop"));
        assertEquals("9000000003", server.account("9000000009").parent);
        // The new user's PIN is read from the server record, since the form never asks for one.
        HomeScreenActivity newUser = login("9000000009", server.account("9000000009").pin);
        // The new user's home screen shows the name with its space removed.
        assertTrue(textOf(newUser.getWindow().getDecorView()).contains("NitaShop"));
    }

    @Test
    public void creditAndDebitListsShowTransfers() {
        HomeScreenActivity home = login("9000000003", "3456");
        pay(home, "Payment Transfer", "Ravi Retail", "500");
        menu(home, "Debit List");
        // Debit List shows a confirm dialog first, and the list appears only after its OK.
        confirm();
        ListView rows = (ListView) latestDialog().findViewById(R.id.lvtransaction111);
        assertEquals(1, rows.getAdapter().getCount());
        // The one row is the 500 transfer, with the distributor's closing balance 20000 - 500 =
        // 19500.
        assertTrue(textOf(rows.getAdapter().getView(0, null, rows)).contains("500.00 - 19500.00 - Debit"));

        // The retailer logs in next to see the same transfer from the receiving side.
        HomeScreenActivity retailer = login("9000000001", "1234");
        menu(retailer, "Credit List");
        confirm();
        rows = (ListView) latestDialog().findViewById(R.id.lvtransaction111);
        tap(rows, "Credit");
        // The row's detail dialog names the sender along with its number.
        assertTrue(textOf(latestDialog()).contains("UserName : Divya Distributor (9000000003)"));
    }

    @Test
    public void fosMenuTransfersAndListsDebitsInItsOwnDialog() {
        HomeScreenActivity fos = login("9000000004", "4567");
        assertEquals(9, ((GridView) fos.findViewById(R.id.gridView1)).getAdapter().getCount());
        pay(fos, "Payment Transfer", "Sana Store", "250");
        // Sana Store goes 1000 + 250 = 1250.
        assertEquals(1250, server.account("9000000005").balance, 0.001);
        menu(fos, "Debit List");
        confirm();
        // The debit list dialog is left open while Balance Enquiry is then run from the grid
        // beneath it.
        Dialog list = latestDialog();
        ListView rows = (ListView) list.findViewById(R.id.lvtransaction111);
        assertEquals(1, rows.getAdapter().getCount());
        menu(fos, "Balance Enquiry");
        // 10000 - 250 = 9750.
        assertTrue(confirm()[1].contains("Your Balance is Rs 9750.00"));
    }

    @Test
    public void fosChangePinIsUsedForLaterRequests() {
        HomeScreenActivity fos = login("9000000004", "4567");
        menu(fos, "Change Pin");
        Dialog form = latestDialog();
        field(form, R.id.tableRow1my).setText("4567");
        field(form, R.id.tableRow2my).setText("7654");
        // Balance enquiry still succeeds after the change, so later requests carry 7654, and the
        // balance stays at 10000.
        assertTrue(submit(form)[1].contains("change successfully"));
        menu(fos, "Balance Enquiry");
        assertTrue(confirm()[1].contains("Your Balance is Rs 10000.00"));
    }
}
