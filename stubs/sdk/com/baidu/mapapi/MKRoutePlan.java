// Stand-in for the Baidu map SDK (no registry serves it): a driving or walking plan holding its routes.
package com.baidu.mapapi;

import java.util.Arrays;
import java.util.List;

public class MKRoutePlan {
	private final List<MKRoute> routes;

	MKRoutePlan(MKRoute... routes) {
		this.routes = Arrays.asList(routes);
	}

	public MKRoute getRoute(int index) {
		return routes.get(index);
	}
}
