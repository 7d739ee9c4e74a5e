package com.ellazo.wxntd.disclosure.model;

/**
 * 爆料首页顶部的栏目
 */
public class DisclosureMainTopModel {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
