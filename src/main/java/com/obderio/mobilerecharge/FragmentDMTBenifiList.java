/*
 * Runs a money-transfer screen with three tabs (saved recipients, an add-recipient form, past
 * transfers), each fed by remote calls through CustomHttpClient. Login values move from default
 * SharedPreferences into AppUtils statics before request URLs are built. Most requests show a
 * ProgressDialog, start a thread that waits 300 ms, then pass a Message to a Handler bound to the
 * main thread, which parses the JSON reply after wrapping it in brackets as an array. The cached
 * limit and balance ("limitamount", "balanceamount") are refreshed after verify, refund and
 * transfer, and the transfer dialog reads them back before sending anything.
 */
package com.obderio.mobilerecharge;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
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
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentDMTBenifiList extends Activity{

	private ImageView imageViewback;
	private Context contfrginquiry;
	/**
	 * Holds one summary line per transfer part. It is cleared when Proceed is pressed in the
	 * transfer dialog, filled by doRequestTransferbb as each part's reply arrives, and read when
	 * the reply for the last part index comes in.
	 */
	private List<String> splitlist=new ArrayList<String>();
	/**
	 * Container of the add-recipient form; it is visible only while the middle tab is selected and
	 * is hidden by every other tab switch and by a successful add.
	 */
	private ScrollView scrollViewaddbene;
	private ListView lvbenilist;
	private ListView lvtranslist;
	/**
	 * The three underline markers mirror the three tabs: exactly one is set VISIBLE at a time and
	 * the others INVISIBLE, so each marker keeps its space in the tab row.
	 */
	private TextView txtlinerechargebb;
	private TextView txtlinestvbb;
	private TextView txtlinetrbb;
	/**
	 * Shows the cached "Limit : Rs.<amount>" text, first from preferences and then from
	 * doRequestValidateLimit when its reply has Status "True".
	 */
	private TextView textlimitshow;
	private EditText dmtedtaccnamebb;
	private EditText dmtedtaccnobb;
	private EditText dmtedtifscbb;
	private EditText dmtedtmobilenoaddbb;
	/**
	 * The TableRow wrappers are always shown and hidden together with the EditText they contain,
	 * so a hidden field never leaves an empty row behind.
	 */
	private TableRow viewdmtedtaccnamebb;
	private TableRow viewdmtedtifscbb;
	private Button dmtbanksearchbb;
	private Spinner dmtspinbankbb;
	/**
	 * Shown only when the selected bank's detail reply says the account must be verified, or when
	 * a verify reply was not a success and did not mention "invalid".
	 */
	private Button dmtbtnverifybb;
	private Button dmtbtnsubmitaddbb;

	private BenAdapter adapterbb;
	/**
	 * Backing list shared with adapterbb; doRequest clears it before parsing, so a failed load
	 * leaves the recipient list empty rather than stale.
	 */
	private List<BenBean> benbeanlist=new ArrayList<BenBean>();
	private TransAdapter adaptertrans;
	/**
	 * Backing list for the transactions tab; both the tab click and doRequestTrans clear it before
	 * a new load starts.
	 */
	private List<DMTTransBean> transbeanlist=new ArrayList<DMTTransBean>();

	/**
	 * True only while the selected bank's detail reply had Ifsc "True". While set, Verify and
	 * Submit require an IFSC longer than four characters and put it in the URL; otherwise an empty
	 * IFSC is sent. Bank position 0, opening the add tab and every error path reset it to false.
	 */
	private boolean ifscboolbb=false;



	/**
	 * Builds the screen, opens on the recipient list tab, starts the limit, balance and recipient
	 * requests, prefills the add form and wires every tab, button and selection listener.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.frgmntdmtbenlist);
		contfrginquiry=this;


		// Several Handlers below call CustomHttpClient.executeHttpGet inside handleMessage, which
		// runs on the main thread. The permissive thread policy stops StrictMode from rejecting
		// those network calls on API levels above GINGERBREAD.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    StrictMode.setThreadPolicy(policy); 
			}


		lvbenilist=(ListView)findViewById(R.id.lvbenilist);
		lvtranslist=(ListView)findViewById(R.id.lvtranslist);
		textlimitshow=(TextView)findViewById(R.id.textlimitshow);
		LinearLayout linlayhrzrechargebb=(LinearLayout)findViewById(R.id.linlayhrzrechargebb);
		LinearLayout linlayhrzstvbb=(LinearLayout)findViewById(R.id.linlayhrzstvbb);
		LinearLayout linlayhrztrbb=(LinearLayout)findViewById(R.id.linlayhrztrbb);
		txtlinerechargebb=(TextView)findViewById(R.id.txtlinerechargebb);
		txtlinestvbb=(TextView)findViewById(R.id.txtlinestvbb);
		txtlinetrbb=(TextView)findViewById(R.id.txtlinetrbb);
		scrollViewaddbene=(ScrollView)findViewById(R.id.scrollViewaddbene);

		dmtedtmobilenoaddbb=(EditText)findViewById(R.id.dmtedtmobilenoaddbb);
		dmtedtaccnobb=(EditText)findViewById(R.id.dmtedtaccnobb);
		dmtedtaccnamebb=(EditText)findViewById(R.id.dmtedtaccnamebb);
		viewdmtedtaccnamebb = (TableRow) findViewById (R.id.tableRowaccname);
		dmtspinbankbb=(Spinner)findViewById(R.id.dmtspinbankbb);
		dmtbanksearchbb=(Button)findViewById(R.id.dmtbanksearchbb);
		dmtedtifscbb=(EditText)findViewById(R.id.dmtedtifscbb);
		viewdmtedtifscbb = (TableRow) findViewById (R.id.tableRowifsc);
		dmtbtnsubmitaddbb=(Button)findViewById(R.id.dmtbtnsubmitaddbb);
		dmtbtnverifybb=(Button)findViewById(R.id.dmtbtnverifybb);
		imageViewback=(ImageView)findViewById(R.id.imageViewback);



		// Initial state is the recipient list tab: its marker and list are visible, and the add
		// form and transaction list are hidden.
		txtlinerechargebb.setVisibility(View.VISIBLE);
		txtlinestvbb.setVisibility(View.INVISIBLE);
		txtlinetrbb.setVisibility(View.INVISIBLE);
		lvtranslist.setVisibility(View.GONE);
		lvbenilist.setVisibility(View.VISIBLE);
		scrollViewaddbene.setVisibility(View.GONE);

		// "username" and "pin" are copied into AppUtils statics that every URL builder in this
		// class reads, while "valimob" is the customer mobile number that the list, limit and
		// delete requests send as MobileNumber.
		SharedPreferences sharedPrefsdd = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
		AppUtils.RECHARGE_REQUEST_MOBILENO=sharedPrefsdd.getString("username", "");
		AppUtils.RECHARGE_REQUEST_PIN=sharedPrefsdd.getString("pin", "");
		final String valdmob=sharedPrefsdd.getString("valimob", "");
		// The stored limit text is shown at once so the label is filled before
		// doRequestValidateLimit replies; with nothing stored it reads "Limit : Rs.0.0".
		String limtsh=sharedPrefsdd.getString("limitamount", "Limit : Rs.0.0");
		textlimitshow.setText(""+limtsh);
		// An empty adapter is attached first so the list view is valid while doRequest runs;
		// doRequest later installs a new adapter over the same list object.
		benbeanlist.clear();
		adapterbb=new BenAdapter(contfrginquiry, benbeanlist);
		lvbenilist.setAdapter(adapterbb);
		adapterbb.notifyDataSetChanged();




		// The limit refresh runs on its own thread and the balance refresh on an AsyncTask, so
		// their replies and the recipient reply from doRequest below can arrive in any order.
		try{
			doRequestValidateLimit();
			balanceMethod();
		}catch (Exception e) {
			e.printStackTrace();
		}


		try{
			doRequest();
		}catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
		}

		
		
		// The add form starts with the customer mobile prefilled and the account, name and IFSC
		// fields empty; the same reset happens each time the add tab is opened.
		dmtedtmobilenoaddbb.setText(valdmob);
		dmtedtaccnobb.setText("");
		dmtedtaccnamebb.setText("");
		dmtedtifscbb.setText("");



		

		// AppUtils.allbanklist is static, so a list loaded earlier is reused here without another
		// request. When loadBanks fills it, index 0 is a "Select" entry with an empty short code,
		// which is why the listeners below treat position 0 as no bank chosen.
		if(AppUtils.allbanklist.size()>0)
		{
			System.out.println("AppUtils.allbanklist.size()=="+AppUtils.allbanklist.size());
			BankAdapter adapter = new BankAdapter(contfrginquiry, R.layout.spinner,AppUtils.allbanklist);
			dmtspinbankbb.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}else
		{
			loadBanks();
		}




	

		// Going back finishes this activity and starts HomeScreenActivity with a slide animation;
		// onBackPressed does the same steps.
		imageViewback.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{
				FragmentDMTBenifiList.this.finish();
				Intent homeScreenIntent = new Intent(FragmentDMTBenifiList.this,HomeScreenActivity.class);
				FragmentDMTBenifiList.this.startActivity(homeScreenIntent);
				FragmentDMTBenifiList.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);

			}
		});



		
		// Opens a full-screen searchable list over AppUtils.allbanklist. Tapping a name there
		// selects the matching spinner row, which in turn fires the spinner's selection listener
		// and its bank-detail request.
		dmtbanksearchbb.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{
				
				final Dialog dialog2 = new Dialog(contfrginquiry);
				dialog2.getWindow();
				//hide title bar of Dialog box
				dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog2.setContentView(R.layout.banklistsearch);
				dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);
				dialog2.setCancelable(true);

				EditText EditText01 = (EditText) dialog2.findViewById(R.id.EditText01);
				ListView ListView01 = (ListView) dialog2.findViewById(R.id.ListView01);

				final BankSearchAdapter adapter44 = new BankSearchAdapter(contfrginquiry,AppUtils.allbanklist,AppUtils.allbanklist,dialog2);
				ListView01.setAdapter(adapter44);
				adapter44.notifyDataSetChanged(); 

				// Each keystroke re-runs the adapter's filter with the whole current text, so
				// deleting characters widens the result again.
				EditText01.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						adapter44.getFilter().filter(s);
					}
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
					@Override
					public void afterTextChanged(Editable s) {}

				});

				dialog2.show();





			}

		});





		// Picking a bank asks the service which fields that bank needs. Position 0 hides the name,
		// IFSC and Verify rows and disables Submit; any later position with a non-empty short code
		// sends a bank-detail request and shows or hides rows from its reply.
		dmtspinbankbb.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,final int position, long id) {

				if(position<=0)
				{
					dmtedtaccnamebb.setVisibility(View.GONE);
					viewdmtedtaccnamebb.setVisibility(View.GONE);
					dmtedtifscbb.setVisibility(View.GONE);
					viewdmtedtifscbb.setVisibility(View.GONE);
					dmtbtnverifybb.setVisibility(View.GONE);
					dmtbtnsubmitaddbb.setEnabled(false);
					ifscboolbb=false;
				}else
				{


					// The spinner position indexes straight into AppUtils.allbanklist, which works
					// because the spinner's adapter is built from that same list.
					String bnkcd=AppUtils.allbanklist.get(position).getShortCode().trim();

					// A real bank with an empty short code cannot be queried, so the spinner is
					// moved back to position 0, which runs this listener again through the reset
					// branch.
					if(bnkcd.length()>0)
					{

						final ProgressDialog progressDialog = new ProgressDialog(contfrginquiry);
						progressDialog.setMessage("Please Wait...");
						progressDialog.show();
						// The Handler field is created while this anonymous Thread is constructed
						// on the main thread, so the no-argument Handler constructor binds it to
						// the main Looper and handleMessage may touch views directly.
						new Thread(){
							private Handler grpmessageHandler2 = new Handler(){

								public void handleMessage(android.os.Message grpmsg2) 
								{	
									super.handleMessage(grpmsg2);

									String result1 = "";
									String msg1 = "";
									String data1 = "";
									String data2 = "";

									switch(grpmsg2.what)
									{
									case 2: // my work done
										try{



											String res="";
											// The worker thread already fetched the reply into
											// msg.obj; CustomHttpClient.result turns that object
											// into the response text here on the main thread.
											res = CustomHttpClient.result(grpmsg2.obj);
											System.out.println("res=="+res);


											// An empty reply skips all parsing, so the form keeps
											// whatever rows were visible before; the progress
											// dialog is still dismissed below.
											if(res!=null&&!res.equals(""))
											{


												try{

													// The reply is a single JSON object; wrapping it in
													// brackets lets it be read as a one-element array.
													// If several objects came back, the loop keeps the
													// fields of the last one.
													res="["+res+"]";
													JSONArray ja = new JSONArray(res);
													for (int i = 0; i < ja.length(); i++) 
													{
														JSONObject jo = ja.getJSONObject(i);
														result1 = jo.getString("Status").trim();
														msg1 = jo.getString("Message").trim();
														data1 = jo.getString("Data1").trim();
														data2 = jo.getString("Data2").trim();
													}
												}catch (Exception e) 
												{
													Toast.makeText(contfrginquiry, e.getMessage(), Toast.LENGTH_LONG).show();
												}


												if(result1.equalsIgnoreCase("True"))
												{

													// Data1 holds a nested object in text form; it is
													// bracketed and parsed the same way to read its
													// IsVarify flag.
													data1="["+data1+"]";

													String isvarify123="";
													try{
														JSONArray ja1 = new JSONArray(data1);
														for (int i = 0; i < ja1.length(); i++) 
														{
															JSONObject jo1 = ja1.getJSONObject(i);
															isvarify123=jo1.getString("IsVarify").trim();
														}
													}catch (Exception e) 
													{
														Toast.makeText(contfrginquiry, e.getMessage(), Toast.LENGTH_LONG).show();
													}


													// IsVarify "True" means the account has to be
													// checked first: the name row stays hidden, Verify
													// is shown and Submit stays disabled until a verify
													// reply enables it. Any other value lets the user
													// type the name and enables Submit at once.
													if(isvarify123.equalsIgnoreCase("True"))
													{
														dmtedtaccnamebb.setVisibility(View.GONE);
														viewdmtedtaccnamebb.setVisibility(View.GONE);
														dmtedtifscbb.setVisibility(View.GONE);
														viewdmtedtifscbb.setVisibility(View.GONE);
														dmtbtnverifybb.setVisibility(View.VISIBLE);
														dmtbtnsubmitaddbb.setEnabled(false);
													}else
													{
														dmtedtaccnamebb.setVisibility(View.VISIBLE);
														viewdmtedtaccnamebb.setVisibility(View.VISIBLE);
														dmtedtifscbb.setVisibility(View.GONE);
														viewdmtedtifscbb.setVisibility(View.GONE);
														dmtbtnverifybb.setVisibility(View.GONE);
														dmtbtnsubmitaddbb.setEnabled(true);
													}



													// Data2 is read the same way; its Ifsc flag decides
													// whether the IFSC row is shown and whether
													// ifscboolbb makes IFSC mandatory for Verify and
													// Submit.
													data2="["+data2+"]";
													String Ifsc123="";
													try{
														JSONArray ja1 = new JSONArray(data2);
														for (int i = 0; i < ja1.length(); i++) 
														{
															JSONObject jo1 = ja1.getJSONObject(i);
															Ifsc123=jo1.getString("Ifsc").trim();
														}
													}catch (Exception e) 
													{
														Toast.makeText(contfrginquiry, e.getMessage(), Toast.LENGTH_LONG).show();
													}


													if(Ifsc123.equalsIgnoreCase("True"))
													{
														dmtedtifscbb.setVisibility(View.VISIBLE);
														viewdmtedtifscbb.setVisibility(View.VISIBLE);
														ifscboolbb=true;
													}else
													{
														ifscboolbb=false;
														dmtedtifscbb.setVisibility(View.GONE);
														viewdmtedtifscbb.setVisibility(View.GONE);
													}
												}else
												{
													dmtedtaccnamebb.setVisibility(View.GONE);
													viewdmtedtaccnamebb.setVisibility(View.GONE);
													dmtedtifscbb.setVisibility(View.GONE);
													viewdmtedtifscbb.setVisibility(View.GONE);
													dmtbtnverifybb.setVisibility(View.GONE);
													dmtbtnsubmitaddbb.setEnabled(false);
													ifscboolbb=false;
													Toast.makeText(contfrginquiry, msg1, Toast.LENGTH_LONG).show();
												}




											}



										}catch (Exception e) 
										{
											dmtedtaccnamebb.setVisibility(View.GONE);
											viewdmtedtaccnamebb.setVisibility(View.GONE);
											dmtedtifscbb.setVisibility(View.GONE);
											viewdmtedtifscbb.setVisibility(View.GONE);
											dmtbtnverifybb.setVisibility(View.GONE);
											dmtbtnsubmitaddbb.setEnabled(false);
											ifscboolbb=false;
											e.printStackTrace();
											Toast.makeText(contfrginquiry, "Error!!! "+e.getMessage(), Toast.LENGTH_LONG).show();
										}
										progressDialog.dismiss();
										break;

									}
								}

							};


							public void run() {

								// Waits 300 ms in three 100 ms sleeps before fetching; an
								// interrupt ends the wait early and the request is still sent.
								int waited=0;
								while(waited<300){
									try {
										sleep(100);
										waited+=100;
									} catch (InterruptedException e) 
									{
										e.printStackTrace();
										break;
									}
								}

								Message grpresp = Message.obtain();
								grpresp.what=2;
								String grptext="done";
								Bundle b = new Bundle();
								b.putString("text", grptext);
								grpresp.setData(b);
								// The placeholders in angle brackets are replaced one by one;
								// mobile number, bank code and PIN are inserted as they stand,
								// without URL encoding.
								String parameter="https://recharge-service.example/ReCharge/EKOMoneytransfer.asmx/AllBankDetailByEKOAPI?MobileNo=<mobile_number>&PinNo=<pinno>&BankCode=<bnkcd>";
								parameter=parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
								parameter=parameter.replaceAll("<bnkcd>", bnkcd);
								parameter=parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
								String finalurl=parameter;
								// The fetch runs here on the worker thread, and its result travels
								// to the Handler in msg.obj.
								grpresp.obj = CustomHttpClient.fetch(finalurl);
								grpmessageHandler2.sendMessage(grpresp);
							}
						}.start();




					}else
					{
						dmtspinbankbb.setSelection(0);
					}

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}


		});





		// Checks run in a fixed order: IFSC (only when ifscboolbb is set), account number longer
		// than five characters, mobile of exactly ten characters, then a bank other than position
		// 0. The first failure shows a toast and sends nothing.
		dmtbtnverifybb.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{
				String ifsc="";


				if(ifscboolbb==true)
				{
					ifsc=dmtedtifscbb.getText().toString().trim();
					// An IFSC of four characters or fewer is rejected; the early return skips
					// every later check.
					if(ifsc.length()<=4)
					{
						Toast.makeText(contfrginquiry,"Invalid IFSC Code.", Toast.LENGTH_SHORT).show();
						return;
					}
				}


				final String accno=dmtedtaccnobb.getText().toString().trim();
				if(accno.length()<=5)
				{
					Toast.makeText(contfrginquiry,"Invalid Account Number.", Toast.LENGTH_SHORT).show();
				}else
				{
					final String mobval1=dmtedtmobilenoaddbb.getText().toString().trim();
					if(mobval1.length()!=10)
					{
						Toast.makeText(contfrginquiry,"Invalid Mobile No.", Toast.LENGTH_SHORT).show();
					}else
					{


						int pos=dmtspinbankbb.getSelectedItemPosition();
						if(pos<=0)
						{
							Toast.makeText(contfrginquiry,"Please Select Proper Bank.", Toast.LENGTH_SHORT).show();
						}else
						{



							final String bnkcd=AppUtils.allbanklist.get(pos).getShortCode().trim();


							// When the bank does not require an IFSC, ifsc stays "" and IfscCode
							// is sent empty.
							String parameter="https://recharge-service.example/ReCharge/EKOMoneytransfer.asmx/VerifyAccount?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&BankCode=<bnkcd>&AccountNo=<accno>&IfscCode=<ifsccd>";
							parameter=parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO).replaceAll("<validation_mobileno>", mobval1);
							parameter=parameter.replaceAll("<bnkcd>", bnkcd).replaceAll("<accno>", accno);
							parameter=parameter.replaceAll("<ifsccd>", ifsc);
							parameter=parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
							final String parafinal=parameter;


							final ProgressDialog progressDialog = new ProgressDialog(contfrginquiry);
							progressDialog.setMessage("Please Wait...");
							progressDialog.show();
							new Thread(){
								private Handler grpmessageHandler2 = new Handler(){

									public void handleMessage(android.os.Message grpmsg2) 
									{	
										super.handleMessage(grpmsg2);

										String result1 = "";
										String msg1 = "";
										String data1 = "";
										String Status123="";
										String Message123="";
										String RecipientName123="";
										String IFSC123="";
										switch(grpmsg2.what)
										{
										case 2: // my work done
											try{


												String res="";
												res = CustomHttpClient.result(grpmsg2.obj);
												System.out.println("res=="+res);


												if(res!=null&&!res.equals(""))
												{


													try{

														res="["+res+"]";
														JSONArray ja = new JSONArray(res);
														for (int i = 0; i < ja.length(); i++) 
														{
															JSONObject jo = ja.getJSONObject(i);
															result1 = jo.getString("Status").trim();
															msg1 = jo.getString("Message").trim();
															data1 = jo.getString("Data").trim();
														}
													}catch (Exception e) 
													{
														Toast.makeText(contfrginquiry, e.getMessage(), Toast.LENGTH_LONG).show();
													}

													// Only an outer Status of "True" leads on to the
													// nested Data object; anything else resets the form
													// and shows the outer Message.
													if(result1.equalsIgnoreCase("True"))
													{


														data1="["+data1+"]";


														Status123="";
														Message123="";
														RecipientName123="";
														IFSC123="";


														// The nested object must carry Status and Message,
														// while RecipientName and IFSC are optional and stay
														// "" when absent, so a success reply may still fill
														// an empty name.
														try{
															JSONArray ja1 = new JSONArray(data1);
															for (int i = 0; i < ja1.length(); i++) 
															{
																JSONObject jo1 = ja1.getJSONObject(i);
																Status123=jo1.getString("Status").trim();
																Message123=jo1.getString("Message").trim();
																try{
																	RecipientName123=jo1.getString("RecipientName").trim();
																}catch (Exception e) {
																}

																IFSC123="";
																try{
																	IFSC123=jo1.getString("IFSC").trim();
																}catch (Exception e) {
																}
															}

														}catch (Exception e) 
														{
															Toast.makeText(contfrginquiry, e.getMessage(), Toast.LENGTH_LONG).show();
														}


														// A nested Status "True" fills the name, fills the
														// IFSC only when the bank requires one, hides Verify
														// and enables Submit.
														if(Status123.equalsIgnoreCase("True"))
														{
															dmtedtaccnamebb.setVisibility(View.VISIBLE);
															viewdmtedtaccnamebb.setVisibility(View.VISIBLE);
															dmtedtaccnamebb.setText(""+RecipientName123);

															if(ifscboolbb==true)
															{
																dmtedtifscbb.setVisibility(View.VISIBLE);
																viewdmtedtifscbb.setVisibility(View.VISIBLE);
																dmtedtifscbb.setText(""+IFSC123);
															}else
															{
																dmtedtifscbb.setVisibility(View.GONE);
																viewdmtedtifscbb.setVisibility(View.GONE);
															}



															dmtbtnverifybb.setVisibility(View.GONE);
															dmtbtnsubmitaddbb.setEnabled(true);
														}else
														{

															// A failure whose message contains "invalid" (in any
															// case) resets the form and disables Submit. Any
															// other failure still fills what came back, keeps
															// Verify visible for another try and enables Submit,
															// so the user can add the recipient without a
															// passing verify.
															if(Message123.toLowerCase().contains("invalid"))
															{
																dmtedtaccnamebb.setVisibility(View.GONE);
																viewdmtedtaccnamebb.setVisibility(View.GONE);
																dmtedtifscbb.setVisibility(View.GONE);
																viewdmtedtifscbb.setVisibility(View.GONE);
																dmtbtnverifybb.setVisibility(View.GONE);
																dmtbtnsubmitaddbb.setEnabled(false);
																ifscboolbb=false;
															}else
															{
																dmtedtaccnamebb.setVisibility(View.VISIBLE);
																viewdmtedtaccnamebb.setVisibility(View.VISIBLE);
																dmtedtaccnamebb.setText(""+RecipientName123);

																if(ifscboolbb==true)
																{
																	dmtedtifscbb.setVisibility(View.VISIBLE);
																	viewdmtedtifscbb.setVisibility(View.VISIBLE);
																	dmtedtifscbb.setText(""+IFSC123);
																}else
																{
																	dmtedtifscbb.setVisibility(View.GONE);
																	viewdmtedtifscbb.setVisibility(View.GONE);
																}



																dmtbtnverifybb.setVisibility(View.VISIBLE);
																dmtbtnsubmitaddbb.setEnabled(true);
															}
															Toast.makeText(contfrginquiry, Message123, Toast.LENGTH_LONG).show();


														}


													}else
													{
														dmtedtaccnamebb.setVisibility(View.GONE);
														viewdmtedtaccnamebb.setVisibility(View.GONE);
														dmtedtifscbb.setVisibility(View.GONE);
														viewdmtedtifscbb.setVisibility(View.GONE);
														dmtbtnverifybb.setVisibility(View.GONE);
														dmtbtnsubmitaddbb.setEnabled(false);
														ifscboolbb=false;
														Toast.makeText(contfrginquiry, msg1, Toast.LENGTH_LONG).show();
													}






												}




											}catch (Exception e) 
											{
												dmtedtaccnamebb.setVisibility(View.GONE);
												viewdmtedtaccnamebb.setVisibility(View.GONE);
												dmtedtifscbb.setVisibility(View.GONE);
												viewdmtedtifscbb.setVisibility(View.GONE);
												dmtbtnverifybb.setVisibility(View.GONE);
												dmtbtnsubmitaddbb.setEnabled(false);
												ifscboolbb=false;
												e.printStackTrace();
												Toast.makeText(contfrginquiry, "Error!!! "+e.getMessage(), Toast.LENGTH_LONG).show();
											}
											// Verification can change the available limit and
											// balance, so both are refreshed after every verify
											// reply, including failed ones.
											progressDialog.dismiss();
											try{
												doRequestValidateLimit();
												balanceMethod();
											}catch (Exception e) {
												e.printStackTrace();

											}

											break;

										}
									}

								};


								public void run() {

									int waited=0;
									while(waited<300){
										try {
											sleep(100);
											waited+=100;
										} catch (InterruptedException e) 
										{
											e.printStackTrace();
											break;
										}
									}

									Message grpresp = Message.obtain();
									grpresp.what=2;
									String grptext="done";
									Bundle b = new Bundle();
									b.putString("text", grptext);
									grpresp.setData(b);
									grpresp.obj = CustomHttpClient.fetch(parafinal);
									grpmessageHandler2.sendMessage(grpresp);
								}
							}.start();






						}	



					}
				}

			}
		});




		// Submit checks the mobile number (exactly ten characters), account number (longer than
		// five), name (longer than one), bank (not position 0) and, when ifscboolbb is set, IFSC
		// (longer than four), in that order.
		dmtbtnsubmitaddbb.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{
				final String mobval1=dmtedtmobilenoaddbb.getText().toString().trim();
				if(mobval1.length()!=10)
				{
					Toast.makeText(contfrginquiry,"Invalid Mobile No.", Toast.LENGTH_SHORT).show();
				}else
				{
					final String accno=dmtedtaccnobb.getText().toString().trim();
					if(accno.length()<=5)
					{
						Toast.makeText(contfrginquiry,"Invalid Account Number.", Toast.LENGTH_SHORT).show();
					}else
					{
						final String accnm=dmtedtaccnamebb.getText().toString().trim();
						if(accnm.length()<=1)
						{
							Toast.makeText(contfrginquiry,"Invalid Account Name.", Toast.LENGTH_SHORT).show();
						}else
						{


							int pos=dmtspinbankbb.getSelectedItemPosition();
							if(pos<=0)
							{
								Toast.makeText(contfrginquiry,"Please Select Proper Bank.", Toast.LENGTH_SHORT).show();
							}else
							{


								// The short code is read from AppUtils.allbanklist at the
								// spinner's current position, so the list must not change between
								// bank selection and Submit.
								final String bnkcd=AppUtils.allbanklist.get(pos).getShortCode().trim();
								String ifsc="";


								if(ifscboolbb==true)
								{
									ifsc=dmtedtifscbb.getText().toString().trim();
									if(ifsc.length()<=4)
									{
										Toast.makeText(contfrginquiry,"Invalid IFSC Code.", Toast.LENGTH_SHORT).show();
										return;
									}
								}



								// The customer mobile fills both "<validation_mobileno>" and
								// "<validation_mobileno2>". The closing bracket keeps the first
								// pattern from matching inside the second, so the order of these
								// replacements does not matter, and the same holds for "<pinno>"
								// and "<pinno2>" later on.
								String parameter="https://recharge-service.example/ReCharge/EKOMoneytransfer.asmx/AddBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&IfscCode=<ifsccd>&MobileNumber=<validation_mobileno>&Name=<accname>&CustomerMobileNo=<validation_mobileno2>&AccountNo=<accno>&BankCode=<bnkcd>";
								parameter=parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
								parameter=parameter.replaceAll("<validation_mobileno>", mobval1);
								parameter=parameter.replaceAll("<validation_mobileno2>", mobval1);
								parameter=parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
								// Only the account name is URL-encoded, since it can contain
								// spaces; the other values go in as typed.
								parameter=parameter.replaceAll("<accname>", URLEncoder.encode(accnm)).replaceAll("<accno>", accno);
								parameter=parameter.replaceAll("<ifsccd>", ifsc).replaceAll("<bnkcd>", bnkcd);


								try{
									doRequestBB(parameter);
								}catch (Exception e) {
									e.printStackTrace();
									Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
								}




							}	
						}
					}
				}
			}
		});






		// Opening the add tab resets the form: no bank, customer mobile prefilled, other fields
		// empty, name, IFSC and Verify rows hidden, Submit disabled and IFSC not required.
		linlayhrzstvbb.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{
				txtlinerechargebb.setVisibility(View.INVISIBLE);
				txtlinestvbb.setVisibility(View.VISIBLE);
				lvbenilist.setVisibility(View.GONE);
				scrollViewaddbene.setVisibility(View.VISIBLE);
				txtlinetrbb.setVisibility(View.INVISIBLE);
				lvtranslist.setVisibility(View.GONE);


				dmtspinbankbb.setSelection(0);
				dmtedtmobilenoaddbb.setText(valdmob);
				dmtedtaccnobb.setText("");
				dmtedtaccnamebb.setText("");
				dmtedtifscbb.setText("");
				dmtedtaccnamebb.setVisibility(View.GONE);
				viewdmtedtaccnamebb.setVisibility(View.GONE);
				dmtedtifscbb.setVisibility(View.GONE);
				viewdmtedtifscbb.setVisibility(View.GONE);
				dmtbtnverifybb.setVisibility(View.GONE);
				dmtbtnsubmitaddbb.setEnabled(false);
				ifscboolbb=false;


			}
		});




		// Returning to the recipient tab always reloads the list from the service rather than
		// reusing the rows already shown.
		linlayhrzrechargebb.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{
				txtlinerechargebb.setVisibility(View.VISIBLE);
				txtlinestvbb.setVisibility(View.INVISIBLE);
				lvbenilist.setVisibility(View.VISIBLE);
				scrollViewaddbene.setVisibility(View.GONE);
				txtlinetrbb.setVisibility(View.INVISIBLE);
				lvtranslist.setVisibility(View.GONE);

				try{
					doRequest();
				}catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
				}

			}
		});

		// The transactions tab installs an empty adapter before loading, so rows from an earlier
		// visit disappear while the new request runs.
		linlayhrztrbb.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{
				txtlinerechargebb.setVisibility(View.INVISIBLE);
				txtlinestvbb.setVisibility(View.INVISIBLE);
				lvbenilist.setVisibility(View.GONE);
				scrollViewaddbene.setVisibility(View.GONE);
				txtlinetrbb.setVisibility(View.VISIBLE);
				lvtranslist.setVisibility(View.VISIBLE);

				transbeanlist.clear();
				adaptertrans=new TransAdapter(contfrginquiry, transbeanlist);
				lvtranslist.setAdapter(adaptertrans);
				adaptertrans.notifyDataSetChanged();
				try{
					doRequestTrans();
				}catch (Exception e) 
				{
					e.printStackTrace();
					Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
				}

			}
		});


	}

	/**
	 * Fetches the customer's remaining transfer limit. Unlike most requests here, the HTTP call
	 * runs in run() on the worker thread and its text is kept in the thread's res field, which the
	 * Handler reads after the message arrives.
	 */
	private void doRequestValidateLimit() throws Exception {


		final ProgressDialog progressDialog = ProgressDialog.show(contfrginquiry, "Sending Request!!!" , "Please Wait...");
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		new Thread(){
			String res="";
			private Handler grpmessageHandler2 = new Handler(){

				public void handleMessage(android.os.Message grpmsg2) 
				{	
					super.handleMessage(grpmsg2);

					
					switch(grpmsg2.what)
					{
					case 2: // my work done

						progressDialog.dismiss();



						// Because the brackets are added first, the length check below always
						// passes. An empty reply becomes "[]", the loop runs zero times, result1
						// stays "" and the stored limit is left unchanged.
						res="["+res+"]";

						
						String result1="";
						double limitsh=0.00;
						
						if(res!=null&&res.length()>0)
						{




							try{
								JSONArray ja = new JSONArray(res);
								for (int i = 0; i < ja.length(); i++) 
								{
									
									JSONObject jo = ja.getJSONObject(i);

									
									result1=jo.getString("Status").trim();
									jo.getString("Message").trim();
									
									
									
									// CompanyData is itself JSON in a string: an object whose
									// "limit" field is a further JSON array in text form. Each
									// entry with status "1" adds its remaining amount to the
									// total; for entries {remaining "25000", status "1"} and
									// {remaining "10000", status "0"} the total is 25000.0.
									try{
										String CompanyData=jo.getString("CompanyData").trim();
										
										JSONObject jo33 = new JSONObject(CompanyData);
										String limit=jo33.getString("limit").trim();

										
										JSONArray ja44 = new JSONArray(limit);
										for (int i5 = 0; i5 < ja44.length(); i5++) 
										{
											JSONObject jo44 = ja44.getJSONObject(i5);
											
											
											// A single entry with a missing field or an unparsable
											// amount is skipped, and the entries around it still
											// count.
											try{

													String remaining123=jo44.getString("remaining").trim();
													String status123=jo44.getString("status").trim();
													
													// Only active limit entries count toward the total
													if(status123.equalsIgnoreCase("1"))
													{
														try{
															double amtrm=Double.parseDouble(remaining123);
															limitsh=limitsh+amtrm;
														}catch (Exception e) {
														}
														
													}
												
											}catch (Exception e) {
											} 
										}

										
									}catch (Exception e) {
										// Any failure reading CompanyData or its limit array drops
										// the whole total to 0.0, even when some entries were
										// already added.
										limitsh=0.00;
									} 


								}
							}catch (Exception e) 
							{
								result1 = "";

							}


						}else
						{
							result1 = "";
						}

						// Only a Status of "True" stores and shows the new total. The stored text
						// keeps the form "Limit : Rs.<amount>" because the transfer dialog later
						// cuts the number out after the last "Rs.".
						if(result1.equalsIgnoreCase("True"))
						{
									SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
									SharedPreferences.Editor editor1 = sharedPrefs1.edit();
									editor1.putString("limitamount", "Limit : Rs."+limitsh);
									editor1.commit();
									textlimitshow.setText("Limit : Rs."+limitsh);
						}

						
						break;

					}
				}

			};


			public void run() {

				
				// The customer mobile is read from preferences on the worker thread, just before
				// the URL is built.
				SharedPreferences sharedPrefs2 = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
				final String valdmob=sharedPrefs2.getString("valimob", "");

				String parameter="https://recharge-service.example/ReCharge/EKOMoneytransfer.asmx/ValidateCustomer?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>";
				parameter=parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO).replaceAll("<validation_mobileno>", valdmob);
				parameter=parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);



				try {
					res = CustomHttpClient.executeHttpGet(parameter);
					System.out.println("res=="+res);

				} catch (Exception e) {
					res="";
					e.printStackTrace();
				}



				System.out.println("res=="+res);



				Message grpresp = Message.obtain();
				grpresp.what=2;
				String grptext="done";
				Bundle b = new Bundle();
				b.putString("text", grptext);
				grpresp.setData(b);
				grpmessageHandler2.sendMessage(grpresp);
			}
		}.start();



	}


	/**
	 * Asks for the account balance by sending the text "Bal " followed by the PIN as the message
	 * parameter; URLEncoder turns the space into "+".
	 */
	private void balanceMethod() 
	{


		String balll="Bal "+AppUtils.RECHARGE_REQUEST_PIN;
		String URL="https://recharge-service.example/ReCharge/APIs.aspx?";
		String parameter="Mob=<mobile_number>&message=<message>&source=ANDROID";
		parameter=parameter.replaceAll("<message>", URLEncoder.encode(balll));
		parameter=parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);




		DownloadBal   taskbalvodabbjk = new DownloadBal();
		// From HONEYCOMB on, plain execute() runs AsyncTasks one at a time, so the thread-pool
		// executor lets this run alongside other tasks such as the bank list load.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			taskbalvodabbjk.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, URL+parameter);      
		} else
		{
			taskbalvodabbjk.execute(URL+parameter);   
		}


	}



	/**
	 * Fetches the balance in the background and caches it as "balanceamount", which the transfer
	 * dialog parses before allowing a transfer.
	 */
	public class DownloadBal extends AsyncTask<String, Void, String>
	{

		@Override
		protected String doInBackground(String... urls) {
			String response = "";
			// Only one URL is ever passed, but if several were, the response of the last one would
			// be kept; a failing URL gives "".
			for (String url : urls)
			{
				try {
					String res=CustomHttpClient.executeHttpGet(url);
					response = res.toString(); 
					System.out.println("bal="+response);

				} catch (Exception e) {
					response="";
					e.printStackTrace();
				}
			}
			return response;
		}






		@Override
		protected void onPostExecute(String result) 
		{
			try{



				if(result!=null&&!result.equals(""))
				{

					// The balance text is cut down to the bare number: "Your Balance is Rs
					// 2500.00" loses both phrases and trims to "2500.00". Any other wording is
					// stored as left over, and the transfer dialog then fails to parse it and
					// skips its balance check.
					result=result.replace("Your Balance is", "");
					result=result.replace("Rs", "");
					String bll=result.trim();
					// Save balance into preferences
					SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
					SharedPreferences.Editor editor1 = sharedPrefs1.edit();
					editor1.putString("balanceamount", bll);
					editor1.commit();




				}
			}catch (Exception e) 
			{
				e.printStackTrace();
			}


		}
	}






	/**
	 * Loads the bank list through an AsyncTask; onPostExecute fills AppUtils.allbanklist and
	 * attaches it to the bank spinner.
	 */
	private void loadBanks() 
	{

		DownloadBanksbb taskbanksbb = new DownloadBanksbb();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			taskbanksbb.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);      
		} else
		{
			taskbanksbb.execute();   
		}

	}



	/**
	 * Fetches the bank list in the background and rebuilds AppUtils.allbanklist on the main thread
	 * in onPostExecute.
	 */
	public class DownloadBanksbb extends AsyncTask<String, Void, String>
	{

		@Override
		protected String doInBackground(String... urls) {
			String response = "";
			try {


				String parameter="https://recharge-service.example/ReCharge/EKOMoneytransfer.asmx/BankList?MobileNo=<mobile_number>&PinNo=<pinno>";
				parameter=parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
				parameter=parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
				String res=CustomHttpClient.executeHttpGet(parameter);
				response = res.toString(); 
			} catch (Exception e) {
				response="";
				e.printStackTrace();
			}

			return response;
		}






		@Override
		protected void onPostExecute(String result) 
		{

			String result1="";
			String msg1="";
			String data1="";


			// As elsewhere, bracketing makes the length check always pass; an empty reply becomes
			// "[]", result1 stays "" and the final else shows "Error to get response.".
			result="["+result+"]";

			if(result!=null&&result.length()>0)
			{
				try{
					JSONArray ja = new JSONArray(result);
					for (int i = 0; i < ja.length(); i++) 
					{
						JSONObject jo = ja.getJSONObject(i);
						result1 = jo.getString("Status").trim();
						msg1 = jo.getString("Message").trim();
						data1 = jo.getString("Data").trim();
					}
				}catch (Exception e) 
				{
					result1 = "";
					// The toast shows the raw bracketed reply, so a server error page becomes
					// visible to the user.
					Toast.makeText(contfrginquiry, "Error!!! "+result, Toast.LENGTH_LONG).show();
				}
			}else
			{
				result1 = "";
				Toast.makeText(contfrginquiry,"Error to get response.",Toast.LENGTH_LONG).show();
			}


			if(result1.equalsIgnoreCase("True"))
			{


				
				try{
					// The shared list is cleared and the "Select" entry with an empty short code
					// is put at index 0 before any bank, which keeps the spinner's position 0
					// meaning no bank.
					AppUtils.allbanklist.clear();
					
					BankBean bb1=new BankBean();
					bb1.setBankName("Select");
					bb1.setShortCode("");
					AppUtils.allbanklist.add(bb1);
					
					JSONArray ja = new JSONArray(data1);


					for (int i = 0; i < ja.length(); i++) 
					{
						JSONObject jo = ja.getJSONObject(i);

						BankBean bb=new BankBean();

						String name123=jo.getString("BankName").trim();
						String short123=jo.getString("ShortCode").trim();
						bb.setBankName(name123);
						bb.setShortCode(short123);
						AppUtils.allbanklist.add(bb);

					}
				}catch (Exception e) 
				{
					Toast.makeText(contfrginquiry, e.getMessage(), Toast.LENGTH_LONG).show();
				}




				BankAdapter adapter = new BankAdapter(contfrginquiry, R.layout.spinner,AppUtils.allbanklist);
				dmtspinbankbb.setAdapter(adapter);
				adapter.notifyDataSetChanged();




			}else if(result1.equalsIgnoreCase("False"))
			{
				Toast.makeText(contfrginquiry,""+msg1,Toast.LENGTH_LONG).show();
			}else
			{
				Toast.makeText(contfrginquiry,"Error to get response.",Toast.LENGTH_LONG).show();
			}
		}
	}






	/**
	 * Loads the transaction history. Here the worker thread only waits, and the HTTP call itself
	 * runs inside handleMessage on the main thread.
	 */
	private void doRequestTrans() throws Exception {


		final ProgressDialog progressDialog = new ProgressDialog(contfrginquiry);
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		new Thread(){

			String res;
			private Handler grpmessageHandler2 = new Handler(){

				public void handleMessage(android.os.Message grpmsg2) 
				{	
					super.handleMessage(grpmsg2);

					switch(grpmsg2.what)
					{
					case 2: // my work done

						// The customer mobile is read at handling time, so a change to "valimob"
						// since the tab was opened is picked up.
						SharedPreferences sharedPrefsrr = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
						String valdmob=sharedPrefsrr.getString("valimob", "");

						String parameter="https://recharge-service.example/ReCharge/EKOMoneytransfer.asmx/TransactionList?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>";
						parameter=parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO).replaceAll("<validation_mobileno>", valdmob);
						parameter=parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);

						try {
							res=CustomHttpClient.executeHttpGet(parameter);

						} catch (Exception e) {
							res="";
							e.printStackTrace();
						}

						System.out.println("res=="+res);
						progressDialog.dismiss();


						String data1 = "";
						res="["+res+"]";
						// The list is cleared before parsing, so any failure below ends with the
						// "Data Not Available." toast and an empty list.
						transbeanlist.clear();

						if(res!=null&&res.length()>0)
						{




							try{
								JSONArray ja = new JSONArray(res);
								for (int i = 0; i < ja.length(); i++) 
								{
									
									JSONObject jo = ja.getJSONObject(i);


									data1=jo.getString("Data").trim();




									try{

										JSONArray ja1 = new JSONArray(data1);


										for (int i1 = 0; i1 < ja1.length(); i1++) 
										{
											JSONObject jo1 = ja1.getJSONObject(i1);

											DMTTransBean dtb=new DMTTransBean();

											// Every field is read on its own; a missing one gets a
											// default ("0" for Id and Amount, "NA" for the rest)
											// instead of dropping the row, so TransAdapter never
											// sees a null string.
											try{
												String Id=jo1.getString("Id").trim();
												System.out.println("Id=="+Id);
												dtb.setId(Id);
											}catch (Exception e) {
												System.out.println("error to get id-------------");
												dtb.setId("0");
											}

											try{
												String MobileNo=jo1.getString("MobileNo").trim();
												dtb.setMobileNo(MobileNo);
											}catch (Exception e) {
												dtb.setMobileNo("NA");
											}

											try{
												String RecipientId=jo1.getString("RecipientId").trim();
												dtb.setRecipientId(RecipientId);
											}catch (Exception e) {
												dtb.setRecipientId("NA");
											}


											try{
												String recipient_mobile=jo1.getString("recipient_mobile").trim();
												dtb.setRecipient_mobile(recipient_mobile);
											}catch (Exception e) {
												dtb.setRecipient_mobile("NA");
											}

											try{
												String recipient_name=jo1.getString("recipient_name").trim();
												dtb.setRecipient_name(recipient_name);
											}catch (Exception e) {
												dtb.setRecipient_name("NA");
											}

											try{
												String accountno=jo1.getString("accountno").trim();
												dtb.setAccountno(accountno);
											}catch (Exception e) {
												dtb.setAccountno("NA");
											}

											try{
												String bankName=jo1.getString("bankName").trim();
												dtb.setBankName(bankName);
											}catch (Exception e) {
												dtb.setBankName("NA");
											}

											try{
												String ifsc=jo1.getString("ifsc").trim();
												dtb.setIfsc(ifsc);
											}catch (Exception e) {
												dtb.setIfsc("NA");
											}

											try{
												String Amount=jo1.getString("Amount").trim();
												System.out.println("Amount=="+Amount);
												dtb.setAmount(Amount);
											}catch (Exception e) {
												System.out.println("error to get amount----------");
												dtb.setAmount("0");
											}

											try{
												String ServiceName=jo1.getString("ServiceName").trim();
												dtb.setServiceName(ServiceName);
											}catch (Exception e) {
												dtb.setServiceName("NA");
											}

											try{
												String MDSName=jo1.getString("MDSName").trim();
												dtb.setMDSName(MDSName);
											}catch (Exception e) {
												dtb.setMDSName("NA");
											}

											try{
												String DistName=jo1.getString("DistName").trim();
												dtb.setDistName(DistName);
											}catch (Exception e) {
												dtb.setDistName("NA");
											}

											try{
												String CreateByUserName=jo1.getString("CreateByUserName").trim();
												dtb.setCreateByUserName(CreateByUserName);
											}catch (Exception e) {
												dtb.setCreateByUserName("NA");
											}

											try{
												String CreatedDate=jo1.getString("CreatedDate").trim();
												dtb.setCreatedDate(CreatedDate);
											}catch (Exception e) {
												dtb.setCreatedDate("NA");
											}


											try{
												String RechargeId=jo1.getString("RechargeId").trim();
												dtb.setRechargeId(RechargeId);
											}catch (Exception e) {
												dtb.setRechargeId("NA");
											}


											try{
												String TransactionId=jo1.getString("TransactionId").trim();
												dtb.setTransactionId(TransactionId);
											}catch (Exception e) {
												dtb.setTransactionId("NA");
											}

											try{
												String BankRefrenceNo=jo1.getString("BankRefrenceNo").trim();
												dtb.setBankRefrenceNo(BankRefrenceNo);
											}catch (Exception e) {
												dtb.setBankRefrenceNo("NA");
											}


											try{
												String TransactionStatus=jo1.getString("TransactionStatus").trim();
												dtb.setTransactionStatus(TransactionStatus);
											}catch (Exception e) {
												dtb.setTransactionStatus("NA");
											}



											transbeanlist.add(dtb);


										}



									}catch (Exception e) {

										transbeanlist.clear();
										break;
									}


								}
							}catch (Exception e) 
							{
								transbeanlist.clear();

							}

						}


						// An empty result still installs a new, empty adapter after the toast,
						// replacing whatever the list showed before.
						if(transbeanlist.size()<=0)
						{
							Toast.makeText(contfrginquiry, "Data Not Available.", Toast.LENGTH_LONG).show();
						}
						adaptertrans=new TransAdapter(contfrginquiry, transbeanlist);
						lvtranslist.setAdapter(adaptertrans);
						adaptertrans.notifyDataSetChanged();

						break;

					}
				}

			};






			public void run() {

				int waited=0;
				while(waited<300){
					try {
						sleep(100);
						waited+=100;
					} catch (InterruptedException e) 
					{
						e.printStackTrace();
						break;
					}
				}
				Message grpresp = Message.obtain();
				grpresp.what=2;
				String grptext="done";
				Bundle b = new Bundle();
				b.putString("text", grptext);
				grpresp.setData(b);
				grpmessageHandler2.sendMessage(grpresp);
			}
		}.start();



	}






	/**
	 * Sends a finished Refund URL built by the OTP dialog. The call runs inside handleMessage on
	 * the main thread after the 300 ms wait, and the reply's Message is shown as a toast.
	 */
	private void doRequestRefund(final String message) throws Exception {


		final ProgressDialog progressDialog = ProgressDialog.show(contfrginquiry, "Sending Request!!!" , "Please Wait...");
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		new Thread(){

			private Handler grpmessageHandler2 = new Handler(){

				public void handleMessage(android.os.Message grpmsg2) 
				{	
					super.handleMessage(grpmsg2);

					switch(grpmsg2.what)
					{
					case 2: // my work done

						String res="";
						try {
							res=CustomHttpClient.executeHttpGet(message);

						} catch (Exception e) {
							res="";
							e.printStackTrace();
						}



						System.out.println("res=="+res);
						progressDialog.dismiss();

						res="["+res+"]";
						String msg1="";

						if(res!=null&&res.length()>0)
						{




							try{
								JSONArray ja = new JSONArray(res);
								for (int i = 0; i < ja.length(); i++) 
								{
									JSONObject jo = ja.getJSONObject(i);
									msg1=jo.getString("Message").trim();
								}

								// The toast shows the Message of the last object in the reply; a
								// reply without Message lands in the catch and shows the raw
								// bracketed text.
								Toast.makeText(contfrginquiry,  msg1, Toast.LENGTH_LONG).show();

							}catch (Exception e) 
							{
								Toast.makeText(contfrginquiry,"Error!!! "+res, Toast.LENGTH_LONG).show();
							}

						}else
						{
							Toast.makeText(contfrginquiry,"Error to get response.", Toast.LENGTH_LONG).show();
						}


						// Limit and balance are refreshed whatever the refund outcome, since a
						// refund may change both.
						try{
							doRequestValidateLimit();
							balanceMethod();
						}catch (Exception e) {
							e.printStackTrace();

						}

						break;

					}
				}

			};


			public void run() {

				int waited=0;
				while(waited<300){
					try {
						sleep(100);
						waited+=100;
					} catch (InterruptedException e) 
					{
						e.printStackTrace();
						break;
					}
				}
				Message grpresp = Message.obtain();
				grpresp.what=2;
				String grptext="done";
				Bundle b = new Bundle();
				b.putString("text", grptext);
				grpresp.setData(b);
				grpmessageHandler2.sendMessage(grpresp);
			}
		}.start();




	}



	/**
	 * Queries one transaction's status and shows the answer in the info dialog. The HTTP call runs
	 * in handleMessage on the main thread after the 300 ms wait.
	 */
	private void doRequestCheckStatus(final String message) throws Exception {


		final ProgressDialog progressDialog = ProgressDialog.show(contfrginquiry, "Sending Request!!!" , "Please Wait...");
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		new Thread(){

			private Handler grpmessageHandler2 = new Handler(){

				public void handleMessage(android.os.Message grpmsg2) 
				{	
					super.handleMessage(grpmsg2);

					switch(grpmsg2.what)
					{
					case 2: // my work done

						String res="";
						try {
							res=CustomHttpClient.executeHttpGet(message);

						} catch (Exception e) {
							res="";
							e.printStackTrace();
						}



						System.out.println("res=="+res);
						progressDialog.dismiss();

						res="["+res+"]";
						String result1="";
						String msg1="";
						String data1="";

						if(res!=null&&res.length()>0)
						{


							try{
								JSONArray ja = new JSONArray(res);
								for (int i = 0; i < ja.length(); i++) 
								{
									JSONObject jo = ja.getJSONObject(i);
									result1=jo.getString("Status").trim();
									msg1=jo.getString("Message").trim();
									data1=jo.getString("Data").trim();
								}


								// On Status "True" the nested Data object's Message is shown; on
								// any other status the outer Message is shown instead.
								if(result1.equalsIgnoreCase("True"))
								{

									String Message1="";
									try{

										data1="["+data1+"]";
										JSONArray ja1 = new JSONArray(data1);
										for (int i = 0; i < ja1.length(); i++) 
										{
											JSONObject jo1 = ja1.getJSONObject(i);
											Message1=jo1.getString("Message").trim();
										}

										getInfoDialog(Message1);

									}catch (Exception e) 
									{
										Toast.makeText(contfrginquiry, "Error!!! "+e.getMessage(), Toast.LENGTH_LONG).show();
									}



								}else
								{
									getInfoDialog(msg1);
								}




							}catch (Exception e) 
							{
								// If the reply cannot be parsed at all, the raw bracketed reply
								// text is shown in the dialog so the user still sees what came
								// back.
								getInfoDialog(res);
							}

						}else
						{
							Toast.makeText(contfrginquiry,"Error to get response.", Toast.LENGTH_LONG).show();
						}

						break;

					}
				}

			};


			public void run() {

				int waited=0;
				while(waited<300){
					try {
						sleep(100);
						waited+=100;
					} catch (InterruptedException e) 
					{
						e.printStackTrace();
						break;
					}
				}
				Message grpresp = Message.obtain();
				grpresp.what=2;
				String grptext="done";
				Bundle b = new Bundle();
				b.putString("text", grptext);
				grpresp.setData(b);
				grpmessageHandler2.sendMessage(grpresp);
			}
		}.start();




	}





	/**
	 * Shows a message in the custom dialog titled "Info". The dialog cannot be dismissed by back
	 * or an outside touch, so its two buttons, which both just close it, are the only way out.
	 */
	private void getInfoDialog(String message) 
	{
		final Dialog dialog2 = new Dialog(contfrginquiry);
		dialog2.getWindow();
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.customdialog);
		dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		TextView textViewtitle = (TextView) dialog2.findViewById(R.id.textViewtitle1);
		textViewtitle.setText("Info");

		TextView textmsg = (TextView) dialog2.findViewById(R.id.textViewmsg1);
		textmsg.setText(message);
		// Scrolling movement lets long texts, such as the combined transfer summary, be scrolled
		// inside the message view.
		textmsg.setMovementMethod(new ScrollingMovementMethod());
		dialog2.setCancelable(false);

		Button BTN_OK = (Button) dialog2.findViewById(R.id.BTN_OK1);
		BTN_OK.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				dialog2.dismiss();
			}
		});
		Button BTN_CANCEL = (Button) dialog2.findViewById(R.id.BTN_CANCEL1);
		BTN_CANCEL.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{	
				dialog2.dismiss();
			}
		});

		dialog2.show();
	}









	/**
	 * Sends the add-recipient URL built by the Submit button. The fetch runs on the worker thread
	 * and the reply arrives in msg.obj.
	 */
	private void doRequestBB(final String message) throws Exception {


		final ProgressDialog progressDialog = ProgressDialog.show(contfrginquiry, "Sending Request!!!" , "Please Wait...");
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		new Thread(){

			private Handler grpmessageHandler2 = new Handler(){

				public void handleMessage(android.os.Message grpmsg2) 
				{	
					super.handleMessage(grpmsg2);

					switch(grpmsg2.what)
					{
					case 2: // my work done

						String res="";
						try {
							res=CustomHttpClient.result(grpmsg2.obj);

						} catch (Exception e) {
							res="";
							e.printStackTrace();
						}



						System.out.println("res=="+res);
						progressDialog.dismiss();

						res="["+res+"]";
						String result1="";
						String msg1="";
						String data1="";

						if(res!=null&&res.length()>0)
						{


							try{
								JSONArray ja = new JSONArray(res);
								for (int i = 0; i < ja.length(); i++) 
								{
									JSONObject jo = ja.getJSONObject(i);
									result1=jo.getString("Status").trim();
									msg1=jo.getString("Message").trim();
									data1=jo.getString("Data").trim();
								}
							}catch (Exception e) 
							{
								result1="";
								Toast.makeText(contfrginquiry, "Error!!! "+e.getMessage(), Toast.LENGTH_LONG).show();
							}

							// Success needs both the outer Status and the nested Data's Status to
							// be "True". Only then does the screen switch back to the recipient
							// tab and reload the list so the new recipient appears.
							if(result1.equalsIgnoreCase("True"))
							{
								String Status1="";
								try{
									String Message1="";
									data1="["+data1+"]";
									JSONArray ja = new JSONArray(data1);
									for (int i = 0; i < ja.length(); i++) 
									{
										JSONObject jo = ja.getJSONObject(i);
										Status1=jo.getString("Status").trim();
										Message1=jo.getString("Message").trim();
									}
									if(Status1.equalsIgnoreCase("True"))
									{
										txtlinerechargebb.setVisibility(View.VISIBLE);
										txtlinestvbb.setVisibility(View.INVISIBLE);
										lvbenilist.setVisibility(View.VISIBLE);
										scrollViewaddbene.setVisibility(View.GONE);
										txtlinetrbb.setVisibility(View.INVISIBLE);
										lvtranslist.setVisibility(View.GONE);

										try{
											doRequest();
										}catch (Exception e) {
											e.printStackTrace();
											Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
										}
									}else
									{
										// A nested failure keeps the add form open with its values
										// so the user can correct them; only the nested Message is
										// shown.
										Toast.makeText(contfrginquiry,  Message1, Toast.LENGTH_LONG).show();
									}
								}catch (Exception e) 
								{
									Toast.makeText(contfrginquiry, "Error!!! "+e.getMessage(), Toast.LENGTH_LONG).show();
								}


							}else
							{
								Toast.makeText(contfrginquiry,msg1, Toast.LENGTH_LONG).show();
							}

						}else
						{
							Toast.makeText(contfrginquiry,"Error to get response.", Toast.LENGTH_LONG).show();
						}

						break;

					}
				}

			};


			public void run() {

				int waited=0;
				while(waited<300){
					try {
						sleep(100);
						waited+=100;
					} catch (InterruptedException e) 
					{
						e.printStackTrace();
						break;
					}
				}
				Message grpresp = Message.obtain();
				grpresp.what=2;
				String grptext="done";
				Bundle b = new Bundle();
				b.putString("text", grptext);
				grpresp.setData(b);
				grpresp.obj = CustomHttpClient.fetch(message);
				grpmessageHandler2.sendMessage(grpresp);
			}
		}.start();




	}










	/**
	 * Sends one part of a split transfer. i6 is the part's index from 0, countforloop the last
	 * index, and amount what this part sends. The call for the last index shows the combined
	 * summary and refreshes limit and balance.
	 */
	private void doRequestTransferbb(final String message,final String fnlsplitmsg,final int i6,final int countforloop,final int amount) throws Exception {

		// The parts are sent one after another off the UI thread; each result is shown on it.
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			public void run() {
				final Object got = CustomHttpClient.fetch(message);
				runOnUiThread(new Runnable() {
					public void run() {
					try{
						String res;
						try {
							// A failed read still produces a line, "Request failed: " plus the
							// exception text, so the summary keeps one line per part.
							res=CustomHttpClient.result(got);
						} catch (Exception e) {
							// a part that failed still gets its line in the summary
							res="Request failed: "+e.getMessage();
						}


						String msg122="";

			
						// Each part becomes one line such as "0). Transfer Amount = Rs.5000
						// [<Message>]". When the reply has no Message or is not JSON, the raw
						// reply follows the amount instead of a bracketed message.
						if(res!=null&&res.length()>0)
						{

							res="["+res+"]";

							try{
								JSONArray ja = new JSONArray(res);
								for (int i = 0; i < ja.length(); i++) 
								{
									JSONObject jo = ja.getJSONObject(i);
									String msg1=jo.getString("Message").trim();
									msg122=""+i6+"). Transfer Amount = Rs."+amount+" ["+msg1+"]";
								}

							}catch (Exception e) 
							{	
								msg122=""+i6+"). Transfer Amount = Rs."+amount+" "+res;
							}

						}else
						{
							msg122=""+i6+"). Transfer Amount = Rs."+amount+" "+res;
						}



						splitlist.add(msg122);


						// After the last part, show all collected results together
						if(i6==countforloop)
						{

				
							// The summary starts with the total line from the dialog and adds
							// every collected line after a dashed separator. For 12000 it lists
							// parts 0 and 1 at Rs.5000 and part 2 at Rs.2000.
							String Message1=fnlsplitmsg;
				
							try{
								for (int j = 0; j < splitlist.size(); j++) {
									Message1=Message1+"\n----------------------------\n"+splitlist.get(j);
								}
							}catch (Exception e) {
							}

							try{


								getInfoDialog(Message1);

								try{
									doRequestValidateLimit();
									balanceMethod();
								}catch (Exception e) {
									e.printStackTrace();

								}

							}catch (Exception e) {
							}

						}




					}catch (Exception e) 
					{
						e.printStackTrace();

					}





					}
				});
			}
		});
	}








	/**
	 * Deletes one recipient with a finished URL. The call runs in handleMessage on the main thread
	 * after the 300 ms wait, and the reply's Message, an exception text or "Error to get
	 * response." is shown as a toast.
	 */
	private void doRequestDeletebb(final String message) throws Exception {


		final ProgressDialog progressDialog = new ProgressDialog(contfrginquiry);
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		new Thread(){

			private Handler grpmessageHandler2 = new Handler(){

				public void handleMessage(android.os.Message grpmsg2) 
				{	
					super.handleMessage(grpmsg2);

					switch(grpmsg2.what)
					{
					case 2: // my work done

						String res="";
						try {
							res=CustomHttpClient.executeHttpGet(message);

						} catch (Exception e) {
							res="";
							e.printStackTrace();
						}



						System.out.println("res=="+res);
						progressDialog.dismiss();

						res="["+res+"]";
						String result1="";


						
						if(res!=null&&res.length()>0)
						{


							try{
								JSONArray ja = new JSONArray(res);
								for (int i = 0; i < ja.length(); i++) 
								{
									JSONObject jo = ja.getJSONObject(i);
									result1=jo.getString("Message").trim();
								}
							}catch (Exception e) 
							{
								result1=e.getMessage();

							}

						}else
						{
							result1="Error to get response.";
						}

						Toast.makeText(contfrginquiry,  result1, Toast.LENGTH_LONG).show();


						// Whatever the delete result, the screen returns to the recipient tab and
						// reloads the list, so the rows always match the service.
						txtlinerechargebb.setVisibility(View.VISIBLE);
						txtlinestvbb.setVisibility(View.INVISIBLE);
						lvbenilist.setVisibility(View.VISIBLE);
						scrollViewaddbene.setVisibility(View.GONE);
						txtlinetrbb.setVisibility(View.INVISIBLE);
						lvtranslist.setVisibility(View.GONE);

						try{
							doRequest();
						}catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
						}

						break;

					}
				}

			};


			public void run() {

				int waited=0;
				while(waited<300){
					try {
						sleep(100);
						waited+=100;
					} catch (InterruptedException e) 
					{
						e.printStackTrace();
						break;
					}
				}
				Message grpresp = Message.obtain();
				grpresp.what=2;
				String grptext="done";
				Bundle b = new Bundle();
				b.putString("text", grptext);
				grpresp.setData(b);
				grpmessageHandler2.sendMessage(grpresp);
			}
		}.start();




	}





	/**
	 * Loads the saved recipients into benbeanlist. The fetch runs on the worker thread and the
	 * reply is parsed in handleMessage on the main thread.
	 */
	private void doRequest() throws Exception {


		final ProgressDialog progressDialog = new ProgressDialog(contfrginquiry);
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		new Thread(){

			private Handler grpmessageHandler2 = new Handler(){

				public void handleMessage(android.os.Message grpmsg2) 
				{	
					super.handleMessage(grpmsg2);

					switch(grpmsg2.what)
					{
					case 2: // my work done


						String res="";
						try {
							res=CustomHttpClient.result(grpmsg2.obj);

						} catch (Exception e) {
							res="";
							e.printStackTrace();
						}


						System.out.println("res=="+res);
						progressDialog.dismiss();

						res="["+res+"]";
						// Clearing before parsing means any failure ends with an empty list, since
						// a new adapter over benbeanlist is installed at the end in every case.
						benbeanlist.clear();


						if(res!=null&&res.length()>0)
						{


							String result1="";
							String msg1="";
							String data1="";
							try{
								JSONArray ja = new JSONArray(res);
								for (int i = 0; i < ja.length(); i++) 
								{

									JSONObject jo = ja.getJSONObject(i);
									result1=jo.getString("Status").trim();
									msg1=jo.getString("Message").trim();
									data1=jo.getString("Data").trim();
								}
							}catch (Exception e) 
							{
								Toast.makeText(contfrginquiry, "Error!!! "+e.getMessage(), Toast.LENGTH_LONG).show();
							}

							// The reply is nested twice: the outer object's Data holds an object
							// with its own Status, Message and Data, and that inner Data is the
							// array of recipients. Both statuses must be "True" before any
							// recipient is read.
							if(result1.equalsIgnoreCase("True"))
							{
								data1="["+data1+"]";

								String result11="";
								String msg11="";
								String data11="";
								try{
									JSONArray ja = new JSONArray(data1);
									for (int i = 0; i < ja.length(); i++) 
									{
										JSONObject jo = ja.getJSONObject(i);
										result11=jo.getString("Status").trim();
										msg11=jo.getString("Message").trim();
										data11=jo.getString("Data").trim();
									}
								}catch (Exception e) 
								{
									Toast.makeText(contfrginquiry, "Error!!! "+e.getMessage(), Toast.LENGTH_LONG).show();
								}



								if(result11.equalsIgnoreCase("True"))
								{

									// All sixteen fields are required for each recipient. A
									// missing one throws, shows an error toast and stops the loop;
									// recipients already added stay in the list.
									try{
										JSONArray ja = new JSONArray(data11);

										for (int i = 0; i < ja.length(); i++) 
										{

											JSONObject jo = ja.getJSONObject(i);

											String is_verified=jo.getString("is_verified").trim();
											String is_otp_required=jo.getString("is_otp_required").trim();
											String recipient_id=jo.getString("recipient_id").trim();
											String recipient_mobile=jo.getString("recipient_mobile").trim();
											String recipient_name=jo.getString("recipient_name").trim();
											String recipient_id_type=jo.getString("recipient_id_type").trim();
											String is_self_account=jo.getString("is_self_account").trim();
											String allowed_channel=jo.getString("allowed_channel").trim();
											String is_rblbc_recipient=jo.getString("is_rblbc_recipient").trim();
											String account=jo.getString("account").trim();
											String ifsc_status=jo.getString("ifsc_status").trim();
											String bank=jo.getString("bank").trim();
											String channel=jo.getString("channel").trim();
											String available_channel=jo.getString("available_channel").trim();
											String ifsc=jo.getString("ifsc").trim();
											String account_type=jo.getString("account_type").trim();


											BenBean bb=new BenBean();
											bb.setIs_verified(is_verified);
											bb.setIs_otp_required(is_otp_required);
											bb.setRecipient_id(recipient_id);
											bb.setRecipient_mobile(recipient_mobile);
											bb.setRecipient_name(recipient_name);
											bb.setRecipient_id_type(recipient_id_type);
											bb.setIs_self_account(is_self_account);
											bb.setAllowed_channel(allowed_channel);
											bb.setIs_rblbc_recipient(is_rblbc_recipient);
											bb.setAccount(account);
											bb.setIfsc_status(ifsc_status);
											bb.setBank(bank);
											bb.setChannel(channel);
											bb.setAvailable_channel(available_channel);
											bb.setIfsc(ifsc);
											bb.setAccount_type(account_type);


											benbeanlist.add(bb);

										}

									}catch (Exception e) 
									{
										Toast.makeText(contfrginquiry, "Error!!! "+e.getMessage(), Toast.LENGTH_LONG).show();
									}


								}else
								{
									Toast.makeText(contfrginquiry, msg11, Toast.LENGTH_LONG).show();
								}



							}else
							{
								Toast.makeText(contfrginquiry, msg1, Toast.LENGTH_LONG).show();
							}

						}else
						{
							Toast.makeText(contfrginquiry,"Error to get response.", Toast.LENGTH_LONG).show();
						}

						adapterbb=new BenAdapter(contfrginquiry, benbeanlist);
						lvbenilist.setAdapter(adapterbb);
						adapterbb.notifyDataSetChanged();

						break;

					}
				}

			};






			public void run() {

				int waited=0;
				while(waited<300){
					try {
						sleep(100);
						waited+=100;
					} catch (InterruptedException e) 
					{
						e.printStackTrace();
						break;
					}
				}
				Message grpresp = Message.obtain();
				grpresp.what=2;
				String grptext="done";
				Bundle b = new Bundle();
				b.putString("text", grptext);
				grpresp.setData(b);
				// Preferences are read on the worker thread right before the URL is built, so the
				// newest customer mobile is used.
				SharedPreferences sharedPrefsrr = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
				String valdmob=sharedPrefsrr.getString("valimob", "");
				String parameter="https://recharge-service.example/ReCharge/EKOMoneytransfer.asmx/AllBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>";
				parameter=parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO).replaceAll("<validation_mobileno>", valdmob);
				parameter=parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
				grpresp.obj = CustomHttpClient.fetch(parameter);
				grpmessageHandler2.sendMessage(grpresp);
			}
		}.start();



	}






	/**
	 * Shows one text block per past transfer with icons for status check and refund. getItem
	 * returns the position rather than the bean, and getView takes the bean straight from
	 * translst11.
	 */
	public class TransAdapter extends BaseAdapter 
	{
		private Context context;
		private List<DMTTransBean> translst11;
		private LayoutInflater inflater;
		private ViewHolder holder;
		public TransAdapter(Context context, List<DMTTransBean> translst) 
		{
			this.context = context;
			this.translst11 = translst;
			this.inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		}

		public class ViewHolder
		{
			public TextView row00;
			public ImageView imagechkst;
			public ImageView imagerefund;
		}

		@Override
		public int getCount() 
		{			
			return translst11.size();
		}

		@Override
		public Object getItem(int position) 
		{		
			return position;
		}

		@Override
		public long getItemId(int position) 
		{			
			return position;
		}


		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// Row views are reused when the list passes one back; the holder travels in the view's
			// tag, while the click listeners are set again on every call so they capture this
			// row's bean.
			if (convertView == null) 
			{
				convertView = inflater.inflate(R.layout.transrowdmt, parent, false);
				holder = new ViewHolder();
				holder.row00 = (TextView) convertView.findViewById(R.id.transTarget1);
				holder.imagechkst=(ImageView)convertView.findViewById(R.id.imagechkst);
				holder.imagerefund=(ImageView)convertView.findViewById(R.id.imagerefund);

				convertView.setTag(holder);
			}else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			final DMTTransBean bb=translst11.get(position);

			String bbstr1=bb.getRecipient_name().toUpperCase();
			String bbstr2=bb.getRecipient_mobile();
			String bbstr3=bb.getBankName().toUpperCase();
			String bbstr30=bb.getCreatedDate();
			String bbstr4=bb.getIfsc().toUpperCase();
			String bbstr5=bb.getAccountno();
			String bbstr6=bb.getServiceName().toUpperCase();
			String bbstr7=bb.getAmount();
			String bbstr8=bb.getRechargeId();
			String bbstr9=bb.getTransactionId();

			String bnkref=bb.getBankRefrenceNo();
			String stid=bb.getTransactionStatus();




			// The numeric transaction status is mapped to a label: "0" Success, "1" Fail, "2"
			// Response Awaited/Initiated, "3" Refund Pending, "4" Refunded, "7" Request Rejected,
			// and anything else, including "NA", Unknown.
			String finalst="";
			if(stid.equalsIgnoreCase("0"))
			{
				finalst="Success";
			}else if(stid.equalsIgnoreCase("1"))
			{
				finalst="Fail";
			}else if(stid.equalsIgnoreCase("2"))
			{
				finalst="Response Awaited/Initiated";
			}else if(stid.equalsIgnoreCase("3"))
			{
				finalst="Refund Pending";
			}else if(stid.equalsIgnoreCase("4"))
			{
				finalst="Refunded";
			}
			else if(stid.equalsIgnoreCase("7"))
			{
				finalst="Request Rejected";
			}
			else
			{
				finalst="Unknown";
			}

			
			// The refund icon is shown only for status "3", the one state from which a refund can
			// be started here.
			if(stid.equalsIgnoreCase("3"))
			{
				holder.imagerefund.setVisibility(View.VISIBLE);
			}else
			{
				holder.imagerefund.setVisibility(View.GONE);
			}
			

			// The status-check icon is hidden only for rejected requests; every other state,
			// including Unknown, can be queried.
			if(finalst.equalsIgnoreCase("Request Rejected"))
			{
				holder.imagechkst.setVisibility(View.GONE);
			}else
			{
				holder.imagechkst.setVisibility(View.VISIBLE);
			}


			// The date comes as milliseconds wrapped in parentheses
			String ndt=bbstr30;
			// The date text between the last "(" and the following ")" is taken as epoch
			// milliseconds. Without such brackets the whole text is used as it stands.
			int openIdx=bbstr30.lastIndexOf("(");
			int closeIdx=bbstr30.lastIndexOf(")");
			if(openIdx>=0&&closeIdx>openIdx)
			{
				ndt=bbstr30.substring(openIdx + 1,closeIdx).trim();
			}
			// Values of eight characters or fewer, such as the "NA" default, are shown as they
			// are; longer values that fail Long.parseLong are also left unchanged. Parsed values
			// are shown as day-month-year hours:minutes:seconds in the device time zone.
			if(ndt.length()>8)
			{
				try{
					DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
					long dtlng=Long.parseLong(ndt);
					Calendar calendar = Calendar.getInstance();
					calendar.setTimeInMillis(dtlng);
					ndt=formatter.format(calendar.getTime());
				}catch (Exception e) {

				}
			}




			holder.row00.setText(ndt
					+'\n'+   "Status: "+ finalst   
					+'\n'+   "Amount: "+ bbstr7 
					+'\n'+   "Name: "+ bbstr1     
					+'\n'+   "Mobile: "+ bbstr2  
					+'\n'+   "Bank: "+bbstr3+" ("+bbstr4+")"
					+'\n'+   "Acc: "+bbstr5+" ("+bbstr6+")"
					+'\n'+   "RechargeId: "+ bbstr8
					+'\n'+   "TransactionId: "+ bbstr9
					+'\n'+   "BankRefrenceNo: "+bnkref);





			// A refund runs in steps: confirm dialog, OTP request, OTP dialog, then the Refund
			// call through doRequestRefund. TransactionId and RechargeId of this row are captured
			// here for all of them.
			holder.imagerefund.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v) 
				{
					String bbstr82=bb.getRechargeId();
					final String bbstr92=bb.getTransactionId();


					final Dialog dialog2 = new Dialog(contfrginquiry);
					dialog2.getWindow();
					dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog2.setContentView(R.layout.customdialog);
					dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					TextView textViewtitle = (TextView) dialog2.findViewById(R.id.textViewtitle1);
					textViewtitle.setText("Refund ?");

					TextView textmsg = (TextView) dialog2.findViewById(R.id.textViewmsg1);
					textmsg.setText("Are you sure want to refund?");
					textmsg.setMovementMethod(new ScrollingMovementMethod());
					dialog2.setCancelable(false);

					Button BTN_OK = (Button) dialog2.findViewById(R.id.BTN_OK1);
					
					BTN_OK.setText("Proceed");
					BTN_OK.setOnClickListener(new OnClickListener() 
					{
						public void onClick(View v) 
						{
							dialog2.dismiss();

							
							// Login values are read from preferences again before every refund
							// step, so the URLs use the stored credentials even if the statics
							// changed meanwhile.
							SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
							AppUtils.RECHARGE_REQUEST_MOBILENO=sharedPrefs.getString("username", "");
							AppUtils.RECHARGE_REQUEST_PIN=sharedPrefs.getString("pin", "");

							
							String parameter="https://recharge-service.example/ReCharge/EKOMoneytransfer.asmx/RefundResendOTP?MobileNo=<mobile_number>&PinNo=<pinno>&TransactionId=<tid>";
							parameter=parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
							parameter=parameter.replaceAll("<tid>", bbstr92);
							parameter=parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);

							final String finsparamter=parameter;


							final ProgressDialog progressDialog = ProgressDialog.show(contfrginquiry, "Sending Request!!!" , "Please Wait...");
							progressDialog.setMessage("Please Wait...");
							progressDialog.show();
							// Asks the service to send an OTP for this transaction. The reply is
							// only logged and the progress dialog closed; nothing on screen
							// depends on its content.
							new Thread(){

								private Handler grpmessageHandler2 = new Handler(){

									public void handleMessage(android.os.Message grpmsg2) 
									{	
										super.handleMessage(grpmsg2);

										switch(grpmsg2.what)
										{
										case 2: // my work done

											String res="";
											try {
												res=CustomHttpClient.executeHttpGet(finsparamter);

											} catch (Exception e) {
												res="";
												e.printStackTrace();
											}



											System.out.println("res=="+res);
											progressDialog.dismiss();

											break;

										}
									}

								};


								public void run() {

									int waited=0;
									while(waited<300){
										try {
											sleep(100);
											waited+=100;
										} catch (InterruptedException e) 
										{
											e.printStackTrace();
											break;
										}
									}

									Message grpresp = Message.obtain();
									grpresp.what=2;
									String grptext="done";
									Bundle b = new Bundle();
									b.putString("text", grptext);
									grpresp.setData(b);
									grpmessageHandler2.sendMessage(grpresp);
								}
							}.start();






							// The OTP dialog is shown at once, without waiting for the OTP
							// request, and can only be closed through its buttons.
							final Dialog viewDialog112 = new Dialog(contfrginquiry);
							viewDialog112.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
									WindowManager.LayoutParams.FLAG_DIM_BEHIND);
							viewDialog112.requestWindowFeature(Window.FEATURE_NO_TITLE);

							LayoutInflater inflater112  = (  LayoutInflater) contfrginquiry.getSystemService( Activity.LAYOUT_INFLATER_SERVICE );
							View dialogView112 = inflater112 .inflate(R.layout.otp, null);
							viewDialog112.setContentView(dialogView112);
							viewDialog112.setCancelable(false);
							viewDialog112.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
							viewDialog112.show();

							final  EditText edtotp=(EditText)dialogView112.findViewById(R.id.edtotp);
							Button btnotpsendresend=(Button)dialogView112.findViewById(R.id.btnotpsendresend);
							Button btnotpsend=(Button)dialogView112.findViewById(R.id.btnotpsend);
							Button btnotpcancel=(Button)dialogView112.findViewById(R.id.btnotpcancel);



							
							
							// Resend repeats the same OTP request with fresh credentials; as with
							// the first request, the reply is only logged.
							btnotpsendresend.setOnClickListener(new OnClickListener()
							{
								public void onClick(View v) 
								{
									SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
									AppUtils.RECHARGE_REQUEST_MOBILENO=sharedPrefs.getString("username", "");
									AppUtils.RECHARGE_REQUEST_PIN=sharedPrefs.getString("pin", "");

									
									String parameter="https://recharge-service.example/ReCharge/EKOMoneytransfer.asmx/RefundResendOTP?MobileNo=<mobile_number>&PinNo=<pinno>&TransactionId=<tid>";
									parameter=parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
									parameter=parameter.replaceAll("<tid>", bbstr92);
									parameter=parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);

									final String finsparamter=parameter;


									final ProgressDialog progressDialog = ProgressDialog.show(contfrginquiry, "Sending Request!!!" , "Please Wait...");
									progressDialog.setMessage("Please Wait...");
									progressDialog.show();
									new Thread(){

										private Handler grpmessageHandler2 = new Handler(){

											public void handleMessage(android.os.Message grpmsg2) 
											{	
												super.handleMessage(grpmsg2);

												switch(grpmsg2.what)
												{
												case 2: // my work done

													String res="";
													try {
														res=CustomHttpClient.executeHttpGet(finsparamter);

													} catch (Exception e) {
														res="";
														e.printStackTrace();
													}



													System.out.println("res=="+res);
													progressDialog.dismiss();

													break;

												}
											}

										};


										public void run() {

											int waited=0;
											while(waited<300){
												try {
													sleep(100);
													waited+=100;
												} catch (InterruptedException e) 
												{
													e.printStackTrace();
													break;
												}
											}

											Message grpresp = Message.obtain();
											grpresp.what=2;
											String grptext="done";
											Bundle b = new Bundle();
											b.putString("text", grptext);
											grpresp.setData(b);
											grpmessageHandler2.sendMessage(grpresp);
										}
									}.start();




								}
							});

							btnotpsend.setOnClickListener(new OnClickListener()
							{
								public void onClick(View v) 
								{
									String strotp=edtotp.getText().toString().trim();

									// Any non-empty OTP is accepted here; checking it is left to
									// the Refund call.
									if(strotp.length()<=0)
									{
										Toast.makeText(contfrginquiry,"Incorrect OTP.", Toast.LENGTH_LONG).show();
									}else
									{

										
										SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
										AppUtils.RECHARGE_REQUEST_MOBILENO=sharedPrefs.getString("username", "");
										AppUtils.RECHARGE_REQUEST_PIN=sharedPrefs.getString("pin", "");
										
										
										
										// RechargeId of the row is sent as ClientRefferenceId
										// together with TransactionId and the typed OTP.
										String parameter="https://recharge-service.example/ReCharge/EKOMoneytransfer.asmx/Refund?MobileNo=<mobile_number>&PinNo=<pinno>&TransactionId=<tid>&ClientRefferenceId=<rid>&OTP=<otp>";
										parameter=parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
										parameter=parameter.replaceAll("<tid>", bbstr92);
										parameter=parameter.replaceAll("<rid>", bbstr82);
										parameter=parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll("<otp>", strotp);

										try{
											doRequestRefund(parameter);
										}catch (Exception e) {
											e.printStackTrace();
										}

										// The OTP dialog closes right after the refund request
										// starts; the result later appears as a toast from
										// doRequestRefund.
										viewDialog112.dismiss();
									}






								}
							});

							btnotpcancel.setOnClickListener(new OnClickListener()
							{
								public void onClick(View v) 
								{
									viewDialog112.dismiss();
								}
							});

						}
					});

					Button BTN_CANCEL = (Button) dialog2.findViewById(R.id.BTN_CANCEL1);
					BTN_CANCEL.setOnClickListener(new OnClickListener() 
					{
						public void onClick(View v) 
						{	
							dialog2.dismiss();
						}
					});

					dialog2.show();

					
				}
			});




			// Queries the status of this row's transaction using its TransactionId and RechargeId;
			// the answer appears in the info dialog.
			holder.imagechkst.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v) 
				{
					String bbstr81=bb.getRechargeId();
					String bbstr91=bb.getTransactionId();


					String parameter="https://recharge-service.example/ReCharge/EKOMoneytransfer.asmx/StatusCheck?MobileNo=<mobile_number>&PinNo=<pinno>&TransactionId=<tid>&RechargeId=<rid>";
					parameter=parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO).replaceAll("<tid>", bbstr91);
					parameter=parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll("<rid>", bbstr81);
					try{

						doRequestCheckStatus(parameter);
					}catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
					}
				}
			});





			return convertView;
		}
	}






	/**
	 * Shows one row per saved recipient with a transfer button and a delete icon. getItem returns
	 * the position, and the listeners read recipients from translst11 directly.
	 */
	public class BenAdapter extends BaseAdapter 
	{
		private Context context;
		private List<BenBean> translst11;
		private LayoutInflater inflater;
		private ViewHolder holder;
		public BenAdapter(Context context, List<BenBean> translst) 
		{
			this.context = context;
			this.translst11 = translst;
			this.inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		}

		public class ViewHolder
		{
			public TextView row00;
			public Button btntransfer;
			public Button btnvalidatenew;
			public Button btnverifynew;
			public ImageView imagedeletebene;
		}

		@Override
		public int getCount() 
		{			
			return translst11.size();
		}

		@Override
		public Object getItem(int position) 
		{		
			return position;
		}

		@Override
		public long getItemId(int position) 
		{			
			return position;
		}


		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			if (convertView == null) 
			{
				convertView = inflater.inflate(R.layout.benelistrow, parent, false);
				holder = new ViewHolder();
				holder.row00 = (TextView) convertView.findViewById(R.id.spinnerTarget1);
				holder.btntransfer = (Button) convertView.findViewById(R.id.btntransfer);
				holder.btnvalidatenew = (Button) convertView.findViewById(R.id.btnvalidatenew);
				holder.btnverifynew = (Button) convertView.findViewById(R.id.btnverifynew);
				holder.imagedeletebene=(ImageView)convertView.findViewById(R.id.imagedeletebene);

				convertView.setTag(holder);
			}else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			BenBean bb=translst11.get(position);



			// The validate and verify buttons of the row layout are always hidden here; only
			// transfer and delete are offered.
			holder.btnvalidatenew.setVisibility(View.GONE);
			holder.btnverifynew.setVisibility(View.GONE);

			String varstr="";
			// is_verified "0" shows "No"; every other value, including unexpected ones, shows
			// "Yes".
			if(bb.getIs_verified().equalsIgnoreCase("0"))
			{
				varstr="No";
			}else
			{
				varstr="Yes";
			}

			



			String accname=bb.getRecipient_name();
			String bankname=bb.getBank();
			String accno=bb.getAccount();
			String ifsccd=bb.getIfsc();
			holder.row00.setText("Varified: "+varstr+"\nName: "+accname+"\nBank: "+bankname+"\nAcc No: "+accno+"\nIFSC Code: "+ifsccd);





			// Opens the full-screen transfer dialog for this row. It cannot be cancelled by back,
			// so Cancel or a successful Proceed are the only ways to close it.
			holder.btntransfer.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v) 
				{
					final Dialog dialog2 = new Dialog(contfrginquiry);
					dialog2.getWindow();
					//hide title bar of Dialog box
					dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog2.setContentView(R.layout.frgmntdmttransfer);
					dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT);
					dialog2.setCancelable(false);





					RadioButton radioButtonimps=(RadioButton)dialog2.findViewById(R.id.radioButtonimps);
					RadioButton radioButtonneft=(RadioButton)dialog2.findViewById(R.id.radioButtonneft);
					TextView textbankdet=(TextView)dialog2.findViewById(R.id.textbankdet);
					final EditText dmtedtamnt=(EditText)dialog2.findViewById(R.id.dmtedtamnt);
					Button dmtbtntfrproceed=(Button)dialog2.findViewById(R.id.dmtbtntfrproceed);
					Button dmtbtntfrcancel=(Button)dialog2.findViewById(R.id.dmtbtntfrcancel);
					final LinearLayout linlaydmtedtifsc=(LinearLayout)dialog2.findViewById(R.id.linlaydmtedtifsc);

					final EditText dmtedtifsc=(EditText)dialog2.findViewById(R.id.dmtedtifsc);
					final Spinner spinedtdoctype=(Spinner)dialog2.findViewById(R.id.spinedtdoctype);
					final EditText dmtedtdocnumber=(EditText)dialog2.findViewById(R.id.dmtedtdocnumber);
					final EditText dmtedtpincode=(EditText)dialog2.findViewById(R.id.dmtedtpincode);


					// Position 0 of the document spinner is Aadhaar and any other position PAN;
					// the same split decides the document code and length checks in Proceed.
					spinedtdoctype.setOnItemSelectedListener(new OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent, View view,int position, long id) 
						{

							if(position==0)
							{
								dmtedtdocnumber.setHint("Aadhar Card Number");
							}else
							{
								dmtedtdocnumber.setHint("Pan Card Number");
							}

						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {



						}
					});



					linlaydmtedtifsc.setVisibility(View.GONE);



					BenBean bb2=translst11.get(position);
					String bbstr12=bb2.getRecipient_name();
					String bbstr22=bb2.getBank();
					String bbstr32=bb2.getAccount();
					String bbstr42=bb2.getIfsc();
					final String rmob=bb2.getRecipient_mobile();
					final String rid=bb2.getRecipient_id();
					final String rtyp=bb2.getRecipient_id_type();
					final String channl=bb2.getAvailable_channel();
					final String ifst=bb2.getIfsc_status();
					final String tempifsc=bb2.getIfsc();




					// available_channel "1" allows only NEFT, "2" only IMPS, and any other value
					// offers both with IMPS preselected. The manual IFSC field appears only for
					// NEFT, when ifsc_status is neither "1" nor "3" and the stored IFSC has at
					// most one character.
					if(channl.equalsIgnoreCase("1"))
					{
						radioButtonneft.setVisibility(View.VISIBLE);
						radioButtonimps.setVisibility(View.GONE);
						radioButtonneft.setChecked(true);
						if(ifst.equalsIgnoreCase("1")||ifst.equalsIgnoreCase("3"))
						{
							linlaydmtedtifsc.setVisibility(View.GONE);
						}else
						{	
							if(bbstr42.length()<=1)
							{
								linlaydmtedtifsc.setVisibility(View.VISIBLE);
							}
						}
					}else if(channl.equalsIgnoreCase("2"))
					{
						radioButtonimps.setVisibility(View.VISIBLE);
						radioButtonneft.setVisibility(View.GONE);
						radioButtonimps.setChecked(true);
						linlaydmtedtifsc.setVisibility(View.GONE);
					}else
					{
						radioButtonneft.setVisibility(View.VISIBLE);
						radioButtonimps.setVisibility(View.VISIBLE);
						radioButtonimps.setChecked(true);
						if(ifst.equalsIgnoreCase("1")||ifst.equalsIgnoreCase("3"))
						{
							linlaydmtedtifsc.setVisibility(View.GONE);
						}else
						{
							if(bbstr42.length()<=1)
							{
								linlaydmtedtifsc.setVisibility(View.VISIBLE);
							}
						}
					}






					// Choosing NEFT re-applies the IFSC-field rule; when that rule does not ask
					// for the field, its visibility is left as it was.
					radioButtonneft.setOnClickListener(new OnClickListener()
					{
						public void onClick(View v) 
						{
							if(radioButtonneft.isChecked())
							{
								if(ifst.equalsIgnoreCase("1")||ifst.equalsIgnoreCase("3"))
								{
									linlaydmtedtifsc.setVisibility(View.GONE);
								}else
								{
									if(bbstr42.length()<=1)
									{
										linlaydmtedtifsc.setVisibility(View.VISIBLE);
									}
								}
							}
						}
					});

					// Choosing IMPS always hides the IFSC field, since IMPS never reads it in
					// Proceed.
					radioButtonimps.setOnClickListener(new OnClickListener()
					{
						public void onClick(View v) 
						{
							if(radioButtonimps.isChecked())
							{

								linlaydmtedtifsc.setVisibility(View.GONE);
							}
						}
					});




					textbankdet.setText("Name: "+bbstr12+"\nBank: "+bbstr22+"\nAcc No: "+bbstr32+"\nIFSC Code: "+bbstr42);



					dmtbtntfrproceed.setOnClickListener(new OnClickListener()
					{
						public void onClick(View v) 
						{

							// The summary lines of any earlier transfer are dropped before a new
							// one, so the final dialog shows only this transfer's parts.
							splitlist.clear();




							final String imnft;
							String tempifsc1=tempifsc;


							// The channel code sent is "1" for NEFT and "2" for IMPS. A typed IFSC
							// replaces the stored one only under the same rule that shows the IFSC
							// field, and then it must be longer than one character.
							if(channl.equalsIgnoreCase("1"))
							{
								imnft="1";
								if(ifst.equalsIgnoreCase("1")||ifst.equalsIgnoreCase("3"))
								{
								}else
								{
									if(bbstr42.length()<=1)
									{
										tempifsc1=dmtedtifsc.getText().toString().trim();
										if(tempifsc1.length()<=1)
										{
											Toast.makeText(contfrginquiry,"Invalid IFSC Code.", Toast.LENGTH_LONG).show();
											return;
										}
									}
								}
							}else if(channl.equalsIgnoreCase("2"))
							{
								imnft="2";
							}else
							{
								if(radioButtonimps.isChecked())
								{
									imnft="2";
								}else 
								{
									imnft="1";	
									if(ifst.equalsIgnoreCase("1")||ifst.equalsIgnoreCase("3"))
									{
									}else
									{
										if(bbstr42.length()<=1)
										{
											tempifsc1=dmtedtifsc.getText().toString().trim();
											if(tempifsc1.length()<=1)
											{
												Toast.makeText(contfrginquiry,"Invalid IFSC Code.", Toast.LENGTH_LONG).show();
												return;
											}
										}
									}
								}
							}

							
							if(imnft.equalsIgnoreCase("0"))
							{
								Toast.makeText(contfrginquiry,"Invalid Transfer Type.", Toast.LENGTH_LONG).show();
							}else
							{
								
								final String bbstr4222=tempifsc1;
								// A non-numeric or empty amount leaves amtint at 0 and is rejected
								// as invalid; decimals are not accepted, since Integer.parseInt
								// fails on them.
								String s=dmtedtamnt.getText().toString().trim();
								int amtint=0;
								try
								{
									amtint=Integer.parseInt(s);
								}catch (Exception e) {
								}


								if(amtint<=0)
								{
									Toast.makeText(contfrginquiry,"Invalid Amount.", Toast.LENGTH_LONG).show();
								}else
								{

									String docno=dmtedtdocnumber.getText().toString().trim();
									final String docno1=docno;
									String doctype="";
									// Aadhaar is sent as document type "2" and must be exactly 12
									// characters; PAN is sent as "1" and must be exactly 10. A
									// mismatch stops Proceed with a toast.
									int dtyp=spinedtdoctype.getSelectedItemPosition();
									if(dtyp==0)
									{
										doctype="2";	
										if(docno.length()!=12)
										{
											Toast.makeText(contfrginquiry,"Invalid Aadhar Card Number.", Toast.LENGTH_LONG).show();
											return;
										}
									}else
									{
										doctype="1";
										if(docno.length()!=10)
										{
											Toast.makeText(contfrginquiry,"Invalid Pan Card Number.", Toast.LENGTH_LONG).show();
											return;
										}
									}
									final String doctype1=doctype;
									String pincode=dmtedtpincode.getText().toString().trim();
									final String pincode1=pincode;
									// The pin code must be exactly six characters; no other check
									// is made on it.
									if(pincode.length()!=6)
									{
										Toast.makeText(contfrginquiry,"Invalid Pin Code.", Toast.LENGTH_LONG).show();
									}else
									{


										// Split the amount into parts of at most 5000; the last part carries the remainder
										int countforloop=0;
										int amtint1=amtint;

										try{
											System.out.println(""+amtint1+"=="+countforloop);
											if(amtint1>5000)
											{
												amtint1=amtint1-5000;
												countforloop=countforloop+1;

												System.out.println(""+amtint1+"=="+countforloop);
												while(amtint1>5000)
												{
													amtint1=amtint1-5000;
													countforloop=countforloop+1;
													System.out.println(""+amtint1+"=="+countforloop);
												}

											}



										}catch (Exception e) {
										}
										System.out.println(""+amtint1+"*==*"+(countforloop));


										final int countforloop1=countforloop;
										final int amtint13=amtint1;

										final String fnlsplitmsg="Transfer Total Amount = "+amtint;


										// Credentials and the cached limit text are read again
										// here, so a limit or balance refreshed since the dialog
										// opened is used.
										SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
										AppUtils.RECHARGE_REQUEST_MOBILENO=sharedPrefs.getString("username", "");
										AppUtils.RECHARGE_REQUEST_PIN=sharedPrefs.getString("pin", "");
										String limtsh=sharedPrefs.getString("limitamount", "Limit : Rs.0.0");
										// The balance check runs only when the cached balance
										// parses to more than 1. A missing or unparsable value
										// keeps the default 1 and the check is skipped. Example: a
										// stored "4000.75" becomes 4000, which blocks a transfer
										// of 4500.
										int fnlbalamtt=1;
										try{
											String string = sharedPrefs.getString("balanceamount", "");
											int fnlamtbal=(int)Double.parseDouble(string);
											fnlbalamtt=fnlamtbal;
										}catch (Exception e) {
											System.out.println("error to parse int limit from prefrence before transfer------");
											e.printStackTrace();
										}




										if(fnlbalamtt>1&&fnlbalamtt<amtint)
										{
											Toast.makeText(contfrginquiry,"Balance is lower than Transfer Amount.", Toast.LENGTH_LONG).show();
										}else
										{

											int fnllmtamtt=1;

											try{
												if(limtsh.contains("Rs."))
												{
													// The limit is the text after the last "Rs." in the
													// stored label: "Limit : Rs.25000.0" gives 25000. As
													// with the balance, a value of 1 or less, or a parse
													// failure, skips the check.
													String lmtamt=limtsh.substring(limtsh.lastIndexOf("Rs.") + 3,limtsh.length()).trim();
													int fnlamtlmt=(int)Double.parseDouble(lmtamt);
													fnllmtamtt=fnlamtlmt;

												}
											}catch (Exception e) {
												System.out.println("error to parse int limit from prefrence before transfer------");
												e.printStackTrace();
											}

											if(fnllmtamtt>1&&fnllmtamtt<amtint)
											{
												Toast.makeText(contfrginquiry,"Limit is lower than Transfer Amount.", Toast.LENGTH_LONG).show();
											}else
											{


												// The transfer dialog closes before any part is
												// sent; results come back only through the summary
												// dialog shown by doRequestTransferbb.
												dialog2.dismiss();
												final ProgressDialog progressDialog77 = ProgressDialog.show(contfrginquiry, "Sending Request!!!" , "Please Wait...");

												new Thread(){
													private Handler grpmessageHandler2 = new Handler(){

														public void handleMessage(android.os.Message grpmsg2) 
														{	
															super.handleMessage(grpmsg2);

															switch(grpmsg2.what)
															{
															case 2: // my work done
																try{


																	// Indices 0 to countforloop1-1 each send 5000, and
																	// index countforloop1 sends the remainder; every
																	// part is queued on the serial executor in that
																	// order with its index.
																	for(int i=0;i<=countforloop1;i++)
																	{




																		if(i==countforloop1)
																		{
																			String parameter="https://recharge-service.example/ReCharge/EKOMoneytransfer.asmx/TransferMoney?MobileNo=<mobile_number>&PinNo=<pinno>&IfscCode=<ifsccd>&Amount=<amt>&BankName=<bnknm>&OTP=<pinno2>&recipientid=<rid>&recipient_mobileno=<rmob>&recipient_name=<rname>&recipient_id_type=<rtyp>&recipient_accountno=<raccno>&Channel=<chnl>&MerchantDocumentIdType=<idvalue>&MerchantDocumentId=<idno>&Pincode=<pcode>";
																			parameter=parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
																			parameter=parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
																			// The OTP parameter carries the same PIN as PinNo;
																			// no separate OTP is asked for in this flow.
																			parameter=parameter.replaceAll("<pinno2>", AppUtils.RECHARGE_REQUEST_PIN);
																			parameter=parameter.replaceAll("<chnl>", imnft);
																			parameter=parameter.replaceAll("<amt>", ""+amtint13);
																			parameter=parameter.replaceAll("<rname>", URLEncoder.encode(bbstr12)).replaceAll("<bnknm>", URLEncoder.encode(bbstr22));
																			parameter=parameter.replaceAll("<raccno>", bbstr32);
																			parameter=parameter.replaceAll("<rid>", rid);
																			parameter=parameter.replaceAll("<rtyp>", rtyp);
																			parameter=parameter.replaceAll("<ifsccd>", bbstr4222);
																			parameter=parameter.replaceAll("<rmob>", rmob);
																			parameter=parameter.replaceAll("<idvalue>",doctype1 );
																			parameter=parameter.replaceAll("<idno>", docno1);
																			parameter=parameter.replaceAll("<pcode>", pincode1);

																			try {
																				doRequestTransferbb(parameter,fnlsplitmsg,i,countforloop1,amtint13);
																			} catch (Exception e) {
																				e.printStackTrace();
																			}	
																		}else
																		{
																			String parameter="https://recharge-service.example/ReCharge/EKOMoneytransfer.asmx/TransferMoney?MobileNo=<mobile_number>&PinNo=<pinno>&IfscCode=<ifsccd>&Amount=<amt>&BankName=<bnknm>&OTP=<pinno2>&recipientid=<rid>&recipient_mobileno=<rmob>&recipient_name=<rname>&recipient_id_type=<rtyp>&recipient_accountno=<raccno>&Channel=<chnl>&MerchantDocumentIdType=<idvalue>&MerchantDocumentId=<idno>&Pincode=<pcode>";
																			parameter=parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
																			parameter=parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
																			parameter=parameter.replaceAll("<pinno2>", AppUtils.RECHARGE_REQUEST_PIN);
																			parameter=parameter.replaceAll("<chnl>", imnft);
																			parameter=parameter.replaceAll("<amt>", "5000");
																			parameter=parameter.replaceAll("<rname>", URLEncoder.encode(bbstr12)).replaceAll("<bnknm>", URLEncoder.encode(bbstr22));
																			parameter=parameter.replaceAll("<raccno>", bbstr32);
																			parameter=parameter.replaceAll("<rid>", rid);
																			parameter=parameter.replaceAll("<rtyp>", rtyp);
																			parameter=parameter.replaceAll("<ifsccd>", bbstr4222);
																			parameter=parameter.replaceAll("<rmob>", rmob);
																			parameter=parameter.replaceAll("<idvalue>",doctype1 );
																			parameter=parameter.replaceAll("<idno>", docno1);
																			parameter=parameter.replaceAll("<pcode>", pincode1);

																			try {
																				doRequestTransferbb(parameter,fnlsplitmsg,i,countforloop1,5000);
																			} catch (Exception e) {
																				e.printStackTrace();
																			}	
																		}
																	}


																}catch (Exception e) 
																{
																	e.printStackTrace();
																}



																// The progress dialog closes as soon as all parts
																// are queued, before any part has replied.
																progressDialog77.dismiss();
																break;

															}
														}

													};


													public void run() {

														int waited=0;
														while(waited<300){
															try {
																sleep(100);
																waited+=100;
															} catch (InterruptedException e) 
															{
																e.printStackTrace();
																break;
															}
														}

														Message grpresp = Message.obtain();
														grpresp.what=2;
														String grptext="done";
														Bundle b = new Bundle();
														b.putString("text", grptext);
														grpresp.setData(b);
														grpmessageHandler2.sendMessage(grpresp);
													}
												}.start();


											}
										}

									}	
								}
							}


						}
					});


					dmtbtntfrcancel.setOnClickListener(new OnClickListener()
					{
						public void onClick(View v) 
						{	
							dialog2.dismiss();
						}
					});

					dialog2.show();



				}
			});



			// Deleting asks for confirmation first; the dialog can be closed only with Delete or
			// Cancel.
			holder.imagedeletebene.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v) 
				{


					final Dialog dialog2 = new Dialog(contfrginquiry);
					dialog2.getWindow();
					dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog2.setContentView(R.layout.customdialog);

					TextView textViewtitle = (TextView) dialog2.findViewById(R.id.textViewtitle1);
					textViewtitle.setText("Delete!!!");

					TextView textmsg = (TextView) dialog2.findViewById(R.id.textViewmsg1);
					textmsg.setText("Are you sure want to delete?");
					textmsg.setMovementMethod(new ScrollingMovementMethod());
					dialog2.setCancelable(false);

					Button BTN_OK = (Button) dialog2.findViewById(R.id.BTN_OK1);
					BTN_OK.setText("Delete");
					BTN_OK.setOnClickListener(new OnClickListener() 
					{
						public void onClick(View v) 
						{




							// The recipient is read again from the list at click time through the
							// captured position.
							BenBean bb=translst11.get(position);
							String bbstr11=bb.getRecipient_id();
							String bbstr21=bb.getRecipient_id_type();

							SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
							final String valdmob=sharedPrefs.getString("valimob", "");
							AppUtils.RECHARGE_REQUEST_MOBILENO=sharedPrefs.getString("username", "");
							AppUtils.RECHARGE_REQUEST_PIN=sharedPrefs.getString("pin", "");


							// Delete needs a ten-character customer mobile from "valimob" plus a
							// non-empty recipient id and id type. A failure shows a toast and
							// leaves the confirmation dialog open.
							if(valdmob.length()!=10)
							{
								Toast.makeText(contfrginquiry, "Invalid Mobile No.", Toast.LENGTH_LONG).show();
							}else if(bbstr11.length()<=0)
							{
								Toast.makeText(contfrginquiry, "Invalid Recipient Id.", Toast.LENGTH_LONG).show();
							}else if(bbstr21.length()<=0)
							{
								Toast.makeText(contfrginquiry, "Invalid Recipient Id Type.", Toast.LENGTH_LONG).show();
							}else
							{

								String parameter="https://recharge-service.example/ReCharge/EKOMoneytransfer.asmx/DeleteBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&recipientid=<rid>&recipientidtype=<rtyp>";
								parameter=parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO).replaceAll("<validation_mobileno>", valdmob);
								parameter=parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll("<rid>", bbstr11).replaceAll("<rtyp>", bbstr21);
								try{
									doRequestDeletebb(parameter);
								}catch (Exception e) {
									e.printStackTrace();
								}


								// The dialog closes right after the delete request starts; the
								// outcome comes later as a toast, followed by a list reload.
								dialog2.dismiss();
							}																					
						}
					});
					Button BTN_CANCEL = (Button) dialog2.findViewById(R.id.BTN_CANCEL1);
					BTN_CANCEL.setText("Cancel");
					BTN_CANCEL.setOnClickListener(new OnClickListener() 
					{
						public void onClick(View v) 
						{	
							dialog2.dismiss();
						}
					});

					dialog2.show();


				}
			});





			return convertView;
		}
	}






	/**
	 * Filters the bank list for the search dialog. shownBanks is what the list displays and
	 * allBanks the source the filter reads; onCreate passes AppUtils.allbanklist for both.
	 */
	public class BankSearchAdapter extends BaseAdapter {


		private Context context;
		private List<BankBean> shownBanks;
		private List<BankBean> allBanks;

		LayoutInflater inflater;
		private Filter fRecords;

		private Dialog dlg;



		public BankSearchAdapter(Context context, List<BankBean> shownBankList,List<BankBean> allBankList,Dialog bnk) {
			this.context = context;
			shownBanks=shownBankList;
			allBanks=allBankList;
			dlg=bnk;
			inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);

		}


		@Override
		public int getCount() {
			return shownBanks.size();

		}

		@Override
		public Object getItem(int position) {
			return shownBanks.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}


		/**
		 * The filter is created once per adapter on first use and reused for every later
		 * keystroke.
		 */
		public Filter getFilter()
		{
			if(fRecords==null)
			{
				fRecords=new RecordFilter();
			}
			return fRecords;
		}




		@Override
		public View getView(int position, View convertView,
				ViewGroup parent) 
		{


			// A fresh row view is inflated on every call and convertView is ignored, so each row
			// is a new view.
			View view = inflater.inflate(R.layout.spinnertitle, null);

			TextView txtV_No = (TextView) view.findViewById(R.id.spinnerTargetttl);



			final BankBean bank = shownBanks.get(position);


			txtV_No.setText(""+bank.getBankName());


			// A position in the filtered list does not match the spinner's, so the tapped bank is
			// looked up in AppUtils.allbanklist by case-insensitive name and short code. The first
			// match is selected in the spinner, which starts the bank-detail request, and the
			// dialog closes; with no match the dialog stays open.
			txtV_No.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v) 
				{

					String nm1=bank.getBankName();
					String shrt1=bank.getShortCode();

					for(int i=0;i<AppUtils.allbanklist.size();i++)
					{
						BankBean listedBank=AppUtils.allbanklist.get(i);
						String nm3=listedBank.getBankName();
						String shrt3=listedBank.getShortCode();
						if(nm3.equalsIgnoreCase(nm1)&&shrt3.equalsIgnoreCase(shrt1))
						{
							dmtspinbankbb.setSelection(i);
							dlg.dismiss();
							break;
						}
					}

				}
			});



			return view;
		}





		/**
		 * Matching runs on the filter's background thread, and the result list is swapped in on
		 * the main thread in publishResults.
		 */
		private class RecordFilter extends Filter
		{

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				FilterResults results = new FilterResults();
				System.out.println("filter text===="+constraint);
				// An empty text shows the full source list again, the same list object rather than
				// a copy.
				if(constraint ==null || constraint.length() == 0)
				{
					System.out.println("---------No need for filter--------");
					List<BankBean> fRecords =allBanks;
					results.values=fRecords;
					results.count=fRecords.size();
				}else
				{
					List<BankBean> fRecords=new ArrayList<BankBean>();

					for(BankBean s: allBanks)
					{


						// Matching is a case-insensitive substring test on the bank name: typing
						// "nat" keeps every name containing "NAT" anywhere. Short codes are not
						// searched.
						if(s.getBankName().toUpperCase().contains(constraint.toString().toUpperCase()))
						{
							fRecords.add(s);
						}

					}
					results.values=fRecords;
					results.count=fRecords.size();
				}




				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint,FilterResults results) 
			{
				// Both branches do the same thing; with zero matches shownBanks becomes an empty
				// list and the search list shows no rows.
				if(results.count==0)
				{
					System.out.println("if results.count == 0");
					shownBanks=(List<BankBean>) results.values;
					notifyDataSetChanged(); 
				}else
				{
					System.out.println("else results.count == 0");
					shownBanks=(List<BankBean>) results.values;
					notifyDataSetChanged(); 
				}
			}

		}



	}






	/**
	 * Back leaves this screen the same way as the back image: the activity finishes,
	 * HomeScreenActivity starts and the slide-back animation plays.
	 */
	@Override
	public void onBackPressed() {
		FragmentDMTBenifiList.this.finish();
		Intent homeScreenIntent = new Intent(FragmentDMTBenifiList.this,HomeScreenActivity.class);
		FragmentDMTBenifiList.this.startActivity(homeScreenIntent);
		FragmentDMTBenifiList.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);

	}




}
