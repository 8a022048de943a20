/*
 * Part of the stand-in server (see StandInServer): /ReCharge/EKOMoneytransfer.asmx, the money
 * transfer (DMT) calls. Remitting customers with a monthly limit, their beneficiaries, and
 * transfers debited from the retailer's balance, from the data files in stubs/data. OTPs that the
 * real service would send by SMS are printed on the console.
 */
package com.obderio.standin;

import com.obderio.standin.StandInServer.Account;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class DmtService {

    static class Customer {
        String mobile, name, otp;
        boolean verified;
        double remaining;
    }

    static class Beneficiary {
        String id, customer, bankCode, account, name, ifsc;
        boolean verified;
    }

    static class Transfer {
        String id, transactionId, rechargeId, bankRef, status, retailer, otp;
        Beneficiary to;
        double amount;
        String channel;
        long time;
    }

    private final StandInServer server;
    final Map<String, Customer> customers = new LinkedHashMap<>();
    final Map<String, Beneficiary> beneficiaries = new LinkedHashMap<>();
    final List<Transfer> transfers = new ArrayList<>();
    /** Bank code to {name, verification available, IFSC needed, channels}. */
    private final Map<String, String[]> banks = new LinkedHashMap<>();
    /** "bank code/account no" to {holder name, IFSC, outcome}. */
    private final Map<String, String[]> accounts = new LinkedHashMap<>();

    DmtService(StandInServer server, Path data) throws IOException {
        this.server = server;
        for (String[] r : server.rows("dmt_banks.csv")) {
            banks.put(r[0], new String[] {r[1], r[2], r[3], r[4]});
        }
        for (String[] r : server.rows("dmt_accounts.csv")) {
            accounts.put(r[0] + "/" + r[1], new String[] {r[2], r[3], r[4]});
        }
        for (String[] r : server.rows("dmt_customers.csv")) {
            Customer c = new Customer();
            c.mobile = r[0];
            c.name = r[1];
            c.remaining = Double.parseDouble(r[2]);
            c.verified = true;
            customers.put(c.mobile, c);
        }
        for (String[] r : server.rows("dmt_beneficiaries.csv")) {
            add(customers.get(r[0]), r[1], r[2], r[3], "");
        }
    }

    private static String reply(boolean status, String message, Object... more) {
        Object[] pairs = new Object[4 + more.length];
        pairs[0] = "Status";
        pairs[1] = status ? "True" : "False";
        pairs[2] = "Message";
        pairs[3] = message;
        System.arraycopy(more, 0, pairs, 4, more.length);
        return Json.object(pairs);
    }

    private static String inner(boolean status, String message, Object... more) {
        return reply(true, message, "Data", reply(status, message, more));
    }

    String call(String method, Map<String, String> p) {
        Account retailer = server.account(p.getOrDefault("MobileNo", ""));
        if (retailer == null || !retailer.pin.equals(p.get("PinNo"))) {
            return reply(false, "Invalid Mobile Number or PIN.", "Data", "");
        }
        String mob = p.getOrDefault("MobileNumber", "");
        Customer c = customers.get(mob);
        switch (method) {
            case "ValidateCustomer":
                if (c == null) {
                    return reply(false, "Customer " + mob + " is not registered.", "CompanyData", "");
                }
                if (!c.verified) {
                    return reply(false, "Customer " + mob + " is not verified.", "CompanyData", "");
                }
                return reply(true, "Welcome " + c.name, "CompanyData",
                        Json.object("limit", Json.raw("[" + Json.object("remaining", StandInServer.money(c.remaining), "status", "1") + "]")));
            case "RegisterCustomer":
                if (!mob.matches("\\d{10}") || p.getOrDefault("Name", "").isBlank()) {
                    return reply(false, "Invalid mobile number or name.");
                }
                if (c != null && c.verified) {
                    return reply(false, "Customer " + mob + " is already registered.");
                }
                if (c == null) {
                    c = new Customer();
                    c.mobile = mob;
                    c.remaining = 25000;
                    customers.put(mob, c);
                }
                c.name = p.get("Name").trim();
                return sendOtp(c);
            case "ResendOTP":
                return c == null || c.verified ? reply(false, "No registration is waiting for an OTP.") : sendOtp(c);
            case "VerifyCustomer":
                if (c == null || c.otp == null || !c.otp.equals(p.get("OTP"))) {
                    return reply(false, "Invalid OTP.");
                }
                c.verified = true;
                c.otp = null;
                return reply(true, "Customer " + c.name + " verified.");
            case "BankList": {
                List<String> rows = new ArrayList<>();
                for (Map.Entry<String, String[]> b : banks.entrySet()) {
                    rows.add(Json.object("BankName", b.getValue()[0], "ShortCode", b.getKey()));
                }
                return reply(true, "Success", "Data", Json.array(rows));
            }
            case "AllBankDetailByEKOAPI": {
                String[] b = banks.get(p.getOrDefault("BankCode", ""));
                if (b == null) {
                    return reply(false, "Bank not found.", "Data1", "", "Data2", "");
                }
                return reply(true, "Success", "Data1", Json.object("IsVarify", b[1]), "Data2", Json.object("Ifsc", b[2]));
            }
            case "VerifyAccount": {
                String[] a = accounts.get(p.getOrDefault("BankCode", "") + "/" + p.getOrDefault("AccountNo", ""));
                if (a == null) {
                    return inner(false, "Invalid account number " + p.getOrDefault("AccountNo", "") + ".");
                }
                return inner(true, "Account verified.", "RecipientName", a[0], "IFSC", a[1]);
            }
            case "AddBeneficiary": {
                if (c == null || !c.verified) {
                    return inner(false, "Customer " + mob + " is not verified.");
                }
                if (!banks.containsKey(p.getOrDefault("BankCode", "")) || p.getOrDefault("AccountNo", "").isBlank()
                        || p.getOrDefault("Name", "").isBlank()) {
                    return inner(false, "Invalid bank, account or name.");
                }
                Beneficiary b = add(c, p.get("BankCode"), p.get("AccountNo"), p.get("Name").trim(), p.getOrDefault("IfscCode", "").trim());
                return inner(true, "Beneficiary " + b.name + " added.");
            }
            case "AllBeneficiary": {
                if (c == null) {
                    return inner(false, "Customer " + mob + " is not registered.", "Data", "");
                }
                List<String> rows = new ArrayList<>();
                for (Beneficiary b : beneficiaries.values()) {
                    if (b.customer.equals(mob)) {
                        rows.add(recipient(b));
                    }
                }
                return inner(rows.size() > 0, rows.isEmpty() ? "No beneficiary added yet." : "Success", "Data", Json.array(rows));
            }
            case "DeleteBeneficiary": {
                Beneficiary b = beneficiaries.get(p.getOrDefault("recipientid", ""));
                if (b == null || !b.customer.equals(mob)) {
                    return reply(false, "Beneficiary not found.");
                }
                beneficiaries.remove(b.id);
                return reply(true, "Beneficiary " + b.name + " deleted.");
            }
            case "TransferMoney":
                return transfer(retailer, p);
            case "TransactionList": {
                List<String> rows = new ArrayList<>();
                for (Transfer t : transfers) {
                    if (t.to.customer.equals(mob)) {
                        rows.add(Json.object("Id", t.id, "MobileNo", mob, "RecipientId", t.to.id, "recipient_mobile", mob,
                                "recipient_name", t.to.name, "accountno", t.to.account, "bankName", banks.get(t.to.bankCode)[0],
                                "ifsc", t.to.ifsc, "Amount", StandInServer.money(t.amount), "ServiceName", t.channel,
                                "MDSName", "", "DistName", "", "CreateByUserName", t.retailer,
                                "CreatedDate", "/Date(" + t.time + ")/", "RechargeId", t.rechargeId,
                                "TransactionId", t.transactionId, "BankRefrenceNo", t.bankRef, "TransactionStatus", t.status));
                    }
                }
                return reply(true, "Success", "Data", Json.array(rows));
            }
            case "StatusCheck": {
                Transfer t = find(p.getOrDefault("TransactionId", ""), retailer);
                if (t == null || !t.rechargeId.equals(p.get("RechargeId"))) {
                    return reply(false, "Transaction not found.", "Data", "");
                }
                String[] words = {"Success", "Fail", "Initiated", "Refund Pending", "Refunded"};
                return reply(true, "Success", "Data", Json.object("Message", "Transaction " + t.transactionId + " of Rs "
                        + StandInServer.money(t.amount) + " to " + t.to.name + ": " + words[Integer.parseInt(t.status)]));
            }
            case "RefundResendOTP": {
                Transfer t = find(p.getOrDefault("TransactionId", ""), retailer);
                if (t == null || !"3".equals(t.status)) {
                    return reply(false, "This transaction cannot be refunded.");
                }
                t.otp = String.format(Locale.US, "%04d", server.random.nextInt(10000));
                System.out.println("SMS to " + t.to.customer + ": OTP " + t.otp + " to refund Rs " + StandInServer.money(t.amount));
                return reply(true, "Refund OTP sent to " + t.to.customer + ".");
            }
            case "Refund": {
                Transfer t = find(p.getOrDefault("TransactionId", ""), retailer);
                if (t == null || !"3".equals(t.status)) {
                    return reply(false, "This transaction cannot be refunded.");
                }
                if (t.otp == null || !t.otp.equals(p.get("OTP"))) {
                    return reply(false, "Invalid OTP.");
                }
                t.status = "4";
                t.otp = null;
                server.post(retailer, "C", t.amount, StandInServer.REFUND, null, "DMT refund " + t.transactionId, t.rechargeId, null);
                customers.get(t.to.customer).remaining += t.amount;
                return reply(true, "Rs " + StandInServer.money(t.amount) + " refunded for transaction " + t.transactionId + ".");
            }
            default:
                return reply(false, "Unknown method " + method + ".");
        }
    }

    private String sendOtp(Customer c) {
        c.otp = String.format(Locale.US, "%04d", server.random.nextInt(10000));
        System.out.println("SMS to " + c.mobile + ": your money transfer OTP is " + c.otp);
        return reply(true, "OTP sent to " + c.mobile + ".");
    }

    private Beneficiary add(Customer c, String bankCode, String account, String name, String ifsc) {
        String[] known = accounts.get(bankCode + "/" + account);
        Beneficiary b = new Beneficiary();
        b.id = server.nextId("");
        b.customer = c.mobile;
        b.bankCode = bankCode;
        b.account = account;
        b.name = name;
        b.ifsc = ifsc.isEmpty() && known != null ? known[1] : ifsc;
        b.verified = known != null && known[0].equalsIgnoreCase(name);
        beneficiaries.put(b.id, b);
        return b;
    }

    private String recipient(Beneficiary b) {
        String[] bank = banks.get(b.bankCode);
        return Json.object("is_verified", b.verified ? "1" : "0", "is_otp_required", "0", "recipient_id", b.id,
                "recipient_mobile", b.customer, "recipient_name", b.name, "recipient_id_type", "acc_ifsc",
                "is_self_account", "0", "allowed_channel", bank[3], "is_rblbc_recipient", "0", "account", b.account,
                "ifsc_status", b.ifsc.length() > 1 ? "1" : "0", "bank", bank[0], "channel", bank[3],
                "available_channel", bank[3], "ifsc", b.ifsc, "account_type", "1");
    }

    private Transfer find(String transactionId, Account retailer) {
        for (Transfer t : transfers) {
            if (t.transactionId.equals(transactionId) && t.retailer.equals(retailer.mobile)) {
                return t;
            }
        }
        return null;
    }

    private String transfer(Account retailer, Map<String, String> p) {
        Beneficiary b = beneficiaries.get(p.getOrDefault("recipientid", ""));
        if (b == null) {
            return reply(false, "Beneficiary not found.");
        }
        Customer c = customers.get(b.customer);
        double amount;
        try {
            amount = Double.parseDouble(p.getOrDefault("Amount", ""));
        } catch (NumberFormatException e) {
            amount = -1;
        }
        if (amount <= 0 || amount > 5000) {
            return reply(false, "Amount must be between 1 and 5000 for each transfer.");
        }
        if (retailer.balance < amount) {
            return reply(false, "Insufficient balance. Your Balance is Rs " + StandInServer.money(retailer.balance));
        }
        if (c.remaining < amount) {
            return reply(false, "Amount is over the customer's remaining limit of Rs " + StandInServer.money(c.remaining));
        }
        if ("1".equals(p.get("Channel")) && p.getOrDefault("IfscCode", "").trim().length() <= 1) {
            return reply(false, "IFSC code is needed for NEFT.");
        }
        Transfer t = new Transfer();
        t.id = server.nextId("");
        t.transactionId = server.nextId("E");
        t.rechargeId = server.nextId("D");
        t.bankRef = String.format(Locale.US, "%012d", Math.abs(server.random.nextLong()) % 1000000000000L);
        t.retailer = retailer.mobile;
        t.to = b;
        t.amount = amount;
        t.channel = "1".equals(p.get("Channel")) ? "NEFT" : "IMPS";
        t.time = System.currentTimeMillis();
        String[] account = accounts.get(b.bankCode + "/" + b.account);
        t.status = account != null && "fail".equals(account[2]) ? "3" : "0";
        transfers.add(t);
        server.post(retailer, "D", amount, StandInServer.RECHARGE, null, "DMT " + t.channel + " to " + b.account, t.rechargeId, null);
        c.remaining -= amount;
        if ("3".equals(t.status)) {
            return reply(true, "Transaction " + t.transactionId + " failed at the bank; refund pending.");
        }
        return reply(true, "Transaction " + t.transactionId + " successful. Bank ref " + t.bankRef + ".");
    }
}
