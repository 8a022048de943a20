/*
 * Drives the retailer's money paths as 9000000001, starting at 5000, and checks both the dialogs
 * and the server account. recharge picks a grid item and an operator, types the number and amount,
 * and returns the confirm preview and the reply through submit. Utility bills take two operator
 * picks and then fill rows that differ by board. txnId pulls an id out of a reply so later forms
 * can be fed it. Commissions show in the balance: a 100 Airtel recharge leaves 4902.50, so 2.50
 * comes back.
 */
package com.obderio.mobilerecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;

import org.junit.Test;

public class HomeScreenRetailerTest extends HomeScreenTestBase {

    /**
     * Only rows 1 and 3 are typed into, for the number and the amount. The result is [confirm
     * preview, reply after OK].
     */
    private String[] recharge(HomeScreenActivity home, String menuItem, String operator, String number, String amount) {
        menu(home, menuItem);
        operator(operator);
        Dialog form = latestDialog();
        field(form, R.id.tableRow1my).setText(number);
        field(form, R.id.tableRow3my).setText(amount);
        return submit(form);
    }

    @Test
    public void rechargeDebitsAmountCreditsCommissionAndRefreshesBalance() {
        HomeScreenActivity home = login("9000000001", "1234");
        String[] shown = recharge(home, "Recharge", "Airtel", "9876543210", "100");
        // The preview lists the command, the operator, the number and the amount, in that order.
        assertTrue(shown[0], shown[0].contains("Rr Airtel 9876543210 100 ****"));
        assertTrue(shown[1], shown[1].contains("Mobile Recharge Successful"));
        // 5000 - 100 + 2.50 commission = 4902.50.
        assertEquals(4902.50, server.account("9000000001").balance, 0.001);
        // The home screen's balance line shows the same figure after the reply.
        assertTrue(textOf(home.findViewById(R.id.textuserbalance)).contains("4902.50"));
    }

    @Test
    public void docomoRechargeGoesAsSpecialRecharge() {
        HomeScreenActivity home = login("9000000001", "1234");
        String[] shown = recharge(home, "Recharge", "Docomo", "9876543210", "50");
        // Although it is chosen from Recharge, Docomo goes out as STV, the same command Special
        // Recharge uses.
        assertTrue(shown[0], shown[0].contains("STV Docomo 9876543210 50 ****"));
        assertTrue(shown[1], shown[1].contains("Special Recharge Successful"));
    }

    @Test
    public void specialRechargeDthAndPostpaidAreRecorded() {
        HomeScreenActivity home = login("9000000001", "1234");
        assertTrue(recharge(home, "Special Recharge", "BSNL", "9876500000", "20")[0].contains("STV BSNL 9876500000 20"));
        assertTrue(recharge(home, "DTH", "TataSky", "1234567890", "300")[1].contains("DTH Successful"));
        assertTrue(recharge(home, "PostPaid", "Vodafone", "9876500001", "400")[1].contains("PostPaid Successful"));
        // Three debits of 20, 300 and 400, with 0.4, 10.5 and 4 credited back as commission.
        assertEquals(5000 - 20 - 300 - 400 + 0.4 + 10.5 + 4, server.account("9000000001").balance, 0.001);
    }

    @Test
    public void rechargeOverBalanceOrWithBlankAmountIsRefused() {
        HomeScreenActivity home = login("9000000001", "1234");
        // 6000 exceeds the 5000 balance, so the request is refused and nothing is debited.
        String[] shown = recharge(home, "Recharge", "Airtel", "9876543210", "6000");
        assertTrue(shown[1], shown[1].contains("Insufficient balance"));
        assertEquals(5000, server.account("9000000001").balance, 0.001);
        // A blank amount is refused with "Invalid Amount." in the reply, again with no debit.
        shown = recharge(home, "Recharge", "Airtel", "9876543210", "");
        assertTrue(shown[1], shown[1].contains("Invalid Amount."));
        assertEquals(5000, server.account("9000000001").balance, 0.001);
    }

    @Test
    public void electricityBillsSendEachBoardsFields() {
        HomeScreenActivity home = login("9000000001", "1234");
        menu(home, "Utility Bills");
        operator("Electricity");
        // Electricity opens a second operator grid, from which the board is picked.
        operator("TorrentPower");
        Dialog form = latestDialog();
        field(form, R.id.tableRow1my).setText("556677");
        // TorrentPower's row 2 holds a spinner, and selection 1 adds a city name to the command
        // just before the mobile number.
        spinner(form, R.id.tableRow2my).setSelection(1);
        field(form, R.id.tableRow3my).setText("9876543210");
        field(form, R.id.tableRow5my).setText("250");
        String[] shown = submit(form);
        // The order is board, consumer number, amount, ****, city and then mobile.
        assertTrue(shown[0], shown[0].contains("BP TorrentPower 556677 250 **** Ahmedabad 9876543210"));
        assertTrue(shown[1], shown[1].contains("Electricity Successful"));

        menu(home, "Utility Bills");
        operator("Electricity");
        operator("MSEDCLimited");
        form = latestDialog();
        field(form, R.id.tableRow1my).setText("778899");
        // MSEDCLimited instead has text fields in rows 2 and 22, sent in that order before the
        // mobile.
        field(form, R.id.tableRow2my).setText("C1");
        field(form, R.id.tableRow22my).setText("4601");
        field(form, R.id.tableRow3my).setText("9876543210");
        field(form, R.id.tableRow5my).setText("150");
        assertTrue(submit(form)[0].contains("BP MSEDCLimited 778899 150 **** C1 4601 9876543210"));
    }

    @Test
    public void gasBillSendsBillGroup() {
        HomeScreenActivity home = login("9000000001", "1234");
        menu(home, "Utility Bills");
        operator("GAS");
        operator("MahanagarGas");
        Dialog form = latestDialog();
        field(form, R.id.tableRow1my).setText("112233");
        field(form, R.id.tableRow2my).setText("G7");
        field(form, R.id.tableRow3my).setText("9876543210");
        field(form, R.id.tableRow5my).setText("80");
        String[] shown = submit(form);
        // The bill group G7 goes between **** and the mobile number.
        assertTrue(shown[0], shown[0].contains("GB MahanagarGas 112233 80 **** G7 9876543210"));
        assertTrue(shown[1], shown[1].contains("Gas Successful"));
        // 5000 - 80 + 0.4 commission.
        assertEquals(5000 - 80 + 0.4, server.account("9000000001").balance, 0.001);
    }

    @Test
    public void lastTransactionsListOpensDetailsAndComplaintForm() {
        HomeScreenActivity home = login("9000000001", "1234");
        String rechargeId = txnId(recharge(home, "Recharge", "Airtel", "9876543210", "100"));
        menu(home, "Last10 Transaction");
        // The transaction list opens only after a confirm dialog.
        confirm();
        Dialog list = latestDialog();
        ListView rows = (ListView) list.findViewById(R.id.lvtransaction123);
        assertEquals(1, rows.getAdapter().getCount());
        // Taps the single row, found by its SUCCESS status text.
        tap(rows, "SUCCESS");
        Dialog details = latestDialog();
        String text = textOf(details);
        // The details show the recharge's own id and the post-recharge balance 4902.50.
        assertTrue(text, text.contains("Txn ID : " + rechargeId) && text.contains("Closing Bal : 4902.50"));
        // OK1 on the details opens a complaint form whose first field is set to that id.
        click(details, R.id.BTN_OK1);
        Dialog complaint = latestDialog();
        assertEquals(rechargeId, field(complaint, R.id.tableRow1my).getText().toString());
    }

    private static String txnId(String[] shown) {
        // (?s) lets .* cross line breaks, so the whole reply is replaced by the digits after "Txn
        // Id: ". Without that marker, replaceAll returns the reply unchanged.
        return shown[1].replaceAll("(?s).*Txn Id: (\\d+).*", "$1");
    }

    @Test
    public void rechargeEnquiryListsRechargesToThatMobile() {
        HomeScreenActivity home = login("9000000001", "1234");
        recharge(home, "Recharge", "Airtel", "9876543210", "100");
        // The two recharges go to different numbers, so the enquiry must filter by mobile and
        // return only the 60 one.
        recharge(home, "Recharge", "Idea", "9123456789", "60");
        menu(home, "Recharge Enquiry");
        Dialog form = latestDialog();
        field(form, R.id.tableRow1my).setText("9123456789");
        submit(form);
        ListView rows = (ListView) latestDialog().findViewById(R.id.lvtransaction123);
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(textOf(rows.getAdapter().getView(0, null, rows)).contains("60.00 - 9123456789"));
    }

    @Test
    public void balanceEnquiryShowsBalance() {
        HomeScreenActivity home = login("9000000001", "1234");
        menu(home, "Balance Enquiry");
        assertTrue(confirm()[1].contains("Your Balance is Rs 5000.00"));
    }

    @Test
    public void complaintIsRecordedAndItsStatusRead() {
        HomeScreenActivity home = login("9000000001", "1234");
        String rechargeId = txnId(recharge(home, "Recharge", "Airtel", "9876543210", "100"));
        menu(home, "Complaint");
        Dialog form = latestDialog();
        field(form, R.id.tableRow1my).setText(rechargeId);
        field(form, R.id.tableRow2my).setText("not received");
        String reply = submit(form)[1];
        assertTrue(reply, reply.contains("Complaint registered"));
        // Same pattern as txnId, applied here to the complaint id.
        String complaintId = reply.replaceAll("(?s).*Complaint Id: (\\d+).*", "$1");

        menu(home, "Complaint Status");
        form = latestDialog();
        field(form, R.id.tableRow1my).setText(complaintId);
        reply = submit(form)[1];
        // The id and the reply are put into the failure message so a mismatch shows both.
        assertTrue(complaintId + ": " + reply, reply.contains("Complaint " + complaintId) && reply.contains("Pending"));
    }

    @Test
    public void changePinRefusesWrongOldPinAndKeepsWorkingWithTheNewOne() {
        HomeScreenActivity home = login("9000000001", "1234");
        menu(home, "Change Pin");
        Dialog form = latestDialog();
        field(form, R.id.tableRow1my).setText("9999");
        field(form, R.id.tableRow2my).setText("4321");
        // click is used instead of submit because a wrong old PIN is caught with a toast and no
        // confirm dialog follows.
        click(form, R.id.BTN_OK);
        assertEquals("Old Pin wrong.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        field(form, R.id.tableRow1my).setText("1234");
        field(form, R.id.tableRow2my).setText("4321");
        String reply = submit(form)[1];
        assertTrue(reply, reply.contains("change successfully"));
        // The server now holds 4321, and the balance enquiry after it still succeeds, so later
        // requests carry the new PIN.
        assertEquals("4321", server.account("9000000001").pin);
        menu(home, "Balance Enquiry");
        assertTrue(confirm()[1].contains("Your Balance is Rs 5000.00"));
    }
}
