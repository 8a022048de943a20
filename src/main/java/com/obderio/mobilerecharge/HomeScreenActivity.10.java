package com.obderio.mobilerecharge;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class HomeScreenActivity extends BaseActivity {

	private int selectedMenuIndex=-1;

	private TextView textuserbalance;
	static Context conthome;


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
					 
					 URL = new String("http://topup-service.example/ReCharge/APIs.aspx?");
					 parameter = new String("Mob=<mobile_number>&message=<message>&source=ANDROID");
					 parameter = parameter.replaceAll("<message>", URLEncoder.encode(message));
					 parameter = parameter.replaceAll("<mobile_number>", mobileno);
					 res = CustomHttpClient.executeHttpGet(URL + parameter);
					 System.out.println("url="+URL+parameter);
	
			String uttt11 = sharedPrefs.getString("ut_type", "Unknown");
			 if(uttt11.equalsIgnoreCase("FOS")){
				 if(selectedMenuIndex==3){
					 System.out.println("FOsss........");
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
							 else if(txnItemsArr.length>0)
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
					 
					 getCrdDbtInfoDialogFos(translist22,detaillist22);
					 System.out.println("If---- FOS:  "+translist22+"\t"+detaillist22);
					
				 }
				 else if(selectedMenuIndex==4){
					 System.out.println("fos--> change pin");
					 System.err.println("fos-->res:: "+res);
					 if(res!=null && res.contains("change successfully")){
						 // the new PIN is the last four characters of the request message
						 String p = message.trim();
							
							String rev = new StringBuffer(p).reverse().toString().trim();
							String fir = rev.substring(0, 4).trim();
							String sec = new StringBuffer(fir).reverse().toString().trim();
					    	   SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
						    	  editor.putString("pin", sec);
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
							 trnxArr[i] = trnxArr[i].replaceAll(",", "");
							 StringBuilder sb = new StringBuilder(); 
							 sb.append("( " + (i+1) + " )\n");
							 String[] txnItemsArr = trnxArr[i].split("\\*");
							 if(txnItemsArr.length>0)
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
				 else if(selectedMenuIndex==12 || selectedMenuIndex==13){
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
								 
							 }else if(txnItemsArr.length>0)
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
					 if(res!=null && res.contains("change successfully")){
						
						 String p = message.trim();
						
						String rev = new StringBuffer(p).reverse().toString().trim();
						String fir = rev.substring(0, 4).trim();
						String sec = new StringBuffer(fir).reverse().toString().trim();
				    	   SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
					    	  editor.putString("pin", sec);
					    	  editor.commit();
					}
					 else{
						 getInfoDialog(res); 
					 }
				 }else{
					 System.out.println("If-----> fos dialog"+res);
					 getInfoDialog(res);
				 }
				 
			 }else{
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
							 if(txnItemsArr.length>0)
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
							 else if(txnItemsArr.length>0)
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
					 	if(res!=null && res.contains("change successfully")){
						 
						String p = message.trim();
						
						String rev = new StringBuffer(p).reverse().toString().trim();
						String fir = rev.substring(0, 4).trim();
						String sec = new StringBuffer(fir).reverse().toString().trim();
				    	   SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
					    	  editor.putString("pin", sec);
					    	  editor.commit();
						}
						 else{
						 getInfoDialog(res); 
					 }
				 }
				 else{
					 System.out.println("If-----> fos dialog"+res);
					 getInfoDialog(res);
				 }
				 
			 }
		
			 // refresh the displayed balance after every request
			 String balll="Bal "+ AppUtils.RECHARGE_REQUEST_PIN;
			final String URL22 = new String("http://topup-service.example/ReCharge/APIs.aspx?");
			String parameter22 = new String("Mob=<mobile_number>&message=<message>&source=ANDROID");
			String server_response22="";
			parameter22 = parameter22.replaceAll("<message>", URLEncoder.encode(balll));
			parameter22 = parameter22.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
			try {
				server_response22 = CustomHttpClient.executeHttpGet(URL22 + parameter22);
			} catch (Exception e) {
				server_response22="";
				e.printStackTrace();
			}
			if(server_response22!=null && server_response22.contains("Your Balance"))
			{
				String bll=server_response22.replace("Your Balance is", "").replace("Rs", "").trim();
				textuserbalance.setText(""+bll);
			}
		
	}
	 
	private void getCrdDbtInfoDialog(final List<TranslistBean> translst, final List<String> detaillist){
		
		final Dialog dialog2 = new Dialog(conthome);
		dialog2.getWindow();
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		dialog2.setContentView(R.layout.crdrlistdialog);
		dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	
		TextView title = (TextView)dialog2.findViewById(R.id.textViewtitle111);
		title.setText("Recharge Info");
		
		ListView lstv=(ListView)dialog2.findViewById(R.id.lvtransaction111);
		TansAdapter tAdapt = new TansAdapter(HomeScreenActivity.this, translst);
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
	 
	 
}
