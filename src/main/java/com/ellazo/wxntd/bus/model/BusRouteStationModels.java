/*
 * Wraps a list of BusRouteStationModel under a result field, which stays null until setResult is
 * called.
 */
package com.ellazo.wxntd.bus.model;

import java.util.List;

public class BusRouteStationModels {
	private List<BusRouteStationModel> result  = null;

	public List<BusRouteStationModel> getResult() {
		return result;
	}

	public void setResult(List<BusRouteStationModel> result) {
		this.result = result;
	}

}
