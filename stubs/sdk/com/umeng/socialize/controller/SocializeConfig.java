// Stand-in for the Umeng social SDK (no registry serves it): keeps the platform list and order, SSO handlers by request code and the WeChat/QQ settings.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocializeConfig {
	private final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>(Arrays.asList(SHARE_MEDIA.values()));
	private final Map<Integer, UMSsoHandler> ssoHandlers = new HashMap<Integer, UMSsoHandler>();
	private UMWXHandler wxHandler;
	private UMWXHandler wxCircleHandler;
	private String qqUrl;
	private boolean sinaSso;
	private boolean qzoneAddSharePermission;

	SocializeConfig() {
	}

	public void removePlatform(SHARE_MEDIA... media) {
		platforms.removeAll(Arrays.asList(media));
	}

	public void setPlatformOrder(SHARE_MEDIA... media) {
		List<SHARE_MEDIA> ordered = new ArrayList<SHARE_MEDIA>();
		for (SHARE_MEDIA m : media) {
			if (platforms.contains(m) && !ordered.contains(m)) {
				ordered.add(m);
			}
		}
		platforms.removeAll(ordered);
		platforms.addAll(0, ordered);
	}

	public void setSsoHandler(UMSsoHandler handler) {
		ssoHandlers.put(handler.requestCode, handler);
	}

	public UMSsoHandler getSsoHandler(int requestCode) {
		return ssoHandlers.get(requestCode);
	}

	/**
	 * The activity argument is ignored; the id and URL only go into a new handler, which replaces
	 * any earlier one.
	 */
	public UMWXHandler supportWXPlatform(Activity activity, String appId, String url) {
		wxHandler = new UMWXHandler(appId, url);
		return wxHandler;
	}

	public UMWXHandler supportWXCirclePlatform(Activity activity, String appId, String url) {
		wxCircleHandler = new UMWXHandler(appId, url);
		return wxCircleHandler;
	}

	/**
	 * Only the URL is kept; the activity argument is ignored.
	 */
	public void supportQQPlatform(Activity activity, String url) {
		qqUrl = url;
	}

	public void openSinaSso() {
		sinaSso = true;
	}

	public void setQZoneAddSharePermission(boolean permission) {
		qzoneAddSharePermission = permission;
	}
}
