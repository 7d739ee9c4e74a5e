// Stand-in for the Umeng social SDK (no registry serves it): the share platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, SINA, QZONE, QQ, RENREN, TENCENT, DOUBAN, EMAIL, SMS
}
