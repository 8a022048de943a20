/*
 * Collects app-wide constants and a little shared state: request URL templates for recharge,
 * reports, profile, offers and money transfer, key names for stored settings, a share message, and
 * one comma-join helper. Each template is a plain string carrying angle-bracket tokens such as
 * <mobile_number>. Nothing in this class replaces those tokens, so a caller must substitute every
 * one before a request is usable. Some templates are whole URLs, while others are only a query
 * part that pairs with a separate base. The three non-final statics are reassignable state shared
 * by every class that reads them.
 */
package com.obderio.mobilerecharge;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    /**
     * Starts empty. As a plain static ArrayList it is one list shared by all callers, with no
     * locking of its own.
     */
    public static List<BankBean> allbanklist = new ArrayList<BankBean>();

    public static final String share_text = "Hello, \nTopupHub is now on Google Play Store \nhttps://play.google.com/store/apps/details?id=com.obderio.mobilerecharge";

    /**
     * Ends with '?', while RECHARGE_REQUEST_URL_PARAMETERS has none, so the two join by simple
     * concatenation into one query beginning with Mob=.
     */
    public static final String RECHARGE_REQUEST_URL = "https://topuphub.example/ReCharge/APIs.aspx?";
    /**
     * These are non-final, so they can be reassigned at runtime, and any later reader sees the
     * last assignment.
     */
    public static String RECHARGE_REQUEST_MOBILENO = "9000000001";
    public static String RECHARGE_REQUEST_PIN = "";
    public static final String RECHARGE_REQUEST_URL_PARAMETERS = "Mob=<mobile_number>&message=<message>&source=ANDROID";

    /**
     * Keys for stored settings. All ten strings differ, so no two settings share a key.
     */
    public static final String PIN_EDIT_TEXT_PREFERENCE = "pin";
    public static final String VALIDATE_MOB_PREF = "valimob";
    public static final String USER_NAME_EDIT_TEXT_PREFERENCE = "username";
    public static final String DROP_IN_INBOX_PREFERENCE = "drop_in_inbox";
    public static final String NewMsg_PREFERENCE = "newmsg";
    public static final String BALANCE_AMOUNT_PREF = "balanceamount";
    public static final String LIMIT_AMOUNT_PREF = "limitamount";
    public static final String UB_PREFERENCE = "ub_balance";
    public static final String UT_PREFERENCE = "ut_type";
    public static final String UN_PREFERENCE = "un_name";

    /**
     * Joins the non-null, non-empty entries with commas and skips the rest. For example, {"a",
     * null, "", "b"} gives "a,b", and an array with no kept entries gives "". A null array throws
     * NullPointerException at print.length.
     */
    public static String arrayToString(String[] print) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < print.length; i++) {
            // Only non-empty strings are ever appended, so an empty builder means nothing has been
            // kept yet. This check is what keeps a comma from leading the result.
            if (sb.length() == 0) {
                if (print[i] != null && !print[i].equals("")) {
                    sb.append(print[i]);
                }
            } else {
                if (print[i] != null && !print[i].equals("")) {
                    sb.append("," + print[i]);
                }
            }
        }
        return sb.toString();
    }

    /**
     * These full-URL templates carry <mobile_number> and <pinnumber>. Some add their own tokens,
     * such as <dt1> for the date or <stid> for the state id.
     */
    public static final String COMMISION_URL_PARAMETERS = "https://topuphub.example/ReCharge/AndroidApi.asmx/CommissionList?MobileNo=<mobile_number>&PinNo=<pinnumber>";
    public static final String CREDIT_URL_PARAMETERS = "https://topuphub.example/ReCharge/AndroidApi.asmx/MyTopUp?MobileNo=<mobile_number>&PinNo=<pinnumber>";
    public static final String DEBIT_URL_PARAMETERS = "https://topuphub.example/ReCharge/AndroidApi.asmx/MydownLinePayment?MobileNo=<mobile_number>&PinNo=<pinnumber>";
    /**
     * A query-only template that starts with '?'. Unlike its neighbours, it takes the pin through
     * the <message> token.
     */
    public static final String GETCHILD_URL_PARAMETERS = "?Mob=<mobile_number>&pin=<message>&Cmd=GETCHILD&source=ANDROID";
    public static final String REFUND_URL_PARAMETERS = "https://topuphub.example/ReCharge/AndroidApi.asmx/RefundReport?MobileNo=<mobile_number>&PinNo=<pinnumber>";
    public static final String COMMISIONDATE_URL_PARAMETERS = "https://topuphub.example/ReCharge/AndroidApi.asmx/DateWiseCommission?MobileNo=<mobile_number>&PinNo=<pinnumber>&Date=<dt1>";
    public static final String GETSTATE_URL_PARAMETERS = "https://topuphub.example/ReCharge/AndroidApi.asmx/statelist?MobileNo=<mobile_number>&PinNo=<pinnumber>";
    public static final String GETCITY_URL_PARAMETERS = "https://topuphub.example/ReCharge/AndroidApi.asmx/citylist?MobileNo=<mobile_number>&PinNo=<pinnumber>&StateId=<stid>";
    public static final String GETMYPROFILE_URL_PARAMETERS = "https://topuphub.example/ReCharge/AndroidApi.asmx/GetUserInfo?MobileNo=<mobile_number>&PinNo=<pinnumber>";
    /**
     * Holds fifteen tokens. <pinnumber> and <usrpin> are separate tokens, so the caller's PIN and
     * the profile's PinNumber value are filled independently.
     */
    public static final String UPDATEMYPROFILE_URL_PARAMETERS = "https://topuphub.example/ReCharge/AndroidApi.asmx/UpdateUserInfo?MobileNo=<mobile_number>&PinNo=<pinnumber>&UserName=<usrnm>&PhoneNo=<usrmob>&FirstName=<usrfirstnm>&LastName=<usrlastnm>&Email=<email>&PinNumber=<usrpin>&Address=<usraddress>&CompanyName=<usrcompany>&AddharNo=<usraadhaar>&PanNo=<usrpan>&GSTNo=<usrgst>&StateId=<stid>&CityId=<ctid>";


    public static final String OFFER_URL = "https://topuphub.example/ReCharge/APIAndroid.aspx?Mob=<mobile_number>&pin=<pin>&Cmd=OFFERLIST&source=ANDROID";
    public static final String OFFER_SUBMIT_URL = "https://topuphub.example/ReCharge/APIAndroid.aspx";
    public static final String OFFER_IMAGE_URL = "https://topuphub.example/Recharge";



    /**
     * Two literals joined by '+' into one compile-time constant. The '&' that closes the first
     * part links StartDate to EndDate, and DMRGateway is fixed to All.
     */
    public static final String DMRTRANSLIST_PARAMETERS = "https://topuphub.example/ReCharge/AndroidApi.asmx/DMRTransactionListByDateIdandGateWay?MobileNo=<mobile_number>&PinNo=<pinno>&StartDate=<dt1>&" +
            "EndDate=<dt2>&DMRGateway=All";

    /**
     * The money-transfer templates name the PIN token <pinno>, not <pinnumber>, so filling code
     * must use each template's own tokens.
     */
    public static final String Register_Cust_DMT2 = "https://topuphub.example/ReCharge/EKOMoneytransfer.asmx/RegisterCustomer?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&Name=<flname>";
    public static final String Validate_Cust_DMT2 = "https://topuphub.example/ReCharge/EKOMoneytransfer.asmx/ValidateCustomer?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>";
    public static final String TransactionList_DMT2 = "https://topuphub.example/ReCharge/EKOMoneytransfer.asmx/TransactionList?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>";
    public static final String RegisterOTP_Cust_DMT2 = "https://topuphub.example/ReCharge/EKOMoneytransfer.asmx/VerifyCustomer?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&OTP=<otp>";
    public static final String BeneficiaryList_DMT2 = "https://topuphub.example/ReCharge/EKOMoneytransfer.asmx/AllBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>";
    public static final String BeneficiaryDelete_DMT2 = "https://topuphub.example/ReCharge/EKOMoneytransfer.asmx/DeleteBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&recipientid=<rid>&recipientidtype=<rtyp>";
    public static final String Banklist_DMT2 = "https://topuphub.example/ReCharge/EKOMoneytransfer.asmx/BankList?MobileNo=<mobile_number>&PinNo=<pinno>";
    public static final String Bankeko_DMT2 = "https://topuphub.example/ReCharge/EKOMoneytransfer.asmx/AllBankDetailByEKOAPI?MobileNo=<mobile_number>&PinNo=<pinno>&BankCode=<bnkcd>";
    /**
     * <validation_mobileno> and <validation_mobileno2> are distinct tokens. Because of the closing
     * '>', replacing the first leaves the second intact, so the two slots can take different
     * numbers.
     */
    public static final String AddBeneficiary_DMT2 = "https://topuphub.example/ReCharge/EKOMoneytransfer.asmx/AddBeneficiary?MobileNo=<mobile_number>&PinNo=<pinno>&IfscCode=<ifsccd>&MobileNumber=<validation_mobileno>&Name=<accname>&CustomerMobileNo=<validation_mobileno2>&AccountNo=<accno>&BankCode=<bnkcd>";
    public static final String VarifyAcc_DMT2 = "https://topuphub.example/ReCharge/EKOMoneytransfer.asmx/VerifyAccount?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>&BankCode=<bnkcd>&AccountNo=<accno>&IfscCode=<ifsccd>";
    /**
     * OTP is filled from <pinno2>, a token separate from <pinno>. The two literals join through
     * the '&' before recipientid.
     */
    public static final String TransferMoney_DMT2 = "https://topuphub.example/ReCharge/EKOMoneytransfer.asmx/TransferMoney?MobileNo=<mobile_number>&PinNo=<pinno>&IfscCode=<ifsccd>&Amount=<amt>&BankName=<bnknm>&OTP=<pinno2>&" +
            "recipientid=<rid>&recipient_mobileno=<rmob>&recipient_name=<rname>&recipient_id_type=<rtyp>&recipient_accountno=<raccno>&Channel=<chnl>&MerchantDocumentIdType=<idvalue>&MerchantDocumentId=<idno>&Pincode=<pcode>";
    public static final String FOS_Statements ="https://topuphub.example/ReCharge/APIAndroid.aspx?Mob=<mobileno>&pin=<pinnumber>&StartDate=<startdt>&EndDate=<enddt>&Cmd=FosStatement&source=ANDROID";

    /**
     * <rid> maps to RechargeId here, but to ClientRefferenceId in Refund_DMT2 and to recipientid
     * in BeneficiaryDelete_DMT2, so its meaning depends on the template.
     */
    public static final String CheckStatus_DMT2 = "https://topuphub.example/ReCharge/EKOMoneytransfer.asmx/StatusCheck?MobileNo=<mobile_number>&PinNo=<pinno>&TransactionId=<tid>&RechargeId=<rid>";
    public static final String ResendOTP_DMT2 = "https://topuphub.example/ReCharge/EKOMoneytransfer.asmx/ResendOTP?MobileNo=<mobile_number>&PinNo=<pinno>&MobileNumber=<validation_mobileno>";

    public static final String Refund_DMT2 = "https://topuphub.example/ReCharge/EKOMoneytransfer.asmx/Refund?MobileNo=<mobile_number>&PinNo=<pinno>&TransactionId=<tid>&ClientRefferenceId=<rid>&OTP=<otp>";
    public static final String RefundOTP_DMT2 = "https://topuphub.example/ReCharge/EKOMoneytransfer.asmx/RefundResendOTP?MobileNo=<mobile_number>&PinNo=<pinno>&TransactionId=<tid>";




    public static final String DTH_PAYMENT_REQUEST_URL = "https://topuphub.example/ReCharge/APIAndroid.aspx";
    /**
     * A query-only template beginning with '?', which follows DTH_PAYMENT_REQUEST_URL because that
     * base has none. Joining them gives
     * APIAndroid.aspx?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&source=ANDROID before
     * substitution.
     */
    public static final String DTH_PAYMENT_REQUEST_URL_PARAMETERS = "?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&source=ANDROID";

    public static final String DTH_SCHEME_REQUEST_URL_PARAMETERS = "?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&ServiceId=<serviceid>&source=ANDROID";

    /**
     * Unlike the DTH templates, the command token here is <cmd>, not <comm>.
     */
    public static final String Reports = "https://topuphub.example/ReCharge/APIAndroid.aspx?Mob=<mobileno>&pin=<pinnumber>&StartDate=<startdt>&EndDate=<enddt>&Cmd=<cmd>&source=ANDROID";
}
