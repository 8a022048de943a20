/*
 * Configures ReportActivity for the recharge report, with dates picked by the user and rows built
 * by rechargeAdapter.
 */
package com.obderio.mobilerecharge;

import android.widget.ListAdapter;

import org.json.JSONArray;

/**
 * The recharges made between two dates the user picks.
 */
public class RechargeReportActivity extends ReportActivity {

	@Override
	protected String reportTitle() {
		return "Recharge Report";
	}

	@Override
	protected boolean hasDateRange() {
		return true;
	}

	@Override
	protected String reportUrl(String startDate, String endDate) {
		// Fills the shared Reports template; loadReport in ReportActivity replaces the account
		// placeholders later.
		return AppUtils.Reports.replaceAll("<startdt>", startDate).replaceAll("<enddt>", endDate).replaceAll("<cmd>", "RechargeReport");
	}

	@Override
	protected ListAdapter reportAdapter(JSONArray data) throws Exception {
		return rechargeAdapter(data);
	}
}
