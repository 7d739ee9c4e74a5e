/*
 * Holds one followed line as a plain bean. RoadLineAdapter reads the title and parses lineString
 * for its point count, and writes showStatus back after the user toggles it.
 */
package com.ellazo.wxntd.road.model;

import java.io.Serializable;

/**
 * 关注的线路（ROAD_LINE 表的一行），lineString 为点的 JSON 数组 [{latitude,longitude,time},…]
 */
public class RoadLineModel implements Serializable {

	/**
	 * A fixed serialVersionUID keeps the serialized form stable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private int showStatus; // 0 显示，1 隐藏
	private String titleString;
	private String lineString;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getShowStatus() {
		return showStatus;
	}

	public void setShowStatus(int showStatus) {
		this.showStatus = showStatus;
	}

	public String getTitleString() {
		return titleString;
	}

	public void setTitleString(String titleString) {
		this.titleString = titleString;
	}

	public String getLineString() {
		return lineString;
	}

	public void setLineString(String lineString) {
		this.lineString = lineString;
	}
}
