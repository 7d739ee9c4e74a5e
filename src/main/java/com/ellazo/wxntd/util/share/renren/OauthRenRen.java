// Stand-in for Renren's status API (no Renren server here): see the class comment.
package com.ellazo.wxntd.util.share.renren;

import java.util.ArrayList;
import java.util.List;

/**
 * 人人网发布状态。
 * Stand-in: 本地没有人人网的开放平台，send 只记下发出的文字。
 */
public class OauthRenRen {

	/** 已发出的文字 */
	public static final List<String> sent = new ArrayList<String>();

	public boolean send(String token, String text) {
		sent.add(text);
		return true;
	}
}
