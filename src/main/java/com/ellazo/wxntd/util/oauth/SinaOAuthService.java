// Stand-in for the Sina weibo API (no Sina server here): see the class comment.
package com.ellazo.wxntd.util.oauth;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新浪微博接口。
 * Stand-in: 本地没有新浪微博开放平台。授权时（util.share.sina.Oauth.GetAccessToken）把令牌对应的
 * 微博昵称记在这里，getAccount 按令牌取回；repost 记下转发并按新浪的格式回答，令牌为空时回答 error（"错误码:说明"，同新浪）。
 */
public class SinaOAuthService {

	/** 令牌 -> 微博昵称（授权时记下） */
	static final Map<String, String> accounts = new HashMap<String, String>();

	/** 已转发的微博：{id, text, retweeted_status:{id}} */
	public static final List<String> reposts = new ArrayList<String>();

	public SinaOAuthService(String consumerKey, String consumerSecret) {
	}

	/** 授权后记下令牌对应的昵称 */
	public static void putAccount(String token, String screenName) {
		accounts.put(token, screenName);
	}

	/** 当前令牌的微博昵称，不认识的令牌为 "" */
	public String getAccount(OAuthToken oauthToken) {
		String name = accounts.get(oauthToken.getToken());
		return name == null ? "" : name;
	}

	/** 转发一条微博，返回新浪的 JSON 回答 */
	public String repost(String weiboId, String status, OAuthToken oauthToken) {
		JSONObject response = new JSONObject();
		try {
			if (oauthToken.getToken() == null || oauthToken.getToken().equals("")) {
				response.put("error", "21332:invalid_access_token");
				return response.toString();
			}
			response.put("id", System.currentTimeMillis());
			response.put("text", status);
			response.put("retweeted_status", new JSONObject().put("id", weiboId));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		reposts.add(response.toString());
		return response.toString();
	}
}
