package com.dorledex.gamecenter.entity;

/**
 * 首页顶部推荐图：标题、图片地址、对应游戏 id
 */
public class GameCenterHomeTopPicEntity {

	private String title;
	private String img;
	private String gid;

	public String getTitle() {
		return title;
	}

	public String getImg() {
		return img;
	}

	public String getGid() {
		return gid;
	}
}
