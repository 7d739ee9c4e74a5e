/*
 * Holds a game's byte progress as two plain counts, downloaded so far and total, with accessors
 * only and no checks between them.
 */
package com.dorledex.gamecenter.entity;

/**
 * 一个游戏的下载进度（已下载字节数、总字节数）
 */
public class DownStusCacheEntity {

	private long mTotalCurrent;
	private long mTotalTotal;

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
}
