// Stand-in for the Umeng social SDK (no registry serves it): the Sina Weibo sign-on handler.
package com.umeng.socialize.sso;

import com.umeng.socialize.controller.UMSsoHandler;

public class SinaSsoHandler extends UMSsoHandler {
	private static final int REQUEST_CODE = 0x5701;

	public SinaSsoHandler() {
		super(REQUEST_CODE);
	}
}
