package com.obderio.mobilerecharge;

import android.app.Dialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;

/**
 * Activity for the home screen. It picks an operator, builds a space-separated request command
 * from the entered fields, shows it masked for confirmation, and sends it unmasked.
 */
public class HomeScreenActivity extends BaseActivity  {

	static Context conthome;

	private Spinner commonSpinner;
	private Spinner commonSpinnercircle;

	private EditText editText1;
	private EditText editText2;
	private EditText editText3;
	private EditText editText4;
	private EditText editText5;
	
	private Dialog myDialog;
	private Dialog viewDialogrHome;
	private Dialog dialog;

	/**
	 * Each command sits at the menu index it is sent for; empty strings fill positions that this
	 * branch never indexes.
	 */
	private final String[] gprscommands = { "", "", "TFR","RET","srcmob","Bal","RegAc","Last5","com","comstatus","crlist",
			"dblist","","chgpin"};

	/**
	 * Indexes used here: 7, 8, 9, 10, 11, 12, 13 and 15, plus 0 to 3 in the final else. Position
	 * 14 is empty.
	 */
	private final String[] gprscommandsusr = { "Rr", "DTH","STV", "PP","","","","Last5","srcmob","Bal","com","comstatus",
			"crlist","dblist","","chgpin"};

	/**
	 * Index 0 is Bal, 1 TFR, 2 RET, 3 dblist, 4 chgpin and 5 RegAc, matching the FOS checks in
	 * getCommandString.
	 */
	private final String[] gprscommandsFOSGPRS = {"Bal", "TFR","RET", "dblist","chgpin","RegAc"};


	private String[] menuItemsoperatorHome = {};

	private Integer[] mThumbIdsfinaloperator = {};


	private final String[] mobileProviderArray = { "Vodafone", "Idea",
			"Airtel", "Reliance", "Aircel", "Docomo", "BSNL", "MTS", "Telenor",
			"TataIndicom", "RelianceJio", "MTNL" };

	private final String[] stvProviders = { "BSNL","Docomo","Telenor","MTNL"};

	private final Integer[] stvProvidersImages = {R.drawable.bsnl_rgh, R.drawable.tatadocomo_rgh,R.drawable.telenor,R.drawable.mtnl_logo};

	private final String[] dthProviders = { "AirtelDTH", "DishTV", "RelianceBigTv",
			"SunDirect", "TataSky", "VideoconD2H" };

	private final Integer[] dthProvidersImages = {R.drawable.airtel_dth, R.drawable.dishtv_dth, R.drawable.bigtv_dth,R.drawable.sun_dth
			,R.drawable.tatasky_dth, R.drawable.videocon_dth};

	
	private final String[] postpaidProviderArray = { "Vodafone", "Idea",
			"Airtel", "Reliance", "Aircel", "Docomo", "BSNL",
			"RelianceJio" };

	private final Integer[] postpaidProviderArrayImages = {R.drawable.vodafon_rgh,R.drawable.idea_logo,R.drawable.airtel_rgh,R.drawable.reliancegsm_rgh
			,R.drawable.aircel_rgh,R.drawable.tatadocomo_rgh,R.drawable.bsnl_rgh,R.drawable.rel_jio};
	
	
	/**
	 * -1 means no menu selected; none of the getCommandString branches match it, so the command
	 * stays empty.
	 */
	private int selectedMenuIndex = -1;

	private String selectedoperatornameHome = "";
	private String selectedoperatorshortcd = "";
	
	/**
	 * Kept as a field rather than a local, so the last mobile number read stays available after
	 * reset() clears the field.
	 */
	private String value2 = "";

	/**
	 * Shows the balance-code layout full screen with the background dimmed.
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
	 * Adds user name and mobile number fields to the shared dialog. The getters are called on each
	 * use, so the rows receive whatever views they return.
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

	protected void methodOperatorSelectHome(String menuname,final int selectedMenuIndex2) {


		// conthome must have been set to a live context before this runs.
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

		// Any other index leaves the arrays from the previous call, or empty on the first call.
		switch(selectedMenuIndex2){
		case 1: //mobile prepaid
			menuItemsoperatorHome = mobileProviderArray;
			mThumbIdsfinaloperator = mobileProviderArrayImages;
			// The list is joined and split again on commas, so provider names must not contain
			// commas or the grid would show extra items.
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

				// The tapped position indexes the displayed names, the image array and the
				// provider array below. All three must stay the same length and order for each
				// menu.
				selectedoperatornameHome=menuItemsoperatorHome[position];
				System.out.println("Select Operator is: "+selectedoperatornameHome);


				switch(selectedMenuIndex2){
				case 1: //prepaid
					// The short code is read from the source array at the same position, so it
					// equals the displayed name when the arrays match.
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

		Log.d("command", ":spinnerSelection>" + selectedoperatornameHome + " : value1 >" + value1 + " :value2>" + value2);
		
		System.out.println("Selected Menu index:: = "+selectedMenuIndex);
		String uttt11 =PreferenceManager.getDefaultSharedPreferences(this).getString("ut_type", "Unknown");


		// The "ut_type" preference chooses which command table the menu index is read against.
		// Each table gives the same index a different command, so an index is only meaningful
		// together with its branch.
		if(uttt11.equalsIgnoreCase("FOS")){
			
			if(selectedMenuIndex == 0 || selectedMenuIndex == 3){ //Bal,dblist
				// Bal and dblist send only the command and the PIN.
				command = gprscommandsFOSGPRS[selectedMenuIndex] + " "+ AppUtils.RECHARGE_REQUEST_PIN;
			}else if(selectedMenuIndex == 1 || selectedMenuIndex == 2 || selectedMenuIndex == 5){ // TFR,RET,RegAc
				command = gprscommandsFOSGPRS[selectedMenuIndex] + " " + URLEncoder.encode(value1) + " "+ value2 +" "+ AppUtils.RECHARGE_REQUEST_PIN;

			}else if(selectedMenuIndex == 4){ // chgpin
				// Change PIN sends the old value URL-encoded and the new one as typed, with no
				// stored PIN appended.
				command = gprscommandsFOSGPRS[selectedMenuIndex] + " " + URLEncoder.encode(value1) + " "+ value2;

			}
		}else if(!uttt11.toLowerCase().equalsIgnoreCase("dealer") && !uttt11.toLowerCase().equalsIgnoreCase("user")){
			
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

				// Spaces in the name become underscores, so the space-separated command keeps its
				// field count.
				command = gprscommands[selectedMenuIndex] + " " + value1.replace(" ", "_") + " " + value2
						+" "+AppUtils.RECHARGE_REQUEST_PIN;
			}else  if(selectedMenuIndex == 13){ //chgpin

				command = gprscommands[selectedMenuIndex] + " "+ URLEncoder.encode(value1) +" "+ value2;

			}else  if(selectedMenuIndex == 8){ //com

				// value2 is URL-encoded so any spaces in it cannot split the command into extra
				// fields.
				command = gprscommands[selectedMenuIndex] + " "+ value1 + " "+ AppUtils.RECHARGE_REQUEST_PIN+ " " + URLEncoder.encode(value2);

			}

		} else {

			if (selectedMenuIndex == 7 || selectedMenuIndex == 9 || selectedMenuIndex == 13 || selectedMenuIndex == 12) { //Last5,Bal,dblist,crlist

				command = gprscommandsusr[selectedMenuIndex] + " " + AppUtils.RECHARGE_REQUEST_PIN;

			} else if (selectedMenuIndex == 8 || selectedMenuIndex == 11) { //srcmob,comstatus

				command = gprscommandsusr[selectedMenuIndex] + " " + value1 + " " + AppUtils.RECHARGE_REQUEST_PIN;

			} else if (selectedMenuIndex == 15) { //chgpin

				command = gprscommandsusr[selectedMenuIndex] + " " + URLEncoder.encode(value1) + " " + value2;

			} else if (selectedMenuIndex == 10) { //com

				command = gprscommandsusr[selectedMenuIndex] + " " + value1 + " "+ AppUtils.RECHARGE_REQUEST_PIN+ " " + URLEncoder.encode(value2);

			} else if (selectedMenuIndex == 200) {

				System.out.println("GPRS menu selection--- electricity");

				if(selectedoperatorshortcd.equalsIgnoreCase("TorrentPower")){

					// This assumes commonSpinnercircle was created and has a selection whenever
					// TorrentPower is the operator.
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

				// For Docomo the "Rr" command is sent as "STV" instead, with the same argument
				// order.
				if (gprscommandsusr[selectedMenuIndex].equalsIgnoreCase("Rr") && selectedoperatorshortcd.equalsIgnoreCase("Docomo")) {
					
					command = "STV"+ " " +selectedoperatorshortcd+ " "+ value1 + " "+value2 + " "+ AppUtils.RECHARGE_REQUEST_PIN;
				} else {
					
					command = gprscommandsusr[selectedMenuIndex] + " " + selectedoperatorshortcd + " " + value1 + " "+ value2 + " " + AppUtils.RECHARGE_REQUEST_PIN;
				}
				// the PIN is masked before logging
				System.out.println("cmd=="+command.replace(" " + AppUtils.RECHARGE_REQUEST_PIN, " ****"));
			}
		}

		// Only the first " <PIN>" pattern match position matters for readability here; every
		// occurrence preceded by a space is replaced with four stars, whatever the PIN length.
		Log.i("command", ":" + command.replace(" " + AppUtils.RECHARGE_REQUEST_PIN, " ****"));
		// Clears only the spinner and the first two fields after the command is built. The fields
		// from editText3 on keep their text for the next request.
		reset();
		return command;

	}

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

		String maskedPw = "";
		for (int j = 0; j < AppUtils.RECHARGE_REQUEST_PIN.length(); j++) {
			maskedPw = maskedPw + "*";
		}

		// The dialog shows this masked copy, while the OK handler sends the original message.
		// Stars match the PIN length; for example, a 4-digit PIN shows as "****".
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
					
					// Hidden before sending so a second tap cannot submit the same request twice
					// while doRequest runs.
					buttonOK.setVisibility(Button.INVISIBLE);
					
					doRequest(AppUtils.RECHARGE_REQUEST_MOBILENO, message);

				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(),
							"Error in sending request.", Toast.LENGTH_LONG)
							.show();
				}
				
				// Dismissed whether or not sending threw, so a failed send leaves only the toast.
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
		// Not cancelable, so back or an outside tap cannot close it; only OK or Cancel dismiss it.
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
		// Same behaviour as getInfoDialog, but the received message is also printed.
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

}
