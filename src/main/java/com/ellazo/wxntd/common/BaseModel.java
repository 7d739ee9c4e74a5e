/*
 * Holds only the status string errorCode, read through a getter. The value stays as text and is
 * never parsed.
 */
package com.ellazo.wxntd.common;

/**
 * 接口返回的状态：errorCode 为 "1" 时失败
 */
public class BaseModel {

	private String errorCode;

	public String getErrorCode() {
		return errorCode;
	}
}
