// Stand-in for the Baidu map SDK (no registry serves it): the engine handle; keeps its started state and one location manager.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	private final MKLocationManager locationManager = new MKLocationManager();
	private boolean started;

	public BMapManager(Context context) {
	}

	public boolean start() {
		started = true;
		return true;
	}

	public boolean stop() {
		started = false;
		return true;
	}

	public void destroy() {
		stop();
	}

	public MKLocationManager getLocationManager() {
		return locationManager;
	}
}
