// Stand-in for the Baidu map SDK (no registry serves it): base of things drawn on a MapView; draws nothing and ignores taps.
package com.baidu.mapapi;

import android.graphics.Canvas;

public abstract class Overlay {
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
