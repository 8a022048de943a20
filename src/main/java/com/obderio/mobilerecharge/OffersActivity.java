/*
 * Lists the offers the server returns for the saved account and lets the user request one.
 * onCreate copies the saved username and pin into AppUtils and fills the offers list from a single
 * GET. It hands that same list to OfferAdapter, so list positions and item clicks index the same
 * records. A tap goes through confirmRequest, whose OK button calls sendRequest to POST the offer
 * id. showMessage builds the dialogs both paths use, and each row's image loads in its own
 * DownloadImage task.
 */
package com.obderio.mobilerecharge;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * The company's offers: each with its title, details and image; a tap asks for the offer.
 */
public class OffersActivity extends Activity {

	/**
	 * Each entry is one record split on commas: index 0 is the id, 1 the title, 2 the details and
	 * 3 the image path. Only entries with at least four fields are added, so those indexes exist
	 * wherever the list is read.
	 */
	private final ArrayList<String[]> offers = new ArrayList<String[]>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offers);
		// Permits network access on the main thread, where both the GET below and the POST in
		// sendRequest run.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// These static fields feed the offer URL here and the POST in sendRequest; an unsaved
		// login leaves both empty.
		AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString("username", "");
		AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString("pin", "");

		findViewById(R.id.imageViewback).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				backToHome();
			}
		});

		ListView listOffers = (ListView) findViewById(R.id.listOffers);
		// Each record is id,title,details,image path; the last piece after '#' is a trailer
		try {
			String res = CustomHttpClient.executeHttpGet(AppUtils.OFFER_URL
					.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO)
					.replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN));
			// Example: "1,Gold,Extra data,g.png#2,Silver,Talk,s.png#END" splits into three pieces,
			// and the loop stops before the last, so two offers are kept. An empty reply splits
			// into one piece and keeps none.
			String[] arr = res.split("#");
			for (int i = 0; i < arr.length - 1; i++) {
				String[] offer = arr[i].split(",");
				if (offer.length >= 4) {
					offers.add(offer);
				}
			}
		} catch (Exception e) {
			// A failed fetch leaves the list empty, and the check below reports it like a reply
			// with no offers.
			e.printStackTrace();
		}
		if (offers.isEmpty()) {
			showMessage("No offer is available.");
		}
		listOffers.setAdapter(new OfferAdapter());
		listOffers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				confirmRequest(offers.get(position));
			}
		});
	}

	/**
	 * Reuses the plain message dialog, then shows its cancel button and replaces the OK listener,
	 * so OK both closes the dialog and sends the offer's id (field 0).
	 */
	private void confirmRequest(final String[] offer) {
		final Dialog dialog = showMessage("Request the offer \"" + offer[1].trim() + "\"?");
		Button buttonOK = (Button) dialog.findViewById(R.id.BTN_OK1);
		Button buttonCancel = (Button) dialog.findViewById(R.id.BTN_CANCEL1);
		buttonCancel.setVisibility(View.VISIBLE);
		buttonCancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		buttonOK.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				sendRequest(offer[0].trim());
			}
		});
	}

	private void sendRequest(final String offerId) {
		final ProgressDialog progressDialog = ProgressDialog.show(this, "Sending Request!!!", "Please Wait...");
		// Waits briefly, then lets the handler send the request and show the reply
		Thread grpBR = new Thread() {
			public void run() {
				try {
					sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				grpmessageHandler2.sendEmptyMessage(2);
			}

			// The Handler is built with the thread object, here on the main thread, so it posts to
			// the main looper. handleMessage, with its POST and dialogs, therefore runs on the UI
			// thread after the 300 ms wait, and an interrupted sleep still sends the message.
			private Handler grpmessageHandler2 = new Handler() {
				@Override
				public void handleMessage(Message grpmsg2) {
					super.handleMessage(grpmsg2);
					ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
					nameValuePairs.add(new BasicNameValuePair("Mob", AppUtils.RECHARGE_REQUEST_MOBILENO));
					nameValuePairs.add(new BasicNameValuePair("pin", AppUtils.RECHARGE_REQUEST_PIN));
					nameValuePairs.add(new BasicNameValuePair("Cmd", "OFFERREQ"));
					nameValuePairs.add(new BasicNameValuePair("OfferId", offerId));
					nameValuePairs.add(new BasicNameValuePair("source", "ANDROID"));
					String grptext;
					try {
						grptext = CustomHttpClient.executeHttpPost(AppUtils.OFFER_SUBMIT_URL, nameValuePairs);
					} catch (Exception e) {
						e.printStackTrace();
						// Any failure becomes this fixed text, so the result dialog always has a
						// message; the progress dialog is closed before it is shown.
						grptext = "Error in sending request.";
					}
					progressDialog.dismiss();
					showMessage(grptext.trim());
				}
			};
		};
		grpBR.start();
	}

	/**
	 * Builds and shows a one-button dialog titled Offers. Returning it lets confirmRequest add its
	 * cancel button and OK action to the same window.
	 */
	private Dialog showMessage(String message) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.customdialog);
		((TextView) dialog.findViewById(R.id.textViewtitle1)).setText("Offers");
		((TextView) dialog.findViewById(R.id.textViewmsg1)).setText(message);
		dialog.findViewById(R.id.BTN_CANCEL1).setVisibility(View.GONE);
		dialog.findViewById(R.id.BTN_OK1).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
		return dialog;
	}

	/**
	 * Finishes this screen before opening home, so back from home does not return here. The back
	 * key takes the same path and returns true to consume the event.
	 */
	private void backToHome() {
		finish();
		startActivity(new Intent(this, HomeScreenActivity.class));
		overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backToHome();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private class OfferAdapter extends ArrayAdapter<String[]> {

		OfferAdapter() {
			super(OffersActivity.this, R.layout.offerrow, offers);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row and starts a new image download; convertView is not
			// reused.
			View row = getLayoutInflater().inflate(R.layout.offerrow, parent, false);
			String[] offer = offers.get(position);
			((TextView) row.findViewById(R.id.txtOfferTitle)).setText(offer[1].trim());
			((TextView) row.findViewById(R.id.txtOfferDetails)).setText(offer[2].trim());
			// The thread pool lets row images download in parallel rather than one after another
			// on the default serial executor.
			new DownloadImage((ImageView) row.findViewById(R.id.imgOffer))
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, AppUtils.OFFER_IMAGE_URL + offer[3].trim());
			return row;
		}
	}

	/**
	 * Static, so the task holds only its ImageView and not the activity. A failed download or an
	 * undecodable stream yields null, which leaves the view's current image.
	 */
	private static class DownloadImage extends AsyncTask<String, Void, Bitmap> {
		private final ImageView imageView;

		DownloadImage(ImageView imageView) {
			this.imageView = imageView;
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			try {
				InputStream in = new URL(urls[0]).openStream();
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				return bitmap;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
}
