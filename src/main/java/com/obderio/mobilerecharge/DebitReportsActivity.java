/*
 * Sets up the debit report on ReportActivity: a fixed title and no date range. Its URL is a
 * constant that ignores both dates, and its rows use the shared statement adapter.
 */
package com.obderio.mobilerecharge;

import android.widget.ListAdapter;

import org.json.JSONArray;

/**
 * Balance the account gave to its downline.
 */
public class DebitReportsActivity extends ReportActivity {

	@Override
	protected String reportTitle() {
		return "Debit Report";
	}

	@Override
	protected boolean hasDateRange() {
		return false;
	}

	@Override
	protected String reportUrl(String startDate, String endDate) {
		return AppUtils.DEBIT_URL_PARAMETERS;
	}

	@Override
	protected ListAdapter reportAdapter(JSONArray data) throws Exception {
		return statementAdapter(data);
	}
}
