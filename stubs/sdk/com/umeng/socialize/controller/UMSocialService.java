// Stand-in for the Umeng social SDK (no registry serves it): keeps share content, image and config; openShare opens no share board and only records the request.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.media.UMImage;

public class UMSocialService {
	private final SocializeConfig config = new SocializeConfig();
	private String shareContent;
	private UMImage shareImage;
	private int openShareRequests;

	UMSocialService() {
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setShareImage(UMImage image) {
		shareImage = image;
	}

	public void openShare(Activity activity, boolean forceStatic) {
		openShareRequests++;
	}
}
