// Stand-in for the Baidu map SDK (no registry serves it): the parts of an address; the city is empty where MKSearch knows none.
package com.baidu.mapapi;

public class MKGeocoderAddressComponent {
	public String city = "";
}
