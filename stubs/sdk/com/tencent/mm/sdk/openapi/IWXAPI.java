// Stand-in for the WeChat open SDK (no registry serves it): the app's WeChat handle.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);
}
