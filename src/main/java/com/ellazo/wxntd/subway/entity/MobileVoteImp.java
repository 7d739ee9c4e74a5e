/*
 * Holds the single result string returned for a vote.
 */
package com.ellazo.wxntd.subway.entity;

/**
 * 投票结果
 */
public class MobileVoteImp {

	private String result;

	public String getResult() {
		return result;
	}
}
