/*
 * Holds one bank account's details as text: bank, account name, account number, branch and IFSC
 * code. Each field has a plain getter and setter with no checks, so null or empty values are kept
 * as given.
 */
package com.obderio.mobilerecharge;

public class ModelClassBankDetails {

	private String bank_name;
	private String ac_name;
	private String ac_no;
	private String branch_name;
	private String ifsc_code;

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getAc_name() {
		return ac_name;
	}

	public void setAc_name(String ac_name) {
		this.ac_name = ac_name;
	}

	public String getAc_no() {
		return ac_no;
	}

	public void setAc_no(String ac_no) {
		this.ac_no = ac_no;
	}

	public String getBranch_name() {
		return branch_name;
	}

	public void setBranch_name(String branch_name) {
		this.branch_name = branch_name;
	}

	public String getIfsc_code() {
		return ifsc_code;
	}

	public void setIfsc_code(String ifsc_code) {
		this.ifsc_code = ifsc_code;
	}
}
