// Stand-in for the Baidu map SDK (no registry serves it): a page of places (this stand-in never searches places).
package com.baidu.mapapi;

import java.util.ArrayList;

public class MKPoiResult {
	private final ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();

	MKPoiResult() {
	}

	public int getCurrentNumPois() {
		return pois.size();
	}

	public ArrayList<MKPoiInfo> getAllPoi() {
		return pois;
	}
}
