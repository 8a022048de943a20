/*
 * Holds one recharge report row as seventeen String fields: service, number, opening and closing
 * balance, amount, commission, two surcharges, incentive, recharge type, request date, three ids,
 * source, circle and status. Each has a plain getter and setter with no checks. Numeric values
 * such as openingBal and amount are therefore kept in whatever text form the setter receives, and
 * any arithmetic on them is up to the reader, who must parse them first.
 */
package com.obderio.mobilerecharge;

public class ModelClassRechargeReport {

	private String serviceName;
	private String mobileNo;
	private String openingBal;
	private String amount;
	private String closingBal;
	private String commission;
	private String surcharge;
	/**
	 * The accessors are getPSurcharge and setPSurcharge, so bean-style tools that derive names
	 * from accessors see the property as PSurcharge, not pSurcharge.
	 */
	private String pSurcharge;
	private String incentive;
	private String rechargeType;
	private String requestDate;
	private String id;
	private String transactionId;
	private String clientTxid;
	private String source;
	private String circle;
	/**
	 * Kept as the raw text given; the class enforces no fixed set of values.
	 */
	private String status;

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getOpeningBal() {
		return openingBal;
	}

	public void setOpeningBal(String openingBal) {
		this.openingBal = openingBal;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getClosingBal() {
		return closingBal;
	}

	public void setClosingBal(String closingBal) {
		this.closingBal = closingBal;
	}

	public String getCommission() {
		return commission;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	public String getSurcharge() {
		return surcharge;
	}

	public void setSurcharge(String surcharge) {
		this.surcharge = surcharge;
	}

	public String getPSurcharge() {
		return pSurcharge;
	}

	public void setPSurcharge(String pSurcharge) {
		this.pSurcharge = pSurcharge;
	}

	public String getIncentive() {
		return incentive;
	}

	public void setIncentive(String incentive) {
		this.incentive = incentive;
	}

	public String getRechargeType() {
		return rechargeType;
	}

	public void setRechargeType(String rechargeType) {
		this.rechargeType = rechargeType;
	}

	public String getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(String requestDate) {
		this.requestDate = requestDate;
	}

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

	public String getClientTxid() {
		return clientTxid;
	}

	public void setClientTxid(String clientTxid) {
		this.clientTxid = clientTxid;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getCircle() {
		return circle;
	}

	public void setCircle(String circle) {
		this.circle = circle;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
