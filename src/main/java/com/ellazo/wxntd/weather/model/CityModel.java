/*
 * Holds one city's name and id as strings, with plain getters and setters that store any value,
 * null included.
 */
package com.ellazo.wxntd.weather.model;

/**
 * 天气城市Model
 * 
 */
public class CityModel {

	private String cityNameString; // 城市名
	private String cityIdString; // 城市Id

	public String getCityNameString() {
		return cityNameString;
	}

	public void setCityNameString(String cityNameString) {
		this.cityNameString = cityNameString;
	}

	public String getCityIdString() {
		return cityIdString;
	}

	public void setCityIdString(String cityIdString) {
		this.cityIdString = cityIdString;
	}

}
