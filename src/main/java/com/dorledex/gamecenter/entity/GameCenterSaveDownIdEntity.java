/*
 * Links a saved game to the download it started. DownloadService02 looks one up by the provider
 * row id, then keys progress by its game name and status text by its game id. Only getters and
 * setters, so any of these values may be null when an entry is incomplete.
 */
package com.dorledex.gamecenter.entity;

/**
 * 已加入下载的游戏：游戏 id、名称、下载 id、图标、包名
 */
public class GameCenterSaveDownIdEntity {

	private String gameId;
	private String gameName;
	private long downId;
	private String imageUrl;
	private String packName;

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public long getDownId() {
		return downId;
	}

	public void setDownId(long downId) {
		this.downId = downId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getPackName() {
		return packName;
	}

	public void setPackName(String packName) {
		this.packName = packName;
	}
}
