/*
 * Read-only pair of strings; nothing here loads or checks the image address.
 */
package com.dorledex.gamecenter.entity;

/**
 * 首页顶部推荐图：标题、图片地址
 */
public class GameCenterHomeTopPicEntity {

	private String title;
	private String img;

	public String getTitle() {
		return title;
	}

	public String getImg() {
		return img;
	}
}
