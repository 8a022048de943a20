/*
 * Sets up the daily statement on ReportActivity with no date range, and shows it with the shared
 * statement adapter.
 */
package com.obderio.mobilerecharge;

import android.widget.ListAdapter;

import org.json.JSONArray;

/**
 * The account's statement for today.
 */
public class DailyStatementReportsActivity extends ReportActivity {

	@Override
	protected String reportTitle() {
		return "Daily Statement";
	}

	@Override
	protected boolean hasDateRange() {
		return false;
	}

	@Override
	protected String reportUrl(String startDate, String endDate) {
		// Fills the shared Reports template: both date placeholders get the dates ReportActivity
		// passes, and <cmd> becomes Statement.
		return AppUtils.Reports.replaceAll("<startdt>", startDate).replaceAll("<enddt>", endDate).replaceAll("<cmd>", "Statement");
	}

	@Override
	protected ListAdapter reportAdapter(JSONArray data) throws Exception {
		return statementAdapter(data);
	}
}
