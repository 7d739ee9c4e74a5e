/*
 * Generic wrapper that exposes only the data payload of a response.
 */
package com.dqtv.wxdq.common.model;

/**
 * 接口返回的数据外壳
 */
public class BaseDataModel<T> {

	private T data;

	public T getData() {
		return data;
	}
}
