// Stand-in for the Baidu map SDK (no registry serves it): draws each route of the transit plan it is given as a line.
package com.baidu.mapapi;

import android.app.Activity;
import android.graphics.Canvas;

public class TransitOverlay extends Overlay {
	private MKTransitRoutePlan plan;

	public TransitOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKTransitRoutePlan plan) {
		this.plan = plan;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (plan == null || shadow) {
			return;
		}
		for (int i = 0; i < plan.getNumRoute(); i++) {
			plan.getRoute(i).draw(canvas, mapView);
		}
	}
}
