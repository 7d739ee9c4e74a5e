// Stand-in for the Umeng social SDK (no registry serves it): a single-sign-on handler known by its activity request code; a returned result is only recorded.
package com.umeng.socialize.controller;

import android.content.Intent;

public abstract class UMSsoHandler {
	final int requestCode;
	private int lastResultCode;

	protected UMSsoHandler(int requestCode) {
		this.requestCode = requestCode;
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		lastResultCode = resultCode;
	}
}
