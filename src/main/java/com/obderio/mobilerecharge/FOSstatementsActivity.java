/*
 * Sets up the FOS statements report on ReportActivity with a date range the user picks. The chosen
 * dates fill the FOS_Statements URL template. Each object of the returned JSON array becomes one
 * ModelClassFOSstatements row, shown by LazyAdapterFosStatementsGridView.
 */
package com.obderio.mobilerecharge;

import android.widget.ListAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedList;

/**
 * The FOS account's credits and debits between two dates the user picks.
 */
public class FOSstatementsActivity extends ReportActivity {

	@Override
	protected String reportTitle() {
		return "FOS Statements";
	}

	@Override
	protected boolean hasDateRange() {
		return true;
	}

	@Override
	protected String reportUrl(String startDate, String endDate) {
		return AppUtils.FOS_Statements.replaceAll("<startdt>", startDate).replaceAll("<enddt>", endDate);
	}

	@Override
	protected ListAdapter reportAdapter(JSONArray data) throws Exception {
		LinkedList<ModelClassFOSstatements> rows = new LinkedList<ModelClassFOSstatements>();
		// getString and getInt throw when a key is missing, so one incomplete object fails the
		// whole report through the throws clause rather than skipping that row. An empty array
		// gives an adapter with no rows.
		for (int i = 0; i < data.length(); i++) {
			JSONObject jo = data.getJSONObject(i);
			ModelClassFOSstatements row = new ModelClassFOSstatements();
			row.setCreateDate(jo.getString("CreateDate"));
			row.setRemark(jo.getString("Remark"));
			row.setPaymentType(jo.getString("PaymentType"));
			row.setType(jo.getString("Type"));
			row.setAmount(jo.getString("Amount"));
			row.setUserAmount(jo.getString("UserAmount"));
			// getInt also accepts a numeric string such as "1", but it throws on text that is not
			// a number.
			row.setTransactionType(jo.getInt("TransactionType"));
			row.setUserName(jo.getString("UserName"));
			row.setMobileNo(jo.getString("MobileNo"));
			row.setRechargeId(jo.getString("RechargeId"));
			row.setPayTrfId(jo.getString("PayTrfId"));
			rows.add(row);
		}
		return new LazyAdapterFosStatementsGridView(this, rows);
	}
}
