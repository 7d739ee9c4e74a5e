// Stand-in for the Baidu map SDK (no registry serves it): one straight step from start to end with its length in metres.
package com.baidu.mapapi;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

public class MKRoute {
	private final GeoPoint start;
	private final GeoPoint end;
	private final int distance;

	MKRoute(GeoPoint start, GeoPoint end, int distance) {
		this.start = start;
		this.end = end;
		this.distance = distance;
	}

	public int getDistance() {
		return distance;
	}

	public int getIndex() {
		return 0;
	}

	void draw(Canvas canvas, MapView mapView) {
		Point a = mapView.getProjection().toPixels(start, null);
		Point b = mapView.getProjection().toPixels(end, null);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLUE);
		paint.setStrokeWidth(6);
		canvas.drawLine(a.x, a.y, b.x, b.y, paint);
	}
}
