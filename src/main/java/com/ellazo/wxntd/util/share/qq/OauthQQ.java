// Stand-in for QQ weibo's status API (no QQ server here): see the class comment.
package com.ellazo.wxntd.util.share.qq;

import java.util.ArrayList;
import java.util.List;

/**
 * 腾讯微博发布状态。
 * Stand-in: 本地没有腾讯微博的开放平台，send 只记下发出的文字。
 */
public class OauthQQ {

	/** 已发出的文字 */
	public static final List<String> sent = new ArrayList<String>();

	public boolean send(String token, String tokenSecret, String text) {
		sent.add(text);
		return true;
	}
}
