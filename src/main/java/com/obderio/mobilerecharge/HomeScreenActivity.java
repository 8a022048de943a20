/*
 * Runs the signed-in home screen of a recharge client. Each time the screen resumes, onResume
 * picks one of three menus by the saved "ut_type" (FOS, dealer/user, or any other type), fills the
 * grid, and starts background downloads of the balance and the news line. A tap is routed by its
 * label for fixed screens; otherwise getDialog routes it by grid position and builds an entry
 * dialog, whose inputs are kept in the shared fields editText1 to editText5. When that dialog is
 * confirmed, getCommandString turns the position, user type, chosen provider and field values into
 * a space-separated text command, in most cases carrying the stored PIN. createConfirmDialog shows
 * the command with the PIN masked, and doRequest sends it, parses the reply by position and
 * refreshes the balance. Reports, bookings, payment requests, bank details and child lists call
 * the server directly; some run on worker threads with a Handler built on the UI thread, and some
 * block the main thread.
 */
package com.obderio.mobilerecharge;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All home-screen state sits on one activity instance: selectedMenuIndex, the chosen provider in
 * selectedoperatornameHome and selectedoperatorshortcd, and the inputs of the current entry
 * dialog. Each dialog builder overwrites these fields, so only the latest dialog's values count.
 * getCommandString must therefore run before another builder replaces them. Dialogs created here
 * use either this or the static conthome as their Context.
 */
public class HomeScreenActivity extends BaseActivity {

	/**
	 * Electricity provider names for the utility grid. The tapped name is stored as
	 * selectedoperatorshortcd and placed right after "BP" in the bill command. getUTDialogHome and
	 * getCommandString also compare a few of these names as strings to add extra fields, so
	 * editing a name changes both what is sent and which fields appear. The array is index-matched
	 * with eleProvidersImages.
	 */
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
	/**
	 * Icons for eleProviders by position. The shown code has 22 entries in each array, and one
	 * drawable is used twice. Adding a provider needs an icon at the same index, or
	 * MenuArrayAdapter pairs names with the wrong pictures.
	 */
	static final Integer[] eleProvidersImages = new Integer[] {
			R.drawable.paschimgujvij, R.drawable.uttargujvij,
			R.drawable.madhyagujvij, R.drawable.geb, R.drawable.bescom,
			R.drawable.bsesrajdhani, R.drawable.ndpl, R.drawable.bsesyamuna,
			R.drawable.southernpower, R.drawable.bestele, R.drawable.rajele,
			R.drawable.energy, R.drawable.andhraele, R.drawable.torrent,
			R.drawable.madhyaele, R.drawable.jamshedpur,
			R.drawable.indiapower, R.drawable.chattis, R.drawable.cesce,
			R.drawable.madhyaele, R.drawable.noida, R.drawable.msedc };
	/**
	 * Gas provider names for the utility grid. The tapped name is sent after "GB", and one name
	 * adds a Bill Group field. The array holds four entries, index-matched with
	 * gasProvidersImages.
	 */
	static final String[] gasProviders = new String[] { "ADANIGAS",
			"MahanagarGas", "IndraprastGas", "GujaratGascompanyLimited" };
	static final Integer[] gasProvidersImages = new Integer[] {
			R.drawable.adani, R.drawable.mgas, R.drawable.igl, R.drawable.ggas };
	/**
	 * Choices for the circle spinner that getUTDialogHome adds for one electricity provider.
	 * getCommandString appends the text of the selected item to that provider's BP command, after
	 * the PIN.
	 */
	static final String[] cityarray = new String[] { "Agra", "Ahmedabad",
			"Bhiwandi", "Surat" };
	/**
	 * Icons for cityarray by position; the first two entries share one drawable.
	 */
	static final Integer[] cityarrayImages = new Integer[] { R.drawable.aaa,
			R.drawable.aaa, R.drawable.bbb, R.drawable.sss };

	private static final SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.US);
	/**
	 * Set to this activity in onCreate and used as the Context for many dialogs, inflaters and the
	 * default preferences. onCreate assigns it before updatenews runs, and updatenews reads
	 * preferences through it.
	 */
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

	/**
	 * Input fields shared by every entry dialog. getEditText1 to getEditText5 replace them with
	 * new views, and getCommandString reads whatever is stored here at confirm time. reset clears
	 * only editText1 and editText2, so editText3 to editText5 keep text from an earlier form until
	 * a builder creates them again.
	 */
	private EditText editText1;
	private EditText editText2;
	private EditText editText3;
	private EditText editText4;
	private EditText editText5;
	private ImageView imgViewch;
	/**
	 * Set only by getSpinnerCircle. getCommandString reads its selection for the one electricity
	 * provider whose form adds that spinner.
	 */
	private Spinner commonSpinnercircle, spinCity, spinCountry, spinState;
	private ImageView imgViewstv;
	private Button btnAdd, btnCancel;

	private TextView textusername;
	private TextView textusertype;
	private TextView textuserbalance;

	private TextView textViewnews;
	/**
	 * The DTH booking form currently open. The request handler and the cancel button both dismiss
	 * it through this field, so it must point at the form that started the request.
	 */
	private Dialog dialogBookForm;

	/**
	 * Date box of the latest booking form. pDateSetListener writes into it, so a booking form must
	 * have assigned it before the date picker is shown.
	 */
	EditText edtDTHbookDOB;
	/**
	 * Initial date for the picker made in onCreateDialog(1). These are filled from a GMT+5:30
	 * calendar each time a plan row is tapped.
	 */
	private int pYear, pMonth, pDay;
	private EditText edtFirstname, edtLastname, edtmasteraddress, edtMobileno,
			edtEmailID, edtStartDT;
	private int pYear1, pMonth1, pDay1;
	/**
	 * Date last chosen in the date-wise commission dialog: 0-based month and 1-based day.
	 * datePickerListener updates them, and the next picker opens at that date.
	 */
	private int mYear, mMonth, mDay;

	/**
	 * Icons for defaultMenuItemsGPRS in the same order. Both hold 21 entries, and MenuArrayAdapter
	 * receives them as a pair.
	 */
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

	/**
	 * Menu for every user type other than FOS, dealer and user. onCreate compares these labels to
	 * route taps, so renaming an entry changes its routing. Positions 0 to 13 line up with
	 * gprscommands and with the index cases in getDialog, getCommandString and doRequest.
	 */
	private final String[] defaultMenuItemsGPRS = new String[] {
			"ObdeRio Offers", "Dealer List", "Payment Transfer",
			"Payment Revert", "Recharge Enquiry", "Balance Enquiry",
			"Create Downline User", "Last10 Transaction", "Complaint",
			"Complaint Status", "Credit List", "Debit List","Gen. Info",
			"Change Pin", "DMR Money Transfer", "Payment Request", "Reports",
			"Bank Details", "About Us", "Logout", "Exit" };

	/**
	 * Command words for that menu, by position. An empty word marks a position handled by its
	 * label or by a dialog that doesn't use this table. Example: position 5 gives "Bal", so with
	 * PIN 1234 getCommandString sends "Bal 1234".
	 */
	private final String gprscommands[] = { "", "", "TFR", "RET", "srcmob",
			"Bal", "RegAc", "Last5", "com", "comstatus", "crlist", "dblist","",
			"chgpin" };

	/**
	 * Icons for defaultMenuItemsGPRSusr in the same order, 23 entries each.
	 */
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

	/**
	 * Menu for the dealer and user types. Positions 0 to 15 match gprscommandsusr and the index
	 * cases in getDialog, getCommandString and doRequest. Entries from position 16 on, as well as
	 * DTH Booking and the offers entry, are handled only by their labels in onCreate.
	 */
	private final String[] defaultMenuItemsGPRSusr = new String[] { "Recharge",
			"DTH", "Special Recharge", "PostPaid", "DTH Booking",
			"ObdeRio Offers", "Utility Bills", "Last10 Transaction",
			"Recharge Enquiry", "Balance Enquiry", "Complaint",
			"Complaint Status", "Credit List", "Debit List","Gen. Info",
			"Change Pin", "DMR Money Transfer", "Payment Request", "Reports",
			"Bank Details", "About Us", "Logout", "Exit" };

	/**
	 * Command words by dealer/user menu position. Positions 0 to 3 (Rr, DTH, STV, PP) are the
	 * recharge prefixes that getCommandString joins with the operator, number, amount and PIN.
	 */
	private final String gprscommandsusr[] = { "Rr", "DTH", "STV", "PP", "",
			"", "", "Last5", "srcmob", "Bal", "com", "comstatus", "crlist",
			"dblist", "", "chgpin"};

	/**
	 * Menu for the FOS type, nine entries. Positions 0 to 6 go through getDialog; DMR Money
	 * Transfer and Logout are routed by label in onCreate.
	 */
	private final String[] defaultFOSGPRS = new String[] { "Balance Enquiry",
			"Payment Transfer", "Payment Revert", "Debit List", "Change Pin",
			"Create Downline User", "FOS Statements",  "DMR Money Transfer",
			"Logout" };

	/**
	 * Icons for defaultFOSGPRS, nine entries in the same order.
	 */
	private final Integer[] mThumbIdsFOS = { R.drawable.balanceinquiry,
			R.drawable.paymenttransfer, R.drawable.paymentrevart,
			R.drawable.dblist, R.drawable.changepin, R.drawable.createuser,
			R.drawable.ic_fos_stmnt,  R.drawable.dmt, R.drawable.ic_logot };

	/**
	 * Command words for FOS positions 0 to 5. Position 6 opens a statements activity and needs no
	 * command.
	 */
	private final String[] gprscommandsFOSGPRS = { "Bal", "TFR", "RET",
			"dblist", "chgpin", "RegAc" };

	/**
	 * Icons for the active menu, chosen in onResume together with menuItemsHome and passed with it
	 * to MenuArrayAdapter.
	 */
	private Integer[] mThumbIdsfinal = {};
	/**
	 * Labels of the active menu, chosen in onResume. onCreate's click handler indexes it by grid
	 * position, and the dialog builders index it by selectedMenuIndex for titles. It is empty
	 * until onResume runs, which Android does before the first tap.
	 */
	private String[] menuItemsHome = {};
	/**
	 * Provider grid currently shown in a sub-dialog, with its icons. Item clicks read the tapped
	 * name from here, so a later grid replaces what an earlier one would read.
	 */
	private String[] menuItemsoperatorHome = {};
	private Integer[] mThumbIdsfinaloperator = {};

	/**
	 * Prepaid operators. The tapped name becomes selectedoperatorshortcd, which getCommandString
	 * places after the command word. The array is index-matched with mobileProviderArrayImages, 12
	 * entries each.
	 */
	private final String[] mobileProviderArray = { "Vodafone", "Idea", "Airtel",
			"Reliance", "Aircel", "Docomo", "BSNL", "MTS", "Telenor",
			"TataIndicom", "RelianceJio", "MTNL" };
	private final Integer[] mobileProviderArrayImages = { R.drawable.vodafon_rgh,
			R.drawable.idea_logo, R.drawable.airtel_rgh,
			R.drawable.reliancegsm_rgh, R.drawable.aircel_rgh, R.drawable.tatadocomo_rgh,
			R.drawable.bsnl_rgh, R.drawable.mts_india, R.drawable.telenor,
			R.drawable.tataindicom_logo, R.drawable.rel_jio, R.drawable.mtnl_logo };

	/**
	 * Operators offered for special recharge, four entries, index-matched with stvProvidersImages.
	 */
	private final String[] stvProviders = { "BSNL", "Docomo", "Telenor", "MTNL" };
	private final Integer[] stvProvidersImages = { R.drawable.bsnl_rgh, R.drawable.tatadocomo_rgh,
			R.drawable.telenor, R.drawable.mtnl_logo };

	/**
	 * DTH operators for the DTH recharge grid, six entries, index-matched with dthProvidersImages.
	 */
	private final String[] dthProviders = { "AirtelDTH", "DishTV",
			"RelianceBigTv", "SunDirect", "TataSky", "VideoconD2H" };
	private final Integer[] dthProvidersImages = { R.drawable.airtel_dth,
			R.drawable.dishtv_dth, R.drawable.bigtv_dth, R.drawable.sun_dth,
			R.drawable.tatasky_dth, R.drawable.videocon_dth };

	/**
	 * Postpaid operators, eight entries, index-matched with postpaidProviderArrayImages.
	 */
	private final String[] postpaidProviderArray = { "Vodafone", "Idea", "Airtel",
			"Reliance", "Aircel", "Docomo", "BSNL", "RelianceJio" };
	private final Integer[] postpaidProviderArrayImages = { R.drawable.vodafon_rgh,
			R.drawable.idea_logo, R.drawable.airtel_rgh,
			R.drawable.reliancegsm_rgh, R.drawable.aircel_rgh, R.drawable.tatadocomo_rgh,
			R.drawable.bsnl_rgh, R.drawable.rel_jio};

	/**
	 * Booking variants, eight entries. methodOperatorSelectDthBook maps them in this order to
	 * ServiceId "1" to "8", so reordering or renaming them changes the id that is sent.
	 */
	private final String[] dthBookProviders = { "AirtelDTH SD", "AirtelDTH HD", "DishTV SD",
			"DishTV HD", "TataSky SD", "TataSky HD", "VideoconD2H SD", "VideoconD2H HD" };
	/**
	 * Icons for dthBookProviders; each operator's icon appears twice, once for each variant.
	 */
	private final Integer[] dthBookProvidersImages = { R.drawable.airtel_dth,
			R.drawable.airtel_dth, R.drawable.dishtv_dth, R.drawable.dishtv_dth,
			R.drawable.tatasky_dth, R.drawable.tatasky_dth,
			R.drawable.videocon_dth, R.drawable.videocon_dth };

	/**
	 * Position of the current action, -1 before any tap. Besides home-grid positions it can hold
	 * 200 (electricity) or 201 (gas) from utilityMethod, 2 or 3 from the Transfer and Revert
	 * buttons, and 8 or 10 from the complaint dialog. Dialog titles, commands and reply parsing
	 * all branch on it.
	 */
	private int selectedMenuIndex = -1;

	/**
	 * Contacts read by FetchFromContact. nameList holds "name\nnumber" strings that back the
	 * search list; the click handler cuts the number back out of them.
	 */
	private List<ContactBean> list = new ArrayList<ContactBean>();
	private List<String> nameList = new ArrayList<String>();
	private List<String> planList = new ArrayList<String>();
	public ListView list_plan;

	/**
	 * Number picked from contacts. cnumber keeps the raw text after the newline; fetchednumber is
	 * the cleaned digits and is reset to "" once written to editText1.
	 */
	String fetchednumber = "";
	String cnumber = "";

	/**
	 * Bank names from the BNM reply in payReqMethod. The spinner position indexes this list when a
	 * request is sent.
	 */
	private ArrayList<DthPayBean> listdp = new ArrayList<DthPayBean>();
	private ArrayList<SchemeBean> listscheme = new ArrayList<SchemeBean>();
	/**
	 * Providers from the PSM reply in postPaidBookMethod, indexed by spinner position.
	 */
	private ArrayList<PostpaidBean> listpostpaid = new ArrayList<PostpaidBean>();

	/**
	 * Text after the first comma of the plan entry parsed last in getListDthBookPlans.
	 */
	String amt = "";
	/**
	 * Name and command token of the provider tapped in the latest provider grid. Both usually hold
	 * the same text; getCommandString sends selectedoperatorshortcd, and dialogs show
	 * selectedoperatornameHome.
	 */
	private String selectedoperatornameHome = "";
	private String selectedoperatorshortcd = "";

	private LazyAdapterBankDetails adapterBank;
	/**
	 * Rows for the bank details list, cleared and refilled by bankMethod.
	 */
	private LinkedList<ModelClassBankDetails> banklist = new LinkedList<ModelClassBankDetails>();

	private LinearLayout linlaybottombalance;

	private DthBookPlanListAdapter adapterPlanList;
	/**
	 * Plans for the chosen booking variant. A tapped row is read back by its position to prefill
	 * the booking form.
	 */
	private LinkedList<PlanListBean> planListDTH = new LinkedList<PlanListBean>();

	public Dialog viewDialogMasterDist;
	public Dialog viewDialogPlan;
	/**
	 * Most recent provider or plan grid dialog. Each grid builder overwrites it, and
	 * utilityMethod's click dismisses the utility grid through it.
	 */
	private Dialog viewDialogrHome;
	String selectedState = "";
	/**
	 * Second-field text read by getCommandString. Unlike value1 and value3 to value5 it is a
	 * field, so when editText2 is null it keeps the value from the previous command.
	 */
	private String value2 = "";
	String userName2 = "";
	String mobNo = "";

	/**
	 * Two-digit day strings indexed by day minus one, so day 9 reads arrDay[8], "09".
	 */
	private String[] arrDay = { "01", "02", "03", "04", "05", "06", "07", "08",
			"09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19",
			"20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30",
			"31" };
	/**
	 * Two-digit month strings indexed by Calendar's 0-based month, so index 0 gives "01" and index
	 * 11 gives "12".
	 */
	private String[] arrMonth = { "01", "02", "03", "04", "05", "06", "07",
			"08", "09", "10", "11", "12" };

	/**
	 * Formatted once as yyyy-MM-dd when the activity object is built, in the default time zone,
	 * and never refreshed while the instance lives.
	 */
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

	/**
	 * Child accounts from the GETCHILD reply, shared by both child-list flows. Each load clears
	 * and refills this same object, and the adapters hold references to it.
	 */
	private List<ChildNameBean> chldlist = new ArrayList<ChildNameBean>();

	/**
	 * Overwritten for each entry parsed in bankMethod, so after a load they hold the last entry's
	 * values.
	 */
	String bankname = "";
	String acname = "";
	String acno = "";
	String branch = "";
	String ifsc = "";

	/**
	 * Writes the date picked in the booking form as yyyy-MM-dd into edtDTHbookDOB. DatePicker
	 * months are 0-based, so one is added before padding; month index 0 and day 7 become "-01-07"
	 * after the year.
	 */
	private DatePickerDialog.OnDateSetListener pDateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			pYear = year;
			pMonth = monthOfYear;
			pDay = dayOfMonth;
			System.out.println("--------datepicker call--------");
			updateDisplay();
			String mth = "";
			// Values below 10 get a leading "0". The month test uses pMonth + 1, so October (index
			// 9) yields "10" with no padding.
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

		// Builds the same padded yyyy-MM-dd text from pYear, pMonth and pDay and writes it into
		// the booking date box.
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

		// Stores the picked date so the next picker reopens at it. The null check covers a pick
		// made before any commission dialog has assigned edtStartDT. Month index 11 and day 31
		// give "12-31-" plus the year, ten characters in all, which the submit button requires.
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

		// Inflates homegrid into the inherited linearContentLayout; the findViewById calls below
		// look up views from that layout.
		ViewGroup.inflate(this, R.layout.homegrid, linearContentLayout);

		txtHeader.setText("ObdeRio");
		// Set before updatenews and before any dialog is built, because both use conthome.
		conthome = this;
		// Relaxes the thread policy so that network calls on the main thread are not rejected with
		// NetworkOnMainThreadException. updatenews, postPaidBookMethod, getListDthBookPlans,
		// payReqMethod and doRequest all make such calls. The policy is applied only on API levels
		// above 9.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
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

		// Shows the news saved by the last updatenews right away; the call below then replaces it
		// with a fresh copy.
		String newss = mPrefs.getString("newmsg", "");

		// A TextView runs its marquee only while it is selected, single-line and ellipsized as
		// MARQUEE. A repeat limit of -1 makes the scroll loop without end.
		textViewnews.setSelected(true);
		textViewnews.setSingleLine(true);
		textViewnews.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		textViewnews.setMarqueeRepeatLimit(-1);
		textViewnews.setHorizontallyScrolling(true);
		textViewnews.setFocusableInTouchMode(true);
		// The text is repeated four times with wide gaps so the scrolling line stays filled.
		textViewnews.setText(newss + "                             " + newss
				+ "                             " + newss
				+ "                             " + newss);

		// A blocking request on the main thread: onCreate does not go on until the news reply or
		// its failure returns.
		updatenews();

		// Taps are routed by label first, so those entries behave the same in every menu set. Any
		// label not matched falls through to getDialog, which routes by the stored position.
		// Example: in the dealer/user menu, position 9 "Balance Enquiry" matches no label and
		// reaches getDialog case 9.
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Saved before dispatch because getDialog, getMyDialogHome and getCommandString
				// read it later.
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
					// Finishes this screen and opens the login screen. The same finish-then-start
					// pattern is used for DMR, the report screens and the back key.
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

	/**
	 * Requests the child list with GETCHILD and, when it loads, shows a picker whose rows write a
	 * number into editText1 of the open payment dialog. The placeholders are literal text, but the
	 * PIN and number are used as replaceAll replacement strings, where "$" and "\" have meaning.
	 */
	private void showChildListPay() {
		String URL33 = "https://recharge.example/ReCharge/APIAndroid.aspx";
		String parameter33 = "?Mob=<mobile_number>&pin=<message>&Cmd=GETCHILD&source=ANDROID";
		parameter33 = parameter33.replaceAll("<message>",
				AppUtils.RECHARGE_REQUEST_PIN);
		parameter33 = parameter33.replaceAll("<mobile_number>",
				AppUtils.RECHARGE_REQUEST_MOBILENO);
		System.out.println(URL33);
		// Cleared before the request; the handler clears it again before refilling.
		chldlist.clear();
		try {
			doRequestChildPay(URL33 + parameter33);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


    /**
     * Shows a progress dialog, then waits about 300 ms on a worker thread, fetches the URL and
     * posts the raw result as message 2. The Handler is a field of the anonymous Thread, so it is
     * created while that object is built on the UI thread. handleMessage therefore runs on the UI
     * thread, where the list and dialogs can be touched.
     */
    private void doRequestChildPay(final String message) throws Exception {
        final ProgressDialog progressDialog = new ProgressDialog(HomeScreenActivity.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        Thread t = new Thread() {
            public void run() {
                int waited = 0;
                int tm = 100;
                // Three sleeps of 100 ms. An interrupt ends the wait early, but the fetch below
                // still runs.
                while (waited < 300) {
                    try {
                        sleep(tm);
                        waited += tm;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                final Message grpresp = Message.obtain();
                grpresp.what = 2;
                String grptext = "done";
                Bundle b = new Bundle();
                b.putString("text", grptext);
                grpresp.setData(b);
                // CustomHttpClient.fetch runs here, off the UI thread. Its result is unwrapped
                // later by CustomHttpClient.result inside the handler, where exceptions are
                // caught.
                grpresp.obj = CustomHttpClient.fetch(message);
                grpmessageHandler2.sendMessage(grpresp);
            }

            private Handler grpmessageHandler2 = new Handler() {

                public void handleMessage(Message grpmsg2) {

                    super.handleMessage(grpmsg2);
                    switch (grpmsg2.what) {
                    case 2:
                        chldlist.clear();

                        String failure = null;
                        try {

                            String res = CustomHttpClient.result(grpmsg2.obj);
                            System.out.println("res==" + res);

                            // A null or empty reply, or one with no '#', leaves the list empty and
                            // leads to the "Child not available." message.
                            if (res != null && !res.equals("")) {

                                if (res.contains("#")) {
                                    chldlist.clear();
                                    // Records are '#'-separated as name,phone[,balance]; the last segment is skipped
                                    String[] charr = res.split("#");
                                    System.out.println("charr.length==" + charr.length);

                                    // String.split drops trailing empty strings, so "A,1,5#B,2#"
                                    // gives the two pieces "A,1,5" and "B,2", and only A is read.
                                    // Every record is read only when the reply carries one more
                                    // piece after it.
                                    for (int i = 0; i < charr.length - 1; i++) {
                                        String[] charr22 = charr[i].split(",");

                                        // Three fields are name, phone and balance; two fields get
                                        // balance "0". Any other count, such as a name holding a
                                        // comma, skips the record without error.
                                        if (charr22.length == 3) {
                                            String nm = charr22[0].trim();
                                            String ph = charr22[1].trim();
                                            String bl = charr22[2].trim();
                                            System.out.println(nm + "=" + ph);
                                            ChildNameBean chb = new ChildNameBean();
                                            chb.setName1(nm);
                                            chb.setPhoneNo1(ph);
                                            chb.setChbal(bl);
                                            chldlist.add(chb);

                                        } else if (charr22.length == 2) {
                                            String nm = charr22[0].trim();
                                            String ph = charr22[1].trim();
                                            System.out.println(nm + "=" + ph);

                                            ChildNameBean chb = new ChildNameBean();
                                            chb.setName1(nm);
                                            chb.setPhoneNo1(ph);
                                            chb.setChbal("0");
                                            chldlist.add(chb);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            failure = "Child list not loaded. Please check Internet connection.";
                        }
                        // Dismissed before either outcome so the result dialog does not appear
                        // under the progress dialog.
                        progressDialog.dismiss();
                        if (chldlist.size() > 0) {
                            // Sorted by name ignoring case, so "alpha" comes before "Beta".
                            Collections.sort(chldlist, new Comparator<ChildNameBean>() {

                                @Override
                                public int compare(ChildNameBean lhs, ChildNameBean rhs) {

                                    return lhs.getName1().compareToIgnoreCase(rhs.getName1());
                                }

                            });

                            // Full-screen picker with a search box. requestWindowFeature must be
                            // called before setContentView, or Android throws.
                            final Dialog dialog2 = new Dialog(HomeScreenActivity.this);
                            dialog2.getWindow();

                            dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog2.setContentView(R.layout.contactsearchrecharge);

                            dialog2.getWindow().setLayout(LayoutParams.FILL_PARENT,
                                    LayoutParams.FILL_PARENT);
                            ListView ListView01;
                            EditText EditText01;
                            ListView01 = (ListView) dialog2.findViewById(R.id.ListView01);
                            EditText01 = (EditText) dialog2.findViewById(R.id.EditText01);

                            // Both list arguments are chldlist: the first is the list shown, the
                            // second the full set that the filter searches.
                            final ChildListPayAdapter adapter22 = new ChildListPayAdapter(
                                    HomeScreenActivity.this, chldlist, chldlist, dialog2);
                            ListView01.setAdapter(adapter22);

                            adapter22.notifyDataSetChanged();

                            // Each change to the search text filters the rows by name again.
                            EditText01.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before,
                                        int count) {
                                    adapter22.getFilter().filter(s);
                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });
                            dialog2.show();

                        } else {
                            // A caught exception sets the connection message; without one, the
                            // reply simply had no usable records.
                            getInfoDialog(failure != null ? failure : "Child not available.");
                        }

                        break;
                    default:
                        break;
                    }
                }
            };
        };
        t.start();
    }

    /**
     * Same GETCHILD request as showChildListPay, built with a different host string. Here a tapped
     * row opens the dealer payment dialog for that child instead of filling a field.
     */
    private void showChildList() {
        String URL33 = "https://recharge-api.example/ReCharge/APIAndroid.aspx";
        String parameter33 = "?Mob=<mobile_number>&pin=<message>&Cmd=GETCHILD&source=ANDROID";
        parameter33 = parameter33.replaceAll("<message>", AppUtils.RECHARGE_REQUEST_PIN);
        parameter33 = parameter33.replaceAll("<mobile_number>",
                AppUtils.RECHARGE_REQUEST_MOBILENO);

        System.out.println(URL33);
        chldlist.clear();
        try {
            doRequestChild(URL33 + parameter33);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as doRequestChildPay: wait, fetch on a worker thread, then parse, sort and show on
     * the UI thread. The loaded list is shown through ChildListAdapter.
     */
    private void doRequestChild(final String message) throws Exception {
        final ProgressDialog progressDialog = new ProgressDialog(HomeScreenActivity.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        Thread t = new Thread() {
            public void run() {
                int waited = 0;
                int tm = 100;
                while (waited < 300) {
                    try {
                        sleep(tm);
                        waited += tm;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                final Message grpresp = Message.obtain();
                grpresp.what = 2;
                String grptext = "done";
                Bundle b = new Bundle();
                b.putString("text", grptext);
                grpresp.setData(b);
                grpresp.obj = CustomHttpClient.fetch(message);
                grpmessageHandler2.sendMessage(grpresp);
            }

            private Handler grpmessageHandler2 = new Handler() {

                public void handleMessage(Message grpmsg2) {

                    super.handleMessage(grpmsg2);
                    switch (grpmsg2.what) {
                        case 2:
                            chldlist.clear();

                            String failure = null;
                            try {

                                String res = CustomHttpClient.result(grpmsg2.obj);
                                System.out.println("res==" + res);

                                if (res != null && !res.equals("")) {

                                    if (res.contains("#")) {
                                        chldlist.clear();
                                        // Records are '#'-separated as name,phone[,balance]; the last segment is skipped
                                        String[] charr = res.split("#");
                                        System.out.println("charr.length==" + charr.length);

                                        for (int i = 0; i < charr.length - 1; i++) {
                                            String[] charr22 = charr[i].split(",");

                                            if (charr22.length == 3) {
                                                String nm = charr22[0].trim();
                                                String ph = charr22[1].trim();
                                                String bl = charr22[2].trim();
                                                System.out.println(nm + "=" + ph);
                                                ChildNameBean chb = new ChildNameBean();
                                                chb.setName1(nm);
                                                chb.setPhoneNo1(ph);
                                                chb.setChbal(bl);
                                                chldlist.add(chb);

                                            } else if (charr22.length == 2) {
                                                String nm = charr22[0].trim();
                                                String ph = charr22[1].trim();
                                                System.out.println(nm + "=" + ph);

                                                ChildNameBean chb = new ChildNameBean();
                                                chb.setName1(nm);
                                                chb.setPhoneNo1(ph);
                                                chb.setChbal("0");
                                                chldlist.add(chb);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                failure = "Child list not loaded. Please check Internet connection.";
                            }
                            progressDialog.dismiss();
                            if (chldlist.size() > 0) {
                                Collections.sort(chldlist, new Comparator<ChildNameBean>() {

                                    @Override
                                    public int compare(ChildNameBean lhs, ChildNameBean rhs) {

                                        return lhs.getName1().compareToIgnoreCase(rhs.getName1());
                                    }

                                });

                                final Dialog dialog2 = new Dialog(HomeScreenActivity.this);
                                dialog2.getWindow();

                                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog2.setContentView(R.layout.contactsearchrecharge);

                                dialog2.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                                ListView ListView01;
                                EditText EditText01;
                                ListView01 = (ListView) dialog2.findViewById(R.id.ListView01);
                                EditText01 = (EditText) dialog2.findViewById(R.id.EditText01);

                                // ChildListAdapter receives this dialog so a row tap can close the
                                // picker before opening the payment dialog.
                                final ChildListAdapter adapter22 = new ChildListAdapter(HomeScreenActivity.this, chldlist, chldlist, dialog2);
                                ListView01.setAdapter(adapter22);

                                adapter22.notifyDataSetChanged();

                                EditText01.addTextChangedListener(new TextWatcher() {

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        adapter22.getFilter().filter(s);
                                    }

                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                    }
                                });
                                dialog2.show();

                            } else {
                                getInfoDialog(failure != null ? failure : "Child not available.");
                            }

                            break;
                        default:
                            break;
                    }
                }
            };
        };
        t.start();
    }

    /**
     * Finishes the home screen and opens OffersActivity, without the slide animation used by most
     * other screen changes.
     */
    protected void offersHome() {
        finish();
        Intent inte = new Intent(HomeScreenActivity.this, OffersActivity.class);
        startActivity(inte);

    }

	

	/**
	 * Builds a full-screen report menu. Two rows fetch commission data and show it in dialogs;
	 * each of the other rows finishes this activity before opening its report screen with a left
	 * slide.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void Reports() {
		final Dialog dialogReports = new Dialog(this);
		dialogReports.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
		dialogReports.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater factoryReports = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView112 = factoryReports.inflate(R.layout.activity_reports,
				null);
		dialogReports.setContentView(dialogView112);
		dialogReports.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		RelativeLayout relDailyStatement = (RelativeLayout) dialogReports
				.findViewById(R.id.relDailyStatement);
		RelativeLayout relStatementReport = (RelativeLayout) dialogReports
				.findViewById(R.id.relStatementReport);
		RelativeLayout relRechargeReport = (RelativeLayout) dialogReports
				.findViewById(R.id.relRechargeReport);
		RelativeLayout relCreditReport = (RelativeLayout) dialogReports
				.findViewById(R.id.relCreditReport);
		RelativeLayout relDebitReport = (RelativeLayout) dialogReports
				.findViewById(R.id.relDebitReport);
		RelativeLayout relRrfundReport = (RelativeLayout) dialogReports
				.findViewById(R.id.relRrfundReport);
		RelativeLayout relCommisionReport = (RelativeLayout) dialogReports
				.findViewById(R.id.relCommisionReport);
		RelativeLayout relCommisionReportrecharge = (RelativeLayout) dialogReports
				.findViewById(R.id.relCommisionReportrecharge);

		// Date-wise commission: a dialog with a date box, a submit button, a list and two totals
		// that return to zero on every submit.
		relCommisionReportrecharge.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				final Dialog dialog2 = new Dialog(HomeScreenActivity.this);
				dialog2.getWindow();
				dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog2.setContentView(R.layout.fragment_commreport);
				dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				dialog2.setCancelable(true);
				final ListView ListViewcrdr = (ListView) dialog2
						.findViewById(R.id.ListViewCrDr);
				// Kept in the field so the shared datePickerListener writes the picked date into
				// this dialog's box.
				edtStartDT = (EditText) dialog2.findViewById(R.id.edtStartDT);

				Button btnSubmit = (Button) dialog2.findViewById(R.id.btnSubmit);
				final TextView textttlrechamt = (TextView) dialog2
						.findViewById(R.id.textttlrechamt);
				final TextView textttlcommamt = (TextView) dialog2
						.findViewById(R.id.textttlcommamt);
				textttlrechamt.setText("Total Recharge Amount : Rs.0.00");
				textttlcommamt.setText("Total Commission Amount : Rs.0.00");
				// The box starts at today's date in MM-dd-yyyy. arrDay[mDay - 1] turns the 1-based
				// day into its padded text; month index 2 and day 5 give "03-05-" and then the
				// year.
				Calendar c = Calendar.getInstance();
				mYear = c.get(Calendar.YEAR);
				mMonth = c.get(Calendar.MONTH);
				mDay = c.get(Calendar.DAY_OF_MONTH);

				edtStartDT.setText(new StringBuilder().append(arrMonth[mMonth])
						.append("-").append(arrDay[mDay - 1]).append("-")
						.append(mYear));
				edtStartDT.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Opens at the last stored date, since datePickerListener updates mYear,
						// mMonth and mDay on every pick.
						DatePickerDialog dialog = new DatePickerDialog(
								HomeScreenActivity.this, datePickerListener,
								mYear, mMonth, mDay);
						dialog.show();

					}
				});
				btnSubmit.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						textttlrechamt.setText("Total Recharge Amount : Rs.0.00");
						textttlcommamt.setText("Total Commission Amount : Rs.0.00");
						final String dtt = edtStartDT.getText().toString().trim();
						// A length of ten matches MM-dd-yyyy. Any other length stops here with a
						// toast, and no request is made.
						if (dtt.length() != 10) {
							Toast.makeText(HomeScreenActivity.this,
									"Invalid Date.", Toast.LENGTH_LONG).show();
						}
						else
						{	

						
						// The date goes into the query unchanged, in MM-dd-yyyy form.
						String parameter = "https://obderio.example/ReCharge/AndroidApi.asmx/DateWiseCommission?MobileNo=<mobile_number>&PinNo=<pinnumber>&Date=<dt1>";

						parameter = parameter.replaceAll("<pinnumber>",
								AppUtils.RECHARGE_REQUEST_PIN);
						parameter = parameter.replaceAll("<mobile_number>",
								AppUtils.RECHARGE_REQUEST_MOBILENO);
						parameter = parameter.replaceAll("<dt1>",dtt);
						final String fnlurl = parameter;
						final ProgressDialog progressDialog = ProgressDialog
								.show(HomeScreenActivity.this,
										"Sending Request!!!", "Please Wait...");

						// Waits briefly and fetches the report, then lets the handler show it
						Thread grpBR = new Thread() {
							// Waits 300 ms in 100 ms steps, then fetches off the UI thread and
							// hands the raw result to the handler.
							public void run() {
								int grpwait = 0;
								while (grpwait < 300) {
									try {
										sleep(100);
										grpwait += 100;
									} catch (InterruptedException e) {
										e.printStackTrace();
										break;
									}
								}
								Message grpresp = Message.obtain();
								grpresp.what = 2;
								String grptext = "done";
								Bundle b = new Bundle();
								b.putString("text", grptext);
								grpresp.setData(b);
								grpresp.obj = CustomHttpClient.fetch(fnlurl);
								grpmessageHandler2.sendMessage(grpresp);
							}

							private Handler grpmessageHandler2 = new Handler() {
								@Override
								public void handleMessage(Message grpmsg2) {
									super.handleMessage(grpmsg2);
									switch (grpmsg2.what) {
									case 2:
										String failure = null;
										String res = "";
										try {
											// A failed unwrap leaves res as "" and sets failure,
											// which picks the message shown for an empty report.
											res = CustomHttpClient.result(grpmsg2.obj);
											System.out.println(res);
										} catch (Exception e) {

											e.printStackTrace();
											failure = "Commission Report not loaded. Please check Internet connection.";
										}

										String result1="";
										String msg1="";
										String data1="";
										double totalrech = 0;
										double totalcomm = 0;
										final List<String> detaillist=new ArrayList<String>();
										
										if(res!=null && !res.equals(""))
										{
											try{
												
												// Wrapping the body in brackets lets a single JSON
												// object be read as a one-item array. With several
												// objects, the last one's Status, Message and Data
												// win.
												res="["+res+"]";
												JSONArray ja=new JSONArray(res);
												for(int i=0; i<ja.length(); i++)
												{
													  JSONObject jo = ja.getJSONObject(i);													   
													   result1=jo.getString("Status").trim();
													   msg1=jo.getString("Message").trim();
													   data1=jo.getString("Data").trim();
												}
												// Status is compared ignoring case, so "true" and
												// "TRUE" also count as success.
												if(result1.equalsIgnoreCase("True"))
												{
													detaillist.clear();
													// Data is read as text and parsed again as a JSON
													// array of rows.
													JSONArray ja1=new JSONArray(data1);
													for(int i=0; i<ja1.length(); i++)
													{
														JSONObject jo1 = ja1.getJSONObject(i);
														StringBuilder sb =new StringBuilder();
														String ServiceName=jo1.getString("ServiceName").trim();
														String RechargeAmount=jo1.getString("RechargeAmount").trim();
														String Commission=jo1.getString("Commission").trim();
														
														
														// Amounts are summed as doubles: rows with
														// RechargeAmount "100" and "50.5" give 150.5. If a
														// value fails to parse, the sums not yet done for
														// that row are skipped, but the row is still listed.
														try {
															if (RechargeAmount.length() > 0) {
																double temp1 = Double
																		.parseDouble(RechargeAmount);
																totalrech += temp1;
															}
															if (Commission.length() > 0) {
																double temp2 = Double
																		.parseDouble(Commission);
																totalcomm += temp2;
															}
														} catch (Exception e) { }
														
														sb.append("ServiceName : "+ServiceName.trim());
														sb.append("\nRechargeAmount : Rs."+RechargeAmount.trim());
														sb.append("\nCommission : Rs."+Commission.trim());
														
														
														detaillist.add(sb.toString());
													}
												}
												else {
													detaillist.clear();
													Toast.makeText(HomeScreenActivity.this, ""+msg1, Toast.LENGTH_LONG).show();	
												}
												
											}
											catch (Exception e) {
												// Any JSON error drops every row, including rows
												// already built.
												detaillist.clear();
											}
											
										}
										// An empty list still updates the totals and sets an empty
										// adapter, so rows from an earlier submit disappear.
										if(detaillist.size() <=0)
										{
											getInfoDialog(failure != null ? failure : "Commission Report not available.");	
										}
										// Totals use Java's double text, so zero shows as "Rs.0.0"
										// after a request, while the dialog opened with "Rs.0.00".
										textttlrechamt.setText("Total Recharge Amount : Rs."+totalrech);
										textttlcommamt.setText("Total Commission Amount : Rs."+totalcomm);
										
										ArrayAdapter<String> adapter = new ArrayAdapter<String>(HomeScreenActivity.this,R.layout.crdrrow, detaillist);
										ListViewcrdr.setAdapter(adapter);
										adapter.notifyDataSetChanged();
										// The progress dialog closes only after the list is set,
										// so the user sees the result as soon as it does.
										progressDialog.dismiss();
										break;
									default:
										break;
									}
								}
							};
						};
						grpBR.start();
					}
				}
				});
				dialog2.show();
			}
		});

		// Commission rates list, fetched once when the row is tapped; no date is involved.
		relCommisionReport.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				final Dialog dialog2 = new Dialog(HomeScreenActivity.this);
				dialog2.getWindow();
				dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog2.setContentView(R.layout.fragment_commreportsimple);
				dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				dialog2.setCancelable(true);
				final ListView ListViewcrdr = (ListView) dialog2.findViewById(R.id.ListViewCrDr);
				
				// Only the mobile number and PIN are filled in; the reply lists rates for the
				// account.
				String parameter = "https://obderio.example/ReCharge/AndroidApi.asmx/CommissionList?MobileNo=<mobile_number>&PinNo=<pinnumber>";

				parameter = parameter.replaceAll("<pinnumber>",
						AppUtils.RECHARGE_REQUEST_PIN);
				parameter = parameter.replaceAll("<mobile_number>",
						AppUtils.RECHARGE_REQUEST_MOBILENO);
				
				final String fnlurl = parameter;
				final ProgressDialog progressDialog = ProgressDialog
						.show(HomeScreenActivity.this,
								"Sending Request!!!", "Please Wait...");

				// Waits briefly and fetches the commission list, then lets the handler show it
				Thread grpBR = new Thread() {
					public void run() {
						int grpwait = 0;
						while (grpwait < 300) {
							try {
								sleep(100);
								grpwait += 100;
							} catch (InterruptedException e) {
								e.printStackTrace();
								break;
							}
						}
						Message grpresp = Message.obtain();
						grpresp.what = 2;
						String grptext = "done";
						Bundle b = new Bundle();
						b.putString("text", grptext);
						grpresp.setData(b);
						grpresp.obj = CustomHttpClient.fetch(fnlurl);
						grpmessageHandler2.sendMessage(grpresp);
					}

					private Handler grpmessageHandler2 = new Handler() {
						@Override
						public void handleMessage(Message grpmsg2) {
							super.handleMessage(grpmsg2);
							switch (grpmsg2.what) {
							case 2:
								String failure = null;
								String res = "";
								try {
									res = CustomHttpClient.result(grpmsg2.obj);
									System.out.println(res);
								} catch (Exception e) {

									e.printStackTrace();
									failure = "Commission Report not loaded. Please check Internet connection.";
								}

								String result1="";
								String msg1="";
								String data1="";
								final List<String> detaillist=new ArrayList<String>();
								
								if(res!=null && !res.equals(""))
								{
									try{
										
										// Same bracket wrapping as the date-wise report; only the
										// last object's Status, Message and Data are kept.
										res="["+res+"]";
										JSONArray ja=new JSONArray(res);
										for(int i=0; i<ja.length(); i++)
										{
											  JSONObject jo = ja.getJSONObject(i);													   
											   result1=jo.getString("Status").trim();
											   msg1=jo.getString("Message").trim();
											   data1=jo.getString("Data").trim();
										}
										if(result1.equalsIgnoreCase("True"))
										{
											detaillist.clear();
											JSONArray ja1=new JSONArray(data1);
											for(int i=0; i<ja1.length(); i++)
											{
												JSONObject jo1 = ja1.getJSONObject(i);						
												String ServiceName=jo1.getString("ServiceName").trim();
												String Commission=jo1.getString("Commission").trim();
												
												
												// Each row shows a name and a rate, so ServiceName
												// "Prepaid" with Commission "2.5" gives "Prepaid
												// (2.5 %)".
												detaillist.add(ServiceName.trim()+" ("+Commission.trim()+" %)");
											}
										}
										else {
											detaillist.clear();
											Toast.makeText(HomeScreenActivity.this, ""+msg1, Toast.LENGTH_LONG).show();	
										}
										
									}
									catch (Exception e) {
										detaillist.clear();
									}
									
								}
								if(detaillist.size() <=0)
								{
									getInfoDialog(failure != null ? failure : "Commission Report not available.");	
								}
								
								
								ArrayAdapter<String> adapter = new ArrayAdapter<String>(HomeScreenActivity.this,R.layout.crdrrow, detaillist);
								ListViewcrdr.setAdapter(adapter);
								adapter.notifyDataSetChanged();
								progressDialog.dismiss();
								break;
							default:
								break;
							}
						}
					};
				};
				// The dialog is shown right after the thread starts, and the handler fills its
				// list when the reply arrives, at least 300 ms later.
				grpBR.start();
				dialog2.show();
				
			}
		});
		
		// Each report row finishes this activity before starting its report screen, with the same
		// left slide.
		relCreditReport.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
				Intent DailyStmt = new Intent(HomeScreenActivity.this,
						CreditReportsActivity.class);
				startActivity(DailyStmt);
				overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);

			}

		});

		relDebitReport.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
				Intent DailyStmt = new Intent(HomeScreenActivity.this,
						DebitReportsActivity.class);
				startActivity(DailyStmt);
				overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);

			}

		});

		relRrfundReport.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
				Intent DailyStmt = new Intent(HomeScreenActivity.this,
						RefundReportsActivity.class);
				startActivity(DailyStmt);
				overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);

			}

		});

		relDailyStatement.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
				Intent DailyStmt = new Intent(HomeScreenActivity.this,
						DailyStatementReportsActivity.class);
				startActivity(DailyStmt);
				overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);

			}

		});

		relDailyStatement.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
				Intent DailyStmt = new Intent(HomeScreenActivity.this,
						DailyStatementReportsActivity.class);
				startActivity(DailyStmt);
				overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);

			}

		});

		relStatementReport.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
				Intent DailyStmt = new Intent(HomeScreenActivity.this,
						StatementReportActivity.class);
				startActivity(DailyStmt);
				overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);

			}

		});

		relRechargeReport.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
				Intent DailyStmt = new Intent(HomeScreenActivity.this,
						RechargeReportActivity.class);
				startActivity(DailyStmt);
				overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);

			}

		});
		dialogReports.show();
	}

	/**
	 * Asks for confirmation. OK calls moveTaskToBack(true), which sends the whole task to the
	 * background without finishing this activity; Cancel only closes the dialog.
	 */
	@Override
	protected void exitMethod() {

		final Dialog viewDialog222 = new Dialog(HomeScreenActivity.this);
		viewDialog222.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
		viewDialog222.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater factory222 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView222 = factory222.inflate(R.layout.exit, null);
		viewDialog222.setContentView(dialogView222);
		viewDialog222.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		viewDialog222.show();
		Button BTN_OKE = (Button) viewDialog222.findViewById(R.id.BTN_OKE);
		Button BTN_CANCELE = (Button) viewDialog222
				.findViewById(R.id.BTN_CANCELE);

		BTN_OKE.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				viewDialog222.dismiss();
				moveTaskToBack(true);
			}
		});
		BTN_CANCELE.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				viewDialog222.dismiss();
			}
		});
	}
	/**
	 * Shows a static full-screen about page. No buttons are wired here; a Dialog is cancelable by
	 * default, so the back key closes it.
	 */
	protected void AboutUs() {
		final Dialog viewDialog222 = new Dialog(this);
		viewDialog222.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
		viewDialog222.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater factory222 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView222 = factory222.inflate(R.layout.aboutuspopup, null);
		viewDialog222.setContentView(dialogView222);
		viewDialog222.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		viewDialog222.show();
	}
    
    /**
     * Postpaid booking form. The provider list is fetched on the main thread before the form
     * becomes usable; the booking is posted from a worker thread.
     */
    @Override
	protected void postPaidBookMethod() {
    	
    	final Dialog viewDialog112 = new Dialog(this);
	    viewDialog112.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND,LayoutParams.FLAG_DIM_BEHIND);
			viewDialog112.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater lin1= (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View dialogView112 = lin1.inflate(R.layout.postpaid_req_form, null);
			viewDialog112.setContentView(dialogView112);
			viewDialog112.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			viewDialog112.show();
			
			final EditText edtpostname = (EditText)dialogView112.findViewById(R.id.edtpostname);
			final EditText edtpostmob = (EditText)dialogView112.findViewById(R.id.edtpostmob);
			final EditText edtpostaltmob = (EditText)dialogView112.findViewById(R.id.edtpostaltmob);
			final Spinner spinppprovider = (Spinner)dialogView112.findViewById(R.id.spinppprovider);
			final EditText edtpostamount = (EditText)dialogView112.findViewById(R.id.edtpostamount);
			final EditText edtpostaddress = (EditText)dialogView112.findViewById(R.id.edtpostaddress);
			final EditText edtpincode = (EditText)dialogView112.findViewById(R.id.edtpincode);
			
			Button BTN_DTHreq = (Button)dialogView112.findViewById(R.id.BTN_DTHreq);
			Button BTN_DTH_CANCEL = (Button)dialogView112.findViewById(R.id.BTN_DTH_CANCEL);
			
			listpostpaid.clear();
			String dthnm="";
			 try {
	              String URL = "https://api-host.example/ReCharge/APIAndroid.aspx";
		             // Cmd "PSM" asks for the postpaid provider list as "id,name" entries.
		             String parameter = "?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&source=ANDROID";
		               parameter = parameter.replaceAll("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN);
		               parameter = parameter.replaceAll("<mobileno>", AppUtils.RECHARGE_REQUEST_MOBILENO);
		               parameter = parameter.replaceAll("<comm>", "PSM");
		               System.out.println("url=="+URL);
		               dthnm = CustomHttpClient.executeHttpGet(URL + parameter);
		               System.out.println("dth=="+dthnm);
		               // Response holds "id,name" entries separated by '#'; the last piece is skipped
		                 String arr[]=dthnm.split("#");
				 		for(int i=0;i<arr.length-1;i++)
				 		{
				 			// Text before the first comma is the id and the rest is the name, so
				 			// "3,Some Name, Ltd" gives id "3" and name "Some Name, Ltd". An entry
				 			// with no comma makes substring throw, and the catch below then
				 			// empties the whole list.
				 			String idd=arr[i].substring(0, arr[i].indexOf(",")).trim();
				 			String nmm=arr[i].substring(arr[i].indexOf(",")+1, arr[i].length()).trim();
				 			PostpaidBean pb=new PostpaidBean();
				 			pb.setPid(idd);
				 			pb.setPname(nmm);
				 			listpostpaid.add(pb);
				 		}
				            } catch (Exception e1) {
				            	e1.printStackTrace();
				            	listpostpaid.clear();
			            }
			 // The spinner shows listpostpaid in order, so a spinner position is also a list
			 // index.
			 PostpaidAdapter adapterPP = new PostpaidAdapter (this, android.R.layout.simple_spinner_item, listpostpaid);
				spinppprovider.setAdapter(adapterPP);
				adapterPP.notifyDataSetChanged();
				
				BTN_DTH_CANCEL.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						
						viewDialog112.dismiss();
					}
				});
				BTN_DTHreq.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						final String name = edtpostname.getText().toString().trim();
						final String mob = edtpostmob.getText().toString().trim();
						final String altmo = edtpostaltmob.getText().toString().trim();
						final String amount = edtpostamount.getText().toString().trim();
						final String add = edtpostaddress.getText().toString().trim();
						final String pincode = edtpincode.getText().toString().trim();
						
						 // Checks run in this order and stop at the first failure, testing only
						 // lengths. A name needs two or more characters and an amount too, so "5"
						 // is refused but "50" passes. Address needs four, pincode six or more,
						 // and both mobile numbers exactly ten.
						 if (name.length()<=1) {
								Toast.makeText(conthome,"Invalid Name.", Toast.LENGTH_LONG).show();
									
							} else if (mob.length()!=10) {
								Toast.makeText(conthome,"Invalid Mobile No.", Toast.LENGTH_LONG).show();
									
							
							} else if (altmo.length()!=10) {
								Toast.makeText(conthome,"Invalid Alternate Mobile No.", Toast.LENGTH_LONG).show();
									
							
							} else if (amount.length()<=1) {
								Toast.makeText(conthome,"Invalid Amount.", Toast.LENGTH_LONG).show();
									
							} else if (add.length()<=3) {
								Toast.makeText(conthome,"Invalid Address.", Toast.LENGTH_LONG).show();
									
							
							} else if (pincode.length()<6) {
								Toast.makeText(conthome,"Invalid Pincode.", Toast.LENGTH_LONG).show();
									
							} else if (listpostpaid.size()<=0) {
								// Reached when the provider list is empty; stopping here keeps the
								// list lookup below from running with no entries.
								Toast.makeText(conthome,"DTH Providers not available. Please check Internet connection or contact to your admin.", Toast.LENGTH_LONG).show();
									
							
							} else{
								
								// The spinner position indexes listpostpaid directly, because the
								// adapter was built from it in the same order.
								int posspin = spinppprovider.getSelectedItemPosition();
								final String postpaidcode = listpostpaid.get(posspin).getPid();
								
								final ProgressDialog progressDialog = ProgressDialog.show(HomeScreenActivity.this,"Sending Request!!!", "Please Wait...");
								final Thread grpthread = new Thread() {
								@Override
								  public void run() {
								  Message grpresp = Message.obtain();
								           grpresp.what = 2;
								           String grptext;
								           try {
								               // The capacity of 1 is only a starting size; the
								               // list grows to hold all eleven pairs.
								               ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
								               1);
								               nameValuePairs.add(new BasicNameValuePair("Mob",AppUtils.RECHARGE_REQUEST_MOBILENO));
								               nameValuePairs.add(new BasicNameValuePair("CustMobileno",mob));
								               nameValuePairs.add(new BasicNameValuePair("AltMobileno",altmo));
								               nameValuePairs.add(new BasicNameValuePair("Name",name));
								               nameValuePairs.add(new BasicNameValuePair("Address",add));
								               nameValuePairs.add(new BasicNameValuePair("Amount",amount));
								               nameValuePairs.add(new BasicNameValuePair("pin",AppUtils.RECHARGE_REQUEST_PIN));
								               nameValuePairs.add(new BasicNameValuePair("Cmd","PPBook"));
								               nameValuePairs.add(new BasicNameValuePair("ServiceId",postpaidcode));
								               nameValuePairs.add(new BasicNameValuePair("source","ANDROID"));
								               nameValuePairs.add(new BasicNameValuePair("pincode",pincode));
								               
								               grptext = CustomHttpClient.executeHttpPost("https://api-host.example/ReCharge/APIAndroid.aspx",nameValuePairs);
								               Bundle b = new Bundle();
								                        b.putString("text", grptext);
								                        grpresp.setData(b);
								              } catch (Exception ex) {
								               // Any exception turns the reply into "Error", which
								               // the handler shows like a normal reply.
								               grptext = "Error";
								               Bundle b = new Bundle();
								                b.putString("text", grptext);
								                grpresp.setData(b);
								                ex.printStackTrace();
								            }
								  grpmessageHandler2.sendMessage(grpresp);
								 }
								  // Created on the UI thread when the thread object is built
								  private Handler grpmessageHandler2 = new Handler() {
								  @Override
								   public void handleMessage(Message grpmsg2) {
								    super.handleMessage(grpmsg2);
								    switch (grpmsg2.what) {
								     case 2:
								      // The bundle always holds "text", because both paths above
								      // set it.
								      String res = grpmsg2.getData().getString("text").trim();
								      
								      getInfoDialog(res);
								      break;
								    }
								    // These run after the switch for every message, closing the
								    // progress dialog and the form together.
								    progressDialog.dismiss();
								    viewDialog112.dismiss();
								   }
								  };
								 };
								 grpthread.start();
							}
								
								
						
					}
				});
				
	}
	/**
	 * Fetches the news line and saves it under "newmsg", so the next onCreate can show it before
	 * any request. It blocks the main thread. On failure the response stays "", and an empty line
	 * is saved and shown.
	 */
	private void updatenews() {

      	String message = "news "+AppUtils.RECHARGE_REQUEST_PIN;
          String URL = "https://api-host.example/ReCharge/APIs.aspx?";
          String parameter = "Mob=<mobile_number>&message=<message>&source=ANDROID";
          // URLEncoder.encode turns the space into "+", so PIN 1234 is sent as "news+1234".
          parameter = parameter.replaceAll("<message>", URLEncoder.encode(message));
          parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
          String response="";
          try {
              response = CustomHttpClient.executeHttpGet(URL + parameter);
          } catch (Exception e) {
              e.printStackTrace();
          }
          final String res=response.toString();
          
     	 SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(conthome);
   			Editor editor = sharedPrefs.edit();
   	    	editor.putString("newmsg", res);
   	    	editor.commit();
   	    	System.out.println("res="+res);
    	
    	// Repeated four times with gaps so the marquee stays filled.
    	textViewnews.setText(res+"                    "+res+"                    "+res+"                    "+res);
    	

}
    
    /**
     * Opens the booking-variant grid with the title "DTH Booking".
     */
    @Override
   	protected void dthBookMethod(){
       	methodOperatorSelectDthBook("DTH Booking", 5);
       }
    

   /**
    * Shows the eight booking variants. A tap maps the variant to a ServiceId, opens its plan list
    * and saves the variant name for the booking form.
    */
   protected void methodOperatorSelectDthBook(String menuname1, int selectedMenuIndex22) {

  		    viewDialogrHome = new Dialog(conthome);
  		    viewDialogrHome.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND,  LayoutParams.FLAG_DIM_BEHIND);
  			viewDialogrHome.requestWindowFeature(Window.FEATURE_NO_TITLE);
  			LayoutInflater linr= (LayoutInflater)conthome.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  			View dialogViewr = linr.inflate(R.layout.home_grid, null);
  			viewDialogrHome.setContentView(dialogViewr);
  			viewDialogrHome.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
  			viewDialogrHome.show();

  	        TextView txtmenu = (TextView) dialogViewr.findViewById(R.id.texttitleoperator);
  	        GridView gridmenuop = (GridView)dialogViewr.findViewById(R.id.gridoperator);
  	        txtmenu.setText(""+menuname1);

  	             menuItemsoperatorHome=dthBookProviders;
  	             mThumbIdsfinaloperator = dthBookProvidersImages;

  	             menuItemsoperatorHome = AppUtils.arrayToString(menuItemsoperatorHome).split(",");

  	         final MenuArrayAdapter maarech = new MenuArrayAdapter (conthome, menuItemsoperatorHome,mThumbIdsfinaloperator,"");
  	        gridmenuop.setAdapter(maarech);
  	        maarech.notifyDataSetChanged();

  	        gridmenuop.setOnItemClickListener(new OnItemClickListener() {
  	            @Override
  	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
  	            	
  	            	// The same position is read from menuItemsoperatorHome and from
  	            	// dthBookProviders, so both must keep the same length and order.
  	            	selectedoperatornameHome=menuItemsoperatorHome[position];
  	            	System.out.println("Select Operator is: "+selectedoperatornameHome);
  	            	   selectedoperatorshortcd=dthBookProviders[position];

                    // Maps each variant to ServiceId "1" to "8" by its place in dthBookProviders.
                    // A name that matches none leaves "", and the plan request still goes out with
                    // an empty ServiceId.
                    String temp = "";
  	            	   if(selectedoperatornameHome.equalsIgnoreCase("AirtelDTH SD")){
  	            		   temp = "1";
  	            	   }else if(selectedoperatornameHome.equalsIgnoreCase("AirtelDTH HD")){
                           temp = "2";
                       }else if(selectedoperatornameHome.equalsIgnoreCase("DishTV SD")){
                           temp = "3";
                       }else if(selectedoperatornameHome.equalsIgnoreCase("DishTV HD")){
                           temp = "4";
                       }else if(selectedoperatornameHome.equalsIgnoreCase("TataSky SD")){
                           temp = "5";
                       }else if(selectedoperatornameHome.equalsIgnoreCase("TataSky HD")){
                           temp = "6";
                       }else if(selectedoperatornameHome.equalsIgnoreCase("VideoconD2H SD")){
                           temp = "7";
                       }else if(selectedoperatornameHome.equalsIgnoreCase("VideoconD2H HD")){
                           temp = "8";
                       }

                   // The plan list opens on top of this grid. The grid is not dismissed, and
                   // viewDialogrHome is reassigned inside getListDthBookPlans.
                   getListDthBookPlans(temp);


				    // clear() removes every key in "mypref" before the operator is stored. The
				    // plan-row click reads "operator" back from here later.
				    SharedPreferences shareprefs=getApplication().getSharedPreferences("mypref",MODE_PRIVATE);
                    SharedPreferences.Editor e=shareprefs.edit();
                    e.clear();
                    e.putString("operator", selectedoperatornameHome);
                    e.commit();
  	              
  	            }
  	        });
  	        }

	/**
	 * Fetches plans for one ServiceId with the DSN command on the main thread, lists them, and
	 * opens a booking form when a plan is tapped. temp is sent again as ServiceId when that form
	 * is posted.
	 */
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

			String URL = "https://api-host.example/ReCharge/APIAndroid.aspx";
			String parameter = "?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&ServiceId=<serviceid>&source=ANDROID";
			parameter = parameter.replaceAll("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN);
			parameter = parameter.replaceAll("<mobileno>", AppUtils.RECHARGE_REQUEST_MOBILENO);
			parameter = parameter.replaceAll("<comm>", "DSN");
			parameter = parameter.replaceAll("<serviceid>", temp);
			System.out.println("url==" + URL);
			schmenm = CustomHttpClient.executeHttpGet(URL + parameter);
			System.out.println("dth==" + schmenm);
			// Each '#' piece is name, amount and offer, separated by commas: "Basic,199,Monthly
			// pack" gives "Basic", "199" and "Monthly pack". Offer text after a further comma is
			// dropped. A piece with fewer than three fields throws, and the catch below then
			// clears the whole list.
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
			// On any failure the list is emptied and a toast shown; the dialog still opens with an
			// empty list.
			planListDTH.clear();
			Toast.makeText(HomeScreenActivity.this, "DTH Plans not available. Please check Internet connection or contact to your admin.", Toast.LENGTH_LONG).show();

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

				// Values come from the tapped row of planListDTH, which was filled before the
				// listener could fire.
				String scheme_offer_name = planListDTH.get(position).getSname();
				String scheme_price = planListDTH.get(position).getSamount();
				String scheme_offer_desc = planListDTH.get(position).getSoffer();

				System.out.println("offer name is ==> " + scheme_offer_name);
				System.out.println("offer price is ==> " + scheme_price);
				System.out.println("offer desc. is ==> " + scheme_offer_desc);

				// The provider text comes from preferences written in methodOperatorSelectDthBook,
				// not from selectedoperatornameHome.
				SharedPreferences shareprefs = getApplication().getSharedPreferences("mypref", MODE_PRIVATE);
				String getOperator = shareprefs.getString("operator", "");
				System.out.println("Operator. is ==> " + getOperator);

				edtDTHbookProvider.setText("" + getOperator);
				edtDTHbookSchemeName.setText("" + scheme_offer_name);
				edtDTHbookAmt.setText("" + scheme_price);
				edtDTHbookOfferName.setText("" + scheme_offer_desc);

				// get current date
				Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30"));
				// The GMT+5:30 calendar only seeds the picker that showDialog(1) creates.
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
						// Activity.showDialog builds the dialog through onCreateDialog only once
						// per id and then reuses it. pYear, pMonth and pDay are therefore read
						// only the first time.
						showDialog(1);
					}
				});
				// Prefills today's date in the device's default time zone, which can differ from
				// the GMT+5:30 picker seed near midnight.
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

						// The same length rules as the postpaid form, except that the amount is
						// not checked, since it comes from the chosen plan.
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
										// Thirteen pairs are sent; temp is the ServiceId of the
										// chosen variant.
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
										String url = "https://api-host.example/ReCharge/APIAndroid.aspx";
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
										// Closes the progress dialog and the booking form after
										// showing the reply; the plan list stays open.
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

	/**
	 * Only id 1 is handled, and it returns the booking date picker. Any other id returns null, and
	 * showDialog then shows nothing.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 1:
			System.out.println("=========case dialog start date-------");
			return new DatePickerDialog(this, pDateSetListener, pYear, pMonth, pDay);

		}
		return null;
	}

	/**
	 * Payment request form. The bank list is loaded on the main thread with BNM; the request with
	 * the entered transfer details is posted from a worker thread.
	 */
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

					String URL = "https://api-host.example/ReCharge/APIAndroid.aspx";
					String parameter = "?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&source=ANDROID";
					parameter = parameter.replaceAll("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN);
					parameter = parameter.replaceAll("<mobileno>", AppUtils.RECHARGE_REQUEST_MOBILENO);
					parameter = parameter.replaceAll("<comm>", "BNM");

					System.out.println("url==" + URL);
					String dthnm = CustomHttpClient.executeHttpGet(URL + parameter);
					System.out.println("dth==" + dthnm);
					String arr[] = dthnm.split("#");
					// Each piece is "id,name", and only the name is sent later as PBank. A piece
					// with no comma throws, leaving the list empty and the spinner blank.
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

						// Amount must be non-empty and above zero; Double.parseDouble accepts text
						// such as "100" or "12.5". Bank, reference and account text each need at
						// least two characters.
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
							// A blank remark is sent as "NA".
							if (rem.length() <= 0) {
								rem = "NA";
							}

							if (listdp.size() <= 0) {
								Toast.makeText(conthome, "Bank Name not available. Please check Internet connection or contact to your admin.", Toast.LENGTH_LONG)
										.show();
							} else {
								// The spinner position indexes listdp, and the trimmed name of
								// that entry is sent.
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
											// Eleven pairs; ptyp is the selected text of the
											// payment-type spinner.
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
											String url = "https://api-host.example/ReCharge/APIAndroid.aspx";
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

	/**
	 * Picks the menu from the saved "ut_type" each time the screen returns, so a changed type
	 * takes effect without recreating the activity. "FOS" matches ignoring case, and "dealer" or
	 * "user" pick the dealer menu. Any other value, including the default "Unknown", picks
	 * defaultMenuItemsGPRS.
	 */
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

		// Starts the balance download; the reply fills textuserbalance when it arrives.
		balanceMethod();
		textViewnews.setSelected(true);
		textViewnews.setSingleLine(true);
		textViewnews.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		textViewnews.setHorizontallyScrolling(true);
		textViewnews.setFocusableInTouchMode(true);
		textViewnews.setMarqueeRepeatLimit(-1);

		// Fetches the news again in the background. Its result replaces the text updatenews set,
		// this time parsed as HTML.
		String message = "news " + AppUtils.RECHARGE_REQUEST_PIN;
		String url = "https://rechargehub.example/ReCharge/APIs.aspx?";
		String parameter = "Mob=<mobile_number>&message=<message>&source=ANDROID";
		parameter = parameter.replaceAll("<message>", URLEncoder.encode(message));
		parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
		String fnlurl = url + parameter;
		DownloadNews task = new DownloadNews();
		// executeOnExecutor with THREAD_POOL_EXECUTOR lets this task run alongside the balance
		// task. On API 11 and later, plain execute() would queue them one after the other.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,fnlurl);} else {task.execute(fnlurl);
		}

		System.out.println("server no="+AppUtils.RECHARGE_REQUEST_MOBILENO);
		// Rebuilt on every resume from the arrays chosen above, so the grid always matches the
		// current type.
		MenuArrayAdapter adapter = new MenuArrayAdapter(getApplicationContext(), menuItemsHome,mThumbIdsfinal, "");
		gv.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Sends "Bal <PIN>", encoded as "Bal+<PIN>", through DownloadBal; the balance line updates
	 * when the reply arrives.
	 */
	private void balanceMethod() {
		String message = "Bal " + AppUtils.RECHARGE_REQUEST_PIN;
		String URL = "https://rechargehub.example/ReCharge/APIs.aspx?";
		String parameter = "Mob=<mobile_number>&message=<message>&source=ANDROID";
		parameter = parameter.replaceAll("<message>", URLEncoder.encode(message));
		parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);

		DownloadBal task = new DownloadBal();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, URL + parameter);
		} else {task.execute(URL + parameter);}
	}

	/**
	 * Shows bank accounts from the BANK reply. The reply is fetched on a worker thread, then
	 * parsed and listed on the UI thread through runOnUiThread.
	 */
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
		final ListView listviewBank = (ListView) dialog.findViewById(R.id.listviewBank);
		// Emptied before the request; rows appear only when a new adapter is set after parsing.
		banklist.clear();
		String URL = "https://rechargehub.example/ReCharge/APIAndroid.aspx";
		String parameter = "?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&source=ANDROID";
		parameter = parameter.replaceAll("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN);
		parameter = parameter.replaceAll("<mobileno>", AppUtils.RECHARGE_REQUEST_MOBILENO);
		parameter = parameter.replaceAll("<comm>", "BANK");
		System.out.println("url==" + URL);
		final String bankURL = URL + parameter;
		// The request runs on its own thread; the list is filled on the UI thread.
		new Thread() {
			public void run() {
				// Only the fetch runs off the UI thread; unwrapping, parsing and the toast on
				// failure all run inside runOnUiThread.
				final Object got = CustomHttpClient.fetch(bankURL);
				runOnUiThread(new Runnable() {
					public void run() {
					try {
						String bank = CustomHttpClient.result(got);
						System.out.println("bank==" + bank);
						// Each '#' piece is bank, account name, number, branch and IFSC, separated
						// by commas; "BankA,Name,123,Main,CODE1" fills all five. A piece with
						// fewer fields throws inside the loop, no adapter is set, and even rows
						// parsed before it are not shown.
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
						adapterBank = new LazyAdapterBankDetails(HomeScreenActivity.this, banklist);
						listviewBank.setAdapter(adapterBank);
						adapterBank.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(HomeScreenActivity.this, "Bank details not available. Please check Internet connection.", Toast.LENGTH_LONG).show();
					}
					}
				});
			}
		}.start();
	}

	/**
	 * Back goes to the login screen instead of the previous activity; this one is finished first.
	 */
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
		// Position tables differ by user type, so the type is read again here. Each case number
		// must match a position in the menu onResume chose for the same type.
		if(!username.equalsIgnoreCase("FOS")) {
			if (username.toLowerCase().equalsIgnoreCase("dealer")||username.toLowerCase().equalsIgnoreCase("user")) {
				// Positions 4 and 5 have no case because DTH Booking and the offers entry are
				// routed by label. Positions 0 to 3 open provider grids with codes 1 (prepaid), 2
				// (DTH), 4 (special) and 3 (postpaid).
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
						// Entries that need no input go straight to the confirm dialog, with a
						// command built from the position alone.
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

				// Positions 0 and 1 are routed by label in onCreate. Position 6 opens the downline
				// form, and 2 and 3 share the transfer form.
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
					// Finishes the home screen before opening the FOS statements screen, as the
					// report rows do.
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

	/**
	 * Shows a two-item grid. The choice sets selectedMenuIndex to 200 or 201 before the provider
	 * grid opens; that value later picks the form title and the BP or GB command.
	 */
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

	/**
	 * Shows electricity or gas providers for code 200 or 201. A tap stores the provider name in
	 * both selection fields and opens the bill form.
	 */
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
		// Any other code leaves the previous provider list in menuItemsoperatorHome.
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

	/**
	 * Builds the bill form: account number (up to 12 digits, contact picker), provider-specific
	 * extras, customer mobile in editText5 (up to 10) and amount in editText2 (up to 8).
	 * getCommandString reads these same fields for the BP or GB command.
	 */
	private void getUTDialogHome(String selectedoperatorshortcd2) {
		myDialog = getMyDialogHome();
		myDialog.setCancelable(true);

		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] {new InputFilterMinMaxLength(0, 12) });
		imgView = getImgView();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1my);
		// The account field's hint depends on the provider; the value is sent in the same place
		// either way.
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

		// tableRow2my holds the first extra field and tableRow22my the second. Both are emptied so
		// that only the matched provider's extras appear.
		TableRow tableRow3 = (TableRow) myDialog.findViewById(R.id.tableRow2my);
		tableRow3.removeAllViews();
		TableRow tableRow22 = (TableRow) myDialog.findViewById(R.id.tableRow22my);
		tableRow22.removeAllViews();
		// One electricity provider gets the circle spinner, two others get Cycle and Billing Unit
		// fields, and one gas provider gets Bill Group. Every other provider gets no extra row.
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
		// The customer mobile always uses editText5, which getCommandString appends last to every
		// BP and GB command.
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

	/**
	 * Shows the static balancecode layout; no request is made.
	 */
	private void getBalanceCode() {
		dialog = new Dialog(this);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater112 = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView112 = inflater112.inflate(R.layout.balancecode, null);
		dialog.setContentView(dialogView112);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		dialog.show();
	}


	/**
	 * Downline registration: a user name in editText1 and a 10-digit mobile in editText2. The OK
	 * button of getMyDialogHome turns them into a RegAc command.
	 */
	private void masterDistributorForm(){
		myDialog = getMyDialogHome();
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_TEXT);
		TableRow tableRow1 = (TableRow) myDialog
				.findViewById(R.id.tableRow1my);
		editText1.setHint("User Name");
		tableRow1.addView(editText1);

		editText2 = getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText2
				.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0, 10) });
		TableRow tableRow2 = (TableRow) myDialog
				.findViewById(R.id.tableRow2my);
		editText2.setHint("Mobile No");
		tableRow2.addView(editText2);
		myDialog.show();
	}

	/**
	 * Shows the operator grid for code 1 (prepaid), 2 (DTH), 3 (postpaid) or 4 (special recharge),
	 * and opens that code's entry form when an operator is tapped.
	 */
	protected void methodOperatorSelectHome(String menuname,final int selectedMenuIndex2) {


		viewDialogrHome = new Dialog(conthome);
		viewDialogrHome.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		viewDialogrHome.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflaterr = (LayoutInflater) conthome.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View dialogViewr = inflaterr.inflate(R.layout.home_grid, null);
		viewDialogrHome.setContentView(dialogViewr);
		viewDialogrHome.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

		viewDialogrHome.show();
		TextView txtmenu = (TextView)dialogViewr.findViewById(R.id.texttitleoperator);
		GridView gridmenuop = (GridView)dialogViewr.findViewById(R.id.gridoperator);

		txtmenu.setText(""+menuname);

		// Any code not listed keeps the list that was shown last.
		switch(selectedMenuIndex2){
		case 1: //mobile prepaid
			menuItemsoperatorHome = mobileProviderArray;
			mThumbIdsfinaloperator = mobileProviderArrayImages;
			menuItemsoperatorHome=AppUtils.arrayToString(menuItemsoperatorHome).split(",");
			break;

		case 2: //dth
			menuItemsoperatorHome = dthProviders;
			mThumbIdsfinaloperator = dthProvidersImages;
			menuItemsoperatorHome=AppUtils.arrayToString(menuItemsoperatorHome).split(",");
			break;
			
		case 3: //mobile postpaid
			menuItemsoperatorHome = postpaidProviderArray;
			mThumbIdsfinaloperator = postpaidProviderArrayImages;
			menuItemsoperatorHome=AppUtils.arrayToString(menuItemsoperatorHome).split(",");
			break;

		case 4: //stv
			menuItemsoperatorHome =stvProviders;
			mThumbIdsfinaloperator =stvProvidersImages;
			menuItemsoperatorHome=AppUtils.arrayToString(menuItemsoperatorHome).split(",");
			break;
		}




		MenuArrayAdapter maarech = new MenuArrayAdapter(conthome, menuItemsoperatorHome, mThumbIdsfinaloperator,"");
		gridmenuop.setAdapter(maarech);
		maarech.notifyDataSetChanged();


		// operator
		gridmenuop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				selectedoperatornameHome=menuItemsoperatorHome[position];
				System.out.println("Select Operator is: "+selectedoperatornameHome);


				// selectedMenuIndex is still the home-grid position here, 0 to 3, so
				// getCommandString later takes the command word from gprscommandsusr by it. DTH at
				// position 1, for example, sends "DTH <operator> <id> <amount> <PIN>".
				switch(selectedMenuIndex2){
				case 1: //prepaid
					selectedoperatorshortcd =mobileProviderArray[position];
					System.out.println("Select Operator Position is: "+selectedoperatorshortcd);
					getMobileDialogHome(selectedoperatornameHome,selectedMenuIndex2);
					break;
					
				case 2: //dth
					selectedoperatorshortcd =dthProviders[position];
					getDTHDialog(selectedoperatornameHome,selectedMenuIndex2);
					break;
					
				case 3: //postpaid
					selectedoperatorshortcd =postpaidProviderArray[position];
					getMobileDialogHome(selectedoperatornameHome,selectedMenuIndex2);
					break;

				case 4: //stv
					selectedoperatorshortcd =stvProviders[position];
					getSTVDialog(selectedoperatornameHome,selectedMenuIndex2);
					break;
				}
			}
		});
	}


	/**
	 * Builds the text command for the current action from selectedMenuIndex, the saved user type
	 * and the values of editText1 to editText5, then clears editText1 and editText2. A null field
	 * gives "". A position with no matching case returns "".
	 */
	private String getCommandString() {
		String command = "";
		String value1 = "";
		String value3 = "";
		String value4 = "";
		String value5= "";

		if (editText1 != null) {
			value1 = editText1.getText().toString();
		}
		if (editText2 != null) {
			value2 = editText2.getText().toString();
		}
		if (editText3 != null) {
			value3 = editText3.getText().toString();
		}
		if (editText4 != null) {
			value4 = editText4.getText().toString();
		}
		if (editText5 != null) {
			value5 = editText5.getText().toString();
		}

		Log.d("command", ":spinnerSelection>" + selectedoperatornameHome);
		
		System.out.println("Selected Menu index:: = "+selectedMenuIndex);
		// The type is read again because each type uses its own position table.
		String uttt11 =PreferenceManager.getDefaultSharedPreferences(this).getString("ut_type", "Unknown");


		// FOS: positions 0 and 3 send only the word and the PIN. Positions 1, 2 and 5 send the
		// URL-encoded first field, the second field and the PIN, e.g. "TFR 9000000000 500 1234".
		// Position 4 sends the PIN change.
		if(uttt11.equalsIgnoreCase("FOS")){
			
			if(selectedMenuIndex == 0 || selectedMenuIndex == 3){ //Bal,dblist
				command = gprscommandsFOSGPRS[selectedMenuIndex] + " "+ AppUtils.RECHARGE_REQUEST_PIN;
			}else if(selectedMenuIndex == 1 || selectedMenuIndex == 2 || selectedMenuIndex == 5){ // TFR,RET,RegAc
				command = gprscommandsFOSGPRS[selectedMenuIndex] + " " + URLEncoder.encode(value1) + " "+ value2 +" "+ AppUtils.RECHARGE_REQUEST_PIN;

			}else if(selectedMenuIndex == 4){ // chgpin
				command = gprscommandsFOSGPRS[selectedMenuIndex] + " " + URLEncoder.encode(value1) + " "+ value2;

			}
		}else if(!uttt11.toLowerCase().equalsIgnoreCase("dealer") && !uttt11.toLowerCase().equalsIgnoreCase("user")){
			
			// Positions 5, 7, 10 and 11 send the word and the PIN; 4 and 9 add the first field
			// before the PIN.
			if(selectedMenuIndex == 5 || selectedMenuIndex == 7 || selectedMenuIndex == 11 || selectedMenuIndex == 10){ //Bal,Last5,dblist,crlist
				command = gprscommands[selectedMenuIndex] + " "+ AppUtils.RECHARGE_REQUEST_PIN;
				
			} else if(selectedMenuIndex == 4|| selectedMenuIndex == 9){ //srcmob,comstatus
				command = gprscommands[selectedMenuIndex] + " " + value1 + " "+ AppUtils.RECHARGE_REQUEST_PIN;

			}else if(selectedMenuIndex == 2|| selectedMenuIndex == 3){ //TFR,RET
				System.out.println("GPRS menu selection--- If state;");

				command = gprscommands[selectedMenuIndex] + " " + value1 + " " + value2
						+" "+AppUtils.RECHARGE_REQUEST_PIN;


			}else if(selectedMenuIndex == 6){ //RegAc
				System.out.println("GPRS menu selection--- If state;");

				// Spaces in the new user's name become '_' so the space-separated command keeps
				// its field count; "Shop One" is sent as "Shop_One".
				command = gprscommands[selectedMenuIndex] + " " + value1.replace(" ", "_") + " " + value2
						+" "+AppUtils.RECHARGE_REQUEST_PIN;
			}else  if(selectedMenuIndex == 13){ //chgpin

				// The old PIN is URL-encoded and the new PIN goes last, with no stored PIN
				// appended. doRequest relies on the new PIN being the final four characters.
				command = gprscommands[selectedMenuIndex] + " "+ URLEncoder.encode(value1) +" "+ value2;

			}else  if(selectedMenuIndex == 8){ //com

				// Complaint: recharge id, PIN, then the URL-encoded remark, so "not received"
				// becomes "not+received".
				command = gprscommands[selectedMenuIndex] + " "+ value1 + " "+ AppUtils.RECHARGE_REQUEST_PIN+ " " + URLEncoder.encode(value2);

			}

		} else {

			// Dealer and user: positions 7, 9, 12 and 13 send only the word and the PIN.
			if (selectedMenuIndex == 7 || selectedMenuIndex == 9 || selectedMenuIndex == 13 || selectedMenuIndex == 12) { //Last5,Bal,dblist,crlist

				command = gprscommandsusr[selectedMenuIndex] + " " + AppUtils.RECHARGE_REQUEST_PIN;

			} else if (selectedMenuIndex == 8 || selectedMenuIndex == 11) { //srcmob,comstatus

				command = gprscommandsusr[selectedMenuIndex] + " " + value1 + " " + AppUtils.RECHARGE_REQUEST_PIN;

			} else if (selectedMenuIndex == 15) { //chgpin

				command = gprscommandsusr[selectedMenuIndex] + " " + URLEncoder.encode(value1) + " " + value2;

			} else if (selectedMenuIndex == 10) { //com

				command = gprscommandsusr[selectedMenuIndex] + " " + value1 + " "+ AppUtils.RECHARGE_REQUEST_PIN+ " " + URLEncoder.encode(value2);

			} else if (selectedMenuIndex == 200) {

				// Bill payment: BP, provider, account, amount and PIN, then any provider extras
				// and the customer mobile last. For a provider with no extras, account 123456 and
				// amount 500 give "BP <provider> 123456 500 1234 <mobile>".
				System.out.println("GPRS menu selection--- electricity");

				if(selectedoperatorshortcd.equalsIgnoreCase("TorrentPower")){

					// commonSpinnercircle is set only when this provider's form was built through
					// getSpinnerCircle.
					String selectedCirclenm = commonSpinnercircle.getSelectedItem().toString();

					command = "BP"+" "+selectedoperatorshortcd+ " " + value1 + " "+ value2 + " "+ AppUtils.RECHARGE_REQUEST_PIN+" " + selectedCirclenm +" "+value5;

				}else  if(selectedoperatorshortcd.equalsIgnoreCase("MSEDCLimited")) {

					command = "BP"+ " " +selectedoperatorshortcd+ " "+ value1 + " " + value2 + " "+ AppUtils.RECHARGE_REQUEST_PIN +" " + value3 +" " + value4 +" "+value5;

				}else  if(selectedoperatorshortcd.equalsIgnoreCase("RelianceEnergyMumbai")) {

					command = "BP"+ " " +selectedoperatorshortcd+ " "+ value1 + " " + value2 + " "+ AppUtils.RECHARGE_REQUEST_PIN+" " + value3 +" "+value5;

				}else{
					command = "BP"+ " " +selectedoperatorshortcd+ " "+ value1 + " " + value2 + " "+ AppUtils.RECHARGE_REQUEST_PIN +" " + value5;

				}


			} else if(selectedMenuIndex == 201){


				System.out.println("GPRS menu selection--- gas");

				if(selectedoperatorshortcd.equalsIgnoreCase("MahanagarGas")){

					command = "GB"+ " " +selectedoperatorshortcd+ " "+ value1 + " " + value2 + " "+ AppUtils.RECHARGE_REQUEST_PIN +" " + value3 +" "+value5;

				}else  {

					command = "GB"+ " " +selectedoperatorshortcd+ " "+ value1 + " " +	 value2 + " "+ AppUtils.RECHARGE_REQUEST_PIN+" " + value5;
				}
				
			} else {
				System.out.println("GPRS menu selection--- else state;");

				// For one named prepaid operator the word becomes STV instead of Rr. The other
				// recharge positions use their own word from gprscommandsusr.
				if (gprscommandsusr[selectedMenuIndex].equalsIgnoreCase("Rr") && selectedoperatorshortcd.equalsIgnoreCase("Docomo")) {
					
					command = "STV"+ " " +selectedoperatorshortcd+ " "+ value1 + " "+value2 + " "+ AppUtils.RECHARGE_REQUEST_PIN;
				} else {
					
					command = gprscommandsusr[selectedMenuIndex] + " " + selectedoperatorshortcd + " " + value1 + " "+ value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
				}
				// the PIN is masked before logging
				System.out.println("cmd=="+command.replace(" " + AppUtils.RECHARGE_REQUEST_PIN, " ****"));
			}
		}

		// Logged with the PIN shown as "****".
		Log.i("command", ":" + command.replace(" " + AppUtils.RECHARGE_REQUEST_PIN, " ****"));
		// Clears the first two fields once the command is built; the returned text already holds
		// their values.
		reset();
		return command;

	}

	/**
	 * Returns commonSpinner to its first item and empties editText1 and editText2; editText3 to
	 * editText5 keep their text.
	 */
	private void reset() {
		if (commonSpinner != null) {
			commonSpinner.setSelection(0);
		}

		if (editText1 != null) {
			editText1.setText("");
		}
		if (editText2 != null) {
			editText2.setText("");
		}

	}

	/**
	 * Shows the command with the PIN masked, and sends the unmasked message when OK is pressed.
	 */
	private void createConfirmDialog(final String message) {
		final Context context = HomeScreenActivity.this;
		PreferenceManager.getDefaultSharedPreferences(this);

		final Dialog dialog = new Dialog(context);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.customdialog);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		TextView textok = (TextView) dialog.findViewById(R.id.textViewtitle1);
		textok.setText("Confirm Details");

		// One '*' per PIN character: PIN 1234 turns "Bal 1234" into "Bal ****". String.replace
		// changes every occurrence of a space followed by the PIN, not only the last.
		String maskedPw = "";
		for (int j = 0; j < AppUtils.RECHARGE_REQUEST_PIN.length(); j++) {
			maskedPw = maskedPw + "*";
		}

		final String msg = message.replace(" " + AppUtils.RECHARGE_REQUEST_PIN,
				" " + maskedPw);

		TextView textmsg = (TextView) dialog.findViewById(R.id.textViewmsg1);
		textmsg.setText(msg);
		dialog.setCancelable(true);
		final Button buttonOK = (Button) dialog.findViewById(R.id.BTN_OK1);
		buttonOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					
					// Hidden before the blocking doRequest call. The dialog is then dismissed
					// whether the request succeeded or threw.
					buttonOK.setVisibility(Button.INVISIBLE);
					
					// doRequest runs on the UI thread here, so the screen waits for the server
					// reply and for the balance refresh that follows it.
					doRequest(AppUtils.RECHARGE_REQUEST_MOBILENO, message);

				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(),
							"Error in sending request.", Toast.LENGTH_LONG)
							.show();
				}
				
				dialog.dismiss();
			}
		});

		Button buttonCancel = (Button) dialog.findViewById(R.id.BTN_CANCEL1);
		buttonCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/**
	 * Shows reply text in a scrollable dialog that the back key cannot close; both buttons just
	 * close it.
	 */
	private void getInfoDialog(final String message) {

		final Dialog dialog = new Dialog(this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.customdialog);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		TextView textok = (TextView) dialog.findViewById(R.id.textViewtitle1);
		textok.setText("Recharge Info");
		TextView textmsg = (TextView) dialog.findViewById(R.id.textViewmsg1);
		textmsg.setText(message);
		textmsg.setMovementMethod(new ScrollingMovementMethod());
		dialog.setCancelable(false);

		Button buttonOK = (Button) dialog.findViewById(R.id.BTN_OK1);
		buttonOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		Button buttonCancel = (Button) dialog.findViewById(R.id.BTN_CANCEL1);
		buttonCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}
	/**
	 * The same dialog as getInfoDialog; the message is also printed to standard output.
	 */
	private void getInfoDialogFOS(final String message) {

		final Dialog dialog = new Dialog(this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.customdialog);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		TextView textok = (TextView) dialog.findViewById(R.id.textViewtitle1);
		textok.setText("Recharge Info");
		TextView textmsg = (TextView) dialog.findViewById(R.id.textViewmsg1);
		textmsg.setText(message);
		System.out.println("received---message===>"+message);
		textmsg.setMovementMethod(new ScrollingMovementMethod());
		dialog.setCancelable(false);

		Button buttonOK = (Button) dialog.findViewById(R.id.BTN_OK1);
		buttonOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		Button buttonCancel = (Button) dialog.findViewById(R.id.BTN_CANCEL1);
		buttonCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}
    
    /**
     * Prepaid or postpaid entry form: mobile number (up to 10 digits, contact picker), amount (up
     * to 8 digits), and a row that opens an external plan site in a WebView.
     */
    private void getMobileDialogHome(String selectedoperatornameHome, int menuid) {
        myDialog        = getMyDialogHome();
        myDialog.setCancelable(true);
        
        editText1           = getEditText1();
        editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText1.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0, 10) });
        
        imgView                 = getImgView();
        
        TableRow      tableRow1     = (TableRow) myDialog.findViewById(R.id.tableRow1my);
        
        editText1.setHint("Mobile No");
        // setHeight takes pixels, so the field is 100 px tall on every screen density.
        editText1.setHeight(100);
        tableRow1.addView(editText1);
        tableRow1.addView(imgView);
        
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FetchFromContact();
            }
        });
        
        editText2           = getEditText2();
        editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText2.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0, 8) });
        TableRow      tableRow3     = (TableRow) myDialog.findViewById(R.id.tableRow3my);
        editText2.setHint("Amount");
        tableRow3.addView(editText2);
        TableRow      tableRow6        = (TableRow) myDialog.findViewById(R.id.tableRow690my);
        // The label row itself is clickable, not only its text.
        tableRow6.addView(getTextView1("Recharge Plan (iReff)"));
        tableRow6.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
        {
            //Create a new dialog
            final Dialog viewDialog = new Dialog(conthome);
            //Set the FLAG_DIM_BEHIND flag for this dialog
            viewDialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


            LayoutInflater inflater = (LayoutInflater)conthome.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //Inflate the View from an XML file
            View dialogView = inflater.inflate(R.layout.ireffplanlist, null);
            viewDialog.setContentView(dialogView);

            //Prevent the dialog from being auto-dismissed
            viewDialog.setCancelable(false);

            viewDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            //Make the dialog be visible
            viewDialog.show();
            LinearLayout linbacklist      = (LinearLayout) dialogView.findViewById(R.id.linlaybackweb);

            final WebView webplan           = (WebView) dialogView.findViewById(R.id.webplan);
            webplan.getSettings().setJavaScriptEnabled(true); //Enable javascript
            webplan.loadUrl("http://www.ireff.in");//Load url in the webView

            // Returning false lets this WebView load tapped links itself, so browsing stays inside
            // the dialog instead of moving to an outside browser.
            webplan.setWebViewClient(new WebViewClient() {
                public boolean shouldOverrideUrlLoading(WebView view, String url) 
                {
                    view.loadUrl(url);//Load new url in the webView
                    return false;
                }
            });

            //Listen to events
            viewDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
            {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) 
                {
                    // Back dismisses the dialog, because setCancelable(false) blocks the default
                    // cancel. Other keys go on to the dialog window.
                    if(keyCode == KeyEvent.KEYCODE_BACK)
                    {
                        viewDialog.dismiss();
                    }
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
    });

        myDialog.show();
    }
    
    /**
     * Special recharge entry; the same form as getMobileDialogHome without the fixed field height.
     */
    private void getSTVDialog(String selectedoperatornameHome, int menuid) {
        myDialog        = getMyDialogHome();
        myDialog.setCancelable(true);
        
        editText1           = getEditText1();
        editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText1.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0, 10) });
        
        imgView                 = getImgView();
        
        TableRow      tableRow1     = (TableRow) myDialog.findViewById(R.id.tableRow1my);
        
        editText1.setHint("Mobile No");
        tableRow1.addView(editText1);
        tableRow1.addView(imgView);
        
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FetchFromContact();
            }
        });
        
        editText2           = getEditText2();
        editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText2.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0, 8) });
        TableRow      tableRow3     = (TableRow) myDialog.findViewById(R.id.tableRow3my);
        editText2.setHint("Amount");
        tableRow3.addView(editText2);
        TableRow      tableRow6        = (TableRow) myDialog.findViewById(R.id.tableRow690my);
        tableRow6.addView(getTextView1("Recharge Plan (iReff)"));
        tableRow6.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
        {
            //Create a new dialog
            final Dialog viewDialog = new Dialog(conthome);
            //Set the FLAG_DIM_BEHIND flag for this dialog
            viewDialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


            LayoutInflater inflater = (LayoutInflater)conthome.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //Inflate the View from an XML file
            View dialogView = inflater.inflate(R.layout.ireffplanlist, null);
            viewDialog.setContentView(dialogView);

            //Prevent the dialog from being auto-dismissed
            viewDialog.setCancelable(false);

            viewDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            //Make the dialog be visible
            viewDialog.show();
            LinearLayout linbacklist      = (LinearLayout) dialogView.findViewById(R.id.linlaybackweb);

            final WebView webplan           = (WebView) dialogView.findViewById(R.id.webplan);
            webplan.getSettings().setJavaScriptEnabled(true); //Enable javascript
            webplan.loadUrl("http://www.ireff.in");//Load url in the webView

            webplan.setWebViewClient(new WebViewClient() {
                public boolean shouldOverrideUrlLoading(WebView view, String url) 
                {
                    view.loadUrl(url);//Load new url in the webView
                    return false;
                }
            });

            //Listen to events
            viewDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
            {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) 
                {
                    // Back closes this plan dialog even though it was made non-cancelable; other
                    // keys are reported as not handled.
                    if(keyCode == KeyEvent.KEYCODE_BACK)
                    {
                        viewDialog.dismiss();
                    }
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
    });

        myDialog.show();
    }
    
    /**
     * DTH entry: subscriber id up to 16 digits and amount up to 8. The contact picker can fill the
     * id field with a phone number's last 10 digits.
     */
    private void getDTHDialog(String selectedoperatornameHome, int menuid) {
        myDialog        = getMyDialogHome();
        myDialog.setCancelable(true);
        editText1           = getEditText1();
        editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText1.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0, 16) });
        imgView                 = getImgView();
        TableRow      tableRow1     = (TableRow) myDialog.findViewById(R.id.tableRow1my);
        editText1.setHint("Customer Id");
        tableRow1.addView(editText1);
        tableRow1.addView(imgView);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FetchFromContact();
            }
        });
        editText2           = getEditText2();
        editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText2.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0, 8) });
        TableRow      tableRow3     = (TableRow) myDialog.findViewById(R.id.tableRow3my);
        editText2.setHint("Amount");
        tableRow3.addView(editText2);
        myDialog.show();
    }
    
    /**
     * Payment dialog with Transfer and Revert buttons. Each sets selectedMenuIndex to 2 or 3 (TFR
     * and RET in gprscommands) and then builds and confirms the command.
     */
    private Dialog getMyDialogHomepay() {
        final Dialog dialog              = new Dialog(this);
        dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mydialog);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView        text           = (TextView) dialog.findViewById(R.id.textViewtitle);
        text.setText("Payment");
        textViewProvider                = (TextView) dialog.findViewById(R.id.textViewProvider);
        textViewProvider.setText(selectedoperatornameHome);
        dialog.setCancelable(true);
        Button    buttonOK       = (Button) dialog.findViewById(R.id.BTN_OK);
        buttonOK.setText("Transfer");
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMenuIndex = 2;
                createConfirmDialog(getCommandString());
                // This dismisses the dialog held in myDialog, which getDealerPaymentDialog sets to the
                // dialog built here.
                myDialog.dismiss();
            }
        });
        Button       buttonCancel     = (Button) dialog.findViewById(R.id.BTN_CANCEL);
        buttonCancel.setText("Revert");
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMenuIndex = 3;
                createConfirmDialog(getCommandString());
                myDialog.dismiss();
            }
        });
        return dialog;
    }
    
    /**
     * Opened from a dealer-list row with that dealer's number filled in. The child icon beside the
     * amount opens the pay picker, which can replace the number.
     */
    private void getDealerPaymentDialog(String mob) {
        myDialog                    = getMyDialogHomepay();
        // textViewProvider was just set by getMyDialogHomepay, so this hides that dialog's
        // provider line.
        textViewProvider.setVisibility(View.GONE);
        myDialog.setCancelable(true);
        editText1                   = getEditText1();
        editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText1.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0, 10) });
        editText1.setText(mob);
        imgView                     = getImgView();
        TableRow      tableRow1     = (TableRow) myDialog.findViewById(R.id.tableRow1my);
        editText1.setHint("Mobile No");
        tableRow1.addView(editText1);
        tableRow1.addView(imgView);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FetchFromContact();
            }
        });
        editText2           = getEditText2();
        editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText2.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0, 8) });
        imgViewch                 = getImgViewChild();
        TableRow      tableRow2     = (TableRow) myDialog.findViewById(R.id.tableRow2my);
        editText2.setHint("Amount");
        tableRow2.addView(editText2);
        tableRow2.addView(imgViewch);
        imgViewch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChildListPay();
            }
        });
        myDialog.show();
    }
    
    /**
     * Transfer or revert form for the current menu position. It uses getMyDialogHome, so OK sends
     * whichever command selectedMenuIndex selects.
     */
    private void getPaymentDialog(String mob) {
        myDialog                    = getMyDialogHome();
        textViewProvider.setVisibility(View.GONE);
        myDialog.setCancelable(true);
        editText1                   = getEditText1();
        editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText1.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0, 10) });
        editText1.setText(mob);
        imgView                     = getImgView();
        TableRow      tableRow1     = (TableRow) myDialog.findViewById(R.id.tableRow1my);
        editText1.setHint("Mobile No");
        tableRow1.addView(editText1);
        tableRow1.addView(imgView);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FetchFromContact();
            }
        });
        editText2           = getEditText2();
        editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText2.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0, 8) });
        imgViewch                 = getImgViewChild();
        TableRow      tableRow2     = (TableRow) myDialog.findViewById(R.id.tableRow2my);
        editText2.setHint("Amount");
        tableRow2.addView(editText2);
        tableRow2.addView(imgViewch);
        imgViewch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChildListPay();
            }
        });
        myDialog.show();
    }
    
    /**
     * Complaint form: recharge id up to 16 digits and a three-line remark, which is sent
     * URL-encoded.
     */
    private void getComplaintDialog() {
        myDialog                            = getMyDialogHome();
        textViewProvider.setVisibility(View.GONE);
        myDialog.setCancelable(true);
        TableRow      tableRow1     = (TableRow) myDialog.findViewById(R.id.tableRow1my);
        editText1                   = getEditText1();
        editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText1.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0, 16) });
        editText1.setHint("Recharge Id");
        tableRow1.addView(editText1);
        editText2           = getEditText2();
        // setLines(3) shows three lines.
        editText2.setLines(3);
        TableRow      tableRow2     = (TableRow) myDialog.findViewById(R.id.tableRow2my);
        editText2.setHint("Remarks");
        tableRow2.addView(editText2);
        myDialog.show();
    }
    
    /**
     * Complaint status form with one id field, sent before the PIN.
     */
    private void getComplaintStatusDialog() {
        myDialog                            = getMyDialogHome();
        textViewProvider.setVisibility(View.GONE);
        myDialog.setCancelable(true);
        TableRow      tableRow1     = (TableRow) myDialog.findViewById(R.id.tableRow1my);
        editText1                   = getEditText1();
        editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText1.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0, 16) });
        editText1.setHint("Complaint Id");
        tableRow1.addView(editText1);
        myDialog.show();
    }
    
    /**
     * Recharge-enquiry form; the field allows up to 16 digits, unlike the 10-digit recharge field.
     */
    private void getSearchMobileDialog() {
        myDialog                            = getMyDialogHome();
        textViewProvider.setVisibility(View.GONE);
        myDialog.setCancelable(true);
        
        TableRow      tableRow1     = (TableRow) myDialog.findViewById(R.id.tableRow1my);
        editText1                   = getEditText1();
        editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText1.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0, 16) });
        imgView                     = getImgView();
        editText1.setHint("Mobile No");
        tableRow1.addView(editText1);
        tableRow1.addView(imgView);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FetchFromContact();
            }
        });
        myDialog.show();
    }
    
    /**
     * Uses getMyDialogHomePin, whose OK button checks the old PIN against the stored one before
     * sending. Both fields allow at most four digits, which matches doRequest's four-character
     * read of the new PIN.
     */
    private void changePinDialog() {
        myDialog                            = getMyDialogHomePin();
        textViewProvider.setVisibility(View.GONE);
        myDialog.setCancelable(true);
        TableRow        tableRow1     = (TableRow) myDialog.findViewById(R.id.tableRow1my);
        editText1                     = getEditText1();
        editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText1.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0, 4) });
        editText1.setHint("Old Pin");
        tableRow1.addView(editText1);
        editText2                   = getEditText2();
        editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText2.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0, 4) });
        editText2.setHint("New Pin");
        TableRow        tableRow2     = (TableRow) myDialog.findViewById(R.id.tableRow2my);
        tableRow2.addView(editText2);
        myDialog.show();
    }
    /**
     * Shows all phone contacts in a searchable list; tapping one writes its number into editText1.
     * The return value is cnumber as it stands when the dialog opens, that is, the number from an
     * earlier pick; this dialog's pick arrives later through the click listener.
     */
    public String FetchFromContact()
    {
        //Create a new dialog
        final Dialog viewDialog = new Dialog(this);
        //Set the FLAG_DIM_BEHIND flag for this dialog
        viewDialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //Inflate the View from an XML file
        View dialogView = inflater.inflate(R.layout.contactsearchrecharge, null);
        viewDialog.setContentView(dialogView);

        viewDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        //Make the dialog be visible
        viewDialog.show();

        ListView lv             = (ListView) dialogView.findViewById(R.id.ListView01);
        
        ContactBean contactbean;
        list.clear();
        nameList.clear();
        ContentResolver cr      = getContentResolver();
        // Reads every phone entry, so a contact with several numbers appears once for each number.
        Cursor cur              = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                           null, null, null, null);

        while (cur.moveToNext()) 
        {
            String name     = cur
                               .getString(cur
                                       .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String phone    = cur
                               .getString(cur
                                       .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            contactbean     = new ContactBean();
            contactbean.setName(name);
            contactbean.setPhoneNo(phone);
            list.add(contactbean);
            // Name and number are joined with a newline so the click handler can cut the number
            // out after it.
            nameList.add(name + '\n' + phone);            
        }        
        cur.close();
        // Sorted as plain strings, which is case-sensitive: names starting with an uppercase
        // letter come before lowercase ones.
        if (nameList != null && nameList.size() != 0)           
            Collections.sort(nameList);

        adaptercontH          = new ArrayAdapter<String>(HomeScreenActivity.this,R.layout.contactrww, nameList);
        lv.setAdapter(adaptercontH);
        lv.setTextFilterEnabled(true);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) 
            {
                // The text after the newline is reduced to digits and cut to its last 10: "+12
                // 3456 789 012" becomes "123456789012" and then "3456789012".
                cnumber         = ((TextView)view).getText().toString();
                cnumber         = cnumber.substring(cnumber.indexOf("\n"));
                fetchednumber   = cnumber;
                fetchednumber   = fetchednumber.trim();
                fetchednumber   = SplRemoverInt(fetchednumber);
                viewDialog.dismiss();
                if(fetchednumber.length()>10)
                {
                    fetchednumber   = fetchednumber.substring(fetchednumber.length()-10);
                }
                System.out.println("Fetch number---- "+fetchednumber);
                // Writes into editText1, the first field of whichever entry dialog was built last.
                editText1.setText(fetchednumber,TextView.BufferType.EDITABLE);
                fetchednumber   ="";
            }
        });

       EditText inputSearch     = (EditText) dialogView.findViewById(R.id.EditText01);
       inputSearch.addTextChangedListener(new TextWatcher() 
       {        
           public void afterTextChanged(Editable s) {

           }

           public void beforeTextChanged(CharSequence s, int start,
                   int count, int after) {

           }

           public void onTextChanged(CharSequence cs, int start, int before,
                   int count) 
           {
               // When user changed the Text
               adaptercontH.getFilter().filter(cs);  
           }
       });

       // Returns before any pick is made in this dialog.
       return cnumber;

    }
    /**
     * Keeps only the ASCII digits 0 to 9, so "(98) 76-5" becomes "98765".
     */
    @Override
    public String SplRemoverInt(String str) 
    {
        str = str.replaceAll("[^\\d]", "");
        return str;
    }
   
    /**
     * Complaint dialog reached from a transaction's detail view. It sets selectedMenuIndex to the
     * complaint position of the current menu, so the title and getCommandString both match the com
     * command.
     */
    private Dialog getMyDialogComplaint() {
        Dialog dialog                       = new Dialog(this);
        dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mydialog);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        String              s2                      = PreferenceManager.getDefaultSharedPreferences(this).getString("ut_type", "Unknown");

        
        // Calling toLowerCase() is redundant next to equalsIgnoreCase, so the match is
        // case-insensitive either way. menuItemsHome must have at least 11 entries for index 10,
        // or at least 9 for index 8. Otherwise the lookup below throws.
        if(s2.toLowerCase().equalsIgnoreCase("dealer") || s2.toLowerCase().equalsIgnoreCase("user")){
            selectedMenuIndex        = 10;
        }
        else {
            selectedMenuIndex        = 8;
        }

        TextView            text                    = (TextView) dialog.findViewById(R.id.textViewtitle);
        text.setText(menuItemsHome[selectedMenuIndex]);
        dialog.setCancelable(false);
        Button              buttonOK                = (Button) dialog.findViewById(R.id.BTN_OK);
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds and confirms the command, then closes myDialog, which
                // getRechargeComplaintDialog has set to this dialog.
                createConfirmDialog(getCommandString());
                myDialog.dismiss();
            }
        });

        Button              buttonCancel            = (Button) dialog.findViewById(R.id.BTN_CANCEL);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        return dialog;
    }
	
	
	
	/**
	 * Lists parsed transactions. The three lists are parallel, so a tapped position reads the
	 * recharge id and detail text at the same index. The Complaint button closes both dialogs and
	 * opens a complaint form with that id filled in.
	 */
	private void getTransactionInfoDialog(final List<TranslistBean> translst, final List<String> rchgid, final List<String> detaillist) {
		
		final Dialog dialog2 = new Dialog(conthome);
		dialog2.getWindow();
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.complistdialog);
		dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

		TextView text = (TextView) dialog2.findViewById(R.id.textViewtitle123);
		text.setText("Recharge Info");
		
		ListView listmsg = (ListView) dialog2.findViewById(R.id.lvtransaction123);
        final TransAdapter adapter = new TransAdapter(this, translst);
        listmsg.setAdapter(adapter);
        adapter.notifyDataSetChanged(); 
        
        listmsg.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(final AdapterView<?> arg0, final View arg1, final int arg2, final long arg3) {
            	
            	 // All three lists grow together in doRequest, so a tapped index exists in each of
            	 // them.
            	 final String rechidValue = rchgid.get(arg2); 
            	 final String transdetials = detaillist.get(arg2);
            	
            	final Dialog dialog1 = new Dialog(HomeScreenActivity.this);
        		dialog1.getWindow();
        		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        		dialog1.setContentView(R.layout.customdialog);
        		dialog1.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

        		TextView text = (TextView) dialog1.findViewById(R.id.textViewtitle1);
        		text.setText("Detail Info");
        		
        		TextView textmsg = (TextView) dialog1.findViewById(R.id.textViewmsg1);
        		
        		textmsg.setText(""+transdetials);
        		

        		Button buttonOK = (Button) dialog1.findViewById(R.id.BTN_OK1);
                
        		// The OK button is relabelled and turned into the path from a transaction to a
        		// complaint.
        		buttonOK.setText("Complaint");
                buttonOK.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                           dialog1.dismiss();
                           dialog2.dismiss();
                           getRechargeComplaintDialog(rechidValue);
                    }
                });

                final Button buttonCancel = (Button) dialog1.findViewById(R.id.BTN_CANCEL1);
                buttonCancel.setText("Cancel");
                buttonCancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                           dialog1.dismiss();
                    }
                });
                dialog1.show();
            }
        });
        dialog2.setCancelable(false);
        /**
         * OK BUTTON
         */

        final Button buttonOK = (Button) dialog2.findViewById(R.id.BTN_OK123);
        buttonOK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dialog2.dismiss();
            }
        });
       
        /**
         * CANCEL BUTTON
         */
        final Button buttonCancel = (Button) dialog2.findViewById(R.id.BTN_CANCEL123);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog2.dismiss();
                
            }
        });

        dialog2.show();
	}
	
	/*************************************************************************/
	
	private void getRechargeComplaintDialog(String recgid) {
		// The recharge id is filled in but stays editable. Remarks go into editText2 and are
		// URL-encoded when the command is built.
		myDialog = getMyDialogComplaint();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1my);

		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] {
				new InputFilterMinMaxLength(0, 16) });
		editText1.setText(recgid);
		editText1.setHint("Recharge Id");
		tableRow1.addView(editText1);

		  editText2 = getEditText2();
			editText2.setLines(3); 
				editText2.setHint("Remarks");
			  
			 TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2my);
				tableRow2.addView(editText2);
			  
			  
		myDialog.show();
		
	}
	/*************************************************************************/
	private Dialog getMyDialogHome() {

		// The entry dialog used by most actions: title from the current menu position (or
		// Electricity/GAS for 200 and 201), a provider line, and OK and Cancel buttons. Callers
		// must assign the returned dialog to myDialog, because the buttons dismiss through that
		// field.
		final Dialog dialog = new Dialog(this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.mydialog);
		dialog.getWindow()
				.setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

		TextView text = (TextView) dialog.findViewById(R.id.textViewtitle);
		// 200 and 201 are not grid positions, so they get fixed titles instead of an index lookup
		// into menuItemsHome.
		if(selectedMenuIndex == 200){
			text.setText("Electricity");
		} else if(selectedMenuIndex == 201){
			text.setText("GAS");
		} else {
			text.setText(menuItemsHome[selectedMenuIndex]);
		}
		
		textViewProvider = (TextView) dialog.findViewById(R.id.textViewProvider);
		textViewProvider.setText(selectedoperatornameHome);
		dialog.setCancelable(false);

		/**
		 * OK BUTTON
		 */

		final Button buttonOK = (Button) dialog.findViewById(R.id.BTN_OK);
		buttonOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				String uttt11=PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this).getString("ut_type", "Unknown");
				if(uttt11.toLowerCase().equalsIgnoreCase("dealer") || uttt11.toLowerCase().equalsIgnoreCase("user")){
					
					// PIN change check: the old PIN must match the stored one ignoring case, and
					// the new one must not be empty. A failed check returns before any command is
					// built, so the fields keep their text.
					if (selectedMenuIndex == 15)	// PIN change
					{
						String pinn = editText1.getText().toString()
								.trim();
						String pinnew = editText2.getText().toString()
								.trim();
						if (!AppUtils.RECHARGE_REQUEST_PIN.equalsIgnoreCase(pinn)) {

							Toast.makeText(HomeScreenActivity.this,
									"Old Pin wrong.", Toast.LENGTH_LONG).show();
							return;
						}
						else if (pinnew.length() <= 0) {

							Toast.makeText(HomeScreenActivity.this,
									"Invalid New Pin.",
									Toast.LENGTH_LONG).show();
							return;

						}
					}
					
				} else {
					
					if (selectedMenuIndex == 13)	// PIN change
					{
						String pinn = editText1.getText().toString()
								.trim();
						String pinnew = editText2.getText().toString()
								.trim();
						if (!AppUtils.RECHARGE_REQUEST_PIN.equalsIgnoreCase(pinn)) {

							Toast.makeText(HomeScreenActivity.this,
									"Old Pin wrong.", Toast.LENGTH_LONG).show();
							return;
						}
						else if (pinnew.length() <= 0) {

							Toast.makeText(HomeScreenActivity.this,
									"Invalid New Pin.",
									Toast.LENGTH_LONG).show();
							return;

						}
					}
				}

				
				
				// The command is built before myDialog is dismissed, while this dialog's fields
				// are still the ones stored in editText1 to editText5.
				createConfirmDialog(getCommandString());
				myDialog.dismiss();
			}
		});

		/**
		 * CANCEL BUTTON
		 */
		final Button buttonCancel = (Button) dialog.findViewById(R.id.BTN_CANCEL);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});

		return dialog;
	}

	/**
	 * The same as getMyDialogHome, except that the title always comes from menuItemsHome, so it
	 * needs a valid home-grid position.
	 */
	private Dialog getMyDialogHomePin() {

		final Dialog dialog = new Dialog(this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.mydialog);
		dialog.getWindow()
				.setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

		TextView text = (TextView) dialog.findViewById(R.id.textViewtitle);
		text.setText(menuItemsHome[selectedMenuIndex]);
		
		textViewProvider = (TextView) dialog.findViewById(R.id.textViewProvider);
		textViewProvider.setText(selectedoperatornameHome);
		dialog.setCancelable(false);

		/**
		 * OK BUTTON
		 */

		final Button buttonOK = (Button) dialog.findViewById(R.id.BTN_OK);
		buttonOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				String uttt11=PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this).getString("ut_type", "Unknown");
				if(uttt11.toLowerCase().equalsIgnoreCase("dealer") || uttt11.toLowerCase().equalsIgnoreCase("user")){
					
					if (selectedMenuIndex == 15)	// PIN change
					{
						String pinn = editText1.getText().toString()
								.trim();
						String pinnew = editText2.getText().toString()
								.trim();
						if (!AppUtils.RECHARGE_REQUEST_PIN.equalsIgnoreCase(pinn)) {

							Toast.makeText(HomeScreenActivity.this,
									"Old Pin wrong.", Toast.LENGTH_LONG).show();
							return;
						}
						else if (pinnew.length() <= 0) {

							Toast.makeText(HomeScreenActivity.this,
									"Invalid New Pin.",
									Toast.LENGTH_LONG).show();
							return;

						}
					}
					
				} else {
					
					if (selectedMenuIndex == 13)	// PIN change
					{
						String pinn = editText1.getText().toString()
								.trim();
						String pinnew = editText2.getText().toString()
								.trim();
						if (!AppUtils.RECHARGE_REQUEST_PIN.equalsIgnoreCase(pinn)) {

							Toast.makeText(HomeScreenActivity.this,
									"Old Pin wrong.", Toast.LENGTH_LONG).show();
							return;
						}
						else if (pinnew.length() <= 0) {

							Toast.makeText(HomeScreenActivity.this,
									"Invalid New Pin.",
									Toast.LENGTH_LONG).show();
							return;

						}
					}
				}

				
				
				createConfirmDialog(getCommandString());
				myDialog.dismiss();
			}
		});

		/**
		 * CANCEL BUTTON
		 */
		final Button buttonCancel = (Button) dialog.findViewById(R.id.BTN_CANCEL);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});

		return dialog;
	}	
	/**
	 * A label view with 16sp black text, centred on the tariff gradient background.
	 */
	private TextView getTextView1(String caption) {
		TextView text = new TextView(this);
		text.setText(caption);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		text.setTextColor(Color.BLACK);
		text.setGravity(Gravity.CENTER);
		text.setBackgroundResource(R.drawable.gradient_tariff);
		return text;
	}

	/**
	 * Creates a new field, stores it in editText1 and returns it. Top and bottom padding are 5dp
	 * converted to pixels and cast down, so at density 1.5 they become 7 px; left and right keep
	 * the defaults.
	 */
	private EditText getEditText1() {
		editText1 = new EditText(this);
		editText1.setMaxLines(1);
		editText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		int paddingTop = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
						.getDisplayMetrics());
		int paddingBottom = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
						.getDisplayMetrics());
		int paddingRight = editText1.getPaddingRight();
		int paddingLeft = editText1.getPaddingLeft();

		editText1.setPadding(paddingLeft, paddingTop, paddingRight,
				paddingBottom);

		return editText1;
	}

	/**
	 * Same as getEditText1, for editText2; each call replaces the field getCommandString reads.
	 */
	private EditText getEditText2() {
		editText2 = new EditText(this);
		editText2.setMaxLines(1);
		editText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		int paddingTop = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
						.getDisplayMetrics());
		int paddingBottom = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
						.getDisplayMetrics());
		int paddingRight = editText2.getPaddingRight();
		int paddingLeft = editText2.getPaddingLeft();

		editText2.setPadding(paddingLeft, paddingTop, paddingRight,
				paddingBottom);

		return editText2;
	}

	/**
	 * Same as getEditText1, for editText3, which holds the first provider extra in bill forms.
	 */
	private EditText getEditText3() {
		editText3 = new EditText(this);
		editText3.setMaxLines(1);
		editText3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		int paddingTop = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
						.getDisplayMetrics());
		int paddingBottom = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
						.getDisplayMetrics());
		int paddingRight = editText3.getPaddingRight();
		int paddingLeft = editText3.getPaddingLeft();

		editText3.setPadding(paddingLeft, paddingTop, paddingRight,
				paddingBottom);

		return editText3;
	}

	/**
	 * Same as getEditText1, for editText4, which holds the second provider extra.
	 */
	private EditText getEditText4() {
		editText4 = new EditText(this);
		editText4.setMaxLines(1);
		editText4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		int paddingTop = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
						.getDisplayMetrics());
		int paddingBottom = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
						.getDisplayMetrics());
		int paddingRight = editText4.getPaddingRight();
		int paddingLeft = editText4.getPaddingLeft();

		editText4.setPadding(paddingLeft, paddingTop, paddingRight,
				paddingBottom);

		return editText4;
	}

	/**
	 * Same as getEditText1, for editText5, which holds the customer mobile in bill forms.
	 */
	private EditText getEditText5() {
		editText5 = new EditText(this);
		editText5.setMaxLines(1);
		editText5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		int paddingTop = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
						.getDisplayMetrics());
		int paddingBottom = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
						.getDisplayMetrics());
		int paddingRight = editText5.getPaddingRight();
		int paddingLeft = editText5.getPaddingLeft();

		editText5.setPadding(paddingLeft, paddingTop, paddingRight,
				paddingBottom);

		return editText5;
	}

	/**
	 * A new contact-picker icon each time, stored in imgView; a view can have only one parent, so
	 * each dialog needs its own.
	 */
	private ImageView getImgView() {
		imgView = new ImageView(this);
		imgView.setImageResource(R.drawable.phbook);
		return imgView;
	}
	/**
	 * A new child-list icon, stored in imgViewch, for the payment forms.
	 */
	private ImageView getImgViewChild() {
		imgViewch = new ImageView(this);
		imgViewch.setImageResource(R.drawable.childlist);
		return imgViewch;
	}
	
	/**
	 * Builds the circle spinner from parallel name and icon arrays and stores it in
	 * commonSpinnercircle for getCommandString.
	 */
	private Spinner getSpinnerCircle(String[] cnameArray, Integer[] ctypeImageArray) {
		commonSpinnercircle = new Spinner(this);
		
		commonSpinnercircle.setPrompt("Select Circle");
		CustomAdapter mAdapterr = new CustomAdapter(HomeScreenActivity.this, R.layout.spinner, cnameArray, ctypeImageArray);
		commonSpinnercircle.setAdapter(mAdapterr);
		return commonSpinnercircle;
	}

	/**
	 * Returns a new array with every item equal to deleteMe removed, keeping the order, so
	 * {"A","B","A"} minus "A" gives {"B"}. A null deleteMe throws when equals is called on it.
	 */
	public static String[] removeElements(String[] input, String deleteMe) {
	    List<String> result = new LinkedList<String>();
	 
	    for(String item : input)
	        if(!deleteMe.equals(item))
	            result.add(item);
	 
	    return result.toArray(new String[0]);
	}


	 /**
	  * Sends the command, parses the reply by user type and selectedMenuIndex, shows it, and then
	  * sends "Bal <PIN>" to refresh the balance line. Both calls block the calling thread. An
	  * exception from the first call passes up to createConfirmDialog's catch.
	  */
	 private void doRequest(String mobileno, String message) throws Exception 
	 {
		 Log.i("doRequest","Message Format :: "+message);
		 Log.i("doRequest","mobile number :: "+mobileno);
		 System.out.println("Received----,msg-----"+message);
		
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this);

			 String res = "";
					 Log.i("doRequest", "Mode :: GPRS");
					 System.out.println("Do req------- IF");
					 String URL = "", parameter = "";
					 
					 URL = "https://topup-service.example/ReCharge/APIs.aspx?";
					 parameter = "Mob=<mobile_number>&message=<message>&source=ANDROID";
					 // The whole message is URL-encoded, so spaces travel as "+".
					 parameter = parameter.replaceAll("<message>", URLEncoder.encode(message));
					 parameter = parameter.replaceAll("<mobile_number>", mobileno);
					 res = CustomHttpClient.executeHttpGet(URL + parameter);
					 System.out.println("url="+URL+parameter);
	
			// The user type decides which position table the reply parsing below follows.
			String uttt11 = sharedPrefs.getString("ut_type", "Unknown");
			 if(uttt11.equalsIgnoreCase("FOS")){
				 // Position 3 is the FOS debit list.
				 if(selectedMenuIndex==3){
					 System.out.println("FOsss........");
					 List<TranslistBean> translist22=null;
					 List<String> detaillist22=null;
					 translist22 = new ArrayList<TranslistBean>();
					 detaillist22 = new ArrayList<String>();
					 if(res!=null && res.indexOf("<br>")>=0){
						 translist22.clear();
						 String trnxArr[] = {""};
						 // Records are separated by "<br>" and fields by '*'. With seven fields,
						 // the title is field 0 and field 2, e.g. "500 - Debit", and field 5 is
						 // the second line. Six or more than seven fields also put field 1 in the
						 // title and leave the remark empty.
						 trnxArr = res.split("<br>");
						 // As with the '#' replies, the last piece after splitting is not read.
						 for(int i=0;i<trnxArr.length-1;i++)
						 {
							 
							 StringBuilder sb = new StringBuilder(); 
							 sb.append("( " + (i+1) + " )\n");
							 String[] txnItemsArr = trnxArr[i].split("\\*");
							 if(txnItemsArr.length==7)
							 {
								 TranslistBean trbn=new TranslistBean();
								 trbn.setRr1(txnItemsArr[0].trim()+" - "+txnItemsArr[2].trim());
								 trbn.setRr2(txnItemsArr[5].trim());
								 sb.append("Amount : "+txnItemsArr[0].trim());
								 sb.append("\nTxn Type : "+txnItemsArr[2].trim());
								 sb.append("\nUserName : "+txnItemsArr[3].trim());
								 sb.append("\nPaymentType : "+txnItemsArr[4].trim());
								 sb.append("\nDate-Time:"+txnItemsArr[5].trim());
								 sb.append("\nRemark : "+txnItemsArr[6].trim());
								 translist22.add(trbn);
								 detaillist22.add(sb.toString());
								 
							 }
							 else if(txnItemsArr.length>5)
							 {
								 TranslistBean trbn=new TranslistBean();
								 trbn.setRr1(txnItemsArr[0].trim()+" - "+txnItemsArr[1].trim()+" - "+txnItemsArr[2].trim());
								 trbn.setRr2(txnItemsArr[5].trim());
								 sb.append("Amount : "+txnItemsArr[0].trim());
								 sb.append("\nTxn Type : "+txnItemsArr[2].trim());
								 sb.append("\nUserName : "+txnItemsArr[3].trim());
								 sb.append("\nPaymentType : "+txnItemsArr[4].trim());
								 sb.append("\nDate-Time:"+txnItemsArr[5].trim());
								 sb.append("\nRemark : " );
								 translist22.add(trbn);
								 detaillist22.add(sb.toString());
								 
							 }
							
						 }
						 
					 }
					 
					 // Shown even when nothing parsed, as an empty list.
					 getCrdDbtInfoDialogFos(translist22,detaillist22);
					 System.out.println("If---- FOS:  "+translist22+"\t"+detaillist22);
					
				 }
				 else if(selectedMenuIndex==4){
					 // Position 4 is the FOS PIN change.
					 System.out.println("fos--> change pin");
					 System.err.println("fos-->res:: "+res);
					 if(res!=null && res.contains("change successfully")){
						 // the new PIN is the last four characters of the request message
						 String p = message.trim();
							
							// Reverse, take four, reverse back: "chgpin 1111 2222" gives "2222".
							// This is the new PIN only when it has exactly four characters.
							String rev = new StringBuffer(p).reverse().toString().trim();
							String fir = rev.substring(0, 4).trim();
							String sec = new StringBuffer(fir).reverse().toString().trim();
					    	   SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
						    	  editor.putString("pin", sec);
						    	  // The stored PIN and the static copy are both updated, so the
						    	  // balance request below already uses the new PIN.
						    	  AppUtils.RECHARGE_REQUEST_PIN = sec;
						    	  editor.commit();
							 getInfoDialog(res);  
					 }
					 else{
						 getInfoDialog(res); 
					 }
					
				 }else{
					 System.out.println("else-----> fos dialog"+res);
					 getInfoDialog(res);
				 }
				 
			 }else if(uttt11.toLowerCase().equalsIgnoreCase("dealer") || uttt11.toLowerCase().equalsIgnoreCase("user")){
				 // Positions 7 and 8 are the last ten transactions and the recharge enquiry.
				 if(selectedMenuIndex==7 || selectedMenuIndex==8){
					 List<TranslistBean> translist=null;
					 List<String> detaillist=null;
					 List<String> rechidlist=null;
					 translist = new ArrayList<TranslistBean>();
					 detaillist = new ArrayList<String>();
					 rechidlist = new ArrayList<String>();
					 if(res!=null && res.indexOf("<br>")>=0){
						 String trnxArr[] = {""};
						 trnxArr = res.split("<br>");
						 
						 translist.clear();
						 for(int i=0;i<trnxArr.length-1;i++)
						 {
							 trnxArr[i] = trnxArr[i].replaceAll("<br>", "");
							 // Commas are removed from each record before the '*' split, so
							 // "1,000" becomes "1000".
							 trnxArr[i] = trnxArr[i].replaceAll(",", "");
							 StringBuilder sb = new StringBuilder(); 
							 sb.append("( " + (i+1) + " )\n");
							 String[] txnItemsArr = trnxArr[i].split("\\*");
							 // Rows need at least nine fields. Field 0 holds a label, and the text
							 // after its first ':' is upper-cased as the status. The title is
							 // status, amount (field 5) and mobile (field 2), e.g. "SUCCESS - 100
							 // - <mobile>".
							 if(txnItemsArr.length>8)
							 {
								 TranslistBean trbn=new TranslistBean();
								 String st=txnItemsArr[0].substring((txnItemsArr[0].indexOf(":")+1),txnItemsArr[0].length()).toString().toUpperCase().trim();
								 trbn.setRr1(st+" - "+txnItemsArr[5].trim() + " - " +txnItemsArr[2].trim());
								 trbn.setRr2(txnItemsArr[8].trim());
								 sb.append("Status : "+st);
								 sb.append("\nTxn ID : "+txnItemsArr[1].trim());
								 sb.append("\nMobile : "+txnItemsArr[2].trim());
								 sb.append("\nOperator : "+txnItemsArr[3].trim().toUpperCase());
								 sb.append("\nOpening Bal : "+txnItemsArr[4].trim());
								 sb.append("\nAmount : "+txnItemsArr[5].trim());
								 sb.append("\nClosing Bal : "+txnItemsArr[6].trim());
								 sb.append("\nCommission : "+txnItemsArr[7].trim());
								 sb.append("\nDate-Time:"+txnItemsArr[8].trim());
								 // The recharge id is field 1, kept untrimmed; it fills in the
								 // complaint form.
								 rechidlist.add(txnItemsArr[1]);
								 translist.add(trbn);
								 detaillist.add(sb.toString());
								
							 }
														
						 }	
					 }
					 
					 getTransactionInfoDialog(translist,rechidlist,detaillist);
				 }
				 else if(selectedMenuIndex==12 || selectedMenuIndex==13){
					 // Positions 12 and 13 are the credit and debit lists.
					 List<TranslistBean> translist22=null;
					 List<String> detaillist22=null;
					 translist22 = new ArrayList<TranslistBean>();
					 detaillist22 = new ArrayList<String>();
					 if(res!=null && res.indexOf("<br>")>=0){
						 translist22.clear();
						 String trnxArr[] = {""};
						 trnxArr = res.split("<br>");
						 for(int i=0;i<trnxArr.length-1;i++)
						 {
							 
							 StringBuilder sb = new StringBuilder(); 
							 sb.append("( " + (i+1) + " )\n");
							 String[] txnItemsArr = trnxArr[i].split("\\*");
							 // Here field 1 is shown as the current amount. The seven-field form
							 // also shows field 6 as the remark.
							 if(txnItemsArr.length==7)
							 {
								 TranslistBean trbn=new TranslistBean();
								 trbn.setRr1(txnItemsArr[0].trim()+" - "+txnItemsArr[1].trim()+" - "+txnItemsArr[2].trim());
								 trbn.setRr2(txnItemsArr[5].trim());
								 sb.append("Amount : "+txnItemsArr[0].trim());
								 sb.append("\nCurrent Amt : "+txnItemsArr[1].trim());
								 sb.append("\nTxn Type : "+txnItemsArr[2].trim());
								 sb.append("\nUserName : "+txnItemsArr[3].trim());
								 sb.append("\nPaymentType : "+txnItemsArr[4].trim());
								 sb.append("\nDate-Time:"+txnItemsArr[5].trim());
								 sb.append("\nRemark : "+txnItemsArr[6].trim());
								 translist22.add(trbn);
								 detaillist22.add(sb.toString());
								 
							 }else if(txnItemsArr.length>5)
							 {
								 TranslistBean trbn=new TranslistBean();
								 trbn.setRr1(txnItemsArr[0].trim()+" - "+txnItemsArr[1].trim()+" - "+txnItemsArr[2].trim());
								 trbn.setRr2(txnItemsArr[5].trim());
								 sb.append("Amount : "+txnItemsArr[0].trim());
								 sb.append("\nCurrent Amt : "+txnItemsArr[1].trim());
								 sb.append("\nTxn Type : "+txnItemsArr[2].trim());
								 sb.append("\nUserName : "+txnItemsArr[3].trim());
								 sb.append("\nPaymentType : "+txnItemsArr[4].trim());
								 sb.append("\nDate-Time:"+txnItemsArr[5].trim());
								 sb.append("\nRemark : " );
								 translist22.add(trbn);
								 detaillist22.add(sb.toString());
								 
							 }
							
						 }
						 
					 }
					 getCrdDbtInfoDialog(translist22,detaillist22);
					
					 
				 }else if(selectedMenuIndex==15){
					 // The dealer/user PIN change is position 15; a success updates the stored PIN
					 // the same way as in the FOS branch.
					 if(res!=null && res.contains("change successfully")){
						
						 String p = message.trim();
						
						String rev = new StringBuffer(p).reverse().toString().trim();
						String fir = rev.substring(0, 4).trim();
						String sec = new StringBuffer(fir).reverse().toString().trim();
				    	   SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
					    	  editor.putString("pin", sec);
					    	  AppUtils.RECHARGE_REQUEST_PIN = sec;
					    	  editor.commit();
					}
					 // The reply is shown whether or not the change succeeded.
					 getInfoDialog(res);
				 }else{
					 System.out.println("If-----> fos dialog"+res);
					 getInfoDialog(res);
				 }
				 
			 }else{
				 // Positions 7 (Last5) and 4 (srcmob) in the general menu use the nine-field
				 // transaction format.
				 if(selectedMenuIndex==7 || selectedMenuIndex==4 ){
					 List<TranslistBean> translist=null;
					 List<String> detaillist=null;
					 List<String> rechidlist=null;
					 translist = new ArrayList<TranslistBean>();
					 detaillist = new ArrayList<String>();
					 rechidlist = new ArrayList<String>();
					 if(res!=null && res.indexOf("<br>")>=0){
						 String trnxArr[] = {""};
						 trnxArr = res.split("<br>");
						 
						 translist.clear();
						 for(int i=0;i<trnxArr.length-1;i++)
						 {
							 trnxArr[i] = trnxArr[i].replaceAll("<br>", "");
							 trnxArr[i] = trnxArr[i].replaceAll(",", "");
							 StringBuilder sb = new StringBuilder(); 
							 sb.append("( " + (i+1) + " )\n");
							 String[] txnItemsArr = trnxArr[i].split("\\*");
							 if(txnItemsArr.length>8)
							 {
								 TranslistBean trbn=new TranslistBean();
								 String st=txnItemsArr[0].substring((txnItemsArr[0].indexOf(":")+1),txnItemsArr[0].length()).toString().toUpperCase().trim();
								 trbn.setRr1(st+" - "+txnItemsArr[5].trim() + " - " +txnItemsArr[2].trim());
								 trbn.setRr2(txnItemsArr[8].trim());
								 sb.append("Status : "+st);
								 sb.append("\nTxn ID : "+txnItemsArr[1].trim());
								 sb.append("\nMobile : "+txnItemsArr[2].trim());
								 sb.append("\nOperator : "+txnItemsArr[3].trim().toUpperCase());
								 sb.append("\nOpening Bal : "+txnItemsArr[4].trim());
								 sb.append("\nAmount : "+txnItemsArr[5].trim());
								 sb.append("\nClosing Bal : "+txnItemsArr[6].trim());
								 sb.append("\nCommission : "+txnItemsArr[7].trim());
								 sb.append("\nDate-Time:"+txnItemsArr[8].trim());
								 rechidlist.add(txnItemsArr[1]);
								 translist.add(trbn);
								 detaillist.add(sb.toString());
								
							 }
														
						 }	
					 }
					 
					 getTransactionInfoDialog(translist,rechidlist,detaillist);
				 }
				 else if (selectedMenuIndex==11 || selectedMenuIndex==10 ){
					
					 // Positions 10 and 11 are the credit and debit lists, in the same seven-field
					 // format as the dealer branch.
					 List<TranslistBean> translist22 = new ArrayList<TranslistBean>();
					 List<String> detaillist22 = new ArrayList<String>();
					 if(res!=null && res.indexOf("<br>")>=0){
						 translist22.clear();
						 String trnxArr[] = {""};
						 trnxArr = res.split("<br>");
						 for(int i=0;i<trnxArr.length-1;i++)
						 {
							 
							 StringBuilder sb = new StringBuilder(); 
							 sb.append("( " + (i+1) + " )\n");
							 String[] txnItemsArr = trnxArr[i].split("\\*");
							 if(txnItemsArr.length==7)
							 {
								 TranslistBean trbn=new TranslistBean();
								 trbn.setRr1(txnItemsArr[0].trim()+" - "+txnItemsArr[1].trim()+" - "+txnItemsArr[2].trim());
								 trbn.setRr2(txnItemsArr[5].trim());
								 sb.append("Amount : "+txnItemsArr[0].trim());
								 sb.append("\nCurrent Amt : "+txnItemsArr[1].trim());
								 sb.append("\nTxn Type : "+txnItemsArr[2].trim());
								 sb.append("\nUserName : "+txnItemsArr[3].trim());
								 sb.append("\nPaymentType : "+txnItemsArr[4].trim());
								 sb.append("\nDate-Time:"+txnItemsArr[5].trim());
								 sb.append("\nRemark : "+txnItemsArr[6].trim());
								 translist22.add(trbn);
								 detaillist22.add(sb.toString());
								 
							 }
							 else if(txnItemsArr.length>5)
							 {
								 TranslistBean trbn=new TranslistBean();
								 trbn.setRr1(txnItemsArr[0].trim()+" - "+txnItemsArr[1].trim()+" - "+txnItemsArr[2].trim());
								 trbn.setRr2(txnItemsArr[5].trim());
								 sb.append("Amount : "+txnItemsArr[0].trim());
								 sb.append("\nCurrent Amt : "+txnItemsArr[1].trim());
								 sb.append("\nTxn Type : "+txnItemsArr[2].trim());
								 sb.append("\nUserName : "+txnItemsArr[3].trim());
								 sb.append("\nPaymentType : "+txnItemsArr[4].trim());
								 sb.append("\nDate-Time:"+txnItemsArr[5].trim());
								 sb.append("\nRemark : " );
								 translist22.add(trbn);
								 detaillist22.add(sb.toString());
								 
							 }
							
						 }
						 
					 }
					 getCrdDbtInfoDialog(translist22,detaillist22);
					
				 }else if(selectedMenuIndex==13){
					 	// Position 13 is the PIN change in the general menu.
					 	if(res!=null && res.contains("change successfully")){
						 
						String p = message.trim();
						
						String rev = new StringBuffer(p).reverse().toString().trim();
						String fir = rev.substring(0, 4).trim();
						String sec = new StringBuffer(fir).reverse().toString().trim();
				    	   SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
					    	  editor.putString("pin", sec);
					    	  AppUtils.RECHARGE_REQUEST_PIN = sec;
					    	  editor.commit();
						}
						 getInfoDialog(res);
				 }
				 else{
					 System.out.println("If-----> fos dialog"+res);
					 getInfoDialog(res);
				 }
				 
			 }
		
			 // refresh the displayed balance after every request
			 String balll="Bal "+ AppUtils.RECHARGE_REQUEST_PIN;
			final String URL22 = "https://topup-service.example/ReCharge/APIs.aspx?";
			String parameter22 = "Mob=<mobile_number>&message=<message>&source=ANDROID";
			String server_response22="";
			parameter22 = parameter22.replaceAll("<message>", URLEncoder.encode(balll));
			parameter22 = parameter22.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
			try {
				server_response22 = CustomHttpClient.executeHttpGet(URL22 + parameter22);
			} catch (Exception e) {
				server_response22="";
				e.printStackTrace();
			}
			// Only a reply containing "Your Balance" changes the display: "Your Balance is Rs
			// 250.00" becomes "250.00". Unlike DownloadBal, this path does not save the value to
			// preferences.
			if(server_response22!=null && server_response22.contains("Your Balance"))
			{
				String bll=server_response22.replace("Your Balance is", "").replace("Rs", "").trim();
				textuserbalance.setText(""+bll);
			}
		
	}
	 
	/**
	 * Lists credit or debit rows; a tap shows the detail text at the same index, since the two
	 * lists are parallel.
	 */
	private void getCrdDbtInfoDialog(final List<TranslistBean> translst, final List<String> detaillist){
		
		final Dialog dialog2 = new Dialog(conthome);
		dialog2.getWindow();
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		dialog2.setContentView(R.layout.crdrlistdialog);
		dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	
		TextView title = (TextView)dialog2.findViewById(R.id.textViewtitle111);
		title.setText("Recharge Info");
		
		ListView lstv=(ListView)dialog2.findViewById(R.id.lvtransaction111);
		TransAdapter tAdapt = new TransAdapter(HomeScreenActivity.this, translst);
		lstv.setAdapter(tAdapt);
		tAdapt.notifyDataSetChanged();
		lstv.setOnItemClickListener(new OnItemClickListener() {
			    @Override
				public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) 
			    {
			    	String transdetials=detaillist.get(arg2);
			    	final Dialog dialog1 = new Dialog(HomeScreenActivity.this);
					dialog1.getWindow();
					dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					
					dialog1.setContentView(R.layout.customdialog);
					dialog1.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				
					TextView title = (TextView)dialog1.findViewById(R.id.textViewtitle1);
					title.setText("Detail Info");
					TextView textmsg=(TextView)dialog1.findViewById(R.id.textViewmsg1);
					textmsg.setText(""+transdetials);
					
					Button buttonOK = (Button) dialog1.findViewById(R.id.BTN_OK1);
					buttonOK.setText("OK");
					buttonOK.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog1.dismiss();
						}
					});
					
					Button buttonCancel = (Button) dialog1.findViewById(R.id.BTN_CANCEL1);
					buttonCancel.setText("Cancel");
					buttonCancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog1.dismiss();
						}
					});
					
					dialog1.show();
			    	
			    }
			});
		dialog2.setCancelable(false);
		Button buttonOK = (Button) dialog2.findViewById(R.id.BTN_OK111);
		buttonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog2.dismiss();
			}
		});
		
		Button buttonCancel = (Button) dialog2.findViewById(R.id.BTN_CANCEL111);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog2.dismiss();
			}
		});
		
		
		
		dialog2.show();
		
	
	}

	/**
	 * The same as getCrdDbtInfoDialog, using the crdrlistdialogfos layout.
	 */
	private void getCrdDbtInfoDialogFos(final List<TranslistBean> translst,
			final List<String> detaillist) {

		final Dialog dialog2 = new Dialog(conthome);
		dialog2.getWindow();
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.crdrlistdialogfos);
		dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		TextView title111 = (TextView) dialog2
				.findViewById(R.id.textViewtitle111);
		title111.setText("Recharge Info");

		ListView listmsg = (ListView) dialog2.findViewById(R.id.lvtransaction111);

		TransAdapter adapter = new TransAdapter(HomeScreenActivity.this, translst);
		listmsg.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		listmsg.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {

				String transdetials = detaillist.get(position);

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
	 * List adapter over TranslistBean rows with two text lines each.
	 */
	public class TransAdapter extends BaseAdapter {
		private ViewHolder holder;
		private List<TranslistBean> translst11;

		private Context context;
		private LayoutInflater inflater;

		public TransAdapter(Context homeScreenActivity,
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

		/**
		 * Returns the position itself rather than the bean; callers read the lists by index
		 * instead.
		 */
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
			// Rows are recycled: a new row caches its two TextViews in a ViewHolder tag, and a
			// reused row reads them back instead of calling findViewById again.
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

	/**
	 * Fetches the balance off the UI thread and shows it in onPostExecute, which runs on the UI
	 * thread. With several URLs, only the last reply is kept.
	 */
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
					// A failure returns "", which onPostExecute ignores, so the old balance stays
					// on screen.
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
					// strip the text around the amount
					String bll = result.replace("Your Balance is", "");
					bll = bll.replace("Rs", "");
					bll = bll.trim();

					textuserbalance.setText("" + bll);

					SharedPreferences sharedPrefs1 = PreferenceManager
							.getDefaultSharedPreferences(HomeScreenActivity.this);
					SharedPreferences.Editor editor1 = sharedPrefs1.edit();

					// Saved under "balanceamount" in the default preferences.
					editor1.putString("balanceamount", "" + bll);
					editor1.commit();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fetches the news line off the UI thread; onPostExecute sets it on the UI thread.
	 */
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
					// Html.fromHtml renders tags in the reply, and the text is repeated three
					// times to keep the marquee filled.
					textViewnews.setText(Html.fromHtml(result.trim()
							+ "                           "+ result.trim()+ "                                  "
							+result.trim()));
				} else {
					// An empty reply clears the line, replacing the text updatenews set.
					textViewnews.setText("");
				}
			} catch (Exception e) {
				e.printStackTrace();
				textViewnews.setText("");
			}
		}
	}

	

	/**
	 * Adapter for bank rows, reading items straight from the list given to it.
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

		/**
		 * getItem returns null and getItemId returns 0, so rows are reached only through getView
		 * and getCount.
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
			// A null convertView inflates a new row. A recycled row is reused, and its views are
			// looked up again each time.
			if (convertView == null)
				vi = inflater.inflate(R.layout.bank_raw, null);

			TextView txtBankName = (TextView) vi.findViewById(R.id.txtBankName);

			TextView txtACName = (TextView) vi.findViewById(R.id.txtACName);

			TextView txtACNo = (TextView) vi.findViewById(R.id.txtACNo);

			TextView txtBRName = (TextView) vi.findViewById(R.id.txtBRName);

			TextView txtIFSC = (TextView) vi.findViewById(R.id.txtIFSC);
			
			ModelClassBankDetails bankDetails = items.get(position);
			System.out.println("vmp length is:" + bankDetails);

			txtBankName.setText(""
					+ bankDetails.getBank_name());
			txtACName.setText(""
					+ bankDetails.getAc_name());
			txtACNo
					.setText(""
							+ bankDetails.getAc_no());
			txtBRName
					.setText(""
							+ bankDetails.getBranch_name());
			txtIFSC
					.setText(""
							+ bankDetails.getIfsc_code());

			return vi;
		}

		@Override
		public int getCount() {
			return items.size();
		}

	}

	/**
	 * Back finishes this screen and opens the login screen with a right-slide exit. HOME is mapped
	 * to moveTaskToBack, and every other key goes to the default handling.
	 */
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
			moveTaskToBack(true);
		}
		else {
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;

	}



	/**
	 * Dealer-list adapter with name filtering. translst11 is the list shown and translst22 the
	 * full list searched; both start as the same object. Tapping a row closes the picker and opens
	 * getDealerPaymentDialog with the last 10 digits of that row's number.
	 */
	public class ChildListAdapter extends BaseAdapter {
		private ViewHolder holder;
		private List<ChildNameBean> translst11,translst22;
		private Filter fRecords;
		
		private Dialog childDialog;

		private Context context;
		private LayoutInflater inflater;
		

		public ChildListAdapter(Context homeScreenActivity,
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
					// Only numbers longer than 10 characters are cut; "9112345678901" keeps
					// "2345678901".
					if(mobn.length() > 10) {
						mobn = mobn.substring((mobn.length())-10);
				    }
					
					final String fnlmob = mobn;

					childDialog.dismiss();

					getDealerPaymentDialog(fnlmob);
				}
			});

			return vi;
		}

		public class ViewHolder {
			public TextView row11, row22, row33;
			public LinearLayout LinearLayout01;
		}

		/**
		 * The filter is created once and reused for later searches.
		 */
		public Filter getFilter() {
			if (fRecords == null) {
				
					fRecords = new RecordFilter();
				
			}

			return fRecords;

		}

		private class RecordFilter extends Filter {
			/**
			 * Runs on a Filter worker thread. An empty query publishes the full list itself.
			 * Otherwise it keeps rows whose upper-cased name contains the upper-cased query, so
			 * "ab" matches "Grab Store".
			 */
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				FilterResults results = new FilterResults();
				System.out.println("filter text====" + constraint);
				if (constraint == null || constraint.length() == 0) {
					System.out.println("---------No need for filter--------");
					List<ChildNameBean> fRecords = (List<ChildNameBean>) translst22;
					results.values = fRecords;
					results.count = fRecords.size();
					return results;

				} else {

					List<ChildNameBean> fRecords = new ArrayList<ChildNameBean>();

					for (ChildNameBean s : translst22) {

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

				// Both branches do the same: the shown list becomes the result and the view
				// refreshes, so an empty result shows no rows.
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
	 * Same as ChildListAdapter, but a tapped row puts the number into editText1 instead of opening the
	 * payment dialog.
	 */
	public class ChildListPayAdapter extends BaseAdapter {
		/**
		 * Same two-list setup as ChildListAdapter: the shown list and the full list start as the
		 * same chldlist object.
		 */
		private List<ChildNameBean> translst11,translst22;
		private Filter fRecords;
		
		private Dialog childDialog;

		private Context context;
		private LayoutInflater inflater;
		

		public ChildListPayAdapter(Context homeScreenActivity,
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

					// Writes into editText1, the mobile field of the payment dialog that opened
					// this picker.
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
				// With no text, the full list is published as the same object, as in ChildListAdapter.
				if (constraint == null || constraint.length() == 0) {
					System.out.println("---------No need for filter--------");
					List<ChildNameBean> fRecords = (List<ChildNameBean>) translst22;
					results.values = fRecords;
					results.count = fRecords.size();
					return results;

				} else {

					List<ChildNameBean> fRecords = new ArrayList<ChildNameBean>();

					for (ChildNameBean s : translst22) {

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

				// As in ChildListAdapter, the published result replaces the shown list in both
				// branches.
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
