/*
 * Wraps one comments response. Callers treat errorCode 0 as success and then read data; for any
 * other code they show errorMsg.
 */
package com.ellazo.wxntd.disclosure.model;

/**
 * 评论接口的返回：{"errorCode":0,"errorMsg":"","data":{"total":N,"list":[...]}}
 */
public class DisclosureComments {

	private int errorCode;
	private String errorMsg;
	private DisclosureComment data;

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public DisclosureComment getData() {
		return data;
	}
}
