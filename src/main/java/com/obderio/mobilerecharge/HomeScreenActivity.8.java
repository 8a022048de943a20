package com.obderio.mobilerecharge;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeScreenActivity extends BaseActivity {
    private String[] menuItemsHome                      = {};
    private int      selectedMenuIndex                 = -1;
    static Context conthome;
    ArrayAdapter<String> adaptercontH=null;
    private Dialog         myDialog;
    private List<ContactBean> list                  = new ArrayList<ContactBean>();
    private List<String>     nameList                      = new ArrayList<String>();
    
    private ImageView      imgView, imgViewch;
    private EditText       editText1, editText2;
    private TextView         textViewProvider;
    
    String fetchednumber                 ="";
    String cnumber="";
    
    private String selectedoperatornameHome     = "";
    
    private void getMobileDialogHome(String selectedoperatornameHome, int menuid) {
        myDialog        = getMyDialogHome();
        myDialog.setCancelable(true);
        
        editText1           = getEditText1();
        editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Limits the field to at most 10 characters, matching the 10-digit trimming done when a
        // contact is picked.
        editText1.setFilters(new InputFilter[] { new InputFilterMinMaxLength(0, 10) });
        
        imgView                 = getImgView();
        
        TableRow      tableRow1     = (TableRow) myDialog.findViewById(R.id.tableRow1my);
        
        editText1.setHint("Mobile No");
        editText1.setHeight(100);
        // The returned fields are added to rows in this dialog. If getEditText1/getImgView
        // returned a view that already had a parent, addView would throw IllegalStateException.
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

            // requestWindowFeature must be called before setContentView, or Dialog throws an
            // AndroidRuntimeException.
            viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


            // conthome is static and must be set before this click happens, or this throws
            // NullPointerException.
            LayoutInflater inflater = (LayoutInflater)conthome.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //Inflate the View from an XML file
            View dialogView = inflater.inflate(R.layout.ireffplanlist, null);
            viewDialog.setContentView(dialogView);

            //Prevent the dialog from being auto-dismissed
            viewDialog.setCancelable(false);

            // The layout is set after setContentView so the dialog fills the whole screen.
            viewDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            //Make the dialog be visible
            viewDialog.show();
            LinearLayout linbacklist      = (LinearLayout) dialogView.findViewById(R.id.linlaybackweb);

            final WebView webplan           = (WebView) dialogView.findViewById(R.id.webplan);
            // JavaScript is turned on because the plan page is loaded as a full website inside the
            // dialog.
            webplan.getSettings().setJavaScriptEnabled(true); //Enable javascript
            webplan.loadUrl("http://www.ireff.in");//Load url in the webView

            // The client is attached after loadUrl, but it still handles navigations that follow,
            // so links open inside this WebView and not in an external browser.
            webplan.setWebViewClient(new WebViewClient() {
                public boolean shouldOverrideUrlLoading(WebView view, String url) 
                {
                    view.loadUrl(url);//Load new url in the webView
                    // Returning false after loadUrl(url) lets the WebView load the same URL as
                    // well.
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
                    // cancel. Returning true for every key also swallows all other keys sent to
                    // the dialog window.
                    if(keyCode == KeyEvent.KEYCODE_BACK)
                    {
                        viewDialog.dismiss();
                    }
                    return true;
                }
            });
        }
    });

        myDialog.show();
    }
    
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
                    if(keyCode == KeyEvent.KEYCODE_BACK)
                    {
                        viewDialog.dismiss();
                    }
                    return true;
                }
            });
        }
    });

        myDialog.show();
    }
    
    private void getDTHDialog(String selectedoperatornameHome, int menuid) {
        myDialog        = getMyDialogHome();
        myDialog.setCancelable(true);
        editText1           = getEditText1();
        editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Customer ids may be up to 16 digits, unlike the 10-digit mobile fields. A contact picked
        // here is still cut to its last 10 digits.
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
                // selectedMenuIndex is set before getCommandString() runs, which suggests the
                // command text depends on it: 2 for Transfer and 3 for Revert.
                selectedMenuIndex = 2;
                createConfirmDialog(getCommandString());
                // This dismisses the dialog held in myDialog, which getPaymentDialog1 sets to the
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
    
    private void getPaymentDialog1(String mob) {
        myDialog                    = getMyDialogHomepay();
        // textViewProvider was assigned by the dialog builder on the line above, so this hides the
        // provider label of the dialog being built now.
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
    
    private void getPaymentDialog(String mob) {
        myDialog                    = getMyDialogHome();
        // This relies on getMyDialogHome setting textViewProvider for the new dialog; otherwise it
        // would hide the label on an earlier dialog.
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
        // setLines(3) does not change the input type, so remarks accept free text, unlike the
        // numeric fields.
        editText2.setLines(3);
        TableRow      tableRow2     = (TableRow) myDialog.findViewById(R.id.tableRow2my);
        editText2.setHint("Remarks");
        tableRow2.addView(editText2);
        myDialog.show();
    }
    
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
    
    private void changePinDialog() {
        myDialog                            = getMyDialogHomePin();
        textViewProvider.setVisibility(View.GONE);
        myDialog.setCancelable(true);
        TableRow        tableRow1     = (TableRow) myDialog.findViewById(R.id.tableRow1my);
        editText1                     = getEditText1();
        editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
        // PINs are limited to 4 digits for both the old and the new field.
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
    public String FetchFromContact()
    {
        //Create a new dialog
        final Dialog viewDialog = new Dialog(this);
        //Set the FLAG_DIM_BEHIND flag for this dialog
        viewDialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // This is called after getWindow() but before setContentView, which is the point where
        // window features must be requested.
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
        // Both lists are rebuilt on every open, so repeated opens never pile up duplicate entries.
        // list stays in cursor order, while nameList is sorted below, so the two are not aligned
        // by index.
        list.clear();
        nameList.clear();
        ContentResolver cr      = getContentResolver();
        Cursor cur              = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                           null, null, null, null);

        // The query asks for every phone row, so a contact with several numbers shows up once per
        // number.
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
            nameList.add(name + '\n' + phone);            
        }        
        cur.close();
        // Sorting orders rows by display name, because every entry starts with the name. nameList
        // is never null here, since it is a field set at declaration.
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
                cnumber         = ((TextView)view).getText().toString();
                // Each list row is built as name + "\n" + phone, so cutting at the first newline
                // keeps only the number part. The newline stays in the result until trim() below
                // removes it. A display name that itself contains a newline would leave part of
                // the name here, and SplRemoverInt strips only its non-digit characters.
                cnumber         = cnumber.substring(cnumber.indexOf("\n"));
                fetchednumber   = cnumber;
                fetchednumber   = fetchednumber.trim();
                fetchednumber   = SplRemoverInt(fetchednumber);
                viewDialog.dismiss();
                // Only the last 10 digits are kept, which drops a leading country or trunk prefix.
                // For example "+91 98765-43210" becomes "919876543210" after SplRemoverInt (12
                // digits), and the substring from index 2 gives "9876543210".
                if(fetchednumber.length()>10)
                {
                    fetchednumber   = fetchednumber.substring(fetchednumber.length()-10);
                }
                System.out.println("Fetch number---- "+fetchednumber);
                editText1.setText(fetchednumber,TextView.BufferType.EDITABLE);
                // The field is reset so a later selection starts empty. The digits reach the form
                // only through editText1, which holds whichever field the most recent dialog
                // builder assigned.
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

       // The list is still on screen when this returns, so cnumber still holds the previous
       // selection (or "") and not the contact picked in this dialog. Callers get the pick only
       // through editText1.
       return cnumber;

    }
    /**
     * Removes every character that is not a decimal digit. For example "(987) 654-3210" becomes
     * "9876543210", and an input with no digits gives "".
     */
    @Override
    public String SplRemoverInt(String str) 
    {
        str = str.replaceAll("[^\\d]", "");
        return str;
    }
   
    private Dialog getMyDialog22() {
        Dialog dialog                       = new Dialog(this);
        dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mydialog);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        String              s2                      = PreferenceManager.getDefaultSharedPreferences(this).getString("ut_type", "Unknown");

        
        // Calling toLowerCase() is redundant next to equalsIgnoreCase, so the match is
        // case-insensitive either way. menuItemsHome must have at least 11 entries for index 10,
        // or at least 9 for index 8. Otherwise the lookup at line 556 throws.
        if(s2.toLowerCase().equalsIgnoreCase("dealer") || s2.toLowerCase().equalsIgnoreCase("user")){
            selectedMenuIndex        = 10;
        }
        else {
            selectedMenuIndex        = 8;
        }

        TextView            text                    = (TextView) dialog.findViewById(R.id.textViewtitle);
        text.setText(menuItemsHome[selectedMenuIndex]);
        // This dialog cannot be dismissed with Back, so the buttons are the only way out. Both of
        // them dismiss myDialog, not this local dialog, so they assume the caller has stored the
        // result in myDialog.
        dialog.setCancelable(false);
        Button              buttonOK                = (Button) dialog.findViewById(R.id.BTN_OK);
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
}
