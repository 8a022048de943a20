package com.obderio.mobilerecharge;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.LinkedList;

public class HomeScreenActivity extends BaseActivity {
	static final String[] gasProviders = { "ADANIGAS", "MahanagarGas", "IndraprastGas", "GujaratGascompanyLimited"};
	static final Integer[] gasProvidersImages = { R.drawable.adani, R.drawable.mgas, R.drawable.igl, R.drawable.ggas};
	static final String[] cityarray = { "Agra", "Ahmedabad", "Bhiwandi", "Surat"};
	static final Integer[] cityarrayImages = { R.drawable.aaa, R.drawable.aaa, R.drawable.bbb, R.drawable.sss};
	private LazyAdapterBankDetails adapterBank;
	private EditText editText1,editText2,editText3,editText4,editText5;
	private ImageView imgView;
	private Dialog myDialog;
	private TextView textViewnews,textusername,textusertype;
	private final String[] defaultFOSGPRS = { "Balance Enquiry", "Payment Transfer","Payment Revert", "Debit List","Change Pin","Create Downline User","FOS Statements","DMR Money Transfer","Logout"};
	private final Integer[] mThumbIdsFOS = { R.drawable.balanceinquiry,R.drawable.paymenttransfer,R.drawable.paymentrevart, R.drawable.dblist,R.drawable.changepin,R.drawable.createuser,R.drawable.ic_fos_stmnt,R.drawable.dmt,R.drawable.ic_logot};

	private Integer[] mThumbIdsfinal = {};

	private String[] menuItemsHome = {};
	private String[] menuItemsoperatorHome = {};
	private Integer[] mThumbIdsfinaloperator = {};

	private int selectedMenuIndex = -1;
	private String selectedoperatornameHome = "",selectedoperatorshortcd="";
	private GridView gv;
	private LinkedList<ModelClassBankDetails> banklist = new LinkedList<>();
	String bankname = "", acname = "", acno = "", branch = "";
	String ifsc = "";
	private Dialog viewDialogrHome;
	private LinearLayout linlaybottombalance;
	static Context conthome;

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		String username = sharedPrefs.getString("ut_type", "Unknown");
		String unname = sharedPrefs.getString("un_name", "Unknown");
		textViewnews.setVisibility(View.VISIBLE);
		if(!username.equalsIgnoreCase("FOS")) {
			if (username.toLowerCase().equalsIgnoreCase("dealer")||username.toLowerCase().equalsIgnoreCase("user")) {
				menuItemsHome = defaultMenuItemsGPRSusr;
				mThumbIdsfinal = mThumbIds2usr;
				menuItemsHome = AppUtils.arrayToString(menuItemsHome).split(",");
			} else {
				menuItemsHome = defaultMenuItemsGPRS;
				mThumbIdsfinal = mThumbIds2;
				menuItemsHome = AppUtils.arrayToString(menuItemsHome).split(",");
			}

		} else {
			menuItemsHome = defaultFOSGPRS;
			mThumbIdsfinal = mThumbIdsFOS;
			menuItemsHome = AppUtils.arrayToString(menuItemsHome).split(",");
		}
		linlaybottombalance.setVisibility(View.VISIBLE);
		textusertype.setText(""+username);
		textusername.setText(""+unname);

		balanceMethod();
		textViewnews.setSelected(true);
		textViewnews.setSingleLine(true);
		textViewnews.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		textViewnews.setHorizontallyScrolling(true);
		textViewnews.setFocusableInTouchMode(true);
		textViewnews.setMarqueeRepeatLimit(-1);

		String message = "news " + AppUtils.RECHARGE_REQUEST_PIN;
		String url = new String("http://rechargehub.example/ReCharge/APIs.aspx?");
		String parameter = new String("Mob=<mobile_number>&message=<message>&source=ANDROID");
		parameter = parameter.replaceAll("<message>", URLEncoder.encode(message));
		parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
		String fnlurl = url + parameter;
		DownloadNews task = new DownloadNews();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,fnlurl);} else {task.execute(fnlurl);
		}

		System.out.println("server no="+AppUtils.RECHARGE_REQUEST_MOBILENO);
		MenuArrayAdapter adapter = new MenuArrayAdapter(getApplicationContext(), menuItemsHome,mThumbIdsfinal, "");
		gv.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private void balanceMethod() {
		String message = "Bal " + AppUtils.RECHARGE_REQUEST_PIN;
		String URL = new String("http://rechargehub.example/ReCharge/APIs.aspx?");
		String parameter = new String("Mob=<mobile_number>&message=<message>&source=ANDROID");
		parameter = parameter.replaceAll("<message>", URLEncoder.encode(message));
		parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);

		DownloadBal task = new DownloadBal();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, URL + parameter);
		} else {task.execute(URL + parameter);}
	}

	public class DownloadNews extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			String output = "";
			for (String url : urls) {
				try {
					String response = CustomHttpClient.executeHttpGet(url);
					output = response.toString();
					System.out.println("news="+output);
				} catch (Exception e) {
					output = "";
					e.printStackTrace();
				}
			}
			return output;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				if (result != null) {
					if(!result.equals("")) {
						textViewnews.setText(Html.fromHtml(result.trim() + "                           " + result.trim() + "                                  " + result.trim()));
					} else {
						textViewnews.setText("");
					}
				} else {
					textViewnews.setText("");
				}
			} catch (Exception e) {
				e.printStackTrace();
				textViewnews.setText("");
			}
		}
	}

	@Override
	protected void bankMethod() {
		Dialog dialog = new Dialog(HomeScreenActivity.this);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.bankdetails, null);
		dialog.setContentView(dialogView);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		dialog.show();
		ListView listviewBank = (ListView) dialog.findViewById(R.id.listviewBank);
		banklist.clear();
		try {
			String URL = new String("http://rechargehub.example/ReCharge/APIAndroid.aspx");
			String parameter = new String("?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&source=ANDROID");
			parameter = parameter.replaceAll("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN);
			parameter = parameter.replaceAll("<mobileno>", AppUtils.RECHARGE_REQUEST_MOBILENO);
			parameter = parameter.replaceAll("<comm>", "BANK");
			System.out.println("url==" + URL);
			String bank = CustomHttpClient.executeHttpGet(URL + parameter);
			System.out.println("bank==" + bank);
			String[] arr = bank.split("#");
			for (int i = 0; i < arr.length - 1; i++) {
				ModelClassBankDetails model = new ModelClassBankDetails();
				bankname = arr[i].substring(0, arr[i].indexOf(",")).trim();
				String name = arr[i].substring(arr[i].indexOf(",") + 1,arr[i].length()).trim();
				System.out.println("id------" + bankname);
				System.out.println("name------" + name);
				String[] SchemeAmt = name.replaceAll("", "").split(",");
				System.out.println("A/C name: " + SchemeAmt[0] + ", A/C No:" + SchemeAmt[1] + "A/C Branch name: " + SchemeAmt[2] + "IFSC Code: " + SchemeAmt[3]);
				acname = SchemeAmt[0];
				acno = SchemeAmt[1];
				branch = SchemeAmt[2];
				ifsc = SchemeAmt[3];
				model.setAc_name(acname);
				model.setAc_no(acno);
				model.setBranch_name(branch);
				model.setBank_name(bankname);
				model.setIfsc_code(ifsc);
				banklist.add(model);
			}
			adapterBank = new LazyAdapterBankDetails(this, banklist);
			listviewBank.setAdapter(adapterBank);
			adapterBank.notifyDataSetChanged();
		} catch (Exception e) {e.printStackTrace();}
	}

	@Override
	public void onBackPressed() {
		finish();
		Intent loginIntent = new Intent(HomeScreenActivity.this,LoginActivity.class);
		startActivity(loginIntent);
		overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
	}

	// Opens the action for the selected menu entry; the menu layout depends on the user type.
	private void getDialog() {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		String username = sharedPrefs.getString("ut_type", "Unknown");
		if(!username.equalsIgnoreCase("FOS")) {
			if (username.toLowerCase().equalsIgnoreCase("dealer")||username.toLowerCase().equalsIgnoreCase("user")) {
				switch (selectedMenuIndex) {
					case 0:
						methodOperatorSelectHome("Recharge", 1);
						break;
					case 1:
						methodOperatorSelectHome("DTH", 2);
						break;
					case 2:
						methodOperatorSelectHome("SpecialRecharge", 4);
						break;
					case 3:
						methodOperatorSelectHome("PostPaid", 3);
						break;
					case 6:
						utilityMethod();
						break;
					case 7:
						createConfirmDialog(getCommandString());
						break;
					case 8:
						getSearchMobileDialog();
						break;
					case 9:
						createConfirmDialog(getCommandString());
						break;
					case 10:
						getComplaintDialog();
						break;
					case 11:
						getComplaintStatusDialog();
						break;
					case 12:
						createConfirmDialog(getCommandString());
						break;
					case 13:
						createConfirmDialog(getCommandString());
						break;
					case 14:
						getBalanceCode();
						break;
					case 15:
						changePinDialog();
						break;
					default:
						break;
				}
			} else {

				switch (selectedMenuIndex) {
					case 2:
						getPaymentDialog("");
						break;
					case 3:
						getPaymentDialog("");
						break;
					case 4:
						getSearchMobileDialog();
						break;
					case 5:
						createConfirmDialog(getCommandString());
						break;
					case 6:
						masterDistributorForm();
						break;
					case 7:
						createConfirmDialog(getCommandString());
						break;
					case 8:
						getComplaintDialog();
						break;
					case 9:
						getComplaintStatusDialog();
						break;
					case 10:
						createConfirmDialog(getCommandString());
						break;
					case 11:
						createConfirmDialog(getCommandString());
						break;
					case 12:
						getBalanceCode();
						break;
					case 13:
						changePinDialog();
						break;
					default:
						break;
				}
			}
		} else {
			System.out.println("fos command==");
			switch (selectedMenuIndex) {
				case 0:
					System.out.println("fos pos=> "+selectedMenuIndex);
					createConfirmDialog(getCommandString());
					break;
				case 1:
					System.out.println("fos pos=> "+selectedMenuIndex);
					getPaymentDialog("");
					break;
				case 2:
					System.out.println("fos pos=> "+selectedMenuIndex);
					getPaymentDialog("");
					break;
				case 3:
					System.out.println("fos pos=> "+selectedMenuIndex);
					createConfirmDialog(getCommandString());
					break;
				case 4:
					System.out.println("fos pos=> "+selectedMenuIndex);
					changePinDialog();
					break;
				case 5:
					System.out.println("fos pos=> "+selectedMenuIndex);
					masterDistributorForm();
					break;
				case 6:
					System.out.println("fos pos=> "+selectedMenuIndex);
					finish();
					Intent statementsIntent = new Intent(HomeScreenActivity.this,FOSstatementsActivity.class);
					startActivity(statementsIntent);
					overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
					break;

				default:
					break;
		}
		}
	}

	private void utilityMethod() {
		viewDialogrHome = new Dialog(HomeScreenActivity.conthome);
		viewDialogrHome.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		viewDialogrHome.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) HomeScreenActivity.conthome.getSystemService(LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.home_grid, null);
		viewDialogrHome.setContentView(dialogView);
		viewDialogrHome.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		viewDialogrHome.show();
		final TextView txtmenu = (TextView) dialogView.findViewById(R.id.texttitleoperator);
		GridView gridmenuop = (GridView) dialogView.findViewById(R.id.gridoperator);
		txtmenu.setText("Utility Bill");
		String[] reportmenu = { "Electricity", "GAS"};
		Integer[] reportmenuimages = {R.drawable.lightbulb, R.drawable.gastank};
		reportmenu = AppUtils.arrayToString(reportmenu).split(",");
		MenuArrayAdapter adapte = new MenuArrayAdapter(HomeScreenActivity.conthome, reportmenu,reportmenuimages, "");
		gridmenuop.setAdapter(adapte);
		adapte.notifyDataSetChanged();
		gridmenuop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
				switch (position) {
					case 0:
						selectedMenuIndex = 200;
						viewDialogrHome.dismiss();
						methodOperatorSelectHomeUT("Electricity", 200);
						break;
					case 1:
						selectedMenuIndex = 201;
						viewDialogrHome.dismiss();
						methodOperatorSelectHomeUT("GAS", 201);
						break;
					default:
						break;
				}
			}
		});
	}

	protected void methodOperatorSelectHomeUT(String menuname, int selectedMenuIndex2) {
		viewDialogrHome = new Dialog(HomeScreenActivity.conthome);
		viewDialogrHome.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		viewDialogrHome.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) HomeScreenActivity.conthome.getSystemService(LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.home_grid, null);
		viewDialogrHome.setContentView(dialogView);
		viewDialogrHome.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		viewDialogrHome.show();
		final TextView txtmenu = (TextView) dialogView.findViewById(R.id.texttitleoperator);
		GridView gridmenuop = (GridView) dialogView.findViewById(R.id.gridoperator);
		txtmenu.setText("" + menuname);
		switch (selectedMenuIndex2) {
			case 200:
				menuItemsoperatorHome = eleProviders;
				mThumbIdsfinaloperator = eleProvidersImages;
				menuItemsoperatorHome = AppUtils.arrayToString(menuItemsoperatorHome).split(",");
				break;
			case 201:
				menuItemsoperatorHome = gasProviders;
				mThumbIdsfinaloperator = gasProvidersImages;
				menuItemsoperatorHome = AppUtils.arrayToString(menuItemsoperatorHome).split(",");
				break;
			default:
				break;
		}

		MenuArrayAdapter adapte = new MenuArrayAdapter(HomeScreenActivity.conthome, menuItemsoperatorHome,mThumbIdsfinaloperator, "");
		gridmenuop.setAdapter(adapte);
		adapte.notifyDataSetChanged();

		gridmenuop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
				selectedoperatornameHome = menuItemsoperatorHome[position];
				selectedoperatorshortcd = menuItemsoperatorHome[position];
				System.out.println("Select Operator Position is: " + selectedoperatorshortcd);
				getUTDialogHome(selectedoperatorshortcd);
			}
		});
	}

	private void getUTDialogHome(String selectedoperatorshortcd2) {
		myDialog = getMyDialogHome();
		myDialog.setCancelable(true);

		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] {new InputFilterMinMaxLength(0, 12) });
		imgView = getImgView();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1my);
		if(selectedoperatorshortcd2.equalsIgnoreCase("TorrentPower")) {
			editText1.setHint("Service No");
		} else {editText1.setHint("Account No");}
		tableRow1.addView(editText1);
		tableRow1.addView(imgView);
		imgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FetchFromContact();
			}

		});

		TableRow tableRow3 = (TableRow) myDialog.findViewById(R.id.tableRow2my);
		tableRow3.removeAllViews();
		TableRow tableRow22 = (TableRow) myDialog.findViewById(R.id.tableRow22my);
		tableRow22.removeAllViews();
		if (selectedoperatorshortcd2.equalsIgnoreCase("TorrentPower")) {
			tableRow3.removeAllViews();
			tableRow22.removeAllViews();
			tableRow3.addView(getSpinnerCircle(cityarray, cityarrayImages));
		} else if (selectedoperatorshortcd2.equalsIgnoreCase("MSEDCLimited")||selectedoperatorshortcd2.equalsIgnoreCase("RelianceEnergyMumbai")) {
			tableRow3.removeAllViews();
			editText3 = getEditText3();
			editText3.setInputType(InputType.TYPE_CLASS_TEXT);
			editText3.setHint("Cycle");
			tableRow3.addView(editText3);
			tableRow22.removeAllViews();
			editText4 = getEditText4();
			editText4.setInputType(InputType.TYPE_CLASS_TEXT);
			editText4.setHint("Billing Unit");
			tableRow22.addView(editText4);
		} else if (selectedoperatorshortcd2.equalsIgnoreCase("MahanagarGas")) {
			tableRow3.removeAllViews();
			tableRow22.removeAllViews();
			editText3 = getEditText3();
			editText3.setInputType(InputType.TYPE_CLASS_TEXT);
			editText3.setHint("Bill Group");
			tableRow3.addView(editText3);
		}

		TableRow tableRow24 = (TableRow) myDialog.findViewById(R.id.tableRow3my);
		editText5 = getEditText5();
		editText5.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText5.setFilters(new InputFilter[] {new InputFilterMinMaxLength(0, 10) });
		editText5.setHint("Customer Mobile No");
		tableRow24.addView(editText5);

		TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow5my);
		editText2 = getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText2.setFilters(new InputFilter[] {new InputFilterMinMaxLength(0, 8) });
		editText2.setHint("Amount");
		tableRow2.addView(editText2);

		myDialog.show();
	}
}
