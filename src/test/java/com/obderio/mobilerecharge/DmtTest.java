/*
 * Drives the money-transfer screens through Robolectric, logging in as one account and checking
 * what the screens show. The base class's server supplies account balances, which the tests set
 * and read. Helpers walk from login to the validate screen and to a customer's beneficiary list,
 * type into fields, click, and read list rows and dialogs as text. The tests cover validation,
 * registration with an OTP, adding, verifying and deleting beneficiaries, transfers split into
 * parts, the checks before a transfer, and refund of a failed transfer.
 */
package com.obderio.mobilerecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DmtTest extends HomeScreenTestBase {

    /**
     * Logs in with a fixed account and pin, picks the money-transfer menu entry and returns the
     * validate screen that opens next.
     */
    private FragmentDMTValidate openDmt() {
        HomeScreenActivity home = login("9000000001", "1234");
        menu(home, "DMR Money Transfer");
        return next(home, FragmentDMTValidate.class);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Each click is followed by settle(), so assertions read the screen after the click.
     */
    private static void press(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    /**
     * 9800000001 serves as a registered customer; validating it leads to the beneficiary list that
     * later tests start from.
     */
    private FragmentDMTBenifiList beneficiaries() {
        FragmentDMTValidate validate = openDmt();
        type(validate, R.id.dmtedtvalmob, "9800000001");
        press(validate, R.id.dmtbtnvalidate);
        return next(validate, FragmentDMTBenifiList.class);
    }

    /**
     * Joins every row's text with a "--" line after each row; a list with no adapter yields an
     * empty string rather than failing.
     */
    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            sb.append(textOf(list.getAdapter().getView(i, null, list))).append("--\n");
        }
        return sb.toString();
    }

    /**
     * Returns the first row whose text contains the given text, and fails the test if none
     * matches.
     */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (textOf(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    /**
     * Matches the bank name exactly and selects it; an unknown name fails the test with that name
     * as the message.
     */
    private static void selectBank(Spinner spinner, String name) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (((BankBean) spinner.getAdapter().getItem(i)).getBankName().equals(name)) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        throw new AssertionError(name);
    }

    /** The last dialog shown that holds the text (progress dialogs may come after it). */
    private static String dialogWith(String text) {
        java.util.List<Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Searches from newest to oldest, so a later dialog with the same text wins.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (textOf(shown.get(i)).contains(text)) {
                return textOf(shown.get(i));
            }
        }
        throw new AssertionError(text + " not shown");
    }

    /** Opens the transfer form of the beneficiary and fills it; returns the form. */
    private static Dialog transferForm(FragmentDMTBenifiList screen, String beneficiary, String amount) {
        // Clicks the row's transfer button and fills the form with a 12-digit document number and
        // a pin code; the caller still presses proceed.
        row((ListView) screen.findViewById(R.id.lvbenilist), beneficiary).findViewById(R.id.btntransfer).performClick();
        Dialog form = latestDialog();
        ((EditText) form.findViewById(R.id.dmtedtamnt)).setText(amount);
        ((EditText) form.findViewById(R.id.dmtedtdocnumber)).setText("123412341234");
        ((EditText) form.findViewById(R.id.dmtedtpincode)).setText("400001");
        return form;
    }

    @Test
    public void verifiedCustomerOpensBeneficiaryListWithLimit() {
        FragmentDMTBenifiList screen = beneficiaries();
        // The starting limit is 25000, printed with one decimal place; the row text is checked
        // line by line in its shown order.
        assertEquals("Limit : Rs.25000.0", ((TextView) screen.findViewById(R.id.textlimitshow)).getText().toString());
        String listed = rows((ListView) screen.findViewById(R.id.lvbenilist));
        assertTrue(listed, listed.contains("Varified: Yes\nName: Meena Kumari\nBank: State Bank of India\nAcc No: 11112222333\nIFSC Code: SBIN0000300"));
    }

    @Test
    public void validateChecksTheNumberAndBackReturnsHome() {
        FragmentDMTValidate validate = openDmt();
        // Five digits are too short for a mobile number, so validation stops with a toast; back
        // then returns to the home screen.
        type(validate, R.id.dmtedtvalmob, "98000");
        press(validate, R.id.dmtbtnvalidate);
        assertEquals("Invalid Mobile No.", ShadowToast.getTextOfLatestToast());
        press(validate, R.id.imageViewback);
        next(validate, HomeScreenActivity.class);
    }

    @Test
    public void newCustomerRegistersWithOtpThenAddsAFirstBeneficiary() {
        FragmentDMTValidate validate = openDmt();
        type(validate, R.id.dmtedtvalmob, "9800000002");
        press(validate, R.id.dmtbtnvalidate);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not registered"));
        type(validate, R.id.dmtedtname, "Vikram Das");
        press(validate, R.id.dmtbtnregister);
        Dialog otp = latestDialog();
        // Submitting the OTP dialog before any code is entered must be refused.
        click(otp, R.id.btnotpsend);
        assertEquals("Invalid OTP.", ShadowToast.getTextOfLatestToast());
        click(otp, R.id.btnotpsendresend);
        // After a resend the last SMS code is read. The next line picks 1111 or 0000, whichever
        // differs from it, so that attempt must fail.
        String code = lastSmsCode("9800000002");
        ((EditText) otp.findViewById(R.id.edtotp)).setText(code.equals("0000") ? "1111" : "0000");
        click(otp, R.id.btnotpsend);
        assertEquals("Invalid OTP.", ShadowToast.getTextOfLatestToast());
        ((EditText) otp.findViewById(R.id.edtotp)).setText(code);
        click(otp, R.id.btnotpsend);
        FragmentDMTAddBenificery add = next(validate, FragmentDMTAddBenificery.class);

        selectBank((Spinner) add.findViewById(R.id.dmtspinbank), "HDFC Bank");
        // The IFSC row becomes visible after this bank is chosen; the verify request then fills in
        // the account holder's name.
        assertEquals(View.VISIBLE, add.findViewById(R.id.tableRowifsc).getVisibility());
        type(add, R.id.dmtedtaccno, "50100200300400");
        type(add, R.id.dmtedtifsc, "HDFC0000060");
        press(add, R.id.dmtbtnverify);
        assertEquals("Arjun Mehta", ((EditText) add.findViewById(R.id.dmtedtaccname)).getText().toString());
        press(add, R.id.dmtbtnsubmitadd);
        FragmentDMTBenifiList list = next(add, FragmentDMTBenifiList.class);
        assertTrue(rows((ListView) list.findViewById(R.id.lvbenilist)).contains("Name: Arjun Mehta"));
        // None of these requests may have been made on the UI thread.
        assertNotRequestedOnUiThread("/AllBankDetailByEKOAPI", "/VerifyAccount", "/AddBeneficiary", "/AllBeneficiary");
    }

    @Test
    public void addBeneficiaryTabVerifiesAccountsAndRefusesAnInvalidOne() {
        FragmentDMTBenifiList screen = beneficiaries();
        press(screen, R.id.linlayhrzstvbb);
        Spinner banks = (Spinner) screen.findViewById(R.id.dmtspinbankbb);
        press(screen, R.id.dmtbanksearchbb);
        Dialog search = latestDialog();
        ((EditText) search.findViewById(R.id.EditText01)).setText("UCO");
        settle();
        // Typing UCO in the search dialog filters the bank list to one entry.
        assertEquals(1, ((ListView) search.findViewById(R.id.ListView01)).getAdapter().getCount());
        selectBank(banks, "State Bank of India");
        type(screen, R.id.dmtedtaccnobb, "55555555555");
        press(screen, R.id.dmtbtnverifybb);
        // A failed account verify keeps submit disabled.
        assertTrue(ShadowToast.getTextOfLatestToast().toLowerCase().contains("invalid"));
        assertTrue(!screen.findViewById(R.id.dmtbtnsubmitaddbb).isEnabled());

        // Adding without a verify still succeeds when the name and IFSC are typed in.
        selectBank(banks, "UCO Bank");
        type(screen, R.id.dmtedtaccnobb, "01230110004567");
        type(screen, R.id.dmtedtaccnamebb, "Kiran Rao");
        type(screen, R.id.dmtedtifscbb, "UCBA0000123");
        press(screen, R.id.dmtbtnsubmitaddbb);
        assertTrue(rows((ListView) screen.findViewById(R.id.lvbenilist)).contains("Name: Kiran Rao"));
        assertNotRequestedOnUiThread("/AllBankDetailByEKOAPI", "/VerifyAccount", "/AddBeneficiary", "/AllBeneficiary");
    }

    @Test
    public void deleteBeneficiaryAfterConfirm() {
        FragmentDMTBenifiList screen = beneficiaries();
        ListView list = (ListView) screen.findViewById(R.id.lvbenilist);
        // Deleting needs the confirm dialog's OK; afterwards only the deleted row is gone.
        row(list, "Closed Account").findViewById(R.id.imagedeletebene).performClick();
        click(latestDialog(), R.id.BTN_OK1);
        String listed = rows(list);
        assertTrue(listed, !listed.contains("Closed Account") && listed.contains("Meena Kumari"));
    }

    @Test
    public void transferOver5000GoesInPartsAndLowersBalanceAndLimit() {
        server.account("9000000001").balance = 20000;
        FragmentDMTBenifiList screen = beneficiaries();
        // 12000 goes out as 5000, 5000 and 2000, numbered from 0. The balance of 20000 drops by
        // the total to 8000, and the 25000 limit drops to 13000.
        Dialog form = transferForm(screen, "Meena Kumari", "12000");
        assertTrue(((RadioButton) form.findViewById(R.id.radioButtonimps)).isChecked());
        click(form, R.id.dmtbtntfrproceed);
        String summary = dialogWith("Transfer Total Amount");
        assertTrue(summary, summary.contains("Transfer Total Amount = 12000") && summary.contains("0). Transfer Amount = Rs.5000")
                && summary.contains("1). Transfer Amount = Rs.5000") && summary.contains("2). Transfer Amount = Rs.2000"));
        assertEquals(8000, server.account("9000000001").balance, 0.001);
        assertEquals("Limit : Rs.13000.0", ((TextView) screen.findViewById(R.id.textlimitshow)).getText().toString());
        assertNotRequestedOnUiThread("/TransferMoney");
    }

    @Test
    public void transferPartsThatFailAreStillListedInTheSummary() {
        server.account("9000000001").balance = 20000;
        FragmentDMTBenifiList screen = beneficiaries();
        Dialog form = transferForm(screen, "Meena Kumari", "7000");
        // Stopping the server after the form is filled makes each part's request fail. The 7000 is
        // still listed as parts of 5000 and 2000, with a failure text.
        server.stop();
        click(form, R.id.dmtbtntfrproceed);
        String summary = dialogWith("Transfer Total Amount");
        assertTrue(summary, summary.contains("0). Transfer Amount = Rs.5000") && summary.contains("1). Transfer Amount = Rs.2000")
                && summary.contains("Request failed"));
    }

    @Test
    public void transferChecksDocumentBalanceAndLimit() {
        FragmentDMTBenifiList screen = beneficiaries();
        Dialog form = transferForm(screen, "Meena Kumari", "100");
        ((EditText) form.findViewById(R.id.dmtedtdocnumber)).setText("12345");
        // A 5-digit document number is refused first; then 6000 is refused as more than the
        // balance.
        click(form, R.id.dmtbtntfrproceed);
        assertEquals("Invalid Aadhar Card Number.", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.dmtedtdocnumber)).setText("123412341234");
        ((EditText) form.findViewById(R.id.dmtedtamnt)).setText("6000");
        click(form, R.id.dmtbtntfrproceed);
        assertEquals("Balance is lower than Transfer Amount.", ShadowToast.getTextOfLatestToast());

        server.account("9000000001").balance = 50000;
        screen = beneficiaries();
        // With a balance of 50000, 26000 passes the balance check but exceeds the 25000 limit, and
        // no money moves.
        form = transferForm(screen, "Meena Kumari", "26000");
        click(form, R.id.dmtbtntfrproceed);
        assertEquals("Limit is lower than Transfer Amount.", ShadowToast.getTextOfLatestToast());
        assertEquals(50000, server.account("9000000001").balance, 0.001);
    }

    @Test
    public void failedTransferIsListedCheckedAndRefundedWithOtp() {
        FragmentDMTBenifiList screen = beneficiaries();
        // A transfer to this beneficiary ends as refund pending. A balance of 4300 means the 700
        // was taken from the 5000 the account returns to after the refund.
        click(transferForm(screen, "Closed Account", "700"), R.id.dmtbtntfrproceed);
        dialogWith("refund pending");
        assertEquals(4300, server.account("9000000001").balance, 0.001);

        press(screen, R.id.linlayhrztrbb);
        ListView transactions = (ListView) screen.findViewById(R.id.lvtranslist);
        View row = row(transactions, "Status: Refund Pending");
        // The first line of the row's first field is the date: two-digit, two-digit and four-digit
        // parts, then a time.
        String date = textOf(row.findViewById(R.id.transTarget1)).split("\n")[0];
        assertTrue(date, date.matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        row.findViewById(R.id.imagechkst).performClick();
        settle();
        assertTrue(textOf(latestDialog()).contains("Refund Pending"));

        // Refund needs a confirm and then an OTP sent to the customer number 9800000001. The
        // balance returns to 5000, and the row reads Refunded once the tab is reopened.
        row.findViewById(R.id.imagerefund).performClick();
        click(latestDialog(), R.id.BTN_OK1);
        Dialog otp = latestDialog();
        click(otp, R.id.btnotpsendresend);
        ((EditText) otp.findViewById(R.id.edtotp)).setText(lastSmsCode("9800000001"));
        click(otp, R.id.btnotpsend);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("refunded"));
        assertEquals(5000, server.account("9000000001").balance, 0.001);
        press(screen, R.id.linlayhrztrbb);
        assertTrue(rows(transactions).contains("Status: Refunded"));
    }
}
