// Stand-in for the Baidu map SDK (no registry serves it): receives positions from MKLocationManager.
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {
	void onLocationChanged(Location location);
}
