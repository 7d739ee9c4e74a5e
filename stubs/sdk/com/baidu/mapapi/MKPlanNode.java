// Stand-in for the Baidu map SDK (no registry serves it): a route search end point.
package com.baidu.mapapi;

public class MKPlanNode {
	public GeoPoint pt;
}
