// Stand-in for Douban's status API (no Douban server here): see the class comment.
package com.ellazo.wxntd.util.share.douban;

import java.util.ArrayList;
import java.util.List;

/**
 * 豆瓣网发布状态。
 * Stand-in: 本地没有豆瓣网的开放平台，send 只记下发出的文字。
 */
public class OauthDouban {

	/** 已发出的文字 */
	public static final List<String> sent = new ArrayList<String>();

	public boolean send(String token, String tokenSecret, String text) {
		sent.add(text);
		return true;
	}
}
