/*
 * Pairs a provider id with its display name, both plain strings.
 */
package com.obderio.mobilerecharge;

public class PostpaidBean {

	private String pid;
	private String pname;

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}
}
