// Stand-in for the Baidu map SDK (no registry serves it): converts GeoPoints to view pixels linearly around the map centre (256 px per 360 degrees at zoom 0, doubling per level).
package com.baidu.mapapi;

import android.graphics.Point;

public class Projection {
	private final MapView map;

	Projection(MapView map) {
		this.map = map;
	}

	public Point toPixels(GeoPoint in, Point out) {
		if (out == null) {
			out = new Point();
		}
		GeoPoint c = map.getMapCenter();
		double s = map.pixelsPerMicroDegree();
		out.x = (int) Math.round(map.getWidth() / 2.0
				+ ((long) in.getLongitudeE6() - c.getLongitudeE6()) * s);
		out.y = (int) Math.round(map.getHeight() / 2.0
				- ((long) in.getLatitudeE6() - c.getLatitudeE6()) * s);
		return out;
	}

	GeoPoint fromPixels(int x, int y) {
		GeoPoint c = map.getMapCenter();
		double s = map.pixelsPerMicroDegree();
		return new GeoPoint((int) Math.round(c.getLatitudeE6() - (y - map.getHeight() / 2.0) / s),
				(int) Math.round(c.getLongitudeE6() + (x - map.getWidth() / 2.0) / s));
	}
}
