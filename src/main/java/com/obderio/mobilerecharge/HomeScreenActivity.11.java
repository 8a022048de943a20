package com.obderio.mobilerecharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomeScreenActivity extends BaseActivity {

	static Context conthome;

	private TextView textuserbalance, textViewnews;
	private EditText editText1;

	private List<ChildNameBean> chldlist = new ArrayList<ChildNameBean>();

	/**
	 * Shows the recharge list in a dialog. detaillist is read with the row position of translst,
	 * so both lists must have the same length and order, or a tap reads the wrong detail or
	 * throws.
	 */
	private void getCrdDbtInfoDialogFos(final List<TranslistBean> translst,
			final List<String> detaillist) {

		// The dialog is built on the static conthome context, so that field must hold a live
		// activity context before this runs.
		final Dialog dialog2 = new Dialog(conthome);
		dialog2.getWindow();
		// requestWindowFeature must run before setContentView. Called later, Android throws an
		// AndroidRuntimeException.
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.crdrlistdialogfos);
		dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		TextView title111 = (TextView) dialog2
				.findViewById(R.id.textViewtitle111);
		title111.setText("Recharge Info");

		ListView listmsg = (ListView) dialog2.findViewById(R.id.lvtransaction111);

		TansAdapter adapter = new TansAdapter(HomeScreenActivity.this, translst);
		listmsg.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		listmsg.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {

				String transdetials = detaillist.get(position);

				// The detail dialog opens on top while the list dialog stays open, so closing it
				// returns the user to the list.
				final Dialog dialog1 = new Dialog(HomeScreenActivity.this);
				dialog1.getWindow();
				dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog1.setContentView(R.layout.customdialog);
				dialog1.getWindow().setLayout(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);

				TextView title1 = (TextView) dialog1
						.findViewById(R.id.textViewtitle1);
				title1.setText("Detail Info");

				TextView textmsg = (TextView) dialog1
						.findViewById(R.id.textViewmsg1);
				textmsg.setText("" + transdetials);

				Button buttonOK = (Button) dialog1.findViewById(R.id.BTN_OK1);
				buttonOK.setText("OK");
				buttonOK.setOnClickListener(new android.view.View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog1.dismiss();
							}
						});
				Button buttonCancel = (Button) dialog1
						.findViewById(R.id.BTN_CANCEL1);
				buttonCancel.setText("Cancel");
				buttonCancel
						.setOnClickListener(new android.view.View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog1.dismiss();
							}
						});

				dialog1.show();

			}
		});

		// The list dialog ignores back and outside taps, so only the OK and Cancel buttons close
		// it.
		dialog2.setCancelable(false);
		Button buttonOK = (Button) dialog2.findViewById(R.id.BTN_OK111);
		buttonOK.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog2.dismiss();
			}
		});

		Button buttonCancel = (Button) dialog2.findViewById(R.id.BTN_CANCEL111);
		buttonCancel
				.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog2.dismiss();
					}
				});

		dialog2.show();

	}

	/**
	 * Adapter for the recharge rows in the info dialog. It shows getRr1 and getRr2 of each bean.
	 */
	public class TansAdapter extends BaseAdapter {
		private ViewHolder holder;
		private List<TranslistBean> translst11;

		private Context context;
		private LayoutInflater inflater;

		public TansAdapter(Context homeScreenActivity,
				List<TranslistBean> translst) {
			context = homeScreenActivity;
			translst11 = translst;

			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			return translst11.size();
		}

		@Override
		public Object getItem(final int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A recycled row already holds its ViewHolder in its tag, so its views are not looked
			// up again.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.translist, parent,
						false);
				holder = new ViewHolder();

				holder.row00 = (TextView) convertView.findViewById(R.id.txtrow1);
				holder.row11 = (TextView) convertView.findViewById(R.id.txtrow2);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			TranslistBean tsb = translst11.get(position);

			holder.row00.setText("" + tsb.getRr1());
			holder.row11.setText("" + tsb.getRr2());

			return convertView;
		}

		public class ViewHolder {

			public TextView row00, row11;
		}

	}

	public class DownloadBal extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			String bal = "";

			for (String url : urls) {
				try {

					String res = CustomHttpClient.executeHttpGet(url);

					bal = res.toString();
					System.out.println("bal="+bal);

				} catch (Exception e) {
					bal = "";
					e.printStackTrace();
				}
			}
			return bal;
		}

		@Override
		protected void onPostExecute(String result) {

			try {
				// An empty or null result keeps the balance already on screen and the stored
				// value.
				if (result != null && !result.equals("")) {
					// strip the text around the amount
					String bll = result.replace("Your Balance is", "");
					bll = bll.replace("Rs", "");
					bll = bll.trim();

					textuserbalance.setText("" + bll);

					SharedPreferences sharedPrefs1 = PreferenceManager
							.getDefaultSharedPreferences(HomeScreenActivity.this);
					SharedPreferences.Editor editor1 = sharedPrefs1.edit();

					// Other screens can read the balance from the "balanceamount" key. commit
					// writes it at once, before onPostExecute returns.
					editor1.putString("balanceamount", "" + bll);
					editor1.commit();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public class DownloadNews extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			String bal = "";

			for (String url : urls) {
				try {

					String res = CustomHttpClient.executeHttpGet(url);

					bal = res.toString();
					System.out.println("news="+bal);

				} catch (Exception e) {
					bal = "";
					e.printStackTrace();
				}
			}
			return bal;
		}

		@Override
		protected void onPostExecute(String result) {

			try {
				if (result != null && !result.equals("")) {
					// The news text is shown three times, joined by runs of spaces, and read as
					// HTML. An empty reply clears the view rather than keeping old news.
					textViewnews.setText(Html.fromHtml(result.trim()
							+ "                           "+ result.trim()+ "                                  "
							+result.trim()));
				} else {
					textViewnews.setText("");
				}
			} catch (Exception e) {
				e.printStackTrace();
				textViewnews.setText("");
			}
		}
	}

	

	/**
	 * Adapter for the bank detail rows. Each row shows the bank name, account name, account
	 * number, branch and IFSC code.
	 */
	public class LazyAdapterBankDetails extends BaseAdapter {
		private Activity activity;
		private List<ModelClassBankDetails> items;
		private LayoutInflater inflater = null;

		public LazyAdapterBankDetails(Activity a,
				LinkedList<ModelClassBankDetails> d) {
			activity = a;
			items = d;

			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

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
			if (convertView == null)
				vi = inflater.inflate(R.layout.bank_raw, null);

			TextView txtBankName = (TextView) vi.findViewById(R.id.txtBankName);

			TextView txtACName = (TextView) vi.findViewById(R.id.txtACName);

			TextView txtACNo = (TextView) vi.findViewById(R.id.txtACNo);

			TextView txtBRName = (TextView) vi.findViewById(R.id.txtBRName);

			TextView txtIFSC = (TextView) vi.findViewById(R.id.txtIFSC);
			
			ModelClassBankDetails vmpMessage = items.get(position);
			System.out.println("vmp length is:" + vmpMessage);

			txtBankName.setText(""
					+ vmpMessage.getBank_name());
			txtACName.setText(""
					+ vmpMessage.getAc_name());
			txtACNo
					.setText(""
							+ vmpMessage.getAc_no());
			txtBRName
					.setText(""
							+ vmpMessage.getBranch_name());
			txtIFSC
					.setText(""
							+ vmpMessage.getIfsc_code());

			return vi;
		}

		@Override
		public int getCount() {
			return items.size();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent inte=new Intent(HomeScreenActivity.this,LoginActivity.class);
			startActivity(inte);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
		else if (keyCode == KeyEvent.KEYCODE_HOME) {
			// Sends the whole task to the background instead of finishing the activity.
			moveTaskToBack(true);
		}
		else {
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;

	}



	/**
	 * Lists child accounts in a dialog. Tapping a row closes the dialog and opens the payment
	 * dialog for that number. translst11 is the shown list and translst22 the full list used for
	 * filtering.
	 */
	public class TansAdapter2 extends BaseAdapter {
		private ViewHolder holder;
		private List<ChildNameBean> translst11,translst22;
		private Filter fRecords;
		
		private Dialog childDialog;

		private Context context;
		private LayoutInflater inflater;
		

		public TansAdapter2(Context homeScreenActivity,
				List<ChildNameBean> translst,List<ChildNameBean> chldlist,Dialog dialog2) {
			this.context = homeScreenActivity;
			this.translst11 = translst;
			this.translst22 = chldlist;
			this.childDialog = dialog2;

			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			

		}

		@Override
		public int getCount() {
			return translst11.size();
		}

		public Object getItem(final int position) {
			return translst11.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View vi = convertView;
			ViewHolder holder;
			if (convertView == null) {
				vi = inflater.inflate(R.layout.childrow, parent, false);
				holder = new ViewHolder();

				holder.LinearLayout01 = (LinearLayout) vi
						.findViewById(R.id.LinearLayout01);

				holder.row11 = (TextView) vi.findViewById(R.id.textname);
				holder.row22 = (TextView) vi.findViewById(R.id.textphone);
				holder.row33 = (TextView) vi.findViewById(R.id.textbal);

				vi.setTag(holder);
			} else {
				holder = (ViewHolder) vi.getTag();
			}

			final ChildNameBean rm = translst11.get(position);

			holder.row11.setText("" + rm.getName1());
			holder.row22.setText("" + rm.getPhoneNo1());
			holder.row33.setText("" + rm.getChbal());

			holder.LinearLayout01.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// keep only the last 10 digits of the number
					String mobn = rm.getPhoneNo1().trim();
					if(mobn.length() > 10) {
						mobn = mobn.substring((mobn.length())-10);
				    }
					
					final String fnlmob = mobn;

					// The chooser is dismissed before the payment dialog opens, so the two are
					// never on screen together.
					childDialog.dismiss();

					getPaymentDialog1(fnlmob);
				}
			});

			return vi;
		}

		public class ViewHolder {
			public TextView row11, row22, row33;
			public LinearLayout LinearLayout01;
		}

		/**
		 * One filter is created on first use and reused for every later query.
		 */
		public Filter getFilter() {
			if (fRecords == null) {
				
					fRecords = new RecordFilter();
				
			}

			return fRecords;

		}

		private class RecordFilter extends Filter {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				FilterResults results = new FilterResults();
				System.out.println("filter text====" + constraint);
				// With no text, the full list itself is published, not a copy. After that, the
				// shown list and translst22 are the same object.
				if (constraint == null || constraint.length() == 0) {
					System.out.println("---------No need for filter--------");
					List<ChildNameBean> fRecords = (List<ChildNameBean>) translst22;
					results.values = fRecords;
					results.count = fRecords.size();
					return results;

				} else {

					List<ChildNameBean> fRecords = new ArrayList<ChildNameBean>();

					for (ChildNameBean s : translst22) {

						// The match is case-insensitive and looks for the text anywhere in the
						// name. For example, "ram" matches "Sriram". getName1 must not be null.
						if (s.getName1().toUpperCase().contains(
								constraint.toString().toUpperCase()))
							fRecords.add(s);

					}

					results.values = fRecords;
					results.count = fRecords.size();
					return results;

				}

			}

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {

				// Both branches do the same thing. When nothing matches, the list becomes empty
				// and shows no rows.
				if (results.count == 0) {
					System.out.println("if results.count == 0");
					translst11 = (List<ChildNameBean>) results.values;
					notifyDataSetChanged();

				} else {
					System.out.println("else results.count == 0");
					translst11 = (List<ChildNameBean>) results.values;
					notifyDataSetChanged();
				}

			}

		}
	}
	
	
	
	/**
	 * Same as TansAdapter2, but a tapped row puts the number into editText1 instead of opening the
	 * payment dialog.
	 */
	public class TansAdapter2Pay extends BaseAdapter {
		private List<ChildNameBean> translst11,translst22;
		private Filter fRecords;
		
		private Dialog childDialog;

		private Context context;
		private LayoutInflater inflater;
		

		public TansAdapter2Pay(Context homeScreenActivity,
				List<ChildNameBean> translst,List<ChildNameBean> chldlist,Dialog dialog2) {
			this.context = homeScreenActivity;
			this.translst11 = translst;
			this.translst22 = chldlist;
			this.childDialog = dialog2;

			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			

		}

		@Override
		public int getCount() {
			return translst11.size();
		}

		public Object getItem(final int position) {
			return translst11.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View vi = convertView;
			ViewHolder holder;
			if (convertView == null) {
				vi = inflater.inflate(R.layout.childrow, parent, false);
				holder = new ViewHolder();

				holder.LinearLayout01 = (LinearLayout) vi
						.findViewById(R.id.LinearLayout01);

				holder.row11 = (TextView) vi.findViewById(R.id.textname);
				holder.row22 = (TextView) vi.findViewById(R.id.textphone);
				holder.row33 = (TextView) vi.findViewById(R.id.textbal);

				vi.setTag(holder);
			} else {
				holder = (ViewHolder) vi.getTag();
			}

			final ChildNameBean rm = translst11.get(position);

			holder.row11.setText("" + rm.getName1());
			holder.row22.setText("" + rm.getPhoneNo1());
			holder.row33.setText("" + rm.getChbal());

			holder.LinearLayout01.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// keep only the last 10 digits of the number
					String mobn = rm.getPhoneNo1().trim();
					if(mobn.length() > 10) {
						mobn = mobn.substring((mobn.length())-10);
				    }
					
					final String fnlmob = mobn;

					childDialog.dismiss();

					editText1.setText(fnlmob);

					
				}
			});

			return vi;
		}

		public class ViewHolder {
			public TextView row11, row22, row33;
			public LinearLayout LinearLayout01;
		}

		public Filter getFilter() {
			if (fRecords == null) {
				
					fRecords = new RecordFilter();
				
			}

			return fRecords;

		}

		private class RecordFilter extends Filter {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				FilterResults results = new FilterResults();
				System.out.println("filter text====" + constraint);
				// With no text, the full list is published as the same object, as in TansAdapter2.
				if (constraint == null || constraint.length() == 0) {
					System.out.println("---------No need for filter--------");
					List<ChildNameBean> fRecords = (List<ChildNameBean>) translst22;
					results.values = fRecords;
					results.count = fRecords.size();
					return results;

				} else {

					List<ChildNameBean> fRecords = new ArrayList<ChildNameBean>();

					for (ChildNameBean s : translst22) {

						// The name match is case-insensitive and looks for the text anywhere in
						// the name.
						if (s.getName1().toUpperCase().contains(
								constraint.toString().toUpperCase()))
							fRecords.add(s);

					}

					results.values = fRecords;
					results.count = fRecords.size();
					return results;

				}

			}

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {

				if (results.count == 0) {
					System.out.println("if results.count == 0");
					translst11 = (List<ChildNameBean>) results.values;
					notifyDataSetChanged();

				} else {
					System.out.println("else results.count == 0");
					translst11 = (List<ChildNameBean>) results.values;
					notifyDataSetChanged();
				}

			}

		}
	}

}
