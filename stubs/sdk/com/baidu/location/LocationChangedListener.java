// Stand-in for the Baidu location SDK (no registry serves it): told that a new position is available.
package com.baidu.location;

public interface LocationChangedListener {
	void onLocationChanged();
}
