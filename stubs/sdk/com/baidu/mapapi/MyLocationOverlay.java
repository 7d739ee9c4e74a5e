// Stand-in for the Baidu map SDK (no registry serves it): while enabled, draws a dot at the fixed device position that MKLocationManager reports; the compass is only a flag.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

public class MyLocationOverlay extends Overlay {
	private boolean myLocationEnabled;
	private boolean compassEnabled;

	public MyLocationOverlay(Context context, MapView mapView) {
	}

	public boolean enableMyLocation() {
		myLocationEnabled = true;
		return true;
	}

	public void disableMyLocation() {
		myLocationEnabled = false;
	}

	public boolean enableCompass() {
		compassEnabled = true;
		return true;
	}

	public void disableCompass() {
		compassEnabled = false;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (!myLocationEnabled || shadow) {
			return;
		}
		Point p = mapView.getProjection().toPixels(new GeoPoint((int) (MKLocationManager.LATITUDE * 1e6),
				(int) (MKLocationManager.LONGITUDE * 1e6)), null);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLUE);
		canvas.drawCircle(p.x, p.y, 8, paint);
	}
}
