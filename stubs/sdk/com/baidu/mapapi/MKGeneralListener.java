// Stand-in for the Baidu map SDK (no registry serves it): engine status callbacks; this stand-in never calls them.
package com.baidu.mapapi;

public interface MKGeneralListener {
	default void onGetNetworkState(int error) {
	}

	default void onGetPermissionState(int error) {
	}
}
