/*
 * Wraps a list of BusRouteDetailModel under a result field, which stays null until setResult is
 * called.
 */
package com.ellazo.wxntd.bus.model;

import java.util.List;

public class BusRouteDetailModels {
	private List<BusRouteDetailModel> result  = null;

	public List<BusRouteDetailModel> getResult() {
		return result;
	}

	public void setResult(List<BusRouteDetailModel> result) {
		this.result = result;
	}


}
