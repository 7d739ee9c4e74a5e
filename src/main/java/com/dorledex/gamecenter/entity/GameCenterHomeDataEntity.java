/*
 * Model of the home page response with getters only: a status code and message at the top, and a
 * Data object holding the banner picture list and the grouped game lists.
 */
package com.dorledex.gamecenter.entity;

import java.util.List;

/**
 * 游戏中心首页数据：{"status":1,"msg":"…","data":{"pic":[…],"games":[…]}}
 */
public class GameCenterHomeDataEntity {

	private int status;
	private String msg;
	private Data data;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public Data getData() {
		return data;
	}

	public static class Data {
		private List<GameCenterHomeTopPicEntity> pic;
		private List<GameCenterHomeTopGamesEntity> games;

		public List<GameCenterHomeTopPicEntity> getPic() {
			return pic;
		}

		public List<GameCenterHomeTopGamesEntity> getGames() {
			return games;
		}
	}
}
