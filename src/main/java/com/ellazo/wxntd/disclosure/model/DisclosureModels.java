/*
 * Wraps one page of the disclosure list response. DisclosureMainActivity reads data.list only when
 * errorCode is 0. It compares that list's size with the page size to decide whether more pages
 * exist.
 */
package com.ellazo.wxntd.disclosure.model;

import java.util.ArrayList;

/**
 * 爆料列表：{"errorCode":0,"errorMsg":"","data":{"list":[...]}}
 */
public class DisclosureModels {

	private int errorCode;
	private String errorMsg;
	private Data data;

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public Data getData() {
		return data;
	}

	public static class Data {
		private ArrayList<DisclosureModel> list;

		public ArrayList<DisclosureModel> getList() {
			return list;
		}
	}
}
