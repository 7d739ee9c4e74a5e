/*
 * Holds a splash image address and its display time, both as strings.
 */
package com.ellazo.wxntd.subway.entity;

/**
 * 启动图片
 */
public class LogImage {

	private String android_img_url;
	/** 显示时间（0.1 秒） */
	private String time;

	public String getAndroid_img_url() {
		return android_img_url;
	}

	public String getTime() {
		return time;
	}
}
