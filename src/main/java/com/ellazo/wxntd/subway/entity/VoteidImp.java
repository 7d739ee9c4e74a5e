/*
 * Holds one poll as parsed by Gson, with its options in voteitem. ToupiaoActivity branches on
 * state and hands voteitem to the vote screen or the result screen.
 */
package com.ellazo.wxntd.subway.entity;

import java.util.List;

/**
 * 一个投票（Gson）：state "1" 进行中，"2" 本机已投，"3" 已结束；image 为按屏幕密度给的图片地址
 */
public class VoteidImp {

	private String voteid;
	private String question;
	private String state;
	private String image;
	private String time;
	private List<voteitemImp> voteitem;

	public String getVoteid() {
		return voteid;
	}

	public String getQuestion() {
		return question;
	}

	public String getState() {
		return state;
	}

	public String getImage() {
		return image;
	}

	public String getTime() {
		return time;
	}

	public List<voteitemImp> getVoteitem() {
		return voteitem;
	}
}
