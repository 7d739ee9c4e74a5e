// Stand-in for the Baidu map SDK (no registry serves it): the parts of an address; without a geocoder the city is unknown (empty).
package com.baidu.mapapi;

public class MKGeocoderAddressComponent {
	public String city = "";
}
