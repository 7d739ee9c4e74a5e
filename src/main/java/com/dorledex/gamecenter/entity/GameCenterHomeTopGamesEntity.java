/*
 * One titled group of home page games, exposed read-only as its title and entries.
 */
package com.dorledex.gamecenter.entity;

import java.util.List;

/**
 * 首页的一组游戏：组名和游戏列表
 */
public class GameCenterHomeTopGamesEntity {

	private String title;
	private List<GameCenterHomeTopListEntity> list;

	public String getTitle() {
		return title;
	}

	public List<GameCenterHomeTopListEntity> getList() {
		return list;
	}
}
