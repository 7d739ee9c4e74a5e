/*
 * Mutable row for the download list that joins a game's identity (id, name, icon address, package
 * name) with its download id, local file name, byte counts and status text. It has only getters
 * and setters, so nothing keeps the fields consistent; whoever fills an entry must set the counts
 * and status together. The two count fields carry the same names as in DownStusCacheEntity.
 */
package com.dorledex.gamecenter.entity;

/**
 * 下载管理列表的一条：游戏、下载 id、文件名、进度、状态
 */
public class GameCenterDownInfoEntity {

	private String fileName;
	private long downId;
	private String gameID;
	private String gameName;
	private long mTotalCurrent;
	private long mTotalTotal;
	private String imageUrl;
	private String packName;
	private String staus;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public long getDownId() {
		return downId;
	}

	public void setDownId(long downId) {
		this.downId = downId;
	}

	public String getGameID() {
		return gameID;
	}

	public void setGameID(String gameID) {
		this.gameID = gameID;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public long getmTotalCurrent() {
		return mTotalCurrent;
	}

	public void setmTotalCurrent(long mTotalCurrent) {
		this.mTotalCurrent = mTotalCurrent;
	}

	public long getmTotalTotal() {
		return mTotalTotal;
	}

	public void setmTotalTotal(long mTotalTotal) {
		this.mTotalTotal = mTotalTotal;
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

	public String getStaus() {
		return staus;
	}

	public void setStaus(String staus) {
		this.staus = staus;
	}
}
