/*
 * Holds one followed anchor point as a plain bean. RoadPointAdapter shows its description and
 * range and writes showStatus back after the user toggles visibility.
 */
package com.ellazo.wxntd.road.model;

import java.io.Serializable;

/**
 * 关注的锚点（ROAD_POINT 表的一行）
 */
public class RoadPointModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	/**
	 * The coordinates are stored as doubles, separate from the description text.
	 */
	private double longitudeDouble;
	private double latitudeDouble;
	private String describeString;
	private int showStatus; // 0 显示，1 隐藏
	/**
	 * RoadPointAdapter checks this against 1000 to choose between a metre and a kilometre label,
	 * so it is stored in metres only.
	 */
	private int range; // 范围，单位米

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public double getLongitudeDouble() {
		return longitudeDouble;
	}

	public void setLongitudeDouble(double longitudeDouble) {
		this.longitudeDouble = longitudeDouble;
	}

	public double getLatitudeDouble() {
		return latitudeDouble;
	}

	public void setLatitudeDouble(double latitudeDouble) {
		this.latitudeDouble = latitudeDouble;
	}

	public String getDescribeString() {
		return describeString;
	}

	public void setDescribeString(String describeString) {
		this.describeString = describeString;
	}

	public int getShowStatus() {
		return showStatus;
	}

	public void setShowStatus(int showStatus) {
		this.showStatus = showStatus;
	}

	public int getRange() {
		return range;
	}

	public void setRange(int range) {
		this.range = range;
	}
}
