/*
 * Holds one bicycle station as returned by the station query: name, total bikes, remaining count,
 * image URL, identifier, coordinates in degrees, a nearness value and distance. The map markers,
 * the bubble and the list rows read it.
 */
package com.ellazo.wxntd.bicycle;

public class PubicBicycleImp {

	/** 自行车点名称 */
	private String bicycleStationName = null;
	
	/** 自行车点车辆数目 */
	private int bicycleTote = -1;
	
	/** 自行车剩余数量*/
	private String residueNum = null;
	
	private String imageUrl = null;
	
	private String identifier = null;
	
	/**站点纬度**/
	private double Lat = -0.1;
	
	/**
	 * 站点经度
	 */
	private double Lng = -0.1;
	
	/**是否是最近的**/
	private int isNear = -1;
	
	/** 距离 */
	private double distance = -0.1;

	public String getBicycleStationName() {
		return bicycleStationName;
	}

	public void setBicycleStationName(String bicycleStationName) {
		this.bicycleStationName = bicycleStationName;
	}

	public int getBicycleTote() {
		return bicycleTote;
	}

	public void setBicycleTote(int bicycleTote) {
		this.bicycleTote = bicycleTote;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
	

	public double getLat() {
		return Lat;
	}

	public void setLat(double lat) {
		Lat = lat;
	}

	public double getLng() {
		return Lng;
	}

	public void setLng(double lng) {
		Lng = lng;
	}

	public int getIsNear() {
		return isNear;
	}

	public void setIsNear(int isNear) {
		this.isNear = isNear;
	}

	public String getResidueNum() {
		return residueNum;
	}

	public void setResidueNum(String residueNum) {
		this.residueNum = residueNum;
	}
	
	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}
	
}
