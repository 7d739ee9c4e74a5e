// Stand-in for the Baidu map SDK (no registry serves it): a reverse-geocode answer.
package com.baidu.mapapi;

public class MKAddrInfo {
	public GeoPoint geoPt;
	public String strAddr;
	public MKGeocoderAddressComponent addressComponents;
}
