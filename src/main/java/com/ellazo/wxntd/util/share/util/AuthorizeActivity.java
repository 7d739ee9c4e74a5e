// Stand-in for the sign-in pages of Sina, QQ and Renren (no such servers here): see the class comment.
package com.ellazo.wxntd.util.share.util;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.MD5HashUtil;
import com.ellazo.wxntd.util.StaticMethod;

/**
 * 微博帐号授权页（1新浪，2腾讯，3人人）。
 * Stand-in: 本地没有这些开放平台的网页授权。输入帐号并按“授权”即授权成功：新浪把帐号作为 PIN 放进
 * Constant.sinPin（由 sina.Oauth 换成令牌），腾讯、人人直接按帐号发放令牌（同一帐号每次得到同一令牌），
 * 存入 Constant 和 prefs；返回 RESULT_OK。“取消”返回 RESULT_CANCELED。新浪的授权流程结束时广播
 * "com.sjzntv.wxsjz.pressed"。
 */
public class AuthorizeActivity extends Activity {

	public static final String EXTRA_TYPE = "type";
	public static final String EXTRA_LOGIN = "login";
	/**
	 * Indexed by type to title the page, so getType must return 1 to 3; index 0 is unused.
	 */
	private static final String[] NAMES = { "", "新浪微博", "腾讯微博", "人人网" };

	private int type;
	private EditText account;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oauth_authorize);
		// Read once here; subclasses override getType with a fixed value instead of reading the
		// intent extra, and grant and finish both rely on this field.
		type = getType();

		TextView title = (TextView) findViewById(R.id.oauth_title);
		// The title ends with the login word unless the caller passes EXTRA_LOGIN as false; a
		// missing extra counts as true.
		title.setText(NAMES[type] + (getIntent().getBooleanExtra(EXTRA_LOGIN, true) ? "登录" : "授权"));
		account = (EditText) findViewById(R.id.oauth_account);

		Button ok = (Button) findViewById(R.id.oauth_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Surrounding spaces are trimmed, so a blank account is refused with a toast and
				// the page stays open.
				String name = account.getText().toString().trim();
				if (name.equals("")) {
					StaticMethod.showToast(AuthorizeActivity.this, "帐号不能为空");
					return;
				}
				// grant runs before setResult and finish, so the caller's onActivityResult already
				// finds the PIN or token in Constant and the prefs.
				grant(name);
				setResult(RESULT_OK);
				finish();
			}
		});
		Button cancel = (Button) findViewById(R.id.oauth_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	protected int getType() {
		return getIntent().getIntExtra(EXTRA_TYPE, 1);
	}

	/**
	 * For type 1 the account is only kept as the PIN in Constant.sinPin and the commit writes
	 * nothing; types 2 and 3 hash the account with a per-type prefix into tokens and save them.
	 */
	private void grant(String name) {
		SharedPreferences.Editor editor = StaticMethod.getSharedPreferences(this).edit();
		switch (type) {
		case 1:
			Constant.sinPin = name;
			break;
		case 2:
			Constant.qqToken = MD5HashUtil.hashCode("qq:" + name);
			Constant.qqTokenSecret = MD5HashUtil.hashCode("qq-secret:" + name);
			Constant.boundWeibo[2] = true;
			editor.putString("qqToken", Constant.qqToken);
			editor.putString("qqTokenSecret", Constant.qqTokenSecret);
			break;
		case 3:
			Constant.renrenToken = MD5HashUtil.hashCode("renren:" + name);
			Constant.boundWeibo[3] = true;
			editor.putString("renrenToken", Constant.renrenToken);
			break;
		}
		editor.commit();
	}

	@Override
	public void finish() {
		// Placed in finish rather than in the click handlers, so type 1 broadcasts on OK, on
		// cancel and on a back press alike.
		if (type == 1) {
			sendBroadcast(new Intent("com.sjzntv.wxsjz.pressed"));
		}
		super.finish();
	}
}
