/*
 * The class has no setters, so its fields are filled only by JSON parsing. getSteps returns the
 * stored list itself, so changing that list changes the model.
 */
package com.ellazo.wxntd.bus.model;

import java.io.Serializable;
import java.util.List;

/**
 * 公交换乘方案（Gson）
 */
public class BusRouteDetailModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;       // 乘坐的线路，如“1路→5路”
	private List<String> steps; // 各步说明，末步的“客户端”由终点名替换
	private String detail;      // 整个方案的一段文字（短信分享用）

	public String getTitle() {
		return title;
	}

	public List<String> getSteps() {
		return steps;
	}

	public String getDetail() {
		return detail;
	}
}
