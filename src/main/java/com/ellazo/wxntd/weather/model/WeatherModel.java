/*
 * Carries one city's forecast as plain strings, grouped by kind and numbered by slot, with a
 * getter and a setter per field that store any value, null included. MoreListAdapter reads the
 * city name and the first temperature, weather and wind slots. It also uses dateString0 to judge
 * whether the forecast is older than today, and then takes imgString1 or imgString3 as the icon
 * code. Nothing here ties the slots together, so callers fill and read each field by its number.
 */
package com.ellazo.wxntd.weather.model;

/**
 * 天气数据Model
 * 
 */
public class WeatherModel {

	private String cityString; // 城市名称
	private String cityIdString; // 城市ID

	// 日期
	private String dateString0; // 年月日
	/**
	 * dateString1 to dateString6 give one date per day starting today, apart from the full date
	 * held in dateString0.
	 */
	private String dateString1; // 今天日期
	private String dateString2; // 明天日期
	private String dateString3; // 明天后日期
	private String dateString4; // 第四天日期
	private String dateString5; // 第五天日期
	private String dateString6; // 第六天日期

	// 星期
	private String weekString1; // 今天星期
	/**
	 * Together with weekString1, these six slots line up day by day with dateString1 to
	 * dateString6; there is no slot 0.
	 */
	private String weekString2; // 明天星期
	private String weekString3; // 第三天星期
	private String weekString4; // 第四天星期
	private String weekString5; // 第五天星期
	private String weekString6; // 第六天星期

	// 温度
	private String tempString1; // 今日实时温度
	/**
	 * Temperatures come in pairs per day, odd slots for the live reading and even slots for the
	 * morning one, so slots 5 and 6 belong to the third day.
	 */
	private String tempString2; // 今日晨间温度
	private String tempString3; // 明日实时温度
	private String tempString4; // 明日晨间温度
	private String tempString5; // 第三天实时温度
	private String tempString6; // 第三天晨间温度

	// 天气现象
	private String weatherString1; // 今天下午天气现象
	/**
	 * Weather slots count half days starting from this afternoon, so six slots reach only the
	 * third day's morning.
	 */
	private String weatherString2; // 今天晚上天气现象
	private String weatherString3; // 明天上午天气现象
	private String weatherString4; // 明天下午天气现象
	private String weatherString5; // 明天晚上天气现象
	private String weatherString6; // 第三天上午天气现象

	// 风力
	private String windString1; // 今日实时风力
	/**
	 * Wind uses the same pairing as temperature: for day n, slot 2n-1 is live and slot 2n is
	 * morning.
	 */
	private String windString2; // 今日晨间风力
	private String windString3; // 明日实时风力
	private String windString4; // 明日晨间风力
	private String windString5; // 第三天实时风力
	private String windString6; // 第三天晨间风力

	// 天气图片
	private String imgString1; // 今天天气图标
	/**
	 * Icon slots use odd numbers only, 1 to 11, one per day over six days, so slot k holds day
	 * (k+1)/2. For example, imgString5 is day 3.
	 */
	private String imgString3; // 明天天气图标
	private String imgString5; // 第三天天气图标
	private String imgString7; // 第四天天气图标
	private String imgString9; // 第五天天气图标
	private String imgString11; // 第六天天气图标

	public String getCityString() {
		return cityString;
	}

	public void setCityString(String pCityString) {
		this.cityString = pCityString;
	}

	public String getCityIdString() {
		return cityIdString;
	}

	public void setCityIdString(String pCityIdString) {
		this.cityIdString = pCityIdString;
	}

	/**
	 * MoreListAdapter passes this through TimeUtil.getDateTime and parses it as yyyy-MM-dd. If
	 * either date fails to parse, the row keeps the current-day icon.
	 */
	public String getDateString0() {
		return dateString0;
	}

	public void setDateString0(String pDateString0) {
		this.dateString0 = pDateString0;
	}

	public String getDateString1() {
		return dateString1;
	}

	public void setDateString1(String pDateString1) {
		this.dateString1 = pDateString1;
	}

	public String getDateString2() {
		return dateString2;
	}

	public void setDateString2(String pDateString2) {
		this.dateString2 = pDateString2;
	}

	public String getDateString3() {
		return dateString3;
	}

	public void setDateString3(String pDateString3) {
		this.dateString3 = pDateString3;
	}

	public String getDateString4() {
		return dateString4;
	}

	public void setDateString4(String pDateString4) {
		this.dateString4 = pDateString4;
	}

	public String getDateString5() {
		return dateString5;
	}

	public void setDateString5(String pDateString5) {
		this.dateString5 = pDateString5;
	}

	public String getDateString6() {
		return dateString6;
	}

	public void setDateString6(String pDateString6) {
		this.dateString6 = pDateString6;
	}

	public String getWeekString1() {
		return weekString1;
	}

	public void setWeekString1(String pWeekString1) {
		this.weekString1 = pWeekString1;
	}

	public String getWeekString2() {
		return weekString2;
	}

	public void setWeekString2(String pWeekString2) {
		this.weekString2 = pWeekString2;
	}

	public String getWeekString3() {
		return weekString3;
	}

	public void setWeekString3(String pWeekString3) {
		this.weekString3 = pWeekString3;
	}

	public String getWeekString4() {
		return weekString4;
	}

	public void setWeekString4(String pWeekString4) {
		this.weekString4 = pWeekString4;
	}

	public String getWeekString5() {
		return weekString5;
	}

	public void setWeekString5(String pWeekString5) {
		this.weekString5 = pWeekString5;
	}

	public String getWeekString6() {
		return weekString6;
	}

	public void setWeekString6(String pWeekString6) {
		this.weekString6 = pWeekString6;
	}

	/**
	 * Shown as the temperature in each MoreListAdapter row.
	 */
	public String getTempString1() {
		return tempString1;
	}

	public void setTempString1(String tempString1) {
		this.tempString1 = tempString1;
	}

	public String getTempString2() {
		return tempString2;
	}

	public void setTempString2(String tempString2) {
		this.tempString2 = tempString2;
	}

	public String getTempString3() {
		return tempString3;
	}

	public void setTempString3(String tempString3) {
		this.tempString3 = tempString3;
	}

	public String getTempString4() {
		return tempString4;
	}

	public void setTempString4(String tempString4) {
		this.tempString4 = tempString4;
	}

	public String getTempString5() {
		return tempString5;
	}

	public void setTempString5(String tempString5) {
		this.tempString5 = tempString5;
	}

	public String getTempString6() {
		return tempString6;
	}

	public void setTempString6(String tempString6) {
		this.tempString6 = tempString6;
	}

	/**
	 * Shown as the weather text in each MoreListAdapter row.
	 */
	public String getWeatherString1() {
		return weatherString1;
	}

	public void setWeatherString1(String pWeatherString1) {
		this.weatherString1 = pWeatherString1;
	}

	public String getWeatherString2() {
		return weatherString2;
	}

	public void setWeatherString2(String pWeatherString2) {
		this.weatherString2 = pWeatherString2;
	}

	public String getWeatherString3() {
		return weatherString3;
	}

	public void setWeatherString3(String pWeatherString3) {
		this.weatherString3 = pWeatherString3;
	}

	public String getWeatherString4() {
		return weatherString4;
	}

	public void setWeatherString4(String pWeatherString4) {
		this.weatherString4 = pWeatherString4;
	}

	public String getWeatherString5() {
		return weatherString5;
	}

	public void setWeatherString5(String pWeatherString5) {
		this.weatherString5 = pWeatherString5;
	}

	public String getWeatherString6() {
		return weatherString6;
	}

	public void setWeatherString6(String pWeatherString6) {
		this.weatherString6 = pWeatherString6;
	}

	/**
	 * Shown as the wind text in each MoreListAdapter row.
	 */
	public String getWindString1() {
		return windString1;
	}

	public void setWindString1(String pWindString1) {
		this.windString1 = pWindString1;
	}

	public String getWindString2() {
		return windString2;
	}

	public void setWindString2(String pWindString2) {
		this.windString2 = pWindString2;
	}

	public String getWindString3() {
		return windString3;
	}

	public void setWindString3(String pWindString3) {
		this.windString3 = pWindString3;
	}

	public String getWindString4() {
		return windString4;
	}

	public void setWindString4(String pWindString4) {
		this.windString4 = pWindString4;
	}

	public String getWindString5() {
		return windString5;
	}

	public void setWindString5(String pWindString5) {
		this.windString5 = pWindString5;
	}

	public String getWindString6() {
		return windString6;
	}

	public void setWindString6(String pWindString6) {
		this.windString6 = pWindString6;
	}

	/**
	 * MoreListAdapter prefixes this code with "b" to find the icon drawable when the forecast date
	 * is today or later.
	 */
	public String getImgString1() {
		return imgString1;
	}

	public void setImgString1(String pImgString1) {
		this.imgString1 = pImgString1;
	}

	/**
	 * Used in place of imgString1 when dateString0 is an earlier day than today, so the row shows
	 * the next day's icon.
	 */
	public String getImgString3() {
		return imgString3;
	}

	public void setImgString3(String pImgString3) {
		this.imgString3 = pImgString3;
	}

	public String getImgString5() {
		return imgString5;
	}

	public void setImgString5(String pImgString5) {
		this.imgString5 = pImgString5;
	}

	public String getImgString7() {
		return imgString7;
	}

	public void setImgString7(String pImgString7) {
		this.imgString7 = pImgString7;
	}

	public String getImgString9() {
		return imgString9;
	}

	public void setImgString9(String pImgString9) {
		this.imgString9 = pImgString9;
	}

	public String getImgString11() {
		return imgString11;
	}

	/**
	 * Like every setter here, this stores the value as given, null included, with no check on its
	 * form.
	 */
	public void setImgString11(String pImgString11) {
		this.imgString11 = pImgString11;
	}

}
