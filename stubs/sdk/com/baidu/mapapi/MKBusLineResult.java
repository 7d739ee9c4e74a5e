// Stand-in for the Baidu map SDK (no registry serves it): a bus line answer type (this stand-in never searches bus lines).
package com.baidu.mapapi;

public class MKBusLineResult {
	MKBusLineResult() {
	}
}
