/*
 * Carries one favourite as a Serializable bean. All four fields are set and read only through
 * accessors, and nothing checks their values.
 */
package com.ellazo.wxntd.bus.model;

import java.io.Serializable;

/**
 * 一条收藏（BUS_STORE 的一行）：站点或线路
 */
public class BusStoreModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;           // 站点名或线路号
	private String keyword;         // 站点ID或线路ID
	private String startEndStation; // 首末站
	/**
	 * Only 1 and 2 are described, but the setter accepts any int and does not limit it to these.
	 */
	private int categoty;           // 1 站点，2 线路

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getStartEndStation() {
		return startEndStation;
	}

	public void setStartEndStation(String startEndStation) {
		this.startEndStation = startEndStation;
	}

	public int getCategoty() {
		return categoty;
	}

	public void setCategoty(int categoty) {
		this.categoty = categoty;
	}
}
