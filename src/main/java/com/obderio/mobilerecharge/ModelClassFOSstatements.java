/*
 * Holds one FOS statement row. FOSstatementsActivity fills it from the server's JSON, one setter
 * per key. Every value is text except transactionType, which is an int because it is read with
 * getInt.
 */
package com.obderio.mobilerecharge;

public class ModelClassFOSstatements {

	private String createDate;
	private String remark;
	private String paymentType;
	/**
	 * Filled from the "Type" key, kept apart from paymentType, which comes from "PaymentType".
	 */
	private String type;
	private String amount;
	/**
	 * Filled from "UserAmount" and held as text beside amount; nothing here parses or compares the
	 * two.
	 */
	private String userAmount;
	/**
	 * A primitive int, so it reads 0 until set. FOSstatementsActivity sets it on every row it
	 * builds.
	 */
	private int transactionType;
	private String userName;
	private String mobileNo;
	private String rechargeId;
	private String payTrfId;

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getUserAmount() {
		return userAmount;
	}

	public void setUserAmount(String userAmount) {
		this.userAmount = userAmount;
	}

	public int getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(int transactionType) {
		this.transactionType = transactionType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getRechargeId() {
		return rechargeId;
	}

	public void setRechargeId(String rechargeId) {
		this.rechargeId = rechargeId;
	}

	public String getPayTrfId() {
		return payTrfId;
	}

	public void setPayTrfId(String payTrfId) {
		this.payTrfId = payTrfId;
	}
}
