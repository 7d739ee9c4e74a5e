// Stand-in for the Baidu map SDK (no registry serves it): the answer to a transit search.
package com.baidu.mapapi;

import java.util.Arrays;
import java.util.List;

public class MKTransitRouteResult {
	private final MKPlanNode start;
	private final List<MKTransitRoutePlan> plans;

	MKTransitRouteResult(MKPlanNode start, MKTransitRoutePlan... plans) {
		this.start = start;
		this.plans = Arrays.asList(plans);
	}

	public MKPlanNode getStart() {
		return start;
	}

	public MKTransitRoutePlan getPlan(int index) {
		return plans.get(index);
	}
}
