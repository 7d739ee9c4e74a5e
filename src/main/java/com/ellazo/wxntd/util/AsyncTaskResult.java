/*
 * Carries a background task's result code and text body; setBody turns null into an empty string,
 * so getBody never returns null.
 */
package com.ellazo.wxntd.util;

/**
 * 异步任务的结果：结果码和内容
 */
public class AsyncTaskResult {

	/** 未设置结果码时为 1（失败），不与成功码 0 相同 */
	private int code = 1;
	private String body = "";

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body == null ? "" : body;
	}
}
