package com.obderio.mobilerecharge;

import android.widget.ListAdapter;

import org.json.JSONArray;

/**
 * The account's statement between two dates the user picks.
 */
public class StatementReportActivity extends ReportActivity {

	@Override
	protected String reportTitle() {
		return "Statement Report";
	}

	@Override
	protected boolean hasDateRange() {
		return true;
	}

	@Override
	protected String reportUrl(String startDate, String endDate) {
		// The "Statement" command's rows are read by statementAdapter, which needs an integer
		// PaymentTypeId.
		return AppUtils.Reports.replaceAll("<startdt>", startDate).replaceAll("<enddt>", endDate).replaceAll("<cmd>", "Statement");
	}

	@Override
	protected ListAdapter reportAdapter(JSONArray data) throws Exception {
		return statementAdapter(data);
	}
}
