package com.obderio.mobilerecharge;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HomeScreenActivity extends BaseActivity {
    static Context conthome;
    private TextView textViewnews;

    private Dialog viewDialogrHome;
    private String[] menuItemsoperatorHome = {};

    private Integer[] mThumbIdsfinaloperator = {};

    private final String[] dthBookProviders = {"AirtelDTH SD", "AirtelDTH HD", "DishTV SD", "DishTV HD", "TataSky SD", "TataSky HD", "VideoconD2H SD", "VideoconD2H HD"};
    private final Integer[] dthBookProvidersImages = {R.drawable.airtel_dth, R.drawable.airtel_dth, R.drawable.dishtv_dth, R.drawable.dishtv_dth, R.drawable.tatasky_dth, R.drawable.tatasky_dth, R.drawable.videocon_dth, R.drawable.videocon_dth};

    private ArrayList<PostpaidBean> listpostpaid = new ArrayList<PostpaidBean>();
    private String selectedoperatornameHome = "";
	private String selectedoperatorshortcd = "";
    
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
	              String URL = new String("http://api-host.example/ReCharge/APIAndroid.aspx");
		             String parameter = new String("?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&source=ANDROID");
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
								Toast.makeText(conthome,"DTH Providers not available. Please check Internet connection or contact to your admin.", Toast.LENGTH_LONG).show();
									
							
							} else{
								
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
								               
								               grptext = CustomHttpClient.executeHttpPost("http://api-host.example/ReCharge/APIAndroid.aspx",nameValuePairs);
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
								  // Created on the UI thread when the thread object is built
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
								 };
								 grpthread.start();
							}
								
								
						
					}
				});
				
	}
	private void updatenews() {

      	String message = "news "+AppUtils.RECHARGE_REQUEST_PIN;
          String URL = new String("http://api-host.example/ReCharge/APIs.aspx?");
          String parameter = new String("Mob=<mobile_number>&message=<message>&source=ANDROID");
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
    	
    	textViewnews.setText(res+"                    "+res+"                    "+res+"                    "+res);
    	

}
    
    @Override
   	protected void dthBookMethod(){
       	methodOperatorSelectDthBook("DTH Booking", 5);
       }
    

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
  	            	
  	            	selectedoperatornameHome=menuItemsoperatorHome[position];
  	            	System.out.println("Select Operator is: "+selectedoperatornameHome);
  	            	   selectedoperatorshortcd=dthBookProviders[position];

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

                   getListDthBookPlans(temp);


				    SharedPreferences shareprefs=getApplication().getSharedPreferences("mypref",MODE_PRIVATE);
                    SharedPreferences.Editor e=shareprefs.edit();
                    e.clear();
                    e.putString("operator", selectedoperatornameHome);
                    e.commit();
  	              
  	            }
  	        });
  	        }

}
