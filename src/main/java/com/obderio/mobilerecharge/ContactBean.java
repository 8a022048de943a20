/*
 * Holds a name and a phone number, each set through its own setter.
 */
package com.obderio.mobilerecharge;

public class ContactBean {

	private String name;
	private String phoneNo;

	public void setName(String name) {
		this.name = name;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
}
