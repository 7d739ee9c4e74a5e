// Stand-in for Kaixin's status API (no Kaixin server here): see the class comment.
package com.ellazo.wxntd.util.share.kaixin;

import java.util.ArrayList;
import java.util.List;

/**
 * 开心网发布状态。
 * Stand-in: 本地没有开心网的开放平台，send 只记下发出的文字。
 */
public class OauthKaixin {

	/** 已发出的文字 */
	public static final List<String> sent = new ArrayList<String>();

	public boolean send(String token, String tokenSecret, String text) {
		sent.add(text);
		return true;
	}
}
