/*
 * Sets up the credit report on ReportActivity: a fixed title and no date range. Its URL is a fixed
 * constant that ignores both date arguments, and its rows use the shared statement adapter.
 */
package com.obderio.mobilerecharge;

import android.widget.ListAdapter;

import org.json.JSONArray;

/**
 * Balance the account received.
 */
public class CreditReportsActivity extends ReportActivity {

	@Override
	protected String reportTitle() {
		return "Credit Report";
	}

	@Override
	protected boolean hasDateRange() {
		return false;
	}

	@Override
	protected String reportUrl(String startDate, String endDate) {
		return AppUtils.CREDIT_URL_PARAMETERS;
	}

	@Override
	protected ListAdapter reportAdapter(JSONArray data) throws Exception {
		return statementAdapter(data);
	}
}
