/*
 * Runs the login screen. It restores saved credentials and checks that the mobile number and PIN
 * are filled in. It then sends them as a "NewAuth" message to the recharge API. When the reply
 * contains "true", it stores the user's type, balance and name in the default shared preferences
 * and opens HomeScreenActivity. A second flow, reached from the forgot-PIN link, sends a reset
 * request for a ten-character mobile number and shows the server's reply. Both network calls run
 * on a new thread and return the reply through runOnUiThread.
 */
package com.obderio.mobilerecharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;

public class LoginActivity extends Activity{
	private CheckBox chkbxremember;
	private EditText un, pw;
	private Button ok,imagepermission;
	private String userName = "", pass = "";
	SharedPreferences mPrefs;
	String PREFS = "MyPrefs";

	static AsyncTask<Void, Void, Void> mRegisterTask22;
	private TextView txtVersion,txtforgetpin;
	private Context contlog;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		contlog = this;
		// Above API level 9 the thread policy is set to permit everything, so StrictMode does not
		// flag disk or network work done on the main thread.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		txtVersion = (TextView) findViewById(R.id.txtVersion);
		txtforgetpin = (TextView) findViewById(R.id.txtforgetpin);
		chkbxremember = (CheckBox) findViewById(R.id.chkbxremember);
		imagepermission=(Button)findViewById(R.id.imagepermission);
		
		PackageManager m = this.getPackageManager();
		
		// The version label comes from the package info; if that lookup fails, the label keeps its
		// layout text.
		try {
			
			String app_ver = m.getPackageInfo(this.getPackageName(), 0).versionName;
			txtVersion.setText("Version: " + app_ver);
			
		} catch (Exception e1)
		{}
		
		un = (EditText) findViewById(R.id.et_un);
		pw = (EditText) findViewById(R.id.et_pw);
		ok = (Button) findViewById(R.id.btn_login);

		mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean rememberMe = mPrefs.getBoolean("rememberMe", false);

		// With remember-me set, the stored "mobile" and "pasw" values fill the fields and tick the
		// box; getString returns "" for an absent key.
		if (rememberMe == true) {

				String login = mPrefs.getString("mobile", "");
				String upass = mPrefs.getString("pasw", "");

				System.out.println("Receive Login:--" + login);
				if (login != null && upass != null) {
					un.setText(login);
					pw.setText(upass);
					chkbxremember.setChecked(true);
				}

			}
		
		// Opens this app's system details screen in a new task, kept out of recents and history,
		// where the user can manage permissions; a failed launch is only logged.
		imagepermission.setOnClickListener(new OnClickListener() {

	          @Override
	     public void onClick(View paramView) {
			 
			    try {
			    Intent intent = new Intent();
			    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			    intent.addCategory(Intent.CATEGORY_DEFAULT);
			    intent.setData(Uri.parse("package:" + contlog.getPackageName()));
			    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			    contlog.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
	    
	    }
		});	
		
		txtforgetpin.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getPin();
			}
		});
		
		ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The mobile number is taken as typed, while the PIN is trimmed; an empty value
				// stops the request with a toast, and nothing is saved.
				userName = un.getText().toString();
				pass = pw.getText().toString().trim();
				
				if (userName == null || userName.equals("")) {
					Toast.makeText(LoginActivity.this,
							"Mobile Number field is blank.", Toast.LENGTH_SHORT)
							.show();
				} else if (pass == null || pass.equals("")) {
					Toast.makeText(LoginActivity.this,
							"Password field is blank.", Toast.LENGTH_SHORT).show();
				} else {
					// The remember-me choice is applied before the request, so credentials are
					// saved or cleared even if the login then fails.
					boolean isChecked = chkbxremember.isChecked();
					if (isChecked == true) {
						saveLoginDetails();
					} else {
						removeLoginDetails();
					}
					
					String mess = getResources().getString(R.string.app_name);
					// The AppUtils static fields receive the entered number and PIN here, before
					// any reply arrives.
					AppUtils.RECHARGE_REQUEST_MOBILENO = userName;
					AppUtils.RECHARGE_REQUEST_PIN = pass;
				
					
					// The PIN travels inside the message parameter, and both values are
					// URL-encoded before they replace the placeholders; PIN 1234 becomes
					// "NewAuth+1234".
					String message = "NewAuth " + pass;
					
					// The base URLs
					String reqURL = "https://portal.example/ReCharge/APIs.aspx?";
					// The parameters containing the objects/masks to replace: <object>
					String parameters = "Mob=<mobile_number>&message=<message>&source=ANDROID";

					// Replace the <object> for every parameter with the corresponding value
					parameters = parameters.replaceAll("<message>", URLEncoder.encode(message));
					parameters = parameters.replaceAll("<mobile_number>", URLEncoder.encode(userName));

					Log.i("login",":"+reqURL);
					final String loginURL = reqURL + parameters;

					// The request runs on its own thread; its reply is handled on the UI thread.
					new Thread() {
						public void run() {
							// fetch runs on the background thread, and its result is passed
							// unchanged to the UI thread, where CustomHttpClient.result turns it
							// into text inside the try block.
							final Object got = CustomHttpClient.fetch(loginURL);
							runOnUiThread(new Runnable() {
								public void run() {
									try {
										  String res = CustomHttpClient.result(got).toString();
							
										  // All whitespace is removed first, so "true, A" becomes
										  // "true,A"; a reply containing "true" anywhere counts as
										  // success.
										  res = res.replaceAll("\\s+","");
							
										  Log.i("Response :: ", res);
							
										  if (res==null || res.equals("") || res.indexOf("true") == -1) {
								
												Toast.makeText(LoginActivity.this, "Sorry!! Incorrect Mobile Number or Password.", Toast.LENGTH_SHORT).show();
								
										  } else {
							  
											  // Removing "true," leaves the comma-separated user
											  // fields; "true,A,10.50,B" gives type "A", balance
											  // "10.50" and name "B". Any other number of parts
											  // stores "Unknown", "0.00" and "Unknown" instead, so
											  // both branches write the same three keys.
											  res = res.replace("true,", "");
							  
											  String[] usearry=res.split(",");
							  
											  String usertype,userbalance,usernm;
							  
											  if (usearry.length == 3) {
												  usertype = usearry[0].trim();
												  userbalance = usearry[1].trim();
												  usernm = usearry[2].trim();
									
													mPrefs = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
													SharedPreferences.Editor editor22 = mPrefs.edit();
													editor22.putString("ut_type", usertype);
													editor22.putString("ub_balance", userbalance);
													editor22.putString("un_name", usernm);
													editor22.commit();
									
											  }else{
												    usertype = "Unknown";
												    userbalance = "0.00";
												    usernm = "Unknown";
									
													mPrefs = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
													SharedPreferences.Editor editor33 = mPrefs.edit();
													editor33.putString("ut_type", usertype);
													editor33.putString("ub_balance", userbalance);
													editor33.putString("un_name", usernm);
													editor33.commit();
									
											  }

											  Toast.makeText(getApplicationContext(),
													  new StringBuilder("Welcome To ").append(mess).toString(),
													    Toast.LENGTH_LONG).show();

										      // The number and PIN are also stored under
										      // "username" and "pin", next to two entries keyed by
										      // the current AppUtils values.
										      SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
											  SharedPreferences.Editor editor = sharedPrefs.edit();
											  editor.putString(AppUtils.RECHARGE_REQUEST_MOBILENO, userName);
											  editor.putString(AppUtils.RECHARGE_REQUEST_PIN, pass);

											  editor.putString("username", userName);
											  editor.putString("pin", pass);

											  editor.commit();
							  
											  System.out.println("User Name n Psw Send-----" +userName);
							  
											  // finish removes the login screen before
											  // HomeScreenActivity starts with a left slide
											  // transition, so Back from the home screen does not
											  // return here.
											  finish();
										      Intent homeScreenIntent = new Intent(LoginActivity.this, HomeScreenActivity.class);
											  startActivity(homeScreenIntent);
											  overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
							  
										  }
						  
										} catch (Exception e) {
											// Any exception while reading or parsing the reply is
											// logged and shown as a short toast with its text.
											e.printStackTrace();
							
											Log.i("LoginActivity", "Exception :: "+e.toString());
											Toast.makeText(LoginActivity.this, ""+e.toString(), Toast.LENGTH_SHORT).show();
										}
								}
							});
						}
					}.start();

				}//END OF ELSE
			}
		});

	}//END OF ONCREATE
	
	
	// This method saves the username and password in preferences if user has
			// checked remember me checkbox
			private void saveLoginDetails() {
				// Writes the flag, mobile number and PIN in one synchronous commit; "rememberMe",
				// "mobile" and "pasw" are the keys onCreate reads back.
				SharedPreferences.Editor e = mPrefs.edit();
				e.putBoolean("rememberMe", true);
				e.putString("mobile", userName);
				e.putString("pasw", pass);
				System.out.println("in save login: " + userName);
				e.commit(); // save changes

			}

			// This method deletes the username and password from preferences if
			// user has unchecked remember me checkbox
			private void removeLoginDetails() {
				// Clears the flag and removes both stored credentials, so the next launch shows
				// empty fields.
				SharedPreferences.Editor e = mPrefs.edit();
				e.putBoolean("rememberMe", false);
				e.remove("mobile");
				e.remove("pasw");
				e.commit(); // commit changes
			}

			@Override
			protected void onPause() {
				// Hides the soft keyboard, using the mobile field's window token, whenever the
				// screen is paused.
				InputMethodManager imm = (InputMethodManager)
				        this.getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(un.getWindowToken(), 0);
				super.onPause();
			}
			
			@Override
			protected void onResume() {
				super.onResume();
				// The PIN field's rules are reapplied on each resume: numeric input, an
				// InputFilterMinMaxLength with bounds 0 and 4, and masking. The transformation is
				// set after the input type because setInputType replaces it.
				pw.setInputType(InputType.TYPE_CLASS_NUMBER);
				pw.setFilters(new InputFilter[]{new InputFilterMinMaxLength(0,4)});
			    pw.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			
			@Override
		    public void onBackPressed() {
		        // Back closes the login screen directly.
		        finish();
		 }
			
			// Shows a dialog asking for the mobile number whose PIN should be reset
			private void getPin() {
				// A dialog with no title, full width, that cannot be cancelled, so only its two
				// buttons close it.
				Dialog dialog2 = new Dialog(LoginActivity.this);
				dialog2.getWindow();
				dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog2.setContentView(R.layout.resetpin);
				dialog2.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT,
						WindowManager.LayoutParams.WRAP_CONTENT);
				dialog2.setCancelable(false);
				final EditText et_frgtmobile = (EditText) dialog2
						.findViewById(R.id.et_frgtmobile);
				Button btn_frgtsubmit = (Button) dialog2
						.findViewById(R.id.btn_frgtsubmit);
				Button btn_frgtcancel = (Button) dialog2
						.findViewById(R.id.btn_frgtcancel);
				btn_frgtsubmit.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						
						String mo=et_frgtmobile.getText().toString().trim();
						
						// Only the length is checked, exactly ten characters after trimming; on
						// success the dialog closes before the request is sent.
						if (mo.length() != 10) {
							Toast.makeText(LoginActivity.this,
									"Invalid Mobile Number.", Toast.LENGTH_LONG).show();
						}
						else{
							dialog2.dismiss();
							
							  String reqURL = "https://portal.example/ReCharge/APIs.aspx?";
							  // The message is the literal "Rstpin", and only the mobile number is
							  // URL-encoded.
							  String parameters = "Mob=<mobile_number>&message=<message>&source=ANDROID"
							  .replaceAll("<message>", "Rstpin").replaceAll("<mobile_number>", URLEncoder.encode(mo));
							
							  final String resetURL = reqURL + parameters;
							  new Thread() {
								  public void run() {
									  final Object got = CustomHttpClient.fetch(resetURL);
									  runOnUiThread(new Runnable() {
										  public void run() {
							  // The server's reply is shown as-is in a long toast; if reading it
							  // throws, a fixed connection-failure message is shown instead.
							  String response="";
							try {
							 response = CustomHttpClient.result(got);
							} catch (Exception e) {
								e.printStackTrace();
							   System.out.println("error to reset pin=======");
							   response = "Sorry!! PIN reset failed. Please check Internet connection.";
							}
							  Toast.makeText(LoginActivity.this, response, Toast.LENGTH_LONG).show();
										  }
									  });
								  }
							  }.start();
						}
					}
				});
				btn_frgtcancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog2.dismiss();
					}
				});
				dialog2.show();
			}

}
