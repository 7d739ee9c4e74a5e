/*
 * Holds a line's ID and line number as plain strings, with getters and setters and no checks.
 */
package com.ellazo.wxntd.bus.model;

/**
 * 经过站点的一条线路
 */
public class BusStationDetailModel {
	private String ID;   // 线路ID
	private String Line; // 线路号

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getLine() {
		return Line;
	}

	public void setLine(String line) {
		this.Line = line;
	}
}
