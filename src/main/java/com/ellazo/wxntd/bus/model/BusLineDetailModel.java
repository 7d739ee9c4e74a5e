/*
 * Holds two strings with matching getters and setters; nothing checks or converts them.
 */
package com.ellazo.wxntd.bus.model;

/**
 * 线路上的一个站点
 */
public class BusLineDetailModel {
	private String ID;      // 站点ID
	private String Station; // 站点

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getStation() {
		return Station;
	}

	public void setStation(String station) {
		this.Station = station;
	}
}
