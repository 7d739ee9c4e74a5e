/*
 * Holds two strings read only through getters; strlatlon is kept as raw text and not split into
 * numbers.
 */
package com.ellazo.wxntd.bus.model;

/**
 * 按关键词查到的站点（Gson）
 */
public class BusRouteStationModel {

	private String name;
	private String strlatlon;

	public String getName() {
		return name;
	}

	public String getStrlatlon() {
		return strlatlon;
	}
}
