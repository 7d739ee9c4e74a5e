// Stand-in for the Baidu map SDK (no registry serves it): moves and zooms its MapView at once (no animation).
package com.baidu.mapapi;

public class MapController {
	private final MapView map;

	MapController(MapView map) {
		this.map = map;
	}

	public void animateTo(GeoPoint point) {
		map.moveTo(point);
	}

	public void setCenter(GeoPoint point) {
		map.moveTo(point);
	}

	public int setZoom(int level) {
		return map.zoomTo(level);
	}

	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		int side = Math.min(map.getWidth(), map.getHeight());
		if (side <= 0) {
			side = 256;
		}
		int span = Math.max(Math.abs(latSpanE6), Math.abs(lonSpanE6));
		int level = MapView.MAX_ZOOM;
		while (level > MapView.MIN_ZOOM && span * 256.0 * Math.pow(2, level) / 360e6 > side) {
			level--;
		}
		map.zoomTo(level);
	}
}
