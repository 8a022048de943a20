/*
 * Configures ReportActivity for the refund report, with no date fields and rows in the recharge
 * layout.
 */
package com.obderio.mobilerecharge;

import android.widget.ListAdapter;

import org.json.JSONArray;

/**
 * Recharges that failed and were refunded to the balance.
 */
public class RefundReportsActivity extends ReportActivity {

	@Override
	protected String reportTitle() {
		return "Refund Report";
	}

	@Override
	protected boolean hasDateRange() {
		return false;
	}

	@Override
	protected String reportUrl(String startDate, String endDate) {
		// Ignores both dates; loadReport still fills the account placeholders of this URL.
		return AppUtils.REFUND_URL_PARAMETERS;
	}

	@Override
	protected ListAdapter reportAdapter(JSONArray data) throws Exception {
		return rechargeAdapter(data);
	}
}
