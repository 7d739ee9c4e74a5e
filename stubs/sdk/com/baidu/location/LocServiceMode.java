// Stand-in for the Baidu location SDK (no registry serves it): how the location service runs.
package com.baidu.location;

public enum LocServiceMode {
	Background
}
