/*
 * Binds recharge report records to grid rows. getView inflates or reuses a row layout and fills
 * seventeen text fields from the record at the given position. It also turns the record's request
 * date from a server date string into a formatted local timestamp. getCount returns the list size,
 * while getItem and getItemId return fixed values, so the grid reads data only through getView.
 * The inflater is a static field that each constructor call replaces.
 */
package com.obderio.mobilerecharge;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.sql.Date;
import java.util.LinkedList;
import java.util.List;

public class LazyAdapterRechargeReportGridView extends BaseAdapter {
	private Activity activity;
	private List<ModelClassRechargeReport> items;
	private static LayoutInflater inflater=null;

	
	/**
	 * Keeps the caller's list by reference and sets the shared static inflater from the activity's
	 * layout inflater service.
	 */
	public LazyAdapterRechargeReportGridView(Activity a,
			LinkedList<ModelClassRechargeReport> obj) {
		activity = a;
		items = obj;
		inflater = (LayoutInflater)activity.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}// Constructor

	
	public int getCount() {
		return items.size();
	}
	
	/**
	 * Always returns null, and getItemId below always returns 0, so row content comes only from
	 * items inside getView.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		
		// Only new rows are inflated; recycled rows are refilled in full below, so no value from
		// an earlier row survives.
		if(convertView == null){
			vi = inflater.inflate(R.layout.activity_lazy_adapter_recharge_report, null);
		}//END OF IF
		TextView txtServiceName = (TextView) vi.findViewById(R.id.txtServiceName);
		TextView txtMobileNo = (TextView) vi.findViewById(R.id.txtMobileNo);
		TextView txtOpeningBal = (TextView) vi.findViewById(R.id.txtOpeningBal);
		TextView txtAmount = (TextView) vi.findViewById(R.id.txtAmount);
		TextView txtClosingBal = (TextView) vi.findViewById(R.id.txtClosingBal);
		TextView txtCommission = (TextView) vi.findViewById(R.id.txtCommission);
		TextView txtSurcharge = (TextView) vi.findViewById(R.id.txtSurcharge);
		TextView txtPSurcharge = (TextView) vi.findViewById(R.id.txtPSurcharge);
		TextView txtIncentive = (TextView) vi.findViewById(R.id.txtIncentive);
		TextView txtRechargeType = (TextView) vi.findViewById(R.id.txtRechargeType);
		TextView txtRequestDate = (TextView) vi.findViewById(R.id.txtRequestDate);
		TextView txtId = (TextView) vi.findViewById(R.id.txtId);
		TextView txtTransactionId = (TextView) vi.findViewById(R.id.txtTransactionId);
		TextView txtClientTxid = (TextView) vi.findViewById(R.id.txtClientTxid);
		TextView txtSource = (TextView) vi.findViewById(R.id.txtSource);
		TextView txtCircle = (TextView) vi.findViewById(R.id.txtCircle);
		TextView txtStatus = (TextView) vi.findViewById(R.id.txtStatus);
		
		ModelClassRechargeReport recharge = items.get(position);
		

		// To get Date in date format from json date from server.
		 String str = recharge.getRequestDate() ;
		// Writes the raw date string with the row position to standard output on every bind.
		System.out.println(position+"==str==="+str);
		// Takes the digits between the last "(" and the last "+"; for "/Date(1500000000000+0530)/"
		// that yields "1500000000000". The string must hold a "+" after the digits, or substring
		// or parseLong throws and the row fails to bind. The offset after "+" is dropped.
		String datetime = str.substring(str.lastIndexOf("(")+1,str.lastIndexOf("+")); 
		long millisecond = Long.parseLong(datetime);
		// The milliseconds are wrapped in a java.sql.Date and formatted with the pattern
		// yyyy/MM/dd hh:mm:ss a, a 12-hour clock with an AM/PM marker in the device's time zone.
		String finaldt = DateFormat.format("yyyy/MM/dd hh:mm:ss a", new Date(millisecond)).toString();

		// Every other field shows its getter's value joined to "", so a null value appears as the
		// text "null".
		txtServiceName.setText(""+recharge.getServiceName());
		txtMobileNo.setText(""+recharge.getMobileNo());
		txtOpeningBal.setText(""+recharge.getOpeningBal());
		txtAmount.setText(""+recharge.getAmount());
		txtClosingBal.setText(""+recharge.getClosingBal());
		txtCommission.setText(""+recharge.getCommission());
		txtSurcharge.setText(""+recharge.getSurcharge());
		txtPSurcharge.setText(""+recharge.getPSurcharge());
		txtIncentive.setText(""+recharge.getIncentive());
		txtRechargeType.setText(""+recharge.getRechargeType());
		txtRequestDate.setText(""+finaldt);
		txtId.setText(""+recharge.getId());
		txtTransactionId.setText(""+recharge.getTransactionId());
		txtClientTxid.setText(""+recharge.getClientTxid());
		txtSource.setText(""+recharge.getSource());
		txtCircle.setText(""+recharge.getCircle());
		txtStatus.setText(""+recharge.getStatus());
		
		return vi;
	}//END OF GettView
	
}
