/*
 * Holds one money-transfer record as text fields: its ids, the bank reference, the status, amount
 * and date, the service, and the bank and recipient details. Each value is stored exactly as
 * given, with no parsing or checks.
 */
package com.obderio.mobilerecharge;

public class DMTTransBean {

	private String id;
	private String transactionId;
	private String rechargeId;
	private String bankRefrenceNo;
	private String transactionStatus;
	/**
	 * Kept as text, like every field here, so its format is whatever the setter receives; e.g.
	 * "100" and "100.00" stay distinct strings.
	 */
	private String amount;
	private String createdDate;
	private String serviceName;
	private String bankName;
	private String accountno;
	private String ifsc;
	/**
	 * The accessors keep the underscore spelling, so they are getRecipient_name and
	 * setRecipient_name.
	 */
	private String recipient_name;
	private String recipient_mobile;
	private String mobileNo;
	private String recipientId;
	private String createByUserName;
	private String distName;
	private String mDSName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getRechargeId() {
		return rechargeId;
	}

	public void setRechargeId(String rechargeId) {
		this.rechargeId = rechargeId;
	}

	public String getBankRefrenceNo() {
		return bankRefrenceNo;
	}

	public void setBankRefrenceNo(String bankRefrenceNo) {
		this.bankRefrenceNo = bankRefrenceNo;
	}

	public String getTransactionStatus() {
		return transactionStatus;
	}

	public void setTransactionStatus(String transactionStatus) {
		this.transactionStatus = transactionStatus;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getAccountno() {
		return accountno;
	}

	public void setAccountno(String accountno) {
		this.accountno = accountno;
	}

	public String getIfsc() {
		return ifsc;
	}

	public void setIfsc(String ifsc) {
		this.ifsc = ifsc;
	}

	public String getRecipient_name() {
		return recipient_name;
	}

	public void setRecipient_name(String recipient_name) {
		this.recipient_name = recipient_name;
	}

	public String getRecipient_mobile() {
		return recipient_mobile;
	}

	public void setRecipient_mobile(String recipient_mobile) {
		this.recipient_mobile = recipient_mobile;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setRecipientId(String recipientId) {
		this.recipientId = recipientId;
	}

	public void setCreateByUserName(String createByUserName) {
		this.createByUserName = createByUserName;
	}

	public void setDistName(String distName) {
		this.distName = distName;
	}

	/**
	 * Bean-style tools name this property MDSName, not mDSName, because a name whose first two
	 * letters are capitals is not lowercased.
	 */
	public void setMDSName(String mDSName) {
		this.mDSName = mDSName;
	}
}
