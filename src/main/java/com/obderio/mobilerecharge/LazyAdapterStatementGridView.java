/*
 * Binds account statement records to grid rows. getView inflates or reuses a row layout and fills
 * ten text fields from the record at the given position. It turns the record's creation date
 * string into a formatted timestamp and maps the numeric payment type id to a label. getCount
 * returns the list size, and getItem and getItemId return fixed values. The inflater is a static
 * field that each constructor call replaces.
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

public class LazyAdapterStatementGridView extends BaseAdapter {
	private Activity activity;
	private List<ModelClassStatement> items;
	/**
	 * Static and shared by all instances of this adapter; the most recent constructor call decides
	 * which inflater getView uses.
	 */
	private static LayoutInflater inflater=null;

	
	public LazyAdapterStatementGridView(Activity a,
			LinkedList<ModelClassStatement> obj) {
		activity = a;
		items = obj;
		inflater = (LayoutInflater)activity.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}// Constructor

	
	public int getCount() {
		return items.size();
	}
	
	/**
	 * Returns null for every position, and getItemId returns 0, so callers cannot reach records
	 * through these methods.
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
		
		// Inflation happens only when no recycled row is supplied; every field is rewritten below
		// either way.
		if(convertView == null){
			vi = inflater.inflate(R.layout.activity_lazy_adapter_statements, null);
		}//END OF IF
		
		TextView txtCreatedDate = (TextView) vi.findViewById(R.id.txtCreatedDate);
		TextView txtRemark = (TextView) vi.findViewById(R.id.txtRemark);
		TextView txtPaymentType = (TextView) vi.findViewById(R.id.txtPaymentType);
		TextView txtAmount = (TextView) vi.findViewById(R.id.txtAmount);
		TextView txtUserAmount = (TextView) vi.findViewById(R.id.txtUserAmount);
		TextView txtPaymentTypeId = (TextView) vi.findViewById(R.id.txtPaymentTypeId);
		TextView txtUserName = (TextView) vi.findViewById(R.id.txtUserName);
		TextView txtMobileNo = (TextView) vi.findViewById(R.id.txtMobileNo);
		TextView txtRechargeId = (TextView) vi.findViewById(R.id.txtRechargeId);
		TextView txtPayTrfId = (TextView) vi.findViewById(R.id.txtPayTrfId);
		
		ModelClassStatement statement = items.get(position);
		
		// To get Date in date format from json date from server.
		String str = statement.getCreateDate() ;
		// Reads the digits between the last "(" and the last "+" as epoch milliseconds;
		// "/Date(1500000000000+0530)/" gives 1500000000000. A value with no "+" after the digits
		// makes substring or parseLong throw.
		String datetime = str.substring(str.lastIndexOf("(")+1,str.lastIndexOf("+")); 
		long millisecond = Long.parseLong(datetime);
		// Formats the instant in the device's time zone as year/month/day with a 12-hour time and
		// an AM/PM marker.
		String finaldt = DateFormat.format("yyyy/MM/dd hh:mm:ss a", new Date(millisecond)).toString();
				
		txtCreatedDate.setText(""+finaldt);
		txtRemark.setText(""+statement.getRemark());
		txtPaymentType.setText(""+statement.getPaymentType());
		txtAmount.setText(""+statement.getAmount());
		txtUserAmount.setText(""+statement.getUserAmount());
		
		
		// The boxed Integer is unboxed in each comparison, so a null id throws a
		// NullPointerException instead of reaching the empty label. Codes 1 to 6 map to fixed
		// labels; for example, 5 shows "Refund".
		Integer typeID = statement.getPaymentTypeId();
		
		if(typeID==1){
			txtPaymentTypeId.setText("Balance");
		}else if(typeID==2){
			txtPaymentTypeId.setText("Recharge");
		}else if(typeID==3){
			txtPaymentTypeId.setText("Commission");
		}else if(typeID==4){
			txtPaymentTypeId.setText("Revert");
		}else if(typeID==5){
			txtPaymentTypeId.setText("Refund");
		}else if(typeID==6){
			txtPaymentTypeId.setText("Surcharge");
		}else{
			txtPaymentTypeId.setText("");
		}
		
		txtUserName.setText(""+statement.getUserName());
		txtMobileNo.setText(""+statement.getMobileNo());
		txtRechargeId.setText(""+statement.getRechargeId());
		txtPayTrfId.setText(""+statement.getPayTrfId());
		
		return vi;
	}//END OF GettView
	
}
