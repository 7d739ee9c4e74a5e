// Stand-in for the Umeng social SDK (no registry serves it): keeps a WeChat (or Moments) share setup and its title.
package com.umeng.socialize.controller;

public class UMWXHandler {
	private final String appId;
	private final String url;
	private String wxTitle;
	private String circleTitle;

	UMWXHandler(String appId, String url) {
		this.appId = appId;
		this.url = url;
	}

	public void setWXTitle(String title) {
		wxTitle = title;
	}

	public void setCircleTitle(String title) {
		circleTitle = title;
	}
}
