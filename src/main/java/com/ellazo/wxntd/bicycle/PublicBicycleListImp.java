/*
 * Read-only page of bicycle points; total is kept as a string, so any count needs parsing before
 * arithmetic.
 */
package com.ellazo.wxntd.bicycle;

import java.util.List;

/**
 * 自行车点列表（Gson）。total 为字符串整数；列表页把 total − 1 当作总行数（见 BicycleMainActivity）。
 */
public class PublicBicycleListImp {

	private String total;
	private List<PubicBicycleImp> pubicBicycleList;

	public String getTotal() {
		return total;
	}

	public List<PubicBicycleImp> getPubicBicycleList() {
		return pubicBicycleList;
	}
}
