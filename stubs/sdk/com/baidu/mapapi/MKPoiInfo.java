// Stand-in for the Baidu map SDK (no registry serves it): a named place.
package com.baidu.mapapi;

public class MKPoiInfo {
	public String name;
	public GeoPoint pt;
}
