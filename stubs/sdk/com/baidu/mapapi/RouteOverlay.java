// Stand-in for the Baidu map SDK (no registry serves it): draws the route it is given as a line between its ends.
package com.baidu.mapapi;

import android.app.Activity;
import android.graphics.Canvas;

public class RouteOverlay extends Overlay {
	private MKRoute route;

	public RouteOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKRoute route) {
		this.route = route;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (route != null && !shadow) {
			route.draw(canvas, mapView);
		}
	}
}
