/*
 * Holds one road-condition report that Gson fills by field name. With no setters, every value
 * comes from the parsed JSON and callers can only read it.
 */
package com.ellazo.wxntd.road.model;

import java.io.Serializable;

/**
 * 路况信息，字段名与服务器返回的 JSON 键相同（Gson 解析）
 */
public class RoadModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Longitude comes before latitude in this one string, so a reader must split it on the comma
	 * to use either coordinate.
	 */
	private String pos; // 位置 “经度,纬度”
	private int type; // 路况类型 0-7
	private String happenTime; // 发生时间 yyyy-MM-dd HH:mm:ss
	private String content; // 路况内容
	private String location; // 路况地点
	private String roadstatusImage; // 图片地址，没有时为 null
	private String videoIphoneSrc; // 视频地址，没有时为 null

	public String getPos() {
		return pos;
	}

	public int getType() {
		return type;
	}

	public String getHappenTime() {
		return happenTime;
	}

	public String getContent() {
		return content;
	}

	public String getLocation() {
		return location;
	}

	public String getRoadstatusImage() {
		return roadstatusImage;
	}

	public String getVideoIphoneSrc() {
		return videoIphoneSrc;
	}
}
