/*
 * Runs the shared flow of every report screen, while subclasses supply the title, whether dates
 * are picked, the URL and the adapter. onCreate stores the saved login in AppUtils and either
 * wires the date fields and submit button or loads at once. loadReport builds the URL and waits
 * briefly on a worker thread. Then, on the main thread, showReport fetches the reply, checks
 * Status and passes Data to the subclass's adapter. Any error on the way ends in an empty list and
 * a not-available dialog.
 */
package com.obderio.mobilerecharge;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.Locale;

/**
 * A report screen: asks the server for one report (a JSON object with Status, Message and Data,
 * Data a list) and lists it. Reports over a date range show a start and end date to pick.
 */
public abstract class ReportActivity extends Activity {

	private ListView listReport;
	/**
	 * Set in onCreate. loadReport reads both fields even for reports without a date range, where
	 * they hold today.
	 */
	private EditText edtStartDT, edtEndDT;

	/** Title shown in the header. */
	protected abstract String reportTitle();

	/** Whether the report is asked for a start and end date that the user picks. */
	protected abstract boolean hasDateRange();

	/** The report's URL for the dates given as yyyy-MM-dd. */
	protected abstract String reportUrl(String startDate, String endDate);

	/** The list adapter over the report's rows, the Data of the reply. */
	protected abstract ListAdapter reportAdapter(JSONArray data) throws Exception;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		// Permits network access on the main thread, where showReport's GET runs.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString("username", "");
		AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString("pin", "");

		((TextView) findViewById(R.id.txtReportTitle)).setText(reportTitle());
		listReport = (ListView) findViewById(R.id.listReport);
		edtStartDT = (EditText) findViewById(R.id.edtStartDT);
		edtEndDT = (EditText) findViewById(R.id.edtEndDT);
		Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
		ImageView imageViewback = (ImageView) findViewById(R.id.imageViewback);

		// Locale.US keeps ASCII digits, so the default dates match the yyyy-MM-dd form that
		// reportUrl receives.
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
		edtStartDT.setText(today);
		edtEndDT.setText(today);

		imageViewback.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				backToHome();
			}
		});

		if (hasDateRange()) {
			edtStartDT.setOnClickListener(new DateFieldListener(edtStartDT));
			edtEndDT.setOnClickListener(new DateFieldListener(edtEndDT));
			btnSubmit.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					loadReport();
				}
			});
		} else {
			// Without a date range the fields are hidden but keep today's value, and the report
			// loads once with no submit button.
			findViewById(R.id.linlaydates).setVisibility(View.GONE);
			loadReport();
		}
	}

	private void loadReport() {
		// Each placeholder is swapped with replaceAll, so a template may use either mobile
		// placeholder. The credentials come from the AppUtils fields set in onCreate.
		final String fnlurl = reportUrl(edtStartDT.getText().toString().trim(),
				edtEndDT.getText().toString().trim())
				.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO)
				.replaceAll("<mobileno>", AppUtils.RECHARGE_REQUEST_MOBILENO)
				.replaceAll("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN);
		final ProgressDialog progressDialog = ProgressDialog.show(this,
				"Sending Request!!!", "Please Wait...");

		// Waits briefly, then lets the handler fetch and show the report
		Thread grpBR = new Thread() {
			public void run() {
				int grpwait = 0;
				// Sleeps 300 ms in 100 ms steps; an interrupt ends the wait early, but the message
				// is still sent.
				while (grpwait < 300) {
					try {
						sleep(100);
						grpwait += 100;
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
				}
				grpmessageHandler2.sendEmptyMessage(2);
			}

			// Created with the thread object on the main thread, so handleMessage runs on the UI
			// thread. The progress dialog closes before showReport, so it is not shown during the
			// fetch.
			private Handler grpmessageHandler2 = new Handler() {
				@Override
				public void handleMessage(Message grpmsg2) {
					super.handleMessage(grpmsg2);
					progressDialog.dismiss();
					showReport(fnlurl);
				}
			};
		};
		grpBR.start();
	}

	private void showReport(String fnlurl) {
		ListAdapter adapter = null;
		try {
			// Wrapping the reply in brackets and taking element 0 parses it as one JSON object,
			// e.g. {"Status":"True","Message":"","Data":"[...]"}.
			JSONObject jo = new JSONArray("[" + CustomHttpClient.executeHttpGet(fnlurl) + "]").getJSONObject(0);
			// Any Status other than True, in any letter case, shows the server's Message and
			// leaves the adapter null, so the not-available dialog also appears.
			if (!jo.getString("Status").trim().equalsIgnoreCase("True")) {
				Toast.makeText(this, "" + jo.getString("Message").trim(), Toast.LENGTH_LONG).show();
			} else {
				adapter = reportAdapter(new JSONArray(jo.getString("Data").trim()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Setting null clears the rows from an earlier submit. A parse error, a missing key or
		// empty Data all end in the dialog below.
		listReport.setAdapter(adapter);
		if (adapter == null || adapter.getCount() <= 0) {
			getInfoDialog(reportTitle() + " not available.");
		}
	}

	/** Balance, recharge and payment entries, as statements and payment reports give them. */
	protected ListAdapter statementAdapter(JSONArray data) throws Exception {
		// Every key is required, and PaymentTypeId must be numeric. One bad row throws, which
		// showReport turns into an empty list.
		LinkedList<ModelClassStatement> rows = new LinkedList<ModelClassStatement>();
		for (int i = 0; i < data.length(); i++) {
			JSONObject jo = data.getJSONObject(i);
			ModelClassStatement row = new ModelClassStatement();
			row.setCreateDate(jo.getString("CreateDate"));
			row.setRemark(jo.getString("Remark"));
			row.setPaymentType(jo.getString("PaymentType"));
			row.setAmount(jo.getString("Amount"));
			row.setUserAmount(jo.getString("UserAmount"));
			row.setPaymentTypeId(jo.getInt("PaymentTypeId"));
			row.setUserName(jo.getString("UserName"));
			row.setMobileNo(jo.getString("MobileNo"));
			row.setRechargeId(jo.getString("RechargeId"));
			row.setPayTrfId(jo.getString("PayTrfId"));
			rows.add(row);
		}
		return new LazyAdapterStatementGridView(this, rows);
	}

	/** Recharges with their balances, commission and status. */
	protected ListAdapter rechargeAdapter(JSONArray data) throws Exception {
		// As with statements, a row missing any of these seventeen keys throws, and the whole
		// report shows as not available.
		LinkedList<ModelClassRechargeReport> rows = new LinkedList<ModelClassRechargeReport>();
		for (int i = 0; i < data.length(); i++) {
			JSONObject jo = data.getJSONObject(i);
			ModelClassRechargeReport row = new ModelClassRechargeReport();
			row.setServiceName(jo.getString("ServiceName"));
			row.setMobileNo(jo.getString("MobileNo"));
			row.setOpeningBal(jo.getString("OpeningBal"));
			row.setAmount(jo.getString("Amount"));
			row.setClosingBal(jo.getString("ClosingBal"));
			row.setCommission(jo.getString("Commission"));
			row.setSurcharge(jo.getString("Surcharge"));
			row.setPSurcharge(jo.getString("PSurcharge"));
			row.setIncentive(jo.getString("Incentive"));
			row.setRechargeType(jo.getString("RechargeType"));
			row.setRequestDate(jo.getString("RequestDate"));
			row.setId(jo.getString("Id"));
			row.setTransactionId(jo.getString("TransactionId"));
			row.setClientTxid(jo.getString("ClientTxid"));
			row.setSource(jo.getString("Source"));
			row.setCircle(jo.getString("Circle"));
			row.setStatus(jo.getString("Status"));
			rows.add(row);
		}
		return new LazyAdapterRechargeReportGridView(this, rows);
	}

	/**
	 * Uses the same one-button dialog layout as the offers screen, titled with the report's name.
	 */
	private void getInfoDialog(String message) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.customdialog);
		((TextView) dialog.findViewById(R.id.textViewtitle1)).setText(reportTitle());
		((TextView) dialog.findViewById(R.id.textViewmsg1)).setText(message);
		dialog.findViewById(R.id.BTN_CANCEL1).setVisibility(View.GONE);
		dialog.findViewById(R.id.BTN_OK1).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Finishes before opening home, so back from home skips this screen. The back key takes the
	 * same path and consumes the event.
	 */
	private void backToHome() {
		finish();
		startActivity(new Intent(this, HomeScreenActivity.class));
		overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backToHome();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// Opens a date picker that writes the chosen day into its field as yyyy-MM-dd
	private class DateFieldListener implements OnClickListener, DatePickerDialog.OnDateSetListener {
		private final EditText field;

		DateFieldListener(EditText field) {
			this.field = field;
		}

		public void onClick(View v) {
			// The picker opens on today, not on the date already in the field.
			Calendar c = Calendar.getInstance();
			new DatePickerDialog(ReportActivity.this, this, c.get(Calendar.YEAR),
					c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
		}

		public void onDateSet(DatePicker view, int year, int month, int day) {
			// DatePicker months start at 0, hence the +1: month 0 and day 7 become "-01-07",
			// matching the format of the defaults.
			field.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
		}
	}
}
