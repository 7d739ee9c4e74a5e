// Stand-in for the Baidu map SDK (no registry serves it): an Activity base for screens holding a MapView.
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	protected boolean initMapActivity(BMapManager manager) {
		return true;
	}

	protected abstract boolean isRouteDisplayed();
}
