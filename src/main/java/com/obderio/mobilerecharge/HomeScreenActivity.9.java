package com.obderio.mobilerecharge;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import java.util.LinkedList;
import java.util.List;

public class HomeScreenActivity extends BaseActivity {
	
	private EditText editText1, editText2, editText3, editText4, editText5;
	private ImageView imgView;
	private Spinner commonSpinnercircle;
	private ImageView imgViewch;
	/**
	 * Static so the transaction dialog can be built from it. It must be set before
	 * getTransactionInfoDialog runs.
	 */
	static Context conthome;
 
	private Dialog myDialog;
	/**
	 * Empty until filled elsewhere, so title lookups need the menu loaded first.
	 */
	private String[] menuItemsHome = new String[] { };
	
	/**
	 * -1 means no menu item is chosen yet; it is not a valid array index.
	 */
	private int selectedMenuIndex = -1;
	
	private String selectedoperatornameHome = "";
	private TextView textViewProvider;
	
	
	
	private void getTransactionInfoDialog(final List<TranslistBean> translst, final List<String> rchgid, final List<String> detaillist) {
		
		final Dialog dialog2 = new Dialog(conthome);
		dialog2.getWindow();
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.complistdialog);
		dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

		TextView text = (TextView) dialog2.findViewById(R.id.textViewtitle123);
		text.setText("Recharge Info");
		
		ListView listmsg = (ListView) dialog2.findViewById(R.id.lvtransaction123);
        final TansAdapter adapter = new TansAdapter(this, translst);
        listmsg.setAdapter(adapter);
        adapter.notifyDataSetChanged(); 
        
        listmsg.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(final AdapterView<?> arg0, final View arg1, final int arg2, final long arg3) {
            	
            	 // arg2 is the clicked row position. rchgid and detaillist must be parallel to
            	 // translst and at least as long, or get() throws.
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
                
        		buttonOK.setText("Complaint");
                buttonOK.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                           dialog1.dismiss();
                           // The list dialog is closed as well, so the complaint form is the only
                           // dialog left open.
                           dialog2.dismiss();
                           getComplaintDialog22(rechidValue);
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
        // Back and outside taps do not close the list, so only OK or Cancel dismiss it.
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
	
	private void getComplaintDialog22(String recgid) {
		// The complaint form reuses the shared myDialog field, so its OK and Cancel handlers act
		// on this dialog.
		myDialog = getMyDialog22();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1my);

		// Each call creates a new field, so rows from an earlier dialog are never reused.
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The filter is set before the text, so the prefilled recharge id goes through it too.
		editText1.setFilters(new InputFilter[] {
				new InputFilterMinMaxLength(0, 16) });
		editText1.setText(recgid);
		editText1.setHint("Recharge Id");
		tableRow1.addView(editText1);

		  editText2 = getEditText2();
			// setLines(3) overrides the single line set in getEditText2, giving room for remarks.
			editText2.setLines(3); 
				editText2.setHint("Remarks");
			  
			 TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2my);
				tableRow2.addView(editText2);
			  
			  
		myDialog.show();
		
	}
	/*************************************************************************/
	private Dialog getMyDialogHome() {

		final Dialog dialog = new Dialog(this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.mydialog);
		dialog.getWindow()
				.setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

		TextView text = (TextView) dialog.findViewById(R.id.textViewtitle);
		// 200 and 201 are handled before the array lookup because they are not positions in
		// menuItemsHome. Any other value must be a valid index. The initial -1, or any value while
		// the array is empty, throws.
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
				// The saved role decides which menu position is the PIN change: 15 for dealer or
				// user, 13 for every other role, including the "Unknown" default.
				if(uttt11.toLowerCase().equalsIgnoreCase("dealer") || uttt11.toLowerCase().equalsIgnoreCase("user")){
					
					if (selectedMenuIndex == 15)	// PIN change
					{
						String pinn = editText1.getText().toString()
								.trim();
						String pinnew = editText2.getText().toString()
								.trim();
						// The old PIN is compared with the stored request PIN, ignoring case. A
						// mismatch or an empty new PIN returns early, so no command is built.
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

				
				
				// This builds the command from the current field values before closing. The close
				// acts on myDialog, not the local dialog, so whoever calls this must store the
				// returned dialog in myDialog.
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
				// Closes myDialog, so this builder's result must be assigned there too.
				myDialog.dismiss();
			}
		});

		return dialog;
	}

	private Dialog getMyDialogHomePin() {

		final Dialog dialog = new Dialog(this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.mydialog);
		dialog.getWindow()
				.setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

		TextView text = (TextView) dialog.findViewById(R.id.textViewtitle);
		// Unlike getMyDialogHome, this has no 200 or 201 case, so selectedMenuIndex must always
		// index menuItemsHome here.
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

				
				
				// Same flow as getMyDialogHome: the command is taken from the fields, then
				// myDialog is closed.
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
	 * Replaces the editText1 field with a new view and returns it, so the OK handlers read
	 * whichever field was built last. Top and bottom padding become 5dp converted to pixels, for
	 * example 10px at density 2.0. Left and right padding stay at the default.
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
	 * Same as getEditText1, but for editText2.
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

	private ImageView getImgView() {
		// Replaces the shared imgView field on every call.
		imgView = new ImageView(this);
		imgView.setImageResource(R.drawable.phbook);
		return imgView;
	}
	private ImageView getImgViewChild() {
		imgViewch = new ImageView(this);
		imgViewch.setImageResource(R.drawable.childlist);
		return imgViewch;
	}
	
	/**
	 * Replaces the shared circle spinner each call. cnameArray and ctypeImageArray are handed to
	 * the adapter together, so they are expected to line up by position.
	 */
	private Spinner getSpinnerCircle(String[] cnameArray, Integer[] ctypeImageArray) {
		commonSpinnercircle = new Spinner(this);
		
		commonSpinnercircle.setPrompt("Select Circle");
		CustomAdapter mAdapterr = new CustomAdapter(HomeScreenActivity.this, R.layout.spinner, cnameArray, ctypeImageArray);
		commonSpinnercircle.setAdapter(mAdapterr);
		return commonSpinnercircle;
	}

	/**
	 * Returns an array holding every element of input except those equal to deleteMe. Null items
	 * are kept, and a null deleteMe throws.
	 */
	public static String[] removeElements(String[] input, String deleteMe) {
	    List<String> result = new LinkedList<String>();
	 
	    for(String item : input)
	        if(!deleteMe.equals(item))
	            result.add(item);
	 
	    // The kept items always fit in input, so toArray fills and returns that same array and its
	    // length is unchanged. When anything was removed, the slot just after the kept items is
	    // set to null.
	    return result.toArray(input);
	}


}
