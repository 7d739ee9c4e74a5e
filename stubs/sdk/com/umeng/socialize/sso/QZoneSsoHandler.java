// Stand-in for the Umeng social SDK (no registry serves it): the QQ Zone sign-on handler.
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.controller.UMSsoHandler;

public class QZoneSsoHandler extends UMSsoHandler {
	private static final int REQUEST_CODE = 0x5702;

	public QZoneSsoHandler(Activity activity) {
		super(REQUEST_CODE);
	}
}
