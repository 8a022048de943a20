package com.obderio.mobilerecharge;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HomeScreenActivity extends BaseActivity {
	static Context conthome;

	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	String acno = "";
	/** dth book related variable */
	private DthBookPlanListAdapter adapterPlanList;
	public ListView list_plan;
	private Dialog dialogBookForm;
	EditText edtDTHbookDOB;

	private int pYear;
	private int pMonth;
	private int pDay;
	private int pYear1;
	private int pMonth1;
	private int pDay1;

	private Dialog viewDialogrHome;

	private ArrayList<DthPayBean> listdp = new ArrayList<DthPayBean>();

	String amt = "";

	private String selectedoperatornameHome = "";

	private LinkedList<PlanListBean> planListDTH = new LinkedList<PlanListBean>();

	protected void getListDthBookPlans(final String temp) {

		String schmenm = "";

		viewDialogrHome = new Dialog(conthome);
		viewDialogrHome.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		viewDialogrHome.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater lin1 = (LayoutInflater) conthome.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogViewr = lin1.inflate(R.layout.dthbook_planlist, null);
		viewDialogrHome.setContentView(dialogViewr);
		viewDialogrHome.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);

		viewDialogrHome.show();

		list_plan = (ListView) viewDialogrHome.findViewById(R.id.list_plan);
		TextView txtHeaderDTH = (TextView) viewDialogrHome.findViewById(R.id.txtHeaderDTH);

		System.out.println("selection is: " + (temp));

		txtHeaderDTH.setText(selectedoperatornameHome + " Plan list");

		try {
			planListDTH.clear();

			String URL = "http://api-host.example/ReCharge/APIAndroid.aspx";
			String parameter = new String("?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&ServiceId=<serviceid>&source=ANDROID");
			parameter = parameter.replaceAll("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN);
			parameter = parameter.replaceAll("<mobileno>", AppUtils.RECHARGE_REQUEST_MOBILENO);
			parameter = parameter.replaceAll("<comm>", "DSN");
			parameter = parameter.replaceAll("<serviceid>", temp);
			System.out.println("url==" + URL);
			schmenm = CustomHttpClient.executeHttpGet(URL + parameter);
			System.out.println("dth==" + schmenm);
			String arr[] = schmenm.split("#");
			for (int i = 0; i < arr.length - 1; i++) {

				String name = arr[i].substring(0, arr[i].indexOf(",")).trim();
				amt = arr[i].substring(arr[i].indexOf(",") + 1, arr[i].length()).trim();

				String[] SchemeAmt = amt.replaceAll("", "").split(",");
				System.out.println("Amount: " + SchemeAmt[0] + ", OfferName:" + SchemeAmt[1]);

				String AmountScheme = SchemeAmt[0];
				String OfferNameScheme = SchemeAmt[1];

				PlanListBean plb = new PlanListBean();

				plb.setSname(name);
				plb.setSamount(AmountScheme);
				plb.setSoffer(OfferNameScheme);

				planListDTH.add(plb);

			}

		} catch (Exception e1) {

			e1.printStackTrace();
			planListDTH.clear();

		}

		adapterPlanList = new DthBookPlanListAdapter(this, planListDTH);
		list_plan.setAdapter(adapterPlanList);
		adapterPlanList.notifyDataSetChanged();

		// on list item click
		list_plan.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

				dialogBookForm = new Dialog(HomeScreenActivity.this);
				dialogBookForm.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
						WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				dialogBookForm.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LayoutInflater lin1 = (LayoutInflater) HomeScreenActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView112 = lin1.inflate(R.layout.dth_request, null);
				dialogBookForm.setContentView(dialogView112);
				dialogBookForm.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);

				dialogBookForm.show();

				EditText edtDTHbookProvider, edtDTHbookSchemeName, edtDTHbookAmt, edtDTHbookOfferName, edtDTHbookName, edtDTHbookMobile, edtDTHbookAltMobile, edtDTHbookAddress, edtDTHbookPincode;
				edtDTHbookProvider = (EditText) dialogBookForm.findViewById(R.id.edtDTHbookProvider);
				edtDTHbookSchemeName = (EditText) dialogBookForm.findViewById(R.id.edtDTHbookSchemeName);
				edtDTHbookAmt = (EditText) dialogBookForm.findViewById(R.id.edtDTHbookAmt);
				edtDTHbookOfferName = (EditText) dialogBookForm.findViewById(R.id.edtDTHbookOfferName);
				edtDTHbookName = (EditText) dialogBookForm.findViewById(R.id.edtDTHbookName);
				edtDTHbookMobile = (EditText) dialogBookForm.findViewById(R.id.edtDTHbookMobile);
				edtDTHbookAltMobile = (EditText) dialogBookForm.findViewById(R.id.edtDTHbookAltMobile);
				edtDTHbookAddress = (EditText) dialogBookForm.findViewById(R.id.edtDTHbookAddress);
				edtDTHbookPincode = (EditText) dialogBookForm.findViewById(R.id.edtDTHbookPincode);
				edtDTHbookDOB = (EditText) dialogBookForm.findViewById(R.id.edtDTHbookDOB);

				Button BTN_DTHBOOK_REQUEST = (Button) dialogBookForm.findViewById(R.id.BTN_DTHBOOK_REQUEST);
				Button BTN_DTHBOOK_CANCEL = (Button) dialogBookForm.findViewById(R.id.BTN_DTHBOOK_CANCEL);

				String scheme_offer_name = planListDTH.get(position).getSname();
				String scheme_price = planListDTH.get(position).getSamount();
				String scheme_offer_desc = planListDTH.get(position).getSoffer();

				System.out.println("offer name is ==> " + scheme_offer_name);
				System.out.println("offer price is ==> " + scheme_price);
				System.out.println("offer desc. is ==> " + scheme_offer_desc);

				SharedPreferences shareprefs = getApplication().getSharedPreferences("mypref", 0);
				String getOperator = shareprefs.getString("operator", "");
				System.out.println("Operator. is ==> " + getOperator);

				edtDTHbookProvider.setText("" + getOperator);
				edtDTHbookSchemeName.setText("" + scheme_offer_name);
				edtDTHbookAmt.setText("" + scheme_price);
				edtDTHbookOfferName.setText("" + scheme_offer_desc);

				// get current date
				Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30"));
				pYear = cal.get(Calendar.YEAR);
				pMonth = cal.get(Calendar.MONTH);
				pDay = cal.get(Calendar.DAY_OF_MONTH);

				pYear1 = cal.get(Calendar.YEAR);
				pMonth1 = cal.get(Calendar.MONTH);
				pDay1 = cal.get(Calendar.DAY_OF_MONTH);

				// Start Date.............
				edtDTHbookDOB.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						showDialog(1);
					}
				});
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				String date = df.format(Calendar.getInstance().getTime());
				System.out.println("start DTTTTT" + date);
				edtDTHbookDOB.setText("" + date);

				BTN_DTHBOOK_REQUEST.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String namedth = edtDTHbookName.getText().toString().trim();
						final String mobdth = edtDTHbookMobile.getText().toString().trim();
						String mobaltdth = edtDTHbookAltMobile.getText().toString().trim();
						String amount = edtDTHbookAmt.getText().toString().trim();
						String offer = edtDTHbookOfferName.getText().toString().trim();
						String adddth = edtDTHbookAddress.getText().toString().trim();
						String pincode = edtDTHbookPincode.getText().toString().trim();
						String dthScheme = edtDTHbookSchemeName.getText().toString().trim();

						if (namedth.length() <= 1) {
							Toast.makeText(conthome, "Invalid Name.", Toast.LENGTH_LONG).show();
						} else if (mobdth.length() != 10) {
							Toast.makeText(conthome, "Invalid Mobile No.", Toast.LENGTH_LONG).show();
						} else if (mobaltdth.length() != 10) {
							Toast.makeText(conthome, "Invalid Alternate Mobile No.", Toast.LENGTH_LONG).show();
						} else if (adddth.length() <= 3) {
							Toast.makeText(conthome, "Invalid Address.", Toast.LENGTH_LONG).show();
						} else if (pincode.length() < 6) {
							Toast.makeText(conthome, "Invalid Pincode.", Toast.LENGTH_LONG).show();
						} else {
							final ProgressDialog progressDialog = ProgressDialog.show(HomeScreenActivity.this, "Sending Request!!!", "Please Wait...");

							new Thread() {
								public void run() {
									Message grpresp = Message.obtain();
									grpresp.what = 2;
									String grptext;

									try {
										ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
										nameValuePairs.add(new BasicNameValuePair("Mob", AppUtils.RECHARGE_REQUEST_MOBILENO));
										nameValuePairs.add(new BasicNameValuePair("pin", AppUtils.RECHARGE_REQUEST_PIN));
										nameValuePairs.add(new BasicNameValuePair("ReqMobileno", mobdth));
										nameValuePairs.add(new BasicNameValuePair("AltMobileno", mobaltdth));
										nameValuePairs.add(new BasicNameValuePair("Name", namedth));
										nameValuePairs.add(new BasicNameValuePair("Address", adddth));
										nameValuePairs.add(new BasicNameValuePair("offerddetails", offer));
										nameValuePairs.add(new BasicNameValuePair("Amount", amount));
										nameValuePairs.add(new BasicNameValuePair("SchemeName", dthScheme));
										nameValuePairs.add(new BasicNameValuePair("Cmd", "DTHBook"));
										nameValuePairs.add(new BasicNameValuePair("ServiceId", temp));
										nameValuePairs.add(new BasicNameValuePair("source", "ANDROID"));
										nameValuePairs.add(new BasicNameValuePair("pincode", pincode));
										String url = "http://api-host.example/ReCharge/APIAndroid.aspx";
										grptext = CustomHttpClient.executeHttpPost(url, nameValuePairs);
										System.out.println("url----" + grptext);
										Bundle b = new Bundle();
										b.putString("text", grptext);
										grpresp.setData(b);
									} catch (Exception ex) {
										grptext = "Error";
										Bundle b = new Bundle();
										b.putString("text", grptext);
										grpresp.setData(b);
										ex.printStackTrace();
									}
									grpmessageHandler2.sendMessage(grpresp);
								}

								private Handler grpmessageHandler2 = new Handler() {
									@Override
									public void handleMessage(Message grpmsg2) {
										super.handleMessage(grpmsg2);
										switch (grpmsg2.what) {
										case 2:
											String res = grpmsg2.getData().getString("text").trim();
											getInfoDialog(res);
											break;
										}
										progressDialog.dismiss();
										dialogBookForm.dismiss();
									}

								};
							}.start();
						}
					}

				});

				BTN_DTHBOOK_CANCEL.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBookForm.dismiss();
					}
				});
			}
		});
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 1:
			System.out.println("=========case dialog start date-------");
			return new DatePickerDialog(this, pDateSetListener, pYear, pMonth, pDay);

		}
		return null;
	}

	@Override
	protected void payReqMethod() {

		Dialog viewDialog112 = new Dialog(HomeScreenActivity.this);
		viewDialog112.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
						WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				viewDialog112.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LayoutInflater lin1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView112 = lin1.inflate(R.layout.payreqform, null);
				viewDialog112.setContentView(dialogView112);
				viewDialog112.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
						android.view.ViewGroup.LayoutParams.MATCH_PARENT);

				viewDialog112.show();
				Spinner spinbanknam = (Spinner) dialogView112.findViewById(R.id.spinbanknam);
				EditText edtprbank = (EditText) dialogView112.findViewById(R.id.edtprbank);
				EditText edtpraccno = (EditText) dialogView112.findViewById(R.id.edtpraccno);
				EditText edtprutrref = (EditText) dialogView112.findViewById(R.id.edtprutrref);
				Spinner spinprpaytype = (Spinner) dialogView112.findViewById(R.id.spinprpaytype);
				final EditText edtpramnt = (EditText) dialogView112.findViewById(R.id.edtpramnt);
				final EditText edtprremark = (EditText) dialogView112.findViewById(R.id.edtprremark);
				Button BTN_OK111 = (Button) dialogView112.findViewById(R.id.BTN_OK111);
				Button BTN_CANCEL111 = (Button) dialogView112.findViewById(R.id.BTN_CANCEL111);

				listdp.clear();
				try {

					String URL = new String("http://api-host.example/ReCharge/APIAndroid.aspx");
					String parameter = new String("?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&source=ANDROID");
					parameter = parameter.replaceAll("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN);
					parameter = parameter.replaceAll("<mobileno>", AppUtils.RECHARGE_REQUEST_MOBILENO);
					parameter = parameter.replaceAll("<comm>", "BNM");

					System.out.println("url==" + URL);
					String dthnm = CustomHttpClient.executeHttpGet(URL + parameter);
					System.out.println("dth==" + dthnm);
					String arr[] = dthnm.split("#");
					for (int i = 0; i < arr.length - 1; i++) {

						String idd = arr[i].substring(0, arr[i].indexOf(",")).trim();
						String nmm = arr[i].substring(arr[i].indexOf(",") + 1, arr[i].length()).trim();

						DthPayBean dpb = new DthPayBean();
						dpb.setDpid(idd);
						dpb.setDpname(nmm);
						listdp.add(dpb);
					}

				} catch (Exception e1) {

					e1.printStackTrace();
					listdp.clear();

				}
				DthPayAdapter adapter = new DthPayAdapter(HomeScreenActivity.this, R.layout.spinner, listdp);
				spinbanknam.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				BTN_CANCEL111.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						viewDialog112.dismiss();
					}
				});

				BTN_OK111.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						String bnk = edtprbank.getText().toString().trim();
						String acno = edtpraccno.getText().toString().trim();
						String ref = edtprutrref.getText().toString().trim();
						String amnt = edtpramnt.getText().toString().trim();
						String rem = edtprremark.getText().toString().trim();
						String ptyp = spinprpaytype.getSelectedItem().toString().trim();

						if (amnt.length() <= 0) {
							Toast.makeText(conthome, "Please enter valid Amount.", Toast.LENGTH_LONG).show();
						} else if (Double.parseDouble(amnt) <= 0) {
							Toast.makeText(conthome, "Amount should not be less then 0.", Toast.LENGTH_LONG).show();
						} else if (bnk.length() <= 1) {
							Toast.makeText(conthome, "Please enter valid Bank Name.", Toast.LENGTH_LONG).show();
						} else if (ref.length() <= 1) {
							Toast.makeText(conthome, "Please enter valid UTF/REF No.", Toast.LENGTH_LONG).show();
						} else if (acno.length() <= 1) {
							Toast.makeText(conthome, "Please enter valid Account No.", Toast.LENGTH_LONG).show();
						} else {
							if (rem.length() <= 0) {
								rem = "NA";
							}

							if (listdp.size() <= 0) {
								Toast.makeText(conthome, "Bank Name not available. Please check Internet connection or contact to your admin.", Toast.LENGTH_LONG)
										.show();
							} else {
								int poss = spinbanknam.getSelectedItemPosition();
								String pbnm = listdp.get(poss).getDpname().trim();
								final String remak = rem;
								final ProgressDialog progressDialog = ProgressDialog.show(HomeScreenActivity.this, "Sending Request!!!", "Please Wait...");
								new Thread() {
									public void run() {
										Message grpresp = Message.obtain();
										grpresp.what = 2;
										String grptext;
										try {
											ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
											nameValuePairs.add(new BasicNameValuePair("Mob", AppUtils.RECHARGE_REQUEST_MOBILENO));
											nameValuePairs.add(new BasicNameValuePair("pin", AppUtils.RECHARGE_REQUEST_PIN));
											nameValuePairs.add(new BasicNameValuePair("Cmd", "PayReq"));
											nameValuePairs.add(new BasicNameValuePair("Amount", amnt));
											nameValuePairs.add(new BasicNameValuePair("PBank", pbnm));
											nameValuePairs.add(new BasicNameValuePair("CBank", bnk));
											nameValuePairs.add(new BasicNameValuePair("CAC", acno));
											nameValuePairs.add(new BasicNameValuePair("TID", ref));
											nameValuePairs.add(new BasicNameValuePair("PType", ptyp));
											nameValuePairs.add(new BasicNameValuePair("Remark", remak));
											nameValuePairs.add(new BasicNameValuePair("source", "ANDROID"));
											String url = "http://api-host.example/ReCharge/APIAndroid.aspx";
											grptext = CustomHttpClient.executeHttpPost(url, nameValuePairs);
											Bundle b = new Bundle();
											b.putString("text", grptext);
											grpresp.setData(b);
										} catch (Exception ex) {
											grptext = "Error";
											Bundle b = new Bundle();
											b.putString("text", grptext);
											grpresp.setData(b);
											ex.printStackTrace();
										}
										grpmessageHandler2.sendMessage(grpresp);
									}

									private Handler grpmessageHandler2 = new Handler() {
										@Override
										public void handleMessage(Message grpmsg2) {
											super.handleMessage(grpmsg2);
											switch (grpmsg2.what) {
											case 2:
												String res = grpmsg2.getData().getString("text").trim();
												getInfoDialog(res);
												break;
											}
											progressDialog.dismiss();
											viewDialog112.dismiss();
										}

									};
								}.start();
							}
						}
					}
				});

	}
}
