// Stand-in for the Baidu map SDK (no registry serves it): a device position source that reports one fixed position (the app's default, Nantong) to each listener it registers, posted on the main looper.
package com.baidu.mapapi;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MKLocationManager {
	static final double LATITUDE = 31.2988611;
	static final double LONGITUDE = 120.5852589;

	private final List<LocationListener> listeners = new ArrayList<LocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	MKLocationManager() {
	}

	public void requestLocationUpdates(final LocationListener listener) {
		if (listener == null || listeners.contains(listener)) {
			return;
		}
		listeners.add(listener);
		handler.post(new Runnable() {
			public void run() {
				if (listeners.contains(listener)) {
					Location location = new Location("network");
					location.setLatitude(LATITUDE);
					location.setLongitude(LONGITUDE);
					location.setTime(System.currentTimeMillis());
					listener.onLocationChanged(location);
				}
			}
		});
	}

	public void removeUpdates(LocationListener listener) {
		listeners.remove(listener);
	}
}
