// Stand-in for the WeChat open SDK (no registry serves it): gives a handle whose registration always succeeds and is only recorded.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			private String registeredAppId;

			public boolean registerApp(String id) {
				registeredAppId = id;
				return true;
			}
		};
	}
}
