/*
 * Holds one poll option. num, stored as a string, is the only field with a setter.
 */
package com.ellazo.wxntd.subway.entity;

/**
 * 投票选项
 */
public class voteitemImp {

	private String id;
	private String name;
	private String num;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
