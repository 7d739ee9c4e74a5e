package com.ellazo.wxntd.common;

/**
 * 接口返回的状态：errorCode 为 "1" 时失败，errorMsg 为失败原因
 */
public class BaseModel {

	private String errorCode;
	private String errorMsg;

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
