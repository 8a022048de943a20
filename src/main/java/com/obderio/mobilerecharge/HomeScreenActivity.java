package com.obderio.mobilerecharge;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class HomeScreenActivity extends BaseActivity {

	static final String[] eleProviders = new String[] { "PGVCL", "UGVCL",
			"MGVCL", "GEB", "BangaloreElectricitySupplyCompany",
			"BSESRajdhaniPowerLimitedDelhi", "NorthDelhiPowerLimited",
			"BSESYamunaPowerLimitedDelhi",
			"SouthernPowerDistributionCompanyofTelanganaLimited",
			"BrihanMumbaiElectricSupplyandTransportUndertaking",
			"RajasthanVidyutVitranNigamLimited", "RelianceEnergyMumbai",
			"SouthernpowerDistributionCompanyLtdofAndhraPradesh",
			"TorrentPower", "MadhyaPradeshMadhyaKshetraVidyutVitaranCompany",
			"JamshedpurUtilitiesandServicesCompanyLimited",
			"IndiaPowerCorporationLimited", "ChhattisgarhStateElectricityBoard",
			"CalcuttaElectricitySupplyLtd",
			"MadhyaPradeshPaschimKshetraVidyutVitaran",
			"NoidaPowerCompanyLimited", "MSEDCLimited" };
	static final Integer[] eleProvidersImages = new Integer[] {
			R.drawable.paschimgujvij, R.drawable.uttargujvij,
			R.drawable.madhyagujvij, R.drawable.geb, R.drawable.bescom,
			R.drawable.bsesrajdhani, R.drawable.ndpl, R.drawable.bsesyamuna,
			R.drawable.southernpower, R.drawable.bestele, R.drawable.rajele,
			R.drawable.energy, R.drawable.andhraele, R.drawable.torrent,
			R.drawable.madhyaele, R.drawable.jamshedpur,
			R.drawable.indiapower, R.drawable.chattis, R.drawable.cesce,
			R.drawable.madhyaele, R.drawable.noida, R.drawable.msedc };
	static final String[] gasProviders = new String[] { "ADANIGAS",
			"MahanagarGas", "IndraprastGas", "GujaratGascompanyLimited" };
	static final Integer[] gasProvidersImages = new Integer[] {
			R.drawable.adani, R.drawable.mgas, R.drawable.igl, R.drawable.ggas };
	static final String[] cityarray = new String[] { "Agra", "Ahmedabad",
			"Bhiwandi", "Surat" };
	static final Integer[] cityarrayImages = new Integer[] { R.drawable.aaa,
			R.drawable.aaa, R.drawable.bbb, R.drawable.sss };

	private static final SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.US);
	static Context conthome;

	private CheckBox chkbxGtalk;
	private Dialog dialog;
	private Dialog myDialog;
	private Spinner commonSpinner;
	private ImageView imgView;
	private TextView textViewProvider;
	private GridView gv;
	ArrayAdapter<String> adaptercontH;

	private CheckBox chkbxWebAccess, chkbxSmsSend, chkbxRechargeRight,
			chkbxPayRevert, chkbxPayTransfer;

	private EditText editText1;
	private EditText editText2;
	private EditText editText3;
	private EditText editText4;
	private EditText editText5;
	private ImageView imgViewch;
	private Spinner commonSpinnercircle, spinCity, spinCountry, spinState;
	private ImageView imgViewstv;
	private Button btnAdd, btnCancel;

	private TextView textusername;
	private TextView textusertype;
	private TextView textuserbalance;

	private TextView textViewnews;
	private Dialog dialogBookForm;

	EditText edtDTHbookDOB;
	private int pYear, pMonth, pDay;
	private EditText edtFirstname, edtLastname, edtmasteraddress, edtMobileno,
			edtEmailID, edtStartDT;
	private int pYear1, pMonth1, pDay1;
	private int mYear, mMonth, mDay;

	private final Integer[] mThumbIds2 = { R.drawable.xp_offer,
			R.drawable.createuser, R.drawable.paymenttransfer,
			R.drawable.paymentrevart, R.drawable.searchmobileno,
			R.drawable.balanceinquiry, R.drawable.createuser,
			R.drawable.lasttentransaction, R.drawable.reportdispute,
			R.drawable.compstatus, R.drawable.crdlist, R.drawable.dblist,
			R.drawable.rechargeinquiry, R.drawable.changepin, R.drawable.dmt,
			R.drawable.payreq, R.drawable.report,
			R.drawable.banklogo, R.drawable.ic_abtus_sms,
			R.drawable.ic_logot, R.drawable.ic_grid_exit };

	private final String[] defaultMenuItemsGPRS = new String[] {
			"ObdeRio Offers", "Dealer List", "Payment Transfer",
			"Payment Revert", "Recharge Enquiry", "Balance Enquiry",
			"Create Downline User", "Last10 Transaction", "Complaint",
			"Complaint Status", "Credit List", "Debit List","Gen. Info",
			"Change Pin", "DMR Money Transfer", "Payment Request", "Reports",
			"Bank Details", "About Us", "Logout", "Exit" };

	private final String gprscommands[] = { "", "", "TFR", "RET", "srcmob",
			"Bal", "RegAc", "Last5", "com", "comstatus", "crlist", "dblist","",
			"chgpin" };

	private final Integer[] mThumbIds2usr = { R.drawable.recharge,
			R.drawable.dth, R.drawable.specialrecharge,
			R.drawable.postpaid, R.drawable.dthbook, R.drawable.xp_offer,
			R.drawable.utility, R.drawable.lasttentransaction,
			R.drawable.searchmobileno, R.drawable.balanceinquiry,
			R.drawable.reportdispute, R.drawable.compstatus, R.drawable.crdlist,
			R.drawable.dblist, R.drawable.rechargeinquiry,
			R.drawable.changepin, R.drawable.dmt, R.drawable.payreq,
			R.drawable.report, R.drawable.banklogo, R.drawable.ic_abtus_sms,
			R.drawable.ic_logot, R.drawable.ic_grid_exit };

	private final String[] defaultMenuItemsGPRSusr = new String[] { "Recharge",
			"DTH", "Special Recharge", "PostPaid", "DTH Booking",
			"ObdeRio Offers", "Utility Bills", "Last10 Transaction",
			"Recharge Enquiry", "Balance Enquiry", "Complaint",
			"Complaint Status", "Credit List", "Debit List","Gen. Info",
			"Change Pin", "DMR Money Transfer", "Payment Request", "Reports",
			"Bank Details", "About Us", "Logout", "Exit" };

	private final String gprscommandsusr[] = { "Rr", "DTH", "STV", "PP", "",
			"", "", "Last5", "srcmob", "Bal", "com", "comstatus", "crlist",
			"dblist", "", "chgpin"};

	private final String[] defaultFOSGPRS = new String[] { "Balance Enquiry",
			"Payment Transfer", "Payment Revert", "Debit List", "Change Pin",
			"Create Downline User", "FOS Statements",  "DMR Money Transfer",
			"Logout" };

	private final Integer[] mThumbIdsFOS = { R.drawable.balanceinquiry,
			R.drawable.paymenttransfer, R.drawable.paymentrevart,
			R.drawable.dblist, R.drawable.changepin, R.drawable.createuser,
			R.drawable.ic_fos_stmnt,  R.drawable.dmt, R.drawable.ic_logot };

	private final String[] gprscommandsFOSGPRS = { "Bal", "TFR", "RET",
			"dblist", "chgpin", "RegAc" };

	private Integer[] mThumbIdsfinal = {};
	private String[] menuItemsHome = {};
	private String[] menuItemsoperatorHome = {};
	private Integer[] mThumbIdsfinaloperator = {};

	private final String[] mobileProviderArray = { "Vodafone", "Idea", "Airtel",
			"Reliance", "Aircel", "Docomo", "BSNL", "MTS", "Telenor",
			"TataIndicom", "RelianceJio", "MTNL" };
	private final Integer[] mobileProviderArrayImages = { R.drawable.vodafon_rgh,
			R.drawable.idea_logo, R.drawable.airtel_rgh,
			R.drawable.reliancegsm_rgh, R.drawable.aircel_rgh, R.drawable.tatadocomo_rgh,
			R.drawable.bsnl_rgh, R.drawable.mts_india, R.drawable.telenor,
			R.drawable.tataindicom_logo, R.drawable.rel_jio, R.drawable.mtnl_logo };

	private final String[] stvProviders = { "BSNL", "Docomo", "Telenor", "MTNL" };
	private final Integer[] stvProvidersImages = { R.drawable.bsnl_rgh, R.drawable.tatadocomo_rgh,
			R.drawable.telenor, R.drawable.mtnl_logo };

	private final String[] dthProviders = { "AirtelDTH", "DishTV",
			"RelianceBigTv", "SunDirect", "TataSky", "VideoconD2H" };
	private final Integer[] dthProvidersImages = { R.drawable.airtel_dth,
			R.drawable.dishtv_dth, R.drawable.bigtv_dth, R.drawable.sun_dth,
			R.drawable.tatasky_dth, R.drawable.videocon_dth };

	private final String[] postpaidProviderArray = { "Vodafone", "Idea", "Airtel",
			"Reliance", "Aircel", "Docomo", "BSNL", "RelianceJio" };
	private final Integer[] postpaidProviderArrayImages = { R.drawable.vodafon_rgh,
			R.drawable.idea_logo, R.drawable.airtel_rgh,
			R.drawable.reliancegsm_rgh, R.drawable.aircel_rgh, R.drawable.tatadocomo_rgh,
			R.drawable.bsnl_rgh, R.drawable.rel_jio};

	private final String[] dthBookProviders = { "AirtelDTH SD", "AirtelDTH HD", "DishTV SD",
			"DishTV HD", "TataSky SD", "TataSky HD", "VideoconD2H SD", "VideoconD2H HD" };
	private final Integer[] dthBookProvidersImages = { R.drawable.airtel_dth,
			R.drawable.airtel_dth, R.drawable.dishtv_dth, R.drawable.dishtv_dth,
			R.drawable.tatasky_dth, R.drawable.tatasky_dth,
			R.drawable.videocon_dth, R.drawable.videocon_dth };

	private int selectedMenuIndex = -1;

	private List<ContactBean> list = new ArrayList<ContactBean>();
	private List<String> nameList = new ArrayList<String>();
	private List<String> planList = new ArrayList<String>();
	public ListView list_plan;

	String fetchednumber = "";
	String cnumber = "";

	private ArrayList<DthPayBean> listdp = new ArrayList<DthPayBean>();
	private ArrayList<SchemeBean> listscheme = new ArrayList<SchemeBean>();
	private ArrayList<PostpaidBean> listpostpaid = new ArrayList<PostpaidBean>();

	String amt = "";
	private String selectedoperatornameHome = "";
	private String selectedoperatorshortcd = "";

	private LazyAdapterBankDetails adapterBank;
	private LinkedList<ModelClassBankDetails> banklist = new LinkedList<ModelClassBankDetails>();

	private LinearLayout linlaybottombalance;

	private DthBookPlanListAdapter adapterPlanList;
	private LinkedList<PlanListBean> planListDTH = new LinkedList<PlanListBean>();

	public Dialog viewDialogMasterDist;
	public Dialog viewDialogPlan;
	private Dialog viewDialogrHome;
	String selectedState = "";
	private String value2 = "";
	String userName2 = "";
	String mobNo = "";

	private String[] arrDay = { "01", "02", "03", "04", "05", "06", "07", "08",
			"09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19",
			"20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30",
			"31" };
	private String[] arrMonth = { "01", "02", "03", "04", "05", "06", "07",
			"08", "09", "10", "11", "12" };

	Calendar c = Calendar.getInstance();
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	String startDT = df.format(c.getTime());

	Calendar c01 = Calendar.getInstance();
	SimpleDateFormat df01 = new SimpleDateFormat("yyyy-MM-dd");
	String endDT = df01.format(c01.getTime());

	private CheckBox chbGprsApp;
	private CheckBox chbGprsWeb;
	private CheckBox chbSms;

	static String gcmMobileNo = "";

	private List<ChildNameBean> chldlist = new ArrayList<ChildNameBean>();

	String bankname = "";
	String acname = "";
	String acno = "";
	String branch = "";
	String ifsc = "";

	private DatePickerDialog.OnDateSetListener pDateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			pYear = year;
			pMonth = monthOfYear;
			pDay = dayOfMonth;
			System.out.println("--------datepicker call--------");
			updateDisplay();
			String mth = "";
			if (pMonth + 1 < 10) {
				mth = "0";
			}
			String dth = "";
			if (pDay < 10) {
				dth = "0";
			}

			StringBuilder stbspyear = new StringBuilder().append(pYear)
					.append("-").append(mth + (pMonth + 1)).append("-")
					.append(dth + pDay);

			edtDTHbookDOB.setText(stbspyear.toString());
			System.out.println("Start Date Picker==" + stbspyear.toString());

		}

		private void updateDisplay() {
			String mth = "";
			if (pMonth + 1 < 10) {
				mth = "0";
			}
			String dth = "";
			if (pDay < 10) {
				dth = "0";
			}

			StringBuilder stbspyear = new StringBuilder().append(pYear)
					.append("-").append(mth + (pMonth + 1)).append("-")
					.append(dth + pDay);

			edtDTHbookDOB.setText(stbspyear.toString());
			System.out.println("Start Date Picker==Update===" + stbspyear.toString());

		}
	};

	// Fills the start date field as MM-dd-yyyy
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			mYear = selectedYear;
			mMonth = selectedMonth;
			mDay = selectedDay;
			if (edtStartDT != null) {
				edtStartDT.setText(new StringBuilder()
						.append(arrMonth[mMonth]).append("-")
						.append(arrDay[mDay - 1]).append("-")
						.append(mYear));
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ViewGroup.inflate(this, R.layout.homegrid, linearContentLayout);

		txtHeader.setText("ObdeRio");
		conthome = this;
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		gv = (GridView) findViewById(R.id.gridView1);
		textusertype = (TextView) findViewById(R.id.textusertype);
		textusername = (TextView) findViewById(R.id.textusername);
		textuserbalance = (TextView) findViewById(R.id.textuserbalance);
		linlaybottombalance = (LinearLayout) findViewById(R.id.linlaybottombalance);
		textViewnews = (TextView) findViewById(R.id.textViewnews);
		final SharedPreferences mPrefs = PreferenceManager
				.getDefaultSharedPreferences(conthome);

		userName2 = mPrefs.getString("un_name", "");
		mobNo = AppUtils.RECHARGE_REQUEST_MOBILENO;
		System.out.println("HOMESCREEN==>MOBILE NO: " + mobNo);

		String newss = mPrefs.getString("newmsg", "");

		textViewnews.setSelected(true);
		textViewnews.setSingleLine(true);
		textViewnews.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		textViewnews.setMarqueeRepeatLimit(-1);
		textViewnews.setHorizontallyScrolling(true);
		textViewnews.setFocusableInTouchMode(true);
		textViewnews.setText(newss + "                             " + newss
				+ "                             " + newss
				+ "                             " + newss);

		updatenews();

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selectedMenuIndex = position;
				String selectedMenu = menuItemsHome[position];
				if(selectedMenu.equalsIgnoreCase("Bank Details")){
					bankMethod();
				}else if(selectedMenu.equalsIgnoreCase("DTH Booking")){
					dthBookMethod();
				} else if (selectedMenu.equalsIgnoreCase("Payment Request")) {
					payReqMethod();
				} else if (selectedMenu.equalsIgnoreCase("ObdeRio Offers")) {
					offersHome();
				} else if (selectedMenu.equalsIgnoreCase("Reports")) {
					Reports();
				}else if (selectedMenu.equalsIgnoreCase("Dealer List")) {
					showChildList();
				} else if (selectedMenu.equalsIgnoreCase("About Us")) {
					AboutUs();
				} else if (selectedMenu.equalsIgnoreCase("Logout")) {
					finish();
					Intent login = new Intent(HomeScreenActivity.this,
							LoginActivity.class);
					startActivity(login);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				} else if (selectedMenu.equalsIgnoreCase("DMR Money Transfer")) {
					finish();
					Intent login = new Intent(HomeScreenActivity.this,
							FragmentDMTValidate.class);
					startActivity(login);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				} else if (selectedMenu.equalsIgnoreCase("Exit")) {
					exitMethod();
				} else {
					getDialog();
				}
			}
		});
	}

	private void showChildListPay() {
		String URL33 = "http://recharge.example/ReCharge/APIAndroid.aspx";
		String parameter33 = "?Mob=<mobile_number>&pin=<message>&Cmd=GETCHILD&source=ANDROID";
		parameter33 = parameter33.replaceAll("<message>",
				AppUtils.RECHARGE_REQUEST_PIN);
		parameter33 = parameter33.replaceAll("<mobile_number>",
				AppUtils.RECHARGE_REQUEST_MOBILENO);
		System.out.println(URL33);
		chldlist.clear();
		try {
			doRequestChildPay(URL33 + parameter33);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
