package com.obderio.mobilerecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ReportsTest extends HomeScreenTestBase {

    private String recharge(HomeScreenActivity home, String operator, String amount) {
        menu(home, "Recharge");
        operator(operator);
        Dialog form = latestDialog();
        field(form, R.id.tableRow1my).setText("9876543210");
        field(form, R.id.tableRow3my).setText(amount);
        return submit(form)[1];
    }

    private <T extends Activity> T open(HomeScreenActivity home, int entry, Class<T> screen) {
        menu(home, "Reports");
        click(latestDialog(), entry);
        return next(home, screen);
    }

    private static String rows(Activity screen) {
        ListView list = (ListView) screen.findViewById(R.id.listReport);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            sb.append(textOf(list.getAdapter().getView(i, null, list))).append("--\n");
        }
        return sb.toString();
    }

    private static void showDates(Activity screen) {
        screen.findViewById(R.id.btnSubmit).performClick();
        settle();
    }

    @Test
    public void commissionListsEachServicesRate() {
        HomeScreenActivity home = login("9000000001", "1234");
        menu(home, "Reports");
        click(latestDialog(), R.id.relCommisionReport);
        ListView list = (ListView) latestDialog().findViewById(R.id.ListViewCrDr);
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("DTH (3.5 %)", list.getAdapter().getItem(1));
        assertNotRequestedOnUiThread("/CommissionList");
    }

    @Test
    public void dateWiseCommissionTotalsTodaysRechargesAndChecksTheDate() {
        HomeScreenActivity home = login("9000000001", "1234");
        recharge(home, "Airtel", "200");
        menu(home, "Reports");
        click(latestDialog(), R.id.relCommisionReportrecharge);
        Dialog report = latestDialog();
        click(report, R.id.btnSubmit);
        assertTrue(textOf(report), textOf(report).contains("Total Recharge Amount : Rs.200.0")
                && textOf(report).contains("Total Commission Amount : Rs.5.0"));
        ((EditText) report.findViewById(R.id.edtStartDT)).setText("1-2-2026");
        click(report, R.id.btnSubmit);
        assertEquals("Invalid Date.", ShadowToast.getTextOfLatestToast());
        assertNotRequestedOnUiThread("/DateWiseCommission");
    }

    @Test
    public void dailyStatementAndStatementListTheRechargeAndItsCommission() {
        HomeScreenActivity home = login("9000000001", "1234");
        recharge(home, "Airtel", "100");
        String daily = rows(open(home, R.id.relDailyStatement, DailyStatementReportsActivity.class));
        assertTrue(daily, daily.contains("Recharge") && daily.contains("Commission") && daily.contains("4902.50"));

        home = login("9000000001", "1234");
        Activity statement = open(home, R.id.relStatementReport, StatementReportActivity.class);
        showDates(statement);
        assertEquals(daily, rows(statement));
        ((EditText) statement.findViewById(R.id.edtStartDT)).setText("2020-01-01");
        ((EditText) statement.findViewById(R.id.edtEndDT)).setText("2020-01-31");
        showDates(statement);
        assertTrue(textOf(latestDialog()).contains("Statement Report not available."));
    }

    @Test
    public void rechargeReportShowsBalancesCommissionAndStatus() {
        HomeScreenActivity home = login("9000000001", "1234");
        recharge(home, "Airtel", "100");
        Activity report = open(home, R.id.relRechargeReport, RechargeReportActivity.class);
        showDates(report);
        String rows = rows(report);
        assertTrue(rows, rows.contains("5000.00") && rows.contains("4902.50") && rows.contains("2.50") && rows.contains("Success"));
    }

    @Test
    public void refundReportListsRechargesToADownOperator() {
        HomeScreenActivity home = login("9000000001", "1234");
        Activity empty = open(home, R.id.relRrfundReport, RefundReportsActivity.class);
        assertTrue(textOf(latestDialog()).contains("Refund Report not available."));
        empty.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home = next(empty, HomeScreenActivity.class);

        assertTrue(recharge(home, "MTS", "300").contains("refunded"));
        assertEquals(5000, server.account("9000000001").balance, 0.001);
        String rows = rows(open(home, R.id.relRrfundReport, RefundReportsActivity.class));
        assertTrue(rows, rows.contains("MTS") && rows.contains("Refunded"));
    }

    @Test
    public void creditAndDebitReportsShowBalanceMovedByTransfers() {
        HomeScreenActivity distributor = login("9000000003", "3456");
        menu(distributor, "Payment Transfer");
        Dialog form = latestDialog();
        field(form, R.id.tableRow1my).setText("9000000001");
        field(form, R.id.tableRow2my).setText("700");
        submit(form);
        String debits = rows(open(distributor, R.id.relDebitReport, DebitReportsActivity.class));
        assertTrue(debits, debits.contains("700.00") && debits.contains("Ravi Retail") && debits.contains("Balance"));

        HomeScreenActivity retailer = login("9000000001", "1234");
        String credits = rows(open(retailer, R.id.relCreditReport, CreditReportsActivity.class));
        assertTrue(credits, credits.contains("700.00") && credits.contains("5700.00") && credits.contains("Divya Distributor"));
    }

    @Test
    public void reportShowsTheServersMessageWhenStatusIsNotTrue() {
        HomeScreenActivity home = login("9000000001", "1234");
        server.account("9000000001").pin = "0000";
        open(home, R.id.relCreditReport, CreditReportsActivity.class);
        assertEquals("Invalid Mobile Number or PIN.", ShadowToast.getTextOfLatestToast());
        assertTrue(textOf(latestDialog()).contains("Credit Report not available."));
    }

    @Test
    public void fosStatementsListCreditsAndDebitsAndBackReturnsHome() {
        HomeScreenActivity fos = login("9000000004", "4567");
        menu(fos, "Payment Transfer");
        Dialog form = latestDialog();
        field(form, R.id.tableRow1my).setText("9000000005");
        field(form, R.id.tableRow2my).setText("150");
        submit(form);
        menu(fos, "FOS Statements");
        Activity statements = next(fos, FOSstatementsActivity.class);
        showDates(statements);
        String rows = rows(statements);
        assertTrue(rows, rows.contains("150.00") && rows.contains("Sana Store") && rows.contains("9850.00"));
        statements.findViewById(R.id.imageViewback).performClick();
        next(statements, HomeScreenActivity.class);
    }
}
