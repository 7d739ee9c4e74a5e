// Stand-in for Sina's OAuth sign-in (no Sina server here): see the class comment.
package com.ellazo.wxntd.util.share.sina;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.MD5HashUtil;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.oauth.SinaOAuthService;
import com.ellazo.wxntd.util.share.util.AuthorizeActivity;

/**
 * 新浪微博 OAuth 授权：RequestAccessToken 打开授权页，授权页把 PIN 放进 Constant.sinPin 并返回调用者；
 * GetAccessToken 用 PIN 换取令牌。
 * Stand-in: 本地没有新浪的授权服务器。授权页是本地的 AuthorizeActivity（结束时广播
 * "com.sjzntv.wxsjz.pressed"），PIN 就是用户在那里输入的微博帐号；同一帐号每次换到同一令牌。
 */
public class Oauth {

	private String consumerKey;
	private String consumerSecret;
	private int type;
	private boolean login;

	public Oauth(String callbackUrl, String consumerKey, String consumerSecret, int type, int flag) {
		this.consumerKey = consumerKey;
		this.consumerSecret = consumerSecret;
		this.type = type;
	}

	/** true：登录本应用；false：只绑定微博 */
	public void isLogin(boolean login) {
		this.login = login;
	}

	/** 打开授权页，结果回到 activity 的 onActivityResult / onResume */
	public void RequestAccessToken(Activity activity) {
		Intent intent = new Intent(activity, AuthorizeActivity.class);
		intent.putExtra(AuthorizeActivity.EXTRA_TYPE, type);
		intent.putExtra(AuthorizeActivity.EXTRA_LOGIN, login);
		activity.startActivityForResult(intent, 0);
	}

	/** 用 PIN 换取令牌，存入 Constant 和 prefs；没有 PIN（"0"）时什么也不做 */
	public void GetAccessToken(String pin, Activity activity) {
		if (pin == null || pin.equals("") || pin.equals("0")) {
			return;
		}
		Constant.sinaToken = MD5HashUtil.hashCode(consumerKey + ":" + pin);
		Constant.sinaTokenSecret = MD5HashUtil.hashCode(consumerSecret + ":" + pin);
		Constant.sinaUserId = Long.parseLong(Constant.sinaToken.substring(0, 8), 16) + "";
		Constant.boundWeibo[1] = true;
		SinaOAuthService.putAccount(Constant.sinaToken, pin);

		SharedPreferences.Editor editor = StaticMethod.getSharedPreferences(activity).edit();
		editor.putString("sinaToken", Constant.sinaToken);
		editor.putString("sinaTokenSecret", Constant.sinaTokenSecret);
		editor.putString("sinaUserId", Constant.sinaUserId);
		editor.commit();
	}
}
