// Stand-in for the Baidu map SDK (no registry serves it): a transit plan of walking routes and bus lines (this stand-in gives one route and no lines).
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MKTransitRoutePlan {
	private final List<MKRoute> routes;
	private final List<MKLine> lines = new ArrayList<MKLine>();

	MKTransitRoutePlan(MKRoute... routes) {
		this.routes = Arrays.asList(routes);
	}

	public int getNumRoute() {
		return routes.size();
	}

	public MKRoute getRoute(int index) {
		return routes.get(index);
	}

	public int getNumLines() {
		return lines.size();
	}

	public MKLine getLine(int index) {
		return lines.get(index);
	}
}
