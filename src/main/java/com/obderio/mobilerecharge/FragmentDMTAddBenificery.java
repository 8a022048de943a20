/*
 * Runs the screen that registers a money-transfer beneficiary. The user picks a bank from a
 * spinner or from a searchable dialog, enters a mobile and account number, may verify the account,
 * and then submits. The bank list is kept in AppUtils.allbanklist, with a "Select" placeholder at
 * index 0, so spinner positions index straight into it. Picking a bank fetches that bank's rules,
 * which decide whether the verify button and the IFSC field appear. The IFSC rule is kept in
 * ifscbool, which verify and submit both read. Each request runs on its own thread, and its JSON
 * reply is handled by a Handler on the main thread.
 */
package com.obderio.mobilerecharge;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every view is reached through fields that onCreate sets, so the listeners and handlers below
 * share one set of widgets and the ifscbool flag.
 */
public class FragmentDMTAddBenificery extends Activity {
	private TableRow viewdmtedtaccname,viewdmtedtifsc;
	private Spinner dmtspinbank;
	private ImageView imageViewback;
	private Button dmtbanksearch,dmtbtnsubmitadd,dmtbtnverify;
	private EditText dmtedtmobilenoadd,dmtedtaccno,dmtedtaccname,dmtedtifsc;
	private Context contfrginquiry;
	/**
	 * Set to true only when the selected bank's details report that an IFSC is needed. When true,
	 * verify and submit require an IFSC of more than 4 characters and send it. Every reset path
	 * sets it back to false.
	 */
	private boolean ifscbool=false;
	/**
	 * Wires up the views and loads the stored credentials. It then puts the form in its starting
	 * state: name and IFSC hidden, verify hidden and submit disabled until a bank is chosen.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frgmntdmtaddbenif);
		
		contfrginquiry=this;
		// On API levels above Gingerbread, installs a thread policy that permits every operation,
		// so StrictMode raises no violations on this thread.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		dmtedtmobilenoadd=(EditText)findViewById(R.id.dmtedtmobilenoadd);
		dmtedtaccno=(EditText)findViewById(R.id.dmtedtaccno);
		dmtedtaccname=(EditText)findViewById(R.id.dmtedtaccname);
		viewdmtedtaccname=(TableRow)findViewById(R.id.tableRowaccname);
		
		dmtspinbank=(Spinner)findViewById(R.id.dmtspinbank);
		dmtbanksearch=(Button)findViewById(R.id.dmtbanksearch);
		
		imageViewback=(ImageView)findViewById(R.id.imageViewback);
		
		dmtedtifsc=(EditText)findViewById(R.id.dmtedtifsc);
		viewdmtedtifsc=(TableRow)findViewById(R.id.tableRowifsc);
		
		dmtbtnsubmitadd=(Button)findViewById(R.id.dmtbtnsubmitadd);
		dmtbtnverify=(Button)findViewById(R.id.dmtbtnverify);
		
		// Any missing key reads as an empty string. The stored username and pin go into AppUtils,
		// and every request URL on this screen reads them from there.
		SharedPreferences sharedPrefsdd = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
		String valdmob = sharedPrefsdd.getString("valimob", "");
		AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefsdd.getString("username", "");
		AppUtils.RECHARGE_REQUEST_PIN = sharedPrefsdd.getString("pin", "");
		
		dmtedtmobilenoadd.setText(valdmob);
		dmtedtaccno.setText("");
		dmtedtaccname.setText("");
		dmtedtifsc.setText("");
		
		dmtedtaccname.setVisibility(View.GONE);
		viewdmtedtaccname.setVisibility(View.GONE);
		
		dmtedtifsc.setVisibility(View.GONE);
		viewdmtedtifsc.setVisibility(View.GONE);
		
		dmtbtnverify.setVisibility(View.GONE);
		
		dmtbtnsubmitadd.setEnabled(false);
		
		ifscbool=false;
		
		
		// Reuses a bank list already downloaded. Otherwise it starts the asynchronous download,
		// and the spinner stays empty until DownloadBanks.onPostExecute fills it.
		if(AppUtils.allbanklist.size()>0){
			System.out.println("AppUtils.allbanklist.size()=="+AppUtils.allbanklist.size());
			BankAdapter adapter=new BankAdapter(contfrginquiry,R.layout.spinner, AppUtils.allbanklist);
			dmtspinbank.setAdapter(adapter);
			adapter.notifyDataSetChanged();	
		}else{
			loadBanks();
		}
		
		// The back arrow behaves like onBackPressed: it closes this screen and opens the home
		// screen with the reverse slide animation.
		imageViewback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
				Intent homeScreenIntent = new Intent(FragmentDMTAddBenificery.this, HomeScreenActivity.class);
     	        startActivity(homeScreenIntent);
     	        overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
			}
		});
		
		
		// Opens a full-screen dialog listing banks, with a search box that narrows the list as the
		// user types.
		dmtbanksearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				final Dialog dialog2 = new Dialog(contfrginquiry);
				dialog2.getWindow();
				dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog2.setContentView(R.layout.banklistsearch);
				dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				dialog2.setCancelable(true);
				
				EditText EditText01=(EditText) dialog2.findViewById(R.id.EditText01);
				ListView ListView01=(ListView) dialog2.findViewById(R.id.ListView01);
					
				// The same list is passed as both the shown list and the source list. Filtering
				// only replaces the adapter's shown reference, so the shared list itself is not
				// changed.
				BankSearchAdapter adapter44=new BankSearchAdapter(contfrginquiry,AppUtils.allbanklist,AppUtils.allbanklist,dialog2);
				ListView01.setAdapter(adapter44);
				adapter44.notifyDataSetChanged();
				EditText01.addTextChangedListener(new TextWatcher() {
				    public void afterTextChanged(Editable s) {
				    }
				    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				    }
				    public void onTextChanged(CharSequence s, int start, int before, int count) {
				    	
				    	// Each change in the text starts the adapter's filter. Filter does the
				    	// matching off the main thread and publishes the result back on it.
				    	adapter44.getFilter().filter(s);
				    }
				});	
				dialog2.show();
			}
		});
		
		
		// Verifies the account with the server before adding it. The checks run in this order, and
		// the first failure shows a toast and returns: IFSC (only when the bank needs it), account
		// number, mobile number, bank.
		dmtbtnverify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				String ifsc1="";
				if(ifscbool){
					ifsc1=dmtedtifsc.getText().toString().trim();
					if(ifsc1.length()<=4){
						Toast.makeText(contfrginquiry, "Invalid IFSC Code.", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				
				String accno=dmtedtaccno.getText().toString().trim();
				// The account number must be at least 6 characters, so "12345" (length 5) is
				// rejected.
				if(accno.length()<=5){
					Toast.makeText(contfrginquiry, "Invalid Account Number.", Toast.LENGTH_SHORT).show();
					return;
				}
					
				final String mobval1=dmtedtmobilenoadd.getText().toString().trim();
				if(mobval1.length()!=10){
					Toast.makeText(contfrginquiry, "Invalid Mobile No.", Toast.LENGTH_SHORT).show();
					return;
				}
				
				int pos=dmtspinbank.getSelectedItemPosition();
	            // Position 0 is the "Select" placeholder, so only positions of 1 or more are real
	            // banks.
	            if(pos<=0){
	            	Toast.makeText(contfrginquiry, "Please Select Proper Bank.", Toast.LENGTH_SHORT).show();
	            	return;
	            }
	            
	            // Spinner positions match list indices because the spinner's adapter was built
	            // from this same list.
	            String bnkcd=AppUtils.allbanklist.get(pos).getShortCode().trim();
	            
	            // The values the user typed are URL-encoded, while the stored credentials and the
	            // bank code are inserted as they are. When no IFSC is needed, ifsc1 stays empty
	            // and IfscCode is sent with no value.
	            String parameter="https://rechargeportal.example/ReCharge/EKOMoneytransfer.asmx/VerifyAccount?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&BankCode=<bnkcd>&AccountNo=<accno>&IfscCode=<ifsccd>";
	            parameter=parameter.replaceAll("<mobile_number>",AppUtils.RECHARGE_REQUEST_MOBILENO);
	            parameter=parameter.replaceAll("<validation_mobileno>",URLEncoder.encode(mobval1));
	            parameter=parameter.replaceAll("<bnkcd>",bnkcd);
	            parameter=parameter.replaceAll("<accno>",URLEncoder.encode(accno));
	            parameter=parameter.replaceAll("<ifsccd>",URLEncoder.encode(ifsc1));
	            parameter=parameter.replaceAll("<pinno>",AppUtils.RECHARGE_REQUEST_PIN);
	            
	            final String parafinal=parameter;
	            
	            // The handler dismisses this dialog after the reply is handled, whichever branch
	            // the handling takes.
	            final ProgressDialog progressDialog = new ProgressDialog(contfrginquiry);
				progressDialog.setMessage("Please Wait...");
				progressDialog.show();
	            
				// waits briefly, sends the verification, then shows its reply through the UI-thread handler
				Thread t = new Thread() {
					
					// Sleeps in 100 ms steps up to 300 ms; an interrupt ends the wait early. It
					// then makes the blocking fetch on this worker thread and passes the raw
					// result to the handler in msg.obj.
					public void run() {
						int wait = 0;
						while (wait < 300) {
							try {
								sleep(100);
								wait += 100;
								continue;
								} catch (InterruptedException e) {
									e.printStackTrace();
									}
								break;
						}
								// The handler acts only on what == 2. It does not read the "text"
								// bundle.
								Message grpresp = Message.obtain();
								grpresp.what = 2;
								String grptext = "done";
								Bundle b = new Bundle();
								b.putString("text", grptext);
								grpresp.setData(b);
								grpresp.obj = CustomHttpClient.fetch(parafinal);
								grpmessageHandler2.sendMessage(grpresp);
							}
							// The Handler is built as a field initializer when the Thread object
							// is created inside onClick, on the main thread. It is therefore bound
							// to the main looper, so handleMessage can update the views.
							private Handler grpmessageHandler2 = new Handler() {
								@Override
								public void handleMessage(Message grpmsg2)
								{
									super.handleMessage(grpmsg2);
									switch (grpmsg2.what) {
									case 2:
									try{
										String result1="",msg1="",data1="";
										// Turns the object returned by fetch into the reply text
										// that is parsed below.
										String res = CustomHttpClient.result(grpmsg2.obj);
										System.out.println("res=="+res);
										// A null or empty reply skips all parsing and shows no
										// message; only the progress dialog is dismissed.
										if (res != null && !res.equals("")) {
											try {
												// Wrapping the reply in brackets lets a single JSON
												// object parse as a one-element array. The loop
												// keeps the values of the last element.
												res="["+res+"]";
												JSONArray ja=new JSONArray(res);
												for(int i=0;i<ja.length();i++){
													JSONObject jo=ja.getJSONObject(i);
												 	result1=jo.getString("Status").trim();
												 	msg1=jo.getString("Message").trim();
												 	// Data holds another JSON object encoded as a
												 	// string. It is wrapped and parsed again below.
												 	data1=jo.getString("Data").trim();
												}
											}catch(Exception e){
												Toast.makeText(contfrginquiry, e.getMessage(), Toast.LENGTH_LONG).show();
											}
											 
											// The outer Status says whether the call succeeded.
											// The inner Status in Data says whether the account
											// was verified.
											if(result1.equalsIgnoreCase("True")){
												 data1="["+data1+"]";
												 String Status123="",Message123="",RecipientName123="",IFSC123="";
												 try{
													 JSONArray ja=new JSONArray(data1);
													 for(int i=0;i<ja.length();i++){
														 JSONObject jo=ja.getJSONObject(i);
														 Status123=jo.getString("Status").trim();
														 Message123=jo.getString("Message").trim();
														 RecipientName123="";
														 // RecipientName and IFSC are optional keys. If
														 // either is missing, its value stays empty rather
														 // than ending the parse.
														 try{RecipientName123=jo.getString("RecipientName").trim();}catch(Exception ed){}
														 IFSC123="";
														 try{
															 IFSC123=jo.getString("IFSC").trim();
														 }catch(Exception ed){}
													 }
												 }catch(Exception e){
													 Toast.makeText(contfrginquiry, e.getMessage(), Toast.LENGTH_LONG).show();
												 }
												 
												 // When the account is verified, the returned name is
												 // shown. The returned IFSC is shown only if the bank
												 // needs one. Verify is hidden and submit is enabled.
												 if(Status123.equalsIgnoreCase("True")){
														dmtedtaccname.setVisibility(View.VISIBLE);
														viewdmtedtaccname.setVisibility(View.VISIBLE);
														dmtedtaccname.setText(""+RecipientName123);
														dmtbtnsubmitadd.setEnabled(true);
														if(ifscbool){
															dmtedtifsc.setVisibility(View.VISIBLE);
															viewdmtedtifsc.setVisibility(View.VISIBLE);
															dmtedtifsc.setText(""+IFSC123);
														}else{
															dmtedtifsc.setVisibility(View.GONE);
															viewdmtedtifsc.setVisibility(View.GONE);
														}
														dmtbtnverify.setVisibility(View.GONE);
												 }else{
														// When not verified, a message containing "invalid"
														// (in any case) resets the whole form. Any other
														// message shows the name field and enables submit,
														// with verify still shown for a retry. Both cases
														// toast the message.
														if(Message123.toLowerCase().contains("invalid")){
															 dmtbtnsubmitadd.setEnabled(false);
															 dmtedtaccname.setVisibility(View.GONE);
															 viewdmtedtaccname.setVisibility(View.GONE);
															 dmtedtifsc.setVisibility(View.GONE);
															 viewdmtedtifsc.setVisibility(View.GONE);
															 dmtbtnverify.setVisibility(View.GONE);
															 ifscbool=false;
														}else{
															 dmtedtaccname.setVisibility(View.VISIBLE);
															 viewdmtedtaccname.setVisibility(View.VISIBLE);
															 dmtedtaccname.setText(""+RecipientName123);
															 dmtbtnsubmitadd.setEnabled(true);
															 if(ifscbool){
																dmtedtifsc.setVisibility(View.VISIBLE);
																viewdmtedtifsc.setVisibility(View.VISIBLE);
																dmtedtifsc.setText(""+IFSC123);
															}else{
																dmtedtifsc.setVisibility(View.GONE);
																viewdmtedtifsc.setVisibility(View.GONE);
															}
															dmtbtnverify.setVisibility(View.VISIBLE);
														}
														Toast.makeText(contfrginquiry, Message123, Toast.LENGTH_LONG).show();
												 }
											}else{
												dmtedtaccname.setVisibility(View.GONE);
												viewdmtedtaccname.setVisibility(View.GONE);
												dmtedtifsc.setVisibility(View.GONE);
												viewdmtedtifsc.setVisibility(View.GONE);
												dmtbtnverify.setVisibility(View.GONE);
												dmtbtnsubmitadd.setEnabled(false);
												ifscbool=false;
												Toast.makeText(contfrginquiry, msg1, Toast.LENGTH_LONG).show();
											}
										}
									}catch(Exception e){
										dmtedtaccname.setVisibility(View.GONE);
										viewdmtedtaccname.setVisibility(View.GONE);
										dmtedtifsc.setVisibility(View.GONE);
										viewdmtedtifsc.setVisibility(View.GONE);
										dmtbtnverify.setVisibility(View.GONE);
										dmtbtnsubmitadd.setEnabled(false);
										ifscbool=false;
										e.printStackTrace();
										Toast.makeText(contfrginquiry, "Error!!! "+e.getMessage(), Toast.LENGTH_LONG).show();
									}
									progressDialog.dismiss();
									break;
									default:
										break;
									}
								} };
							};
							t.start();
				}
		});
		
		
		// Choosing a bank decides which fields the form needs.
		dmtspinbank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
				
				// The placeholder, or no real bank, hides the optional fields, disables submit and
				// clears the IFSC rule.
				if(position<=0){
					dmtedtaccname.setVisibility(View.GONE);
					viewdmtedtaccname.setVisibility(View.GONE);
					
					dmtedtifsc.setVisibility(View.GONE);
					viewdmtedtifsc.setVisibility(View.GONE);
					
					dmtbtnverify.setVisibility(View.GONE);
					
					dmtbtnsubmitadd.setEnabled(false);
					ifscbool=false;
				}else{
					String bnkcd=AppUtils.allbanklist.get(position).getShortCode().trim();
					// A bank with an empty short code is sent back to the placeholder. The
					// selection change runs this listener again with position 0, which resets the
					// form.
					if(bnkcd.length()>0){
						final ProgressDialog progressDialog = new ProgressDialog(contfrginquiry);
						progressDialog.setMessage("Please Wait...");
						progressDialog.show();
						
						final String bank=bnkcd;
						
						// waits briefly, loads the bank's verification/IFSC requirements, then shows them on the UI thread
						Thread t = new Thread() {
							// After the same 300 ms wait as verify, builds the URL and fetches the
							// bank's details on this worker thread. The Handler field is again
							// bound to the main looper, because the thread is created in the
							// selection callback.
							public void run() {
								int wait = 0;
								while (wait < 300) {
									try {
										sleep(100);
										wait += 100;
										continue;
										} catch (InterruptedException e) {
											e.printStackTrace();
											}
										break;
								}
									Message grpresp = Message.obtain();
									grpresp.what = 2;
									String grptext = "done";
									Bundle b = new Bundle();
									b.putString("text", grptext);
									grpresp.setData(b);
									String parameter="https://rechargeportal.example/ReCharge/EKOMoneytransfer.asmx/AllBankDetailByEKOAPI?MobileNo=<mobile_number>&PinNo=<pinno>&BankCode=<bnkcd>";
									parameter=parameter.replaceAll("<mobile_number>",AppUtils.RECHARGE_REQUEST_MOBILENO);
									parameter=parameter.replaceAll("<bnkcd>",bank);
									String parafinal=parameter.replaceAll("<pinno>",AppUtils.RECHARGE_REQUEST_PIN);
									grpresp.obj = CustomHttpClient.fetch(parafinal);
									grpmessageHandler2.sendMessage(grpresp);
								}
								private Handler grpmessageHandler2 = new Handler() {
									@Override
									public void handleMessage(Message grpmsg2)
									{
										super.handleMessage(grpmsg2);
										switch (grpmsg2.what) {
										case 2:
										try{
											String result1="",msg1="",data1="",data2="";
											String res = CustomHttpClient.result(grpmsg2.obj);
											System.out.println("res=="+res);
											if (res != null && !res.equals("")) {
												try {
													res="["+res+"]";
													JSONArray ja=new JSONArray(res);
													for(int i=0;i<ja.length();i++){
														JSONObject jo=ja.getJSONObject(i);
													 	result1=jo.getString("Status").trim();
													 	msg1=jo.getString("Message").trim();
													 	// The reply carries two nested JSON strings: Data1
													 	// holds IsVarify and Data2 holds Ifsc. Each is
													 	// parsed separately below.
													 	data1=jo.getString("Data1").trim();
													 	data2=jo.getString("Data2").trim();
													}
												}catch(Exception e){
													Toast.makeText(contfrginquiry, e.getMessage(), Toast.LENGTH_LONG).show();
												}
												 
												if(result1.equalsIgnoreCase("True")){
													 data1="["+data1+"]";
													 
													 String isvarify123="";
													 try{
														 JSONArray ja=new JSONArray(data1);
														 for(int i=0;i<ja.length();i++){
															 JSONObject jo=ja.getJSONObject(i);
															 isvarify123=jo.getString("IsVarify").trim();
														 }
													 }catch(Exception e){
														 Toast.makeText(contfrginquiry, e.getMessage(), Toast.LENGTH_LONG).show();
													 }
													 
													 // If IsVarify is "True", the account must be
													 // verified first: verify is shown, the name field
													 // stays hidden and submit stays disabled. Otherwise
													 // the name field is shown for manual entry and
													 // submit is enabled straight away.
													 if(isvarify123.equalsIgnoreCase("True")){
														 dmtedtaccname.setVisibility(View.GONE);
														 viewdmtedtaccname.setVisibility(View.GONE);
														 dmtedtifsc.setVisibility(View.GONE);
														 viewdmtedtifsc.setVisibility(View.GONE);
														 dmtbtnverify.setVisibility(View.VISIBLE);
														 dmtbtnsubmitadd.setEnabled(false);
													}else{
														dmtedtaccname.setVisibility(View.VISIBLE);
														viewdmtedtaccname.setVisibility(View.VISIBLE);
														dmtedtifsc.setVisibility(View.GONE);
														viewdmtedtifsc.setVisibility(View.GONE);
														 dmtbtnverify.setVisibility(View.GONE);
														dmtbtnsubmitadd.setEnabled(true);
													}
													
													 data2="["+data2+"]";
													 String Ifsc123="";
													 try{
														 JSONArray ja=new JSONArray(data2);
														 for(int i=0;i<ja.length();i++){
															 JSONObject jo=ja.getJSONObject(i);
															 Ifsc123=jo.getString("Ifsc").trim();
														 }
													}catch(Exception e){
														 Toast.makeText(contfrginquiry, e.getMessage(), Toast.LENGTH_LONG).show();
													}
													 
													// If Ifsc is "True", the IFSC field is shown and
													// ifscbool is set, so verify and submit will then
													// require and send the code.
													if(Ifsc123.equalsIgnoreCase("True")){
														dmtedtifsc.setVisibility(View.VISIBLE);
														viewdmtedtifsc.setVisibility(View.VISIBLE);
														ifscbool=true;
													}else{
														ifscbool=false;
														dmtedtifsc.setVisibility(View.GONE);
														viewdmtedtifsc.setVisibility(View.GONE);
													}
													 
												}else{
													dmtedtaccname.setVisibility(View.GONE);
													viewdmtedtaccname.setVisibility(View.GONE);
													dmtedtifsc.setVisibility(View.GONE);
													viewdmtedtifsc.setVisibility(View.GONE);
													dmtbtnverify.setVisibility(View.GONE);
													dmtbtnsubmitadd.setEnabled(false);
													ifscbool=false;
													Toast.makeText(contfrginquiry, msg1, Toast.LENGTH_LONG).show();
												}
											}
										}catch(Exception e){
											dmtedtaccname.setVisibility(View.GONE);
											viewdmtedtaccname.setVisibility(View.GONE);
											dmtedtifsc.setVisibility(View.GONE);
											viewdmtedtifsc.setVisibility(View.GONE);
											 dmtbtnverify.setVisibility(View.GONE);
											dmtbtnsubmitadd.setEnabled(false);
											ifscbool=false;
											e.printStackTrace();
											Toast.makeText(contfrginquiry, "Error!!! "+e.getMessage(), Toast.LENGTH_LONG).show();
										}
										progressDialog.dismiss();
										break;
										default:
											break;
										}
									} };
								};
								t.start();
								
								
					}else{
						dmtspinbank.setSelection(0);
					}
				}
				

			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});	
		
		
		// Submits the new beneficiary. The checks run in this order: mobile (exactly 10
		// characters), account (more than 5), name (at least 2 characters, so "A" fails), bank,
		// and IFSC only when ifscbool is set.
		dmtbtnsubmitadd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				final String mobval1=dmtedtmobilenoadd.getText().toString().trim();
				if(mobval1.length()!=10){
					Toast.makeText(contfrginquiry, "Invalid Mobile No.", Toast.LENGTH_SHORT).show();
					return;
				}
				
				String accno=dmtedtaccno.getText().toString().trim();
				if(accno.length()<=5){
					Toast.makeText(contfrginquiry, "Invalid Account Number.", Toast.LENGTH_SHORT).show();
					return;
				}
					
				String accnm=dmtedtaccname.getText().toString().trim();
				if(accnm.length()<=1){
					Toast.makeText(contfrginquiry, "Invalid Account Name.", Toast.LENGTH_SHORT).show();
					return;
				}
			
				int pos=dmtspinbank.getSelectedItemPosition();
	            if(pos<=0){
	            	Toast.makeText(contfrginquiry, "Please Select Proper Bank.", Toast.LENGTH_SHORT).show();
	            	return;
	            }
	            
	            String bnkcd=AppUtils.allbanklist.get(pos).getShortCode().trim();
	            
	            String ifsc="";
	            
	            if(ifscbool){
	            	ifsc=dmtedtifsc.getText().toString().trim();
					if(ifsc.length()<=4){
						Toast.makeText(contfrginquiry, "Invalid IFSC Code.", Toast.LENGTH_SHORT).show();
						return;
					}
	            }
	            
	            // MobileNumber and CustomerMobileNo both receive the same number.
	            // "<validation_mobileno>" cannot match inside "<validation_mobileno2>", because
	            // the character before '>' differs, so the two replacements do not interfere. The
	            // mobile number goes in unencoded; the name, account and IFSC are URL-encoded.
	            String parameter="https://rechargeportal.example/ReCharge/EKOMoneytransfer.asmx/AddBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&IfscCode=<ifsccd>&MobileNumber=<validation_mobileno>&Name=<accname>&CustomerMobileNo=<validation_mobileno2>&AccountNo=<accno>&BankCode=<bnkcd>";
	            parameter=parameter.replaceAll("<mobile_number>",AppUtils.RECHARGE_REQUEST_MOBILENO);
	            parameter=parameter.replaceAll("<validation_mobileno>",mobval1);
	            parameter=parameter.replaceAll("<validation_mobileno2>",mobval1);
	            parameter=parameter.replaceAll("<pinno>",AppUtils.RECHARGE_REQUEST_PIN);
	            parameter=parameter.replaceAll("<accname>",URLEncoder.encode(accnm));
				parameter=parameter.replaceAll("<accno>",URLEncoder.encode(accno));
				parameter=parameter.replaceAll("<ifsccd>",URLEncoder.encode(ifsc));
				String parafinal=parameter.replaceAll("<bnkcd>",bnkcd);
	            
	            // doRequest only sets up a dialog and starts a thread. Errors in the network call
	            // itself are handled inside its handler, not here.
	            try {
					doRequest(parafinal);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
				}
			}
		});	
		
		}
	/**
	 * Shows a progress dialog, then sends the add-beneficiary URL on a worker thread after a 300
	 * ms wait. The reply is handled by a Handler on the main thread, and a success replaces this
	 * screen with the beneficiary list.
	 */
	private void  doRequest(final String message) throws Exception { 
		final ProgressDialog progressDialog = ProgressDialog.show(contfrginquiry, "Sending Request!!!", "Please Wait...");
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		// waits briefly, sends the add-beneficiary request, then shows its reply through the UI-thread handler
		Thread t = new Thread() {
		
			public void run() {
				int wait = 0;
				while (wait < 300) {
					try {
						sleep(100);
						wait += 100;
						continue;
						} catch (InterruptedException e) {
								e.printStackTrace();
						}
						break;
				}
				Message grpresp = Message.obtain();
				grpresp.what = 2;
				String grptext = "done";
				Bundle b = new Bundle();
				b.putString("text", grptext);
				grpresp.setData(b);
				grpresp.obj = CustomHttpClient.fetch(message);
				grpmessageHandler2.sendMessage(grpresp);
					}
					private Handler grpmessageHandler2 = new Handler() {
						@Override
						public void handleMessage(Message grpmsg2)
						{
								super.handleMessage(grpmsg2);
								switch (grpmsg2.what) {
								case 2:
									// If reading the reply throws, res stays empty. Wrapped, it
									// becomes "[]", whose length of 2 leads to the "Error to get
									// response." toast.
									String res="";
									try{
										res = CustomHttpClient.result(grpmsg2.obj);
									}catch(Exception ex){
										ex.printStackTrace();
									}
									System.out.println("res=="+res);
									// The dialog is dismissed before parsing, so a parse error
									// still leaves the screen usable.
									progressDialog.dismiss();
										res="["+res+"]";
										String result1="",msg1="",data1="";
										if(res.length()>2){
											try{
												JSONArray ja=new JSONArray(res);
												for(int i=0;i<ja.length();i++){
													JSONObject jo=ja.getJSONObject(i);
													result1=jo.getString("Status").trim();
													msg1=jo.getString("Message").trim();
													data1=jo.getString("Data").trim();
												}
											}catch(Exception e){
												// Clearing result1 after a parse failure sends
												// control to the branch that toasts msg1.
												result1="";
												Toast.makeText(contfrginquiry, "Error!!! "+e.getMessage(), Toast.LENGTH_LONG).show();
											}
											if(result1.equalsIgnoreCase("True")){
												String Status1="",Message1="";
												try{
													data1="["+data1+"]";
													JSONArray ja=new JSONArray(data1);
													for(int i=0;i<ja.length();i++){
														JSONObject jo=ja.getJSONObject(i);
														Status1=jo.getString("Status").trim();
														Message1=jo.getString("Message").trim();
													}
													// On an inner success status, this screen is closed
													// and the beneficiary list is opened. Otherwise the
													// inner message is shown and the form stays as it
													// is.
													if(Status1.equalsIgnoreCase("True")){
														finish();
														Intent inte=new Intent(FragmentDMTAddBenificery.this, FragmentDMTBenifiList.class);
														startActivity(inte);
													}else{
														Toast.makeText(contfrginquiry, Message1, Toast.LENGTH_LONG).show();
													}
												}catch(Exception e){
													Toast.makeText(contfrginquiry, "Error!!! "+e.getMessage(), Toast.LENGTH_LONG).show();
												}
												
												
											}else{
												Toast.makeText(contfrginquiry, msg1, Toast.LENGTH_LONG).show();
											}
										}else{
											Toast.makeText(contfrginquiry, "Error to get response.", Toast.LENGTH_LONG).show();
										}
									break;
								default:
										break;
								}
					} };
					};
					t.start();
			}
	
	/**
	 * From Honeycomb on, the task runs on the thread pool executor, so it does not queue behind
	 * other AsyncTasks on the default serial executor.
	 */
	private void loadBanks(){
		DownloadBanks taskbanks = new DownloadBanks();
		   if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			   taskbanks.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
			} 
			else{
				taskbanks.execute(new String[0]);
			}
	  }
	 /**
	  * Downloads the bank list in the background and rebuilds AppUtils.allbanklist and the spinner
	  * on the main thread.
	  */
	 public class DownloadBanks extends AsyncTask<String, Void, String> { 
		  @Override
	      protected String doInBackground(String... urls) {
	    	  String response ="";
	    	  try {
		    	  	
	    	  	String parameter="https://rechargeportal.example/ReCharge/EKOMoneytransfer.asmx/BankList?MobileNo=<mobile_number>&PinNo=<pinno>";
	            		             
	            		parameter=parameter.replaceAll("<pinno>",AppUtils.RECHARGE_REQUEST_PIN);
	            		parameter=parameter.replaceAll("<mobile_number>",AppUtils.RECHARGE_REQUEST_MOBILENO);
		    	  
		    	  	String res = CustomHttpClient.executeHttpGet(parameter);
		    	  	response=res.toString();
					
		    } 
			catch (Exception e) { response="";e.printStackTrace(); }
				return response;  
	    }  
	      @Override
	      protected void onPostExecute(String result) {
	    	  // An empty result becomes "[]", which parses to an empty array. result1 stays empty,
	    	  // so the final branch shows "Error to get response."
	    	  String s="["+result+"]";
				String result1="",msg1="",data1="";
				if(s!=null && s.length()>0){
					try{
						JSONArray ja=new JSONArray(s);
						for(int i=0;i<ja.length();i++){
							JSONObject jo=ja.getJSONObject(i);
							result1=jo.getString("Status").trim();
							msg1=jo.getString("Message").trim();
							data1=jo.getString("Data").trim();
						}
					}catch(Exception e){
						result1="";
						Toast.makeText(contfrginquiry, "Error!!! "+s, Toast.LENGTH_LONG).show();
					}
				}else{
					result1="";
					Toast.makeText(contfrginquiry, "Error to get response.", Toast.LENGTH_LONG).show();
				}
					 if(result1.equalsIgnoreCase("True")){
						 try{ 
							 // The shared list is rebuilt with the placeholder first, so position
							 // 0 means no bank and the positions of real banks start at 1.
							 AppUtils.allbanklist.clear();
							 // first entry is the "Select" placeholder
							 BankBean bb1=new BankBean();
								bb1.setBankName("Select");
								bb1.setShortCode("");
								AppUtils.allbanklist.add(bb1);
							 // Unlike the other replies, Data here is parsed directly as a JSON
							 // array, with no brackets added. If one entry fails, the entries
							 // added before it remain.
							 JSONArray ja=new JSONArray(data1);
						 	for(int i=0;i<ja.length();i++){
							JSONObject jo=ja.getJSONObject(i);
							 	
							 	BankBean bb=new BankBean();
							 	String name123=jo.getString("BankName").trim();
							 	String short123=jo.getString("ShortCode").trim();
							 	bb.setBankName(name123);
							 	bb.setShortCode(short123);
							 	AppUtils.allbanklist.add(bb);
					 		}
					 	}catch(Exception e){
					 		Toast.makeText(contfrginquiry, e.getMessage(), Toast.LENGTH_LONG).show();
					 	}
						 
						// The spinner is rebound even after a partial parse, and it shows whatever
						// entries were added.
						BankAdapter adapter=new BankAdapter(contfrginquiry,R.layout.spinner, AppUtils.allbanklist);
						dmtspinbank.setAdapter(adapter);
						adapter.notifyDataSetChanged();			
					 }else if(result1.equalsIgnoreCase("False")){
						 Toast.makeText(contfrginquiry, ""+msg1, Toast.LENGTH_LONG).show();
					 }else{
					 	Toast.makeText(contfrginquiry, "Error to get response.", Toast.LENGTH_LONG).show();
					 }
	     }}
	 	
	/**
	 * Back returns to the home screen instead of the previous screen in the stack, using the same
	 * animation as the back arrow.
	 */
	@Override
	public void onBackPressed() {
		finish();
		Intent homeScreenIntent = new Intent(FragmentDMTAddBenificery.this, HomeScreenActivity.class);
		startActivity(homeScreenIntent);
		overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
	}
	 	
	
	/**
	 * Adapter for the search dialog. shownBanks is the list currently displayed, and allBanks is
	 * the source that every filter pass reads. Picking a row dismisses dlg.
	 */
	public class BankSearchAdapter extends BaseAdapter {
			private Context context;
			private List<BankBean> shownBanks;
			private List<BankBean> allBanks;
			private Filter fRecords;
			private Dialog dlg;

			private LayoutInflater inflater; 
			
			public BankSearchAdapter(Context context, List<BankBean> shownBankList,List<BankBean> allBankList,Dialog bnk) { 
				this.context = context; 
				shownBanks = shownBankList;
				allBanks = allBankList;
				this.dlg = bnk;
				inflater = (LayoutInflater) context 
		                .getSystemService( Context.LAYOUT_INFLATER_SERVICE ); 
			} 
			
			public int getCount() { 

		      return shownBanks.size(); 
			} 
			
			public Object getItem( int position ) { 

		      return shownBanks.get( position ); 
			} 
			
			public long getItemId( int position ) { 

		      return position; 
			}
			
			/**
			 * Creates the filter on first use and returns the same instance afterward.
			 */
			public Filter getFilter() 
		    {
		        if (fRecords == null)
		        {
		        	fRecords = new RecordFilter();
		        } 
		       return fRecords;
		    }

			/**
			 * Inflates a fresh row on each call and attaches a click handler that captures the
			 * bank shown at that row.
			 */
			public View getView( int position, View convertView, ViewGroup parent ) { 
			     View view = inflater.inflate(R.layout.spinnertitle, null);
			     TextView txtV_No=(TextView) view.findViewById(R.id.spinnerTargetttl);
			     final BankBean bank = shownBanks.get(position);
			     txtV_No.setText(""+bank.getBankName());
			     
			     // selects the matching bank in the spinner and closes the search dialog
			     txtV_No.setOnClickListener(new View.OnClickListener() {
			    	 @Override
			     	public void onClick(View v) {
			    	 String nm1 = bank.getBankName();
			    	 String shrt1 = bank.getShortCode();
			    	 // A filtered row number differs from the spinner position, so the bank is
			    	 // found again in the shared list by matching name and short code, ignoring
			    	 // case. The first match is used; for example, a bank shown in row 0 of the
			    	 // dialog may be at index 12 in the spinner. Setting the selection runs the
			    	 // spinner listener, which loads that bank's details.
			    	 for(int i=0;i<AppUtils.allbanklist.size();i++){
			    		 BankBean listedBank = AppUtils.allbanklist.get(i);
			    		 String nm3 = listedBank.getBankName();
			        	 String shrt3 = listedBank.getShortCode();
			        	 if(nm3.equalsIgnoreCase(nm1) && shrt3.equalsIgnoreCase(shrt1)){
			        		 dmtspinbank.setSelection(i);
			        		 dlg.dismiss();
			        		 break;
			        	 }
			    	 }
			     }});

			      return view; 
			}
			
			/**
			 * An empty or null query returns the full source list. Otherwise it builds a new list
			 * of the banks whose names contain the query, ignoring case. The "Select" placeholder
			 * is filtered like any bank, so typing "sel" keeps it.
			 */
			private class RecordFilter extends Filter
		    {
			      @Override
			      protected FilterResults performFiltering(CharSequence constraint)
			      {
			         FilterResults results = new FilterResults();
			         System.out.println("filter text===="+constraint);
			         if (constraint == null || constraint.length() == 0)
			         {
			        	 System.out.println("---------No need for filter--------");
			        	 List<BankBean> fRecords = allBanks;
			        	 results.values = fRecords;
				         results.count = fRecords.size();
			         } 
			         else
			         {
				        List<BankBean> fRecords = new ArrayList<BankBean>();
			            for(BankBean s : allBanks)
			            {
			            	if(s.getBankName().toUpperCase().contains(constraint.toString().toUpperCase())){
			            		fRecords.add(s);
			            	}
			            }
				        results.values = fRecords;
				        results.count = fRecords.size();
			         }
			         return results;
			      }

			      @Override
			      protected void publishResults(CharSequence constraint,FilterResults results)
			      {
			    	  // Both branches assign the results and refresh, so a query with no matches
			    	  // shows an empty list.
			    	  if (results.count == 0){
					        System.out.println("if results.count == 0");
					        shownBanks = (List<BankBean>) results.values;
					        notifyDataSetChanged();
				      }else{
			             System.out.println("else results.count == 0");
				        shownBanks = (List<BankBean>) results.values;
				        notifyDataSetChanged(); 
				      }
			      }
			   }
	}
}
