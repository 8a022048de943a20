/*
 * Binds a list of FOS statement records to grid rows. getCount reports the list size, and getView
 * inflates or reuses a row layout, looks up its eleven text fields and fills them from the record
 * at that position. The list is kept by reference, so changes made to it appear after the grid
 * refreshes. getItem and getItemId return fixed values, so row data reaches the grid only through
 * getView.
 */
package com.obderio.mobilerecharge;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

public class LazyAdapterFosStatementsGridView extends BaseAdapter {
	private Activity activity;
	private List<ModelClassFOSstatements> items;
	/**
	 * Static, so it is shared by every instance of this adapter and replaced by each constructor
	 * call; getView uses whichever inflater was set last.
	 */
	private static LayoutInflater inflater=null;

	
	public LazyAdapterFosStatementsGridView(Activity a,
			LinkedList<ModelClassFOSstatements> obj) {
		activity = a;
		items = obj;
		inflater = (LayoutInflater)activity.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}// Constructor

	
	public int getCount() {
		return items.size();
	}
	
	/**
	 * Returns null for every position and, below, 0 as every id, so callers take row data from
	 * items rather than from these two methods.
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
		
		// A recycled convertView already holds this layout, so only new rows are inflated; the
		// text fields are still looked up and overwritten on every call.
		if(convertView == null){
			vi = inflater.inflate(R.layout.activity_lazy_adapter_fos_statements, null);
		}//END OF IF
		
		TextView txtCreateDate = (TextView) vi.findViewById(R.id.txtCreateDate);
		TextView txtRemark = (TextView) vi.findViewById(R.id.txtRemark);
		TextView txtPaymentBy = (TextView) vi.findViewById(R.id.txtPaymentBy);
		TextView txtDebit = (TextView) vi.findViewById(R.id.txtDebit);
		TextView txtCredit = (TextView) vi.findViewById(R.id.txtCredit);
		TextView txtUserAmount = (TextView) vi.findViewById(R.id.txtUserAmount);
		TextView txtType = (TextView) vi.findViewById(R.id.txtType);
		TextView txtAgainst = (TextView) vi.findViewById(R.id.txtAgainst);
		TextView txtMobileNo = (TextView) vi.findViewById(R.id.txtMobileNo);
		TextView txtRechargeId = (TextView) vi.findViewById(R.id.txtRechargeId);
		TextView txtPaymentTransferId = (TextView) vi.findViewById(R.id.txtPaymentTransferId);
		
		ModelClassFOSstatements statement = items.get(position);
		

		// Prefixing "" turns each getter result into a String, so a null value is shown as the
		// text "null".
		txtCreateDate.setText(""+statement.getCreateDate());
		txtRemark.setText(""+statement.getRemark());
		txtPaymentBy.setText(""+statement.getPaymentType());
		
		// The type letter picks the column, compared without case: "D" puts the amount under debit
		// and a dash under credit, and "C" does the reverse. Any other letter leaves both fields
		// as they were.
		if(statement.getType().equalsIgnoreCase("D")){
			txtDebit.setText(""+statement.getAmount());
			txtCredit.setText("-");
		}else if(statement.getType().equalsIgnoreCase("C")){
			txtDebit.setText("-");
			txtCredit.setText(""+statement.getAmount());
		}
		
		txtUserAmount.setText(""+statement.getUserAmount());
		
		
	
		// Transaction type codes 1 to 6 map to fixed labels; for example, 3 shows "Commission",
		// and any other code shows an empty label.
		if(statement.getTransactionType()==1){
			txtType.setText("Balance");
		}else if(statement.getTransactionType()==2){
			txtType.setText("Recharge");
		}else if(statement.getTransactionType()==3){
			txtType.setText("Commission");
		}else if(statement.getTransactionType()==4){
			txtType.setText("Revert");
		}else if(statement.getTransactionType()==5){
			txtType.setText("Refund");
		}else if(statement.getTransactionType()==6){
			txtType.setText("Surcharge");
		}else{
			txtType.setText("");
		}
		
		txtAgainst.setText(""+statement.getUserName());
		txtMobileNo.setText(""+statement.getMobileNo());
		txtRechargeId.setText(""+statement.getRechargeId());
		txtPaymentTransferId.setText(""+statement.getPayTrfId());
		
		return vi;
	}//END OF GettView
	
}
