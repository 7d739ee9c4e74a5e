package com.ellazo.wxntd.subway.entity;

import java.util.List;

/**
 * 接口数据（Gson）：投票列表 getpolllist 的返回，带 voteid 时只有那一个投票
 */
public class ListVoteidImp {

	private List<VoteidImp> list;

	public List<VoteidImp> getList() {
		return list;
	}
}
