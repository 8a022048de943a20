package com.obderio.mobilerecharge;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeScreenActivity extends BaseActivity {

    private List<ChildNameBean> chldlist = new ArrayList<ChildNameBean>();

    private void doRequestChildPay(final String message) throws Exception {
        final ProgressDialog progressDialog = new ProgressDialog(HomeScreenActivity.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        Thread t = new Thread() {
            public void run() {
                int waited = 0;
                int tm = 100;
                while (waited < 300) {
                    try {
                        sleep(tm);
                        waited += tm;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                final Message grpresp = Message.obtain();
                grpresp.what = 2;
                String grptext = "done";
                Bundle b = new Bundle();
                b.putString("text", grptext);
                grpresp.setData(b);
                grpmessageHandler2.sendMessage(grpresp);
            }

            private Handler grpmessageHandler2 = new Handler() {

                public void handleMessage(Message grpmsg2) {

                    super.handleMessage(grpmsg2);
                    switch (grpmsg2.what) {
                    case 2:
                        chldlist.clear();

                        try {

                            String res = CustomHttpClient.executeHttpGet(message);
                            System.out.println("res==" + res);

                            if (res != null && !res.equals("")) {

                                if (res.contains("#")) {
                                    chldlist.clear();
                                    // Records are '#'-separated as name,phone[,balance]; the last segment is skipped
                                    String[] charr = res.split("#");
                                    System.out.println("charr.length==" + charr.length);

                                    for (int i = 0; i < charr.length - 1; i++) {
                                        String[] charr22 = charr[i].split(",");

                                        if (charr22.length == 3) {
                                            String nm = charr22[0].trim();
                                            String ph = charr22[1].trim();
                                            String bl = charr22[2].trim();
                                            System.out.println(nm + "=" + ph);
                                            ChildNameBean chb = new ChildNameBean();
                                            chb.setName1(nm);
                                            chb.setPhoneNo1(ph);
                                            chb.setChbal(bl);
                                            chldlist.add(chb);

                                        } else if (charr22.length == 2) {
                                            String nm = charr22[0].trim();
                                            String ph = charr22[1].trim();
                                            System.out.println(nm + "=" + ph);

                                            ChildNameBean chb = new ChildNameBean();
                                            chb.setName1(nm);
                                            chb.setPhoneNo1(ph);
                                            chb.setChbal("0");
                                            chldlist.add(chb);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        progressDialog.dismiss();
                        if (chldlist.size() > 0) {
                            Collections.sort(chldlist, new Comparator<ChildNameBean>() {

                                @Override
                                public int compare(ChildNameBean lhs, ChildNameBean rhs) {

                                    return lhs.getName1().compareToIgnoreCase(rhs.getName1());
                                }

                            });

                            final Dialog dialog2 = new Dialog(HomeScreenActivity.this);
                            dialog2.getWindow();

                            dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog2.setContentView(R.layout.contactsearchrecharge);

                            dialog2.getWindow().setLayout(LayoutParams.FILL_PARENT,
                                    LayoutParams.FILL_PARENT);
                            ListView ListView01;
                            EditText EditText01;
                            ListView01 = (ListView) dialog2.findViewById(R.id.ListView01);
                            EditText01 = (EditText) dialog2.findViewById(R.id.EditText01);

                            final TansAdapter2Pay adapter22 = new TansAdapter2Pay(
                                    HomeScreenActivity.this, chldlist, chldlist, dialog2);
                            ListView01.setAdapter(adapter22);

                            adapter22.notifyDataSetChanged();

                            EditText01.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before,
                                        int count) {
                                    adapter22.getFilter().filter(s);
                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });
                            dialog2.show();

                        } else {
                            getInfoDialog("Child not available.");
                        }

                        break;
                    default:
                        break;
                    }
                }
            };
        };
        t.start();
    }

    private void showChildList() {
        String URL33 = "http://recharge-api.example/ReCharge/APIAndroid.aspx";
        String parameter33 = "?Mob=<mobile_number>&pin=<message>&Cmd=GETCHILD&source=ANDROID";
        parameter33 = parameter33.replaceAll("<message>", AppUtils.RECHARGE_REQUEST_PIN);
        parameter33 = parameter33.replaceAll("<mobile_number>",
                AppUtils.RECHARGE_REQUEST_MOBILENO);

        System.out.println(URL33);
        chldlist.clear();
        try {
            doRequestChild(URL33 + parameter33);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doRequestChild(final String message) throws Exception {
        final ProgressDialog progressDialog = new ProgressDialog(HomeScreenActivity.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        Thread t = new Thread() {
            public void run() {
                int waited = 0;
                int tm = 100;
                while (waited < 300) {
                    try {
                        sleep(tm);
                        waited += tm;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                final Message grpresp = Message.obtain();
                grpresp.what = 2;
                String grptext = "done";
                Bundle b = new Bundle();
                b.putString("text", grptext);
                grpresp.setData(b);
                grpmessageHandler2.sendMessage(grpresp);
            }

            private Handler grpmessageHandler2 = new Handler() {

                public void handleMessage(Message grpmsg2) {

                    super.handleMessage(grpmsg2);
                    switch (grpmsg2.what) {
                        case 2:
                            chldlist.clear();

                            try {

                                String res = CustomHttpClient.executeHttpGet(message);
                                System.out.println("res==" + res);

                                if (res != null && !res.equals("")) {

                                    if (res.contains("#")) {
                                        chldlist.clear();
                                        // Records are '#'-separated as name,phone[,balance]; the last segment is skipped
                                        String[] charr = res.split("#");
                                        System.out.println("charr.length==" + charr.length);

                                        for (int i = 0; i < charr.length - 1; i++) {
                                            String[] charr22 = charr[i].split(",");

                                            if (charr22.length == 3) {
                                                String nm = charr22[0].trim();
                                                String ph = charr22[1].trim();
                                                String bl = charr22[2].trim();
                                                System.out.println(nm + "=" + ph);
                                                ChildNameBean chb = new ChildNameBean();
                                                chb.setName1(nm);
                                                chb.setPhoneNo1(ph);
                                                chb.setChbal(bl);
                                                chldlist.add(chb);

                                            } else if (charr22.length == 2) {
                                                String nm = charr22[0].trim();
                                                String ph = charr22[1].trim();
                                                System.out.println(nm + "=" + ph);

                                                ChildNameBean chb = new ChildNameBean();
                                                chb.setName1(nm);
                                                chb.setPhoneNo1(ph);
                                                chb.setChbal("0");
                                                chldlist.add(chb);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            progressDialog.dismiss();
                            if (chldlist.size() > 0) {
                                Collections.sort(chldlist, new Comparator<ChildNameBean>() {

                                    @Override
                                    public int compare(ChildNameBean lhs, ChildNameBean rhs) {

                                        return lhs.getName1().compareToIgnoreCase(rhs.getName1());
                                    }

                                });

                                final Dialog dialog2 = new Dialog(HomeScreenActivity.this);
                                dialog2.getWindow();

                                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog2.setContentView(R.layout.contactsearchrecharge);

                                dialog2.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                                ListView ListView01;
                                EditText EditText01;
                                ListView01 = (ListView) dialog2.findViewById(R.id.ListView01);
                                EditText01 = (EditText) dialog2.findViewById(R.id.EditText01);

                                final TansAdapter2 adapter22 = new TansAdapter2(HomeScreenActivity.this, chldlist, chldlist, dialog2);
                                ListView01.setAdapter(adapter22);

                                adapter22.notifyDataSetChanged();

                                EditText01.addTextChangedListener(new TextWatcher() {

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        adapter22.getFilter().filter(s);
                                    }

                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                    }
                                });
                                dialog2.show();

                            } else {
                                getInfoDialog("Child not available.");
                            }

                            break;
                        default:
                            break;
                    }
                }
            };
        };
        t.start();
    }

    protected void offersHome() {
        finish();
        Intent inte = new Intent(HomeScreenActivity.this, OffersActivity.class);
        startActivity(inte);

    }
}
