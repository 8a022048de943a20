/*
 * Checks a remitting customer's mobile number with the server, then routes the user on. Every
 * request goes through doRequest, which fills the account's own mobile and PIN into the URL,
 * fetches it on a background thread, and passes the reply's Status and Message to a ReplyHandler
 * on the UI thread. A verified number opens FragmentDMTBenifiList. Otherwise the register section
 * appears, and a successful registration opens otpDialog, where a confirmed OTP leads to
 * FragmentDMTAddBenificery. openNext stores the customer's number in preferences before either
 * next screen starts.
 */
package com.obderio.mobilerecharge;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * First money transfer screen: checks the remitting customer's mobile number. A verified
 * customer goes on to the beneficiary list; a new one is registered and verified by OTP, then
 * adds a first beneficiary.
 */
public class FragmentDMTValidate extends Activity {

	private Context contfrginquiry;
	private EditText dmtedtvalmob, dmtedtname;
	private LinearLayout linlayregister;

	/** What to do with the server's JSON reply once it is in. */
	private interface ReplyHandler {
		/**
		 * status is true only when the reply's Status reads True, ignoring case and surrounding
		 * spaces. message falls back to a generic error text when the reply cannot be parsed.
		 */
		void onReply(boolean status, String message);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frgmntdmtvalidate);
		contfrginquiry = this;
		// permitAll lifts StrictMode's thread checks for this app, while the requests themselves
		// still run on the thread started in doRequest.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

		SharedPreferences sharedPrefsdd = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
		// Copied into static AppUtils fields that doRequest reads when it fills each URL, so they
		// must be set before any request is sent.
		AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefsdd.getString("username", "");
		AppUtils.RECHARGE_REQUEST_PIN = sharedPrefsdd.getString("pin", "");

		dmtedtvalmob = (EditText) findViewById(R.id.dmtedtvalmob);
		dmtedtname = (EditText) findViewById(R.id.dmtedtname);
		linlayregister = (LinearLayout) findViewById(R.id.linlayregister);
		Button dmtbtnvalidate = (Button) findViewById(R.id.dmtbtnvalidate);
		Button dmtbtnregister = (Button) findViewById(R.id.dmtbtnregister);
		ImageView imageViewback = (ImageView) findViewById(R.id.imageViewback);

		imageViewback.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				backToHome();
			}
		});

		dmtbtnvalidate.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				final String mob = dmtedtvalmob.getText().toString().trim();
				// Only the length is checked: exactly 10 characters after trim. So "98765 4321",
				// which is 10 with the space, passes, while 9 or 11 digits are refused before any
				// request.
				if (mob.length() != 10) {
					Toast.makeText(contfrginquiry, "Invalid Mobile No.", Toast.LENGTH_SHORT).show();
					return;
				}
				// The customer's number goes into <validation_mobileno>. doRequest later fills
				// <mobile_number> and <pinno> with the account's own login, so the two numbers
				// never mix.
				doRequest(AppUtils.Validate_Cust_DMT2.replaceAll("<validation_mobileno>", mob), new ReplyHandler() {
					public void onReply(boolean status, String message) {
						if (status) {
							openNext(mob, FragmentDMTBenifiList.class);
						} else {
							Toast.makeText(contfrginquiry, message, Toast.LENGTH_LONG).show();
							// A failed check, including an unreadable reply, shows the register
							// section so the same number can be registered with a name.
							linlayregister.setVisibility(View.VISIBLE);
						}
					}
				});
			}
		});

		dmtbtnregister.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				final String mob = dmtedtvalmob.getText().toString().trim();
				String name = dmtedtname.getText().toString().trim();
				if (mob.length() != 10) {
					Toast.makeText(contfrginquiry, "Invalid Mobile No.", Toast.LENGTH_SHORT).show();
				} else if (name.length() == 0) {
					Toast.makeText(contfrginquiry, "Invalid Name.", Toast.LENGTH_SHORT).show();
				} else {
					// The name is URL-encoded before it goes into the template, so spaces become
					// '+'; e.g. "A B" is sent as A+B.
					doRequest(AppUtils.Register_Cust_DMT2.replaceAll("<validation_mobileno>", mob)
							.replaceAll("<flname>", URLEncoder.encode(name)), new ReplyHandler() {
						public void onReply(boolean status, String message) {
							Toast.makeText(contfrginquiry, message, Toast.LENGTH_LONG).show();
							if (status) {
								// The OTP step opens only after the server accepts the
								// registration, though its message is shown either way.
								otpDialog(mob);
							}
						}
					});
				}
			}
		});
	}

	// Asks for the OTP sent to the new customer, with resend and cancel
	private void otpDialog(final String mob) {
		final Dialog dialog2 = new Dialog(contfrginquiry);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.otp);
		dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Not cancellable, so back or an outside tap cannot close it; only the cancel button or a
		// verified OTP dismisses it.
		dialog2.setCancelable(false);
		final EditText edtotp = (EditText) dialog2.findViewById(R.id.edtotp);

		dialog2.findViewById(R.id.btnotpsend).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String otp = edtotp.getText().toString().trim();
				// Any non-empty OTP is sent as typed, leaving its length and digits to the server.
				if (otp.length() == 0) {
					Toast.makeText(contfrginquiry, "Invalid OTP.", Toast.LENGTH_SHORT).show();
					return;
				}
				// The OTP is put into the URL as typed, without encoding.
				doRequest(AppUtils.RegisterOTP_Cust_DMT2.replaceAll("<validation_mobileno>", mob)
						.replaceAll("<otp>", otp), new ReplyHandler() {
					public void onReply(boolean status, String message) {
						Toast.makeText(contfrginquiry, message, Toast.LENGTH_LONG).show();
						if (status) {
							// Dismissed before openNext finishes the activity, so the dialog is
							// not left attached to a closed window.
							dialog2.dismiss();
							openNext(mob, FragmentDMTAddBenificery.class);
						}
					}
				});
			}
		});
		dialog2.findViewById(R.id.btnotpsendresend).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Resend only shows the server's message, and the dialog stays open for the new
				// code.
				doRequest(AppUtils.ResendOTP_DMT2.replaceAll("<validation_mobileno>", mob), new ReplyHandler() {
					public void onReply(boolean status, String message) {
						Toast.makeText(contfrginquiry, message, Toast.LENGTH_LONG).show();
					}
				});
			}
		});
		dialog2.findViewById(R.id.btnotpcancel).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog2.dismiss();
			}
		});
		dialog2.show();
	}

	// Stores the customer's mobile for the next DMT screens, and opens the given one
	private void openNext(String mob, Class<?> screen) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(contfrginquiry).edit();
		editor.putString(AppUtils.VALIDATE_MOB_PREF, mob);
		// commit writes synchronously, so the number is stored before the next screen starts.
		editor.commit();
		// This screen is finished, so it does not stay on the back stack under the next one.
		finish();
		startActivity(new Intent(contfrginquiry, screen));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	// Sends the request on a thread, then hands Status and Message of the reply to the handler
	private void doRequest(String url, final ReplyHandler replyHandler) {
		// Fills the account's own mobile and PIN into every URL. A template without these
		// placeholders is sent unchanged.
		final String fnlurl = url.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO)
				.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
		// The progress dialog covers the screen until the handler dismisses it, on success and on
		// failure.
		final ProgressDialog progressDialog = ProgressDialog.show(contfrginquiry, "Sending Request!!!", "Please Wait...");
		new Thread() {
			String res = "";
			// Built while the thread object is created on the UI thread, so this Handler binds to
			// the main looper, and handleMessage may touch views and toasts.
			private Handler grpmessageHandler2 = new Handler() {
				public void handleMessage(android.os.Message grpmsg2) {
					super.handleMessage(grpmsg2);
					progressDialog.dismiss();
					boolean status = false;
					String message = "Error in sending request.";
					try {
						// The reply is wrapped in brackets and read as a one-element array. An
						// empty res from a failed fetch parses as an empty array, getJSONObject(0)
						// throws, and the status stays false with the generic message.
						JSONObject jo = new JSONArray("[" + res + "]").getJSONObject(0);
						status = jo.getString("Status").trim().equalsIgnoreCase("True");
						message = jo.getString("Message").trim();
					} catch (Exception e) {
						e.printStackTrace();
					}
					replyHandler.onReply(status, message);
				}
			};

			public void run() {
				try {
					res = CustomHttpClient.executeHttpGet(fnlurl);
				} catch (Exception e) {
					// Any failed fetch, a non-2xx status included, leaves an empty reply, which
					// the handler reports as the generic error.
					res = "";
					e.printStackTrace();
				}
				// The message's what value is never read; the message only moves control back to
				// the UI thread once res is set.
				grpmessageHandler2.sendEmptyMessage(2);
			}
		}.start();
	}

	private void backToHome() {
		finish();
		startActivity(new Intent(contfrginquiry, HomeScreenActivity.class));
		overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the home screen instead of the default, which would only finish this
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backToHome();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
