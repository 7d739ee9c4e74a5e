// Stand-in for the Baidu map SDK (no registry serves it): told by MapView when a drag of the map ends.
package com.baidu.mapapi;

public interface MKMapViewListener {
	void onMapMoveFinish();
}
