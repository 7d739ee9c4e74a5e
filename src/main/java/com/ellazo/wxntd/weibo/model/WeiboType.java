/*
 * Category that Gson parses from the Api list. Its id and title are only read.
 */
package com.ellazo.wxntd.weibo.model;

/**
 * 微博分类（id 为 0 表示全部）
 */
public class WeiboType {

	private int id;
	private String title;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
