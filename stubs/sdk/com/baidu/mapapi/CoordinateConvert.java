// Stand-in for the Baidu map SDK (no registry serves it): packs a point into a Bundle and back; no datum shift is applied (GCJ-02 and Baidu coordinates are treated as equal).
package com.baidu.mapapi;

import android.os.Bundle;

public class CoordinateConvert {
	public static Bundle fromGcjToBaidu(GeoPoint point) {
		Bundle bundle = new Bundle();
		bundle.putInt("latE6", point.getLatitudeE6());
		bundle.putInt("lngE6", point.getLongitudeE6());
		return bundle;
	}

	public static GeoPoint bundleDecode(Bundle bundle) {
		return new GeoPoint(bundle.getInt("latE6"), bundle.getInt("lngE6"));
	}
}
