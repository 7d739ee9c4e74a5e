/*
 * Holds one current-weather and air-quality reading as plain strings with getters and setters.
 * Nothing is parsed or checked, so each value keeps the text it was set with and stays null until
 * set.
 */
package com.ellazo.wxntd.weather.model;

/**
 * 天气实况及空气质量
 */
public class WeatherImp1 {

	private String city;
	private String temp;
	private String time;
	private String WD;
	private String WS;
	private String weather;
	/**
	 * Numeric readings from here to so2 are stored as strings too, so callers must parse them
	 * before comparing or doing arithmetic.
	 */
	private String aqi;
	private String quality;
	private String pm2_5;
	private String pm10;
	private String no2;
	private String so2;
	private String tip;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getTemp() {
		return temp;
	}

	public void setTemp(String temp) {
		this.temp = temp;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getWD() {
		return WD;
	}

	public void setWD(String WD) {
		this.WD = WD;
	}

	public String getWS() {
		return WS;
	}

	public void setWS(String WS) {
		this.WS = WS;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getAqi() {
		return aqi;
	}

	public void setAqi(String aqi) {
		this.aqi = aqi;
	}

	public String getQuality() {
		return quality;
	}

	public void setQuality(String quality) {
		this.quality = quality;
	}

	public String getPm2_5() {
		return pm2_5;
	}

	public void setPm2_5(String pm2_5) {
		this.pm2_5 = pm2_5;
	}

	public String getPm10() {
		return pm10;
	}

	public void setPm10(String pm10) {
		this.pm10 = pm10;
	}

	public String getNo2() {
		return no2;
	}

	public void setNo2(String no2) {
		this.no2 = no2;
	}

	public String getSo2() {
		return so2;
	}

	public void setSo2(String so2) {
		this.so2 = so2;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}
}
