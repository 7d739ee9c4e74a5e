/*
 * Holds a list of DisClosureAddColumn entries and an error message that stays null until set,
 * through plain getters and setters.
 */
package com.ellazo.wxntd.disclosure.model;

import java.util.List;

public class DisClosureColumns {

	private List<DisClosureAddColumn> detail;
	private String errormsg=null;
	public String getErrormsg() {
		return errormsg;
	}
	public void setErrormsg(String errormsg) {
		this.errormsg = errormsg;
	}
	public List<DisClosureAddColumn> getDetail() {
		return detail;
	}
	public void setDetail(List<DisClosureAddColumn> detail) {
		this.detail = detail;
	}
	

}
