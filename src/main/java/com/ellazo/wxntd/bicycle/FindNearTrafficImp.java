/*
 * Read-only station record with its position as two doubles; stationId and line stay unset for bus
 * stops, so only metro entries carry them.
 */
package com.ellazo.wxntd.bicycle;

/**
 * 最近的公交站（type 0）或地铁站（type 1）（Gson）；line、stationId 只有地铁站有
 */
public class FindNearTrafficImp {

	private double lat;
	private double lng;
	private String stationName;
	private String stationId;
	private String line;

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public String getStationName() {
		return stationName;
	}

	public String getStationId() {
		return stationId;
	}

	public String getLine() {
		return line;
	}
}
