/*
 * The class has only setters, so status and msg can be written but never read back from it.
 */
package com.ellazo.wxntd.disclosure.model;

/**
 * 评论数接口的状态
 */
public class DisclosureCommentSize {

	private int status;
	private String msg;

	public void setStatus(int status) {
		this.status = status;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
