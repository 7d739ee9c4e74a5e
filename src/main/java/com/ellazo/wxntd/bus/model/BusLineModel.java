/*
 * Serializable holder for one bus line: its ID, its route text and its first-and-last-station
 * text, each kept as a String with a plain getter and setter.
 */
package com.ellazo.wxntd.bus.model;

import java.io.Serializable;

public class BusLineModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ID;           // lineId
	private String Line;	    // 行驶路线
	private String Station;     // 首末站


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

	public String getStation() {
		return Station;
	}

	public void setStation(String station) {
		this.Station = station;
	}

}
