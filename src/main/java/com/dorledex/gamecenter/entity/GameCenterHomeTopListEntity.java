/*
 * Read-only model of one home page game, filled from JSON. Every field is a string, size and
 * version included, so any caller that compares or computes with them has to parse them first.
 */
package com.dorledex.gamecenter.entity;

/**
 * 一个游戏：id、名称、图标、大小、版本、简介、下载地址、包名
 */
public class GameCenterHomeTopListEntity {

	private String id;
	private String name;
	private String icon;
	private String size;
	private String version;
	private String intro;
	private String down_url;
	private String pack_name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getSize() {
		return size;
	}

	public String getVersion() {
		return version;
	}

	public String getIntro() {
		return intro;
	}

	public String getDown_url() {
		return down_url;
	}

	public String getPack_name() {
		return pack_name;
	}
}
