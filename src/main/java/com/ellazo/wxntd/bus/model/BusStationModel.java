/*
 * Serializable value object for one bus stop: its ID, name, road, area and direction, each a
 * String with a matching getter and setter.
 */
package com.ellazo.wxntd.bus.model;

import java.io.Serializable;

public class BusStationModel implements Serializable {

	/**
	 * The version is fixed at 1, so serialized streams keep the same declared version when fields
	 * are added or removed.
	 */
	private static final long serialVersionUID = 1L;
	private String ID;//    站点ID
	private String Station;//     站点
	private String Road;//     所在道路
	private String Area;//     所在区域
	private String StationDirection;//      站点走向

	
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

	public String getRoad() {
		return Road;
	}

	public void setRoad(String road) {
		this.Road = road;
	}

	public String getArea() {
		return Area;
	}


	public void setArea(String area) {
		this.Area = area;
	}

	public String getStationDirection() {
		return StationDirection;
	}

	public void setStationDirection(String stationDirection) {
		this.StationDirection = stationDirection;
	}
}
