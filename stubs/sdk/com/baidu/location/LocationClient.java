// Stand-in for the Baidu location SDK (no registry serves it): a device that reports one fixed position (the app's default, Nantong) as JSON on the main looper: after start() to both listener kinds, on getLocation() to the receive listeners.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationClient {
	private static final double LATITUDE = 31.2988611;
	private static final double LONGITUDE = 120.5852589;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<LocationChangedListener> changedListeners = new ArrayList<LocationChangedListener>();
	private final List<ReceiveListener> receiveListeners = new ArrayList<ReceiveListener>();
	private boolean started;
	/**
	 * Kept but never read: start() delivers one position, not repeated ones every timeSpan
	 * milliseconds. The coordinate type does not change the reported numbers either.
	 */
	private int timeSpan;
	private String addrType;
	private String prodName;
	private String coorType;
	private LocServiceMode serviceMode;
	private boolean gpsOpen;

	public LocationClient(Context context) {
	}

	public void setTimeSpan(int millis) {
		timeSpan = millis;
	}

	public void setAddrType(String type) {
		addrType = type;
	}

	public void setProdName(String name) {
		prodName = name;
	}

	public void setCoorType(String type) {
		coorType = type;
	}

	public void setServiceMode(LocServiceMode mode) {
		serviceMode = mode;
	}

	public void openGPS() {
		gpsOpen = true;
	}

	public void addLocationChangedlistener(LocationChangedListener listener) {
		changedListeners.add(listener);
	}

	public void addRecerveListener(ReceiveListener listener) {
		receiveListeners.add(listener);
	}

	public void start() {
		started = true;
		handler.post(new Runnable() {
			public void run() {
				if (!started) {
					return;
				}
				deliver();
				for (LocationChangedListener listener : new ArrayList<LocationChangedListener>(changedListeners)) {
					listener.onLocationChanged();
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	public void getLocation() {
		handler.post(new Runnable() {
			public void run() {
				deliver();
			}
		});
	}

	private void deliver() {
		String data = json();
		for (ReceiveListener listener : new ArrayList<ReceiveListener>(receiveListeners)) {
			listener.onReceive(data);
		}
	}

	private static String json() {
		try {
			JSONObject point = new JSONObject().put("x", LONGITUDE).put("y", LATITUDE);
			JSONObject addr = new JSONObject().put("detail", "江苏省南通市崇川区").put("city", "南通市");
			JSONObject content = new JSONObject().put("point", point).put("radius", 50).put("addr", addr);
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
			JSONObject result = new JSONObject().put("time", time);
			return new JSONObject().put("content", content).put("result", result).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
