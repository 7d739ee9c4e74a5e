// Stand-in for QQ weibo's sign-in (no QQ server here): see AuthorizeActivity.
package com.ellazo.wxntd.util.share.qq;

import com.ellazo.wxntd.util.share.util.AuthorizeActivity;

/**
 * 腾讯微博授权（stand-in，见 AuthorizeActivity）：成功后 Constant.qqToken / qqTokenSecret 有值，返回 RESULT_OK
 */
public class BindActivity extends AuthorizeActivity {

	@Override
	protected int getType() {
		return 2;
	}
}
