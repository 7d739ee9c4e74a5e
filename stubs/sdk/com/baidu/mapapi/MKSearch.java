// Stand-in for the Baidu map SDK (no registry serves it): answers from its input without a network, posting to the listener on the main looper; a route is one plan of one straight step (great-circle length), a reverse geocode gives the coordinates as the address and, from a small table of city centres, the nearest city within CITY_RADIUS.
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public class MKSearch {
	private static final int ERROR_RESULT_NOT_FOUND = 100;
	private static final int CITY_RADIUS = 50000;
	/** City names as the app compares them, and their centres (latitude, longitude); 南通 where the location stand-in reports. */
	private static final String[] CITY_NAMES = { "南通", "南京", "上海", "北京" };
	private static final double[][] CITY_CENTRES = { { MKLocationManager.LATITUDE, MKLocationManager.LONGITUDE },
			{ 32.060255, 118.796877 }, { 31.230416, 121.473701 }, { 39.904211, 116.407395 } };

	private final Handler handler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;
	/**
	 * Neither policy nor the city arguments affect the answer here; the SDK plans along roads
	 * according to the chosen policy.
	 */
	private int drivingPolicy;
	private int transitPolicy;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	public void setDrivingPolicy(int policy) {
		drivingPolicy = policy;
	}

	public void setTransitPolicy(int policy) {
		transitPolicy = policy;
	}

	public int drivingSearch(String startCity, final MKPlanNode start, String endCity, final MKPlanNode end) {
		final MKRoute route = route(start, end);
		post(new Runnable() {
			public void run() {
				MKDrivingRouteResult result = route == null ? null : new MKDrivingRouteResult(start, new MKRoutePlan(route));
				listener.onGetDrivingRouteResult(result, result == null ? ERROR_RESULT_NOT_FOUND : 0);
			}
		});
		return 0;
	}

	public int walkingSearch(String startCity, final MKPlanNode start, String endCity, final MKPlanNode end) {
		final MKRoute route = route(start, end);
		post(new Runnable() {
			public void run() {
				MKWalkingRouteResult result = route == null ? null : new MKWalkingRouteResult(start, new MKRoutePlan(route));
				listener.onGetWalkingRouteResult(result, result == null ? ERROR_RESULT_NOT_FOUND : 0);
			}
		});
		return 0;
	}

	/**
	 * The plan holds no bus lines, so getNumLines() is 0 even for distant points.
	 */
	public int transitSearch(String city, final MKPlanNode start, final MKPlanNode end) {
		final MKRoute route = route(start, end);
		post(new Runnable() {
			public void run() {
				MKTransitRouteResult result = route == null ? null : new MKTransitRouteResult(start, new MKTransitRoutePlan(route));
				listener.onGetTransitRouteResult(result, result == null ? ERROR_RESULT_NOT_FOUND : 0);
			}
		});
		return 0;
	}

	public int reverseGeocode(final GeoPoint point) {
		post(new Runnable() {
			public void run() {
				if (point == null) {
					listener.onGetAddrResult(null, ERROR_RESULT_NOT_FOUND);
					return;
				}
				MKAddrInfo info = new MKAddrInfo();
				info.geoPt = point;
				info.strAddr = String.format(Locale.US, "%.6f,%.6f", point.getLatitudeE6() / 1e6,
						point.getLongitudeE6() / 1e6);
				info.addressComponents = new MKGeocoderAddressComponent();
				info.addressComponents.city = city(point);
				listener.onGetAddrResult(info, 0);
			}
		});
		return 0;
	}

	/**
	 * Without init() there is no listener, so the search is dropped silently while the call still
	 * returns 0.
	 */
	private void post(Runnable answer) {
		if (listener != null) {
			handler.post(answer);
		}
	}

	private static MKRoute route(MKPlanNode start, MKPlanNode end) {
		if (start == null || end == null || start.pt == null || end.pt == null) {
			return null;
		}
		return new MKRoute(start.pt, end.pt, distance(start.pt, end.pt));
	}

	private static String city(GeoPoint point) {
		String city = "";
		int nearest = CITY_RADIUS;
		for (int i = 0; i < CITY_NAMES.length; i++) {
			int d = distance(point, new GeoPoint((int) (CITY_CENTRES[i][0] * 1e6), (int) (CITY_CENTRES[i][1] * 1e6)));
			if (d <= nearest) {
				city = CITY_NAMES[i];
				nearest = d;
			}
		}
		return city;
	}

	private static int distance(GeoPoint a, GeoPoint b) {
		double lat1 = Math.toRadians(a.getLatitudeE6() / 1e6);
		double lat2 = Math.toRadians(b.getLatitudeE6() / 1e6);
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians((b.getLongitudeE6() - a.getLongitudeE6()) / 1e6);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return (int) Math.round(2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h))));
	}
}
